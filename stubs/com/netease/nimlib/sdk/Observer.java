// Stand-in for NIM SDK's Observer: receives the in-memory IM service's events on the main thread.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
