/*
 * Receives the download result for one remote video. On action 1 it runs FrameLoadRunnable on the
 * shared thread pool so the frame gets shown, and all other actions are ignored.
 */
package com.obmetra.paradise.utils;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import threads.ThreadPools;

public final class RemoteFrameCallback implements SimpleCallback<String> {
    public final VideoFrameLoader.RemoteFrameDecoder decoder;
    public final String key;

    public RemoteFrameCallback(VideoFrameLoader.RemoteFrameDecoder decoder, String key) {
        this.decoder = decoder;
        this.key = key;
    }

    @Override
    public void onResult(int messageWhatAction, @Nullable String messageObj, int arg2) {
        if (messageWhatAction == 1) {
            ThreadPools.getInstance().execute(new FrameLoadRunnable(this));
        }
    }
}
