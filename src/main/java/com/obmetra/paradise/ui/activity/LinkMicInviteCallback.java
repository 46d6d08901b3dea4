/*
 * Toggles the profile editor's MediaPlayer between playing and paused on each tap, reading the
 * editor's voiceEnabled flag as ready to play and swapping the icon to match. While the voice
 * plays, the editor's handler runs VideoProgressRunnable: it is posted on start and removed on
 * pause, so the ring follows the player.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.obmetra.paradise.R;

/**
 * The play button of the voice popup on the profile editor: plays or pauses the voice and keeps
 * the ring's progress running while it plays.
 */
public final class LinkMicInviteCallback implements View.OnClickListener {
    public final EditUserInfoActivity activity;
    public final ImageView playIcon;
    public final VideoProgressRunnable progressRunnable;

    public LinkMicInviteCallback(EditUserInfoActivity activity, ImageView playIcon, VideoProgressRunnable progressRunnable) {
        this.activity = activity;
        this.playIcon = playIcon;
        this.progressRunnable = progressRunnable;
    }

    @Override
    public void onClick(View v) {
        // With no player yet, the tap is ignored and the icon stays as it is.
        if (activity.mediaPlayer == null) {
            return;
        }
        // voiceEnabled true means the voice is not playing; MemberJoinCallback also sets it back
        // to true after a play error.
        if (activity.voiceEnabled) {
            activity.mediaPlayer.start();
            activity.voiceEnabled = false;
            playIcon.setImageResource(R.drawable.pause_video_icon);
            activity.handler.post(progressRunnable);
        } else {
            activity.mediaPlayer.pause();
            activity.voiceEnabled = true;
            playIcon.setImageResource(R.drawable.play_user_img);
            activity.handler.removeCallbacks(progressRunnable);
        }
    }
}
