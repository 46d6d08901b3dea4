/*
 * Runs on the background thread started by ChatStartCallback. It sleeps for about 100 ms, then
 * posts HideProgressRunnable to the activity's UI thread. The AVChatUI context must be an
 * Activity, or the cast throws ClassCastException.
 */
package com.obmetra.paradise.chat.avchat;

import android.app.Activity;

public final class DelayedUiRunnable implements Runnable {
    public final ChatStartCallback callback;

    public DelayedUiRunnable(ChatStartCallback ChatStartCallback) {
        this.callback = ChatStartCallback;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short; the UI update is still posted.
            e.printStackTrace();
        }

        ((Activity) callback.callback.outer.context).runOnUiThread(new HideProgressRunnable(callback));
    }
}
