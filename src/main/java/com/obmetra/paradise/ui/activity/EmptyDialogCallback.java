package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.utils.HintPopup;

/**
 * A callback with no actions, for popups that only show information.
 */
public final class EmptyDialogCallback implements HintPopup.HintPopupCallback {
    @Override
    public final void onConfirm() {
        // Empty implementation - no action needed
    }

    @Override
    public final void onCancel() {
        // Empty implementation - no action needed
    }
}
