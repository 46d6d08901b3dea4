/*
 * Posted task that sets the image to the voice transcribe icon and sets the edit screen's
 * canRecord flag to true in the same step. Both are view and activity state, so it must run on the
 * UI thread.
 */
package com.obmetra.paradise.ui.activity;

import android.widget.ImageView;

import com.obmetra.paradise.R;

public final class ShowTranscribeIconRunnable implements Runnable {
    public final EditUserInfoActivity activity;
    public final ImageView imageView;

    public ShowTranscribeIconRunnable(EditUserInfoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        String[] permissions = EditUserInfoActivity.PERMISSIONS;
        EditUserInfoActivity activity = this.activity;
        this.imageView.setImageResource(R.drawable.voice_transribe_icon);
        activity.canRecord = true;
    }
}
