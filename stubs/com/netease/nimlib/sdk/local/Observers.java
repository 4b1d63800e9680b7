// Stand-in for NIM SDK's observer registry: each registered Observer gets the event on the main thread,
// unless it was unregistered before then.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class Observers<T> {
    private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

    void observe(Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    void fire(final T event) {
        for (final Observer<T> o : list) {
            NimCore.post(new Runnable() {
                @Override
                public void run() {
                    if (list.contains(o)) {
                        o.onEvent(event);
                    }
                }
            });
        }
    }
}
