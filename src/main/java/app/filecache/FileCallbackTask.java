/*
 * Runnable that hands a finished recording to the record view's listener. It reads the listener
 * from the owning view only when it runs, and if one is set, reports the stored length together
 * with the file's absolute path.
 */
package app.filecache;

import java.io.File;

/**
 * 录音成功回调任务
 */

public final class FileCallbackTask implements Runnable {
    public final long length;
    public final VoiceRecordView.VoiceRecordListener outer;
    public final File file;

    public FileCallbackTask(VoiceRecordView.VoiceRecordListener outer, File file, long length) {
        this.outer = outer;
        this.file = file;
        this.length = length;
    }

    @Override
    public final void run() {
        VoiceRecordView.RecordListener recordListener = outer.recordView.recordListener;
        if (recordListener != null) {
            String audioPath = file.getAbsolutePath();
            recordListener.onRecordComplete(length, audioPath);
        }
    }
}
