// Stand-in for NIM SDK's AbortableFuture: the InvocationFuture that a sign-in returns.
package com.netease.nimlib.sdk;

/**
 * This stub leaves out abort(), which the NIM SDK's AbortableFuture adds to cancel a pending call.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
