// Stand-in for NIM SDK's call futures: an already finished in-memory call whose callback runs on the main thread.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public class Result<T> implements AbortableFuture<T> {
    private final int code;
    private final T value;
    private final Throwable exception;

    private Result(int code, T value, Throwable exception) {
        this.code = code;
        this.value = value;
        this.exception = exception;
    }

    public static <T> Result<T> ok(T value) {
        return new Result<>(ResponseCode.RES_SUCCESS, value, null);
    }

    public static <T> Result<T> fail(int code) {
        return new Result<>(code, null, null);
    }

    public static <T> Result<T> error(Throwable e) {
        return new Result<>(ResponseCode.RES_EXCEPTION, null, e);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NimCore.post(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    callback.onException(exception);
                } else if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
