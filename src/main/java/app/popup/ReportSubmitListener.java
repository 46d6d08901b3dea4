/*
 * Confirm-button click handler. It closes its dialog, then starts a server request whose results
 * go to a SendDynamicCallback built around the VideoSendLauncher host.
 */
package app.popup;

import android.view.View;

import app.dynamic.send.SendDynamicCallback;
import app.dynamic.send.VideoSendLauncher;

import com.obmetra.paradise.server.ServerApi;

import dialog.BaseViewDialog;

public final class ReportSubmitListener implements View.OnClickListener {

    public final BaseViewDialog dialog;
    public final IntimatePricePopup.ReportHost host;

    public ReportSubmitListener(BaseViewDialog dialog,
                                VideoSendLauncher host) {
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // This cast cannot fail, because the constructor accepts only a VideoSendLauncher.
        VideoSendLauncher launcher = (VideoSendLauncher) host;
        ServerApi.request(new SendDynamicCallback(launcher));
    }
}
