/*
 * Answers the end-live confirmation that CloseButtonListener shows. Confirming hides the float
 * window, leaves the room if a session exists and sets stopRequested, so the next close tap
 * finishes the activity. Cancelling changes nothing.
 */
package com.obmetra.paradise.ui.activity.live.new_live;

import dialog.DialogUtils;

import com.obmetra.paradise.ui.activity.live.new_live.control.LiveController;

import app.live.control.LiveControlView;

public final class ExitConfirmListener implements DialogUtils.ConfirmListener {
    public final CloseButtonListener closeListener;


    public ExitConfirmListener(CloseButtonListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void sureListener() {
        NewLivingActivity activity = closeListener.activity;
        activity.prepareCloseLive();
        LiveController controller = activity.controller;
        LiveControlView session = controller.liveSession;
        if (session != null) {
            session.leaveRoom();
        }
        controller.stopRequested = true;
    }

    @Override
    public void cancelListener() {
    }
}
