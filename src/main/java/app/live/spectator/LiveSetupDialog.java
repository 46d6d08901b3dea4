/*
 * Holds the presenter and setup model that ConfirmDialogListener reads when the user confirms or
 * cancels, so both must be set before those buttons fire.
 */
package app.live.spectator;

import android.content.Context;

import com.obmetra.paradise.bean.live.LiveSetupModel;

import base.BaseLiveView;
import live.spectator.SpectatorStateCallback;
import dialog.BaseViewDialog;

public final class LiveSetupDialog extends BaseLiveView {
    public SpectatorStateCallback presenter;
    public LiveSetupModel setupModel;
    public BaseViewDialog callback;

    public LiveSetupDialog(Context context) {
        super(context);
    }

}
