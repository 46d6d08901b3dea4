/*
 * Answers a confirm dialog by reporting the user's own info to the setup dialog's presenter, with
 * true when confirmed and false when cancelled.
 */
package app.live.spectator;

import dialog.DialogUtils;
import live.spectator.SpectatorStateCallback;

public final class ConfirmDialogListener implements DialogUtils.ConfirmListener {
    public final LiveSetupDialog dialog;

    public ConfirmDialogListener(LiveSetupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void cancelListener() {
        // Presenter and model are read from the dialog at click time, so both must already be set
        // when either button fires.
        final SpectatorStateCallback presenter = dialog.presenter;
        presenter.onStateChanged(dialog.setupModel.getSelfUserInfoModel(), false);
    }

    @Override
    public final void sureListener() {
        final SpectatorStateCallback presenter = dialog.presenter;
        presenter.onStateChanged(dialog.setupModel.getSelfUserInfoModel(), true);
    }
}
