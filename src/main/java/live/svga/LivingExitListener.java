/*
 * Exit-confirm listener for the live room screen: cancelling does nothing, and confirming passes
 * the activity to LiveRoomExiter.exit.
 */
package live.svga;

import com.obmetra.paradise.ui.activity.live.new_live.NewLivingActivity;

import dialog.DialogUtils;
import hg.LiveRoomExiter;

public final class LivingExitListener implements DialogUtils.ConfirmListener {
    public final NewLivingActivity activity;

    public LivingExitListener(final NewLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancelListener() {
        // 什么都不管
    }

    /**
     * 确定退出
     */
    @Override
    public void sureListener() {
        LiveRoomExiter.exit(activity);
    }
}
