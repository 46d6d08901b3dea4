/*
 * Wraps a recorder listener so that every event is forwarded unchanged to the given callback. It
 * also closes the hosting dialog once a recording succeeds.
 */
package app.popup;

import app.dynamic.listener.ReleaseDynamicClickListener.RecordCallback;
import app.filecache.VoiceRecordView;

import dialog.BaseViewDialog;

public final class DelegatingUploadCallback implements VoiceRecordView.RecordListener {

    public final VoiceRecordView.RecordListener callback;
    public final BaseViewDialog dialog;

    public DelegatingUploadCallback(RecordCallback callback,
                                    BaseViewDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onPause() {
        callback.onPause();
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    @Override
    public void onSuccess(long duration, String filePath) {
        // The callback runs before dismissal, so it sees the dialog still open. Start, pause,
        // cancel and finish leave the dialog showing.
        callback.onSuccess(duration, filePath);
        dialog.dismiss();
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
