/*
 * DelayedUiRunnable posts this to the UI thread. It hides AVChatUI's state text, reaching it
 * through the ChatStartCallback and its CallRequestCallback.
 */
package com.obmetra.paradise.chat.avchat;

import android.view.View;

public final class HideProgressRunnable implements Runnable {

    public final ChatStartCallback callback;

    public HideProgressRunnable(ChatStartCallback ChatStartCallback) {
        this.callback = ChatStartCallback;
    }

    @Override
    public void run() {
        this.callback.callback.outer.stateText.setVisibility(View.GONE);
    }
}
