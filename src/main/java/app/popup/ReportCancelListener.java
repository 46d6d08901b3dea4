/*
 * Cancel-button click handler for a dialog tied to a VideoSendLauncher host. It keeps the same
 * dialog and host fields as the submit and daily-limit listeners.
 */
package app.popup;

import android.view.View;

import app.dynamic.send.VideoSendLauncher;

import dialog.BaseViewDialog;

public final class ReportCancelListener implements View.OnClickListener {

    public final BaseViewDialog dialog;
    public final IntimatePricePopup.ReportHost host;

    public ReportCancelListener(BaseViewDialog dialog,
                                VideoSendLauncher host) {
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Only closes the dialog.
        dialog.dismiss();
    }
}
