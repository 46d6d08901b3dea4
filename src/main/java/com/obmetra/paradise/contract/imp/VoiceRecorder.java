/*
 * Holds an NIM AudioRecorder with its result file and callback listener; release destroys the
 * recorder and drops the listener.
 */
package com.obmetra.paradise.contract.imp;

import android.content.Context;

import com.netease.nimlib.sdk.media.record.AudioRecorder;

import java.io.File;

import app.intimate.module.RecordCallback;

public final class VoiceRecorder {

    //录音实例
    public AudioRecorder audioRecorder;

    //录音完的文件
    public File recordFile;

    //录音回调
    public RecordCallback listener;

    //上下文
    public Context context;

    //释放资源
    public void release() {
        if (audioRecorder != null) {
            try {
                // Any error while destroying is ignored, so the listener is still cleared.
                audioRecorder.destroyAudioRecorder();
            } catch (Exception ignored) {
            }
        }

        listener = null;
    }
}
