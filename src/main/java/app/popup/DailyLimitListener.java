/*
 * Click handler for a daily-quota prompt. It closes the dialog, then either starts a server
 * request for the host or, when no uses remain, shows a toast saying today's uses are spent and to
 * come back tomorrow.
 */
package app.popup;

import android.view.View;

import app.dynamic.send.RedDynamicCallback;
import app.dynamic.send.VideoSendLauncher;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.server.ServerApi;

import dialog.BaseViewDialog;

public final class DailyLimitListener implements View.OnClickListener {

    public final BaseViewDialog dialog;
    public final int dailyCount;
    public final IntimatePricePopup.ReportHost host;

    public DailyLimitListener(BaseViewDialog dialog,
                              int dailyCount,
                              VideoSendLauncher host) {
        this.dialog = dialog;
        this.dailyCount = dailyCount;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // dailyCount is fixed at construction. A value of 1 starts a RedDynamicCallback request,
        // while 0 or any negative value shows the toast.
        if (dailyCount > 0) {
            // This cast holds because the constructor accepts only a VideoSendLauncher.
            VideoSendLauncher launcher = (VideoSendLauncher) host;
            ServerApi.request(new RedDynamicCallback(launcher));
        } else {
            ToastHelper.show("今天次数已用完，请明天再来");
        }
    }
}
