package app.intimate.module;

import app.filecache.VoiceRecordView;

/**
 * Hears a voice recording (start, pause, cancel, the finished clip): the record button's listener.
 */
public interface RecordCallback extends VoiceRecordView.RecordListener {
}
