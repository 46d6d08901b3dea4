/*
 * Moves a round progress bar to the player's current position and reposts itself on the activity's
 * handler every 10 ms until the position reaches voiceDuration.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.ui.widget.RoundProgressBar;

public final class VideoProgressRunnable implements Runnable {

    public final EditUserInfoActivity editUserInfoActivity;
    public final RoundProgressBar progressBar;

    public VideoProgressRunnable(EditUserInfoActivity editUserInfoActivity, RoundProgressBar progressBar) {
        this.editUserInfoActivity = editUserInfoActivity;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        int progress = Integer.parseInt(String.valueOf(editUserInfoActivity.mediaPlayer.getCurrentPosition()));
        progressBar.setProgress(progress);
        // With voiceDuration 3000, a position of 2990 reposts and a position of 3000 stops the
        // loop.
        if (editUserInfoActivity.mediaPlayer.getCurrentPosition() < editUserInfoActivity.voiceDuration) {
            editUserInfoActivity.handler.postDelayed(this, 10);
        }
    }
}
