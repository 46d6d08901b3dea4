// Stand-in of the NetEase IM SDK (no registry serves it): the result of a request, called on the main looper.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
