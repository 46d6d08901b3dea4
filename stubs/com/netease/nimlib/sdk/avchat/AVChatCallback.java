// Stand-in of the NetEase IM SDK (no registry serves it): the result of an audio/video call request.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
