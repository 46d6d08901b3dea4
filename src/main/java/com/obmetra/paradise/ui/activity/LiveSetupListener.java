/*
 * Answers the dialog in MainActivity that offers to restore a live session. Confirming opens
 * NewLivingActivity with the rebuilt LiveSetupModel. Cancelling asks LiveApi to delete that live
 * and reports the outcome to LiveCloseCallback.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.ui.activity.live.new_live.NewLivingActivity;

import dialog.DialogUtils;
import liveroom.LiveApi;

public final class LiveSetupListener implements DialogUtils.ConfirmListener {
    public final MainActivity activity;
    public final LiveSetupModel setupModel;

    public LiveSetupListener(MainActivity activity, LiveSetupModel setupModel) {
        this.activity = activity;
        this.setupModel = setupModel;
    }

    @Override
    public final void cancelListener() {
        int requestCode = MainActivity.REQUEST_CODE;
        MainActivity activity = this.activity;
        LiveSetupModel setupModel = this.setupModel;
        // With no model there is no live to delete, so cancelling does nothing.
        if (setupModel != null) {
            LiveApi.deleteLive(setupModel, new LiveCloseCallback(activity, setupModel));
        }
    }

    @Override
    public final void sureListener() {
        NewLivingActivity.startLive(this.activity, this.setupModel);
    }
}
