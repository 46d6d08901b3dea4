/*
 * Passes NIM audio-record events on to the listener held by a VoiceRecorder and records the
 * current file on it. The listener is read from the recorder at each event, so setting it to null,
 * as release does, silences later events. Each forward casts the listener to VoiceRecordListener,
 * so any other RecordCallback type fails with a ClassCastException.
 */
package com.obmetra.paradise.contract.imp;

import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

import app.chat.list.VoiceRecordListener;
import app.intimate.module.RecordCallback;

/**
 * Describe：录音回调
 */
public final class RecordCallbackAdapter implements IAudioRecordCallback {
    public final VoiceRecorder recorder;

    public RecordCallbackAdapter(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onRecordReady() {
        RecordCallback listener = recorder.listener;
        if (listener != null) {
            ((VoiceRecordListener) listener).onRecordReady();
        }
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // Kept so that a later max-time event can report this file.
        recorder.recordFile = audioFile;

        RecordCallback listener = recorder.listener;
        if (listener != null) {
            ((VoiceRecordListener) listener).onRecordStart(audioFile, recordType);
        }
    }

    @Override
    public void onRecordSuccess(File audioFile, long time, RecordType recordType) {
        // Replaced by the final file given on success.
        recorder.recordFile = audioFile;

        RecordCallback listener = recorder.listener;
        if (listener != null) {
            ((VoiceRecordListener) listener).onRecordSuccess(audioFile, time, recordType);
        }
    }

    @Override
    public void onRecordFail() {
        RecordCallback listener = recorder.listener;
        if (listener != null) {
            ((VoiceRecordListener) listener).onRecordFail();
        }
    }

    @Override
    public void onRecordCancel() {
        RecordCallback listener = recorder.listener;
        if (listener != null) {
            ((VoiceRecordListener) listener).onRecordCancel();
        }
    }


    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        RecordCallback listener = recorder.listener;
        if (listener != null) {
            // The int limit is widened to long and sent with the file stored at start, which is
            // null if no start event came first.
            long time = maxTime;
            ((VoiceRecordListener) listener).onRecordReachedMaxTime(recorder.recordFile, time);
        }
    }
}
