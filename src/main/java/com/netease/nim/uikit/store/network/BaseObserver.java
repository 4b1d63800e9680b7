/*
 * Routes each RxJava result by its sign. "1" goes to onSuccess; any other sign shows the entity's
 * message as a toast, then calls onFail. A stream error prints the stack trace, calls onWrong,
 * then toasts a fixed network-failure message. onSubscribe and onComplete do nothing, so the
 * Disposable is not kept.
 */
package com.netease.nim.uikit.store.network;

import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.store.model.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T extends BaseEntity> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T entity) {
        // The constant comes first, so a null sign falls into the failure branch instead of
        // throwing.
        if ("1".equals(entity.getSign())) {
            onSuccess(entity);
        } else {
            Toast.makeText(NimUIKit.getContext(), entity.getMsg(), Toast.LENGTH_SHORT).show();
            onFail(entity);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onWrong();
        Toast.makeText(NimUIKit.getContext(), "网络请求异常,请检测网络!", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onComplete() {
    }

    protected abstract void onWrong();

    protected abstract void onSuccess(T entity);

    protected abstract void onFail(T entity);

}
