/*
 * Starts playback for the given AudioPlayer on whatever thread runs it: it flags the player as
 * starting, sets the wrapper state, prepares, then plays.
 */
package com.obmetra.paradise.contract.imp;

import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.utils.MediaPlayerWrapper;

public final class AudioPlayerStartTask implements Runnable {
    public final AudioPlayer audioPlayer;

    public AudioPlayerStartTask(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void run() {
        AudioPlayer audioPlayer = this.audioPlayer;
        try {
            audioPlayer.isStarting = true;
            MediaPlayerWrapper player = audioPlayer.mediaPlayer;
            player.state = 3;
            EDLog.d("AudioPlayer", "start() called");
            player.prepare();
            player.startPlay();
            // Reached only when prepare and play both return; any exception is swallowed and
            // leaves isStarting true.
            audioPlayer.isStarting = false;
        } catch (Exception e) {
        }
    }
}
