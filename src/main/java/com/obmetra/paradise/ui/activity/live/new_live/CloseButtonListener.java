/*
 * Handles the live screen's close button. With no controller, or once a stop was already
 * requested, it just finishes the activity. A role-1 user must first confirm through
 * ExitConfirmListener; anyone else stops at once.
 */
package com.obmetra.paradise.ui.activity.live.new_live;

import android.view.View;

import dialog.DialogUtils;

import com.obmetra.paradise.ui.activity.live.new_live.control.LiveController;

import app.live.control.LiveControlView;

public final class CloseButtonListener implements View.OnClickListener {
    public final NewLivingActivity activity;


    public CloseButtonListener(NewLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewLivingActivity activity = this.activity;
        LiveController controller = activity.controller;
        if (controller == null) {
            activity.finish();
            return;
        }
        // 如果已请求退出房间, 则直接退出activity
        if (controller.stopRequested) {
            activity.finish();
            return;
        }
        if (controller.setupModel.getSelfUserInfoModel().getRole() == 1) {
            DialogUtils.showCustomConfirm(activity, "确定要结束本次直播?", "结束", "取消", new ExitConfirmListener(this));
        } else {
            // These are the same steps as ExitConfirmListener.sureListener: hide the float window,
            // leave the room and mark the stop. The activity stays open here, so a second tap
            // finds stopRequested set and finishes it.
            activity.prepareCloseLive();
            LiveController current = activity.controller;
            LiveControlView session = current.liveSession;
            if (session != null) {
                session.leaveRoom();
            }
            current.stopRequested = true;
        }
    }
}
