// Stand-in for NIM SDK's AbortableFuture: an InvocationFuture whose callback can still be called off.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    /** Returns true when the callback had not run yet and now never will. */
    boolean abort();
}
