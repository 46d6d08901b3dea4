/*
 * Panel view holding the LiveControlListener, a dialog and the LiveSetupModel that
 * ConfirmDialogListener reads when the mic confirmation is answered.
 */
package app.live.view;

import android.content.Context;

import com.obmetra.paradise.bean.live.LiveSetupModel;

import app.live.control.LiveControlListener;
import dialog.BaseViewDialog;

public final class LiveSetupPanelView extends BaseView {
    public LiveControlListener listener;
    public BaseViewDialog presenter;
    public LiveSetupModel setup;

    public LiveSetupPanelView(Context context) {
        super(context);
    }
}
