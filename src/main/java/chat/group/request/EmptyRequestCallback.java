/*
 * Ignores every outcome of a NIM SDK request; the mute revert uses it because that call's result
 * is not needed.
 */
package chat.group.request;

import com.netease.nimlib.sdk.RequestCallback;

public final class EmptyRequestCallback implements RequestCallback<Void> {
    @Override
    public void onSuccess(Void aVoid) {

    }

    @Override
    public void onFailed(int i) {

    }

    @Override
    public void onException(Throwable throwable) {

    }
}
