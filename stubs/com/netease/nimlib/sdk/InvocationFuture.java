// Stand-in for NIM SDK's InvocationFuture: the pending result of an in-memory IM call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
