/*
 * Runnable that refreshes the record view held by the given listener, through VoiceRecordView's
 * static refresh method.
 */
package app.filecache;

public final class RefreshTask implements Runnable {
    public final VoiceRecordView.VoiceRecordListener holder;

    public RefreshTask(VoiceRecordView.VoiceRecordListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        VoiceRecordView.refresh(holder.recordView);
    }
}
