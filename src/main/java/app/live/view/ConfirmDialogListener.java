/*
 * Bridges the confirm dialog's two buttons to the panel's LiveControlListener. Each button reports
 * the self user from the panel's setup to onMicConfirm, with false on cancel and true on confirm.
 */
package app.live.view;

import dialog.DialogUtils;
import app.live.control.LiveControlListener;

public final class ConfirmDialogListener implements DialogUtils.ConfirmListener {
    public final LiveSetupPanelView panel;

    public ConfirmDialogListener(LiveSetupPanelView panel) {
        this.panel = panel;
    }

    @Override
    public final void cancelListener() {
        // panel.listener and panel.setup are read without checks, so both must be assigned before
        // the dialog can fire.
        LiveSetupPanelView panelView = panel;
        LiveControlListener listener = panelView.listener;
        listener.onMicConfirm(panelView.setup.getSelfUserInfoModel(), false);
    }

    @Override
    public final void sureListener() {
        LiveSetupPanelView panelView = panel;
        panelView.listener.onMicConfirm(panelView.setup.getSelfUserInfoModel(), true);
    }
}
