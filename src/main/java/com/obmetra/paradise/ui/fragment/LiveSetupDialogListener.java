/*
 * Handles the two buttons of the dialog about an existing live setup. Cancel deletes that live
 * through LiveApi with a LiveCloseCallback; confirm starts NewLivingActivity with the same setup
 * model.
 */
package com.obmetra.paradise.ui.fragment;

import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.ui.activity.live.new_live.NewLivingActivity;

import dialog.DialogUtils;
import liveroom.LiveApi;

public final class LiveSetupDialogListener implements DialogUtils.ConfirmListener {
    public final LiveFragment fragment;
    public final LiveSetupModel setupModel;

    public LiveSetupDialogListener(LiveFragment liveFragment, LiveSetupModel liveSetupModel) {
        this.fragment = liveFragment;
        this.setupModel = liveSetupModel;
    }

    @Override
    public final void cancelListener() {
        int unused = LiveFragment.defaultType;
        LiveFragment liveFragment = this.fragment;
        liveFragment.getClass();
        LiveSetupModel liveSetupModel = this.setupModel;
        // A null setup model makes cancel a no-op, since there is nothing to delete.
        if (liveSetupModel != null) {
            LiveApi.deleteLive(liveSetupModel, new LiveCloseCallback(liveFragment, liveSetupModel));
        }
    }

    @Override
    public final void sureListener() {
        // Confirm passes the model on without checking it for null.
        NewLivingActivity.startLive(this.fragment.getHostContext(), this.setupModel);
    }
}
