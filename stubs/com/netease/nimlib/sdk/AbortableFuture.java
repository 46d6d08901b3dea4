// Stand-in of the NetEase IM SDK (no registry serves it): a pending result whose callback can be dropped.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
