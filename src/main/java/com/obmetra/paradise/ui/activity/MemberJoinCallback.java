/*
 * Logs the error's what and extra codes, resets the player and sets voiceEnabled back to true, so
 * the play button treats the voice as stopped.
 */
package com.obmetra.paradise.ui.activity;

import android.media.MediaPlayer;

import com.jalnonix.utils.view_util.EDLog;

/**
 * A voice that cannot be played on the profile editor: the player is reset and the voice shows as
 * not playing.
 */
public final class MemberJoinCallback implements MediaPlayer.OnErrorListener {
    public final EditUserInfoActivity activity;

    public MemberJoinCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        EDLog.e("voice play error " + what + "/" + extra);
        mp.reset();
        activity.voiceEnabled = true;
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
