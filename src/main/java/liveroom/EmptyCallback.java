/*
 * A no-op AVChatCallback<Void> that ignores success, failure codes and exceptions, for calls whose
 * result is not needed, such as leaving a room.
 */
package liveroom;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

public final class EmptyCallback implements AVChatCallback<Void> {

    @Override
    public final void onSuccess(Void avChatData) {

    }

    @Override
    public final void onFailed(int code) {

    }

    @Override
    public final void onException(Throwable throwable) {

    }
}
