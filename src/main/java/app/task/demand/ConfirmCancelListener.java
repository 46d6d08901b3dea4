/*
 * Dialog listener that opens the VIP center when the user confirms; cancelling does nothing.
 */
package app.task.demand;

import app.task.demand.DemandOpenHandler.OpenResultCallback;
import dialog.DialogUtils;
import navigation.ProfileNavigator;

/**
 * 确认取消的监听器
 */
public final class ConfirmCancelListener implements DialogUtils.ConfirmListener {
    public final OpenResultCallback callback;

    public ConfirmCancelListener(OpenResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void sureListener() {
        // The context is reached through callback.handler.holder, so every link in that chain must
        // be non-null when the dialog is confirmed.
        ProfileNavigator.openVipCenter(callback.handler.holder.context);
    }

    @Override
    public void cancelListener() {
        // 取消时无操作
    }
}
