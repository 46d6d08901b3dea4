/*
 * Serves as a dialog's confirm listener on the main screen. The listener holds only that screen,
 * and on confirm it hands the screen to LiveRoomExiter.exit.
 */
package com.obmetra.paradise.ui.activity;

import dialog.DialogUtils;

import hg.LiveRoomExiter;

/**
 * Confirming the dialog leaves the current live room; cancelling does nothing.
 */
public final class OverlayPermissionListener implements DialogUtils.ConfirmListener {

    public final MainActivity mainActivity;

    public OverlayPermissionListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void sureListener() {
        LiveRoomExiter.exit(mainActivity);
    }
}
