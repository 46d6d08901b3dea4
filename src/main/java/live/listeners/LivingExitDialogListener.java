/*
 * Confirm handler for the living page's exit dialog: confirming hands the activity to
 * LiveRoomExiter.exit, and cancelling does nothing here.
 */
package live.listeners;

import com.obmetra.paradise.ui.activity.live.LivingActivity;
import dialog.DialogUtils;
import room.LiveRoomExiter;

public final class LivingExitDialogListener implements DialogUtils.ConfirmListener {
    public final LivingActivity activity;

    public LivingExitDialogListener(LivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void sureListener() {
        LiveRoomExiter.exit(this.activity);
    }

    @Override
    public final void cancelListener() {

    }
}
