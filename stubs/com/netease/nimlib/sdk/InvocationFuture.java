// Stand-in of the NetEase IM SDK (no registry serves it): the pending result of a request.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
