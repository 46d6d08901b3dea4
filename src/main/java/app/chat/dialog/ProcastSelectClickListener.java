/*
 * Dismisses the dialog, then passes the info model fixed at construction to the callback together
 * with false, so every click reports the same model. The field is typed ResultCallback, while the
 * constructor accepts a CallPermissionCallback.
 */
package app.chat.dialog;

import android.view.View;

import app.call.CallPermissionCallback;
import com.obmetra.paradise.bean.ProcastInfoModel;
import live.spectator.ResultCallback;
import dialog.BaseViewDialog;

public final class ProcastSelectClickListener implements View.OnClickListener {
    public final BaseViewDialog dialog;
    public final ResultCallback callback;
    public final ProcastInfoModel procastInfo;

    public ProcastSelectClickListener(BaseViewDialog dialog, CallPermissionCallback callback, ProcastInfoModel procastInfo) {
        this.dialog = dialog;
        this.callback = callback;
        this.procastInfo = procastInfo;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ProcastInfoModel procastInfo = this.procastInfo;
        callback.onResult(procastInfo, false);
    }
}
