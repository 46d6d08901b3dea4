/*
 * Click handler for a menu item that asks before clearing dynamic notifications. It opens a
 * confirm dialog on the host's activity, wired to ClearMessagesConfirmListener, and then closes
 * the menu.
 */
package app.popup;

import android.view.View;

import dialog.DialogUtils;
import com.obmetra.paradise.ui.activity.dynamic.ClearMessagesConfirmListener;
import com.obmetra.paradise.ui.activity.dynamic.MessageMenuListener;

import dialog.BaseViewDialog;

public final class DynamicClearListener implements View.OnClickListener {

    public final IntimatePricePopup.DynamicHost host;
    public final BaseViewDialog dialog;

    public DynamicClearListener(MessageMenuListener host,
                                BaseViewDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        IntimatePricePopup.DynamicHost h = host;
        // A null host skips the confirm dialog, but the menu below still closes.
        if (h != null) {
            MessageMenuListener listener = (MessageMenuListener) h;
            ClearMessagesConfirmListener clearListener = new ClearMessagesConfirmListener(listener);
            // The confirm dialog reads 清空动态通知？ with 清空 as the confirm button and 取消 as the cancel
            // button. Clearing happens only through ClearMessagesConfirmListener, after the user
            // confirms.
            DialogUtils.showCustomConfirm(listener.activity,
                    "清空动态通知？", "清空", "取消", clearListener);
        }
        dialog.dismiss();
    }
}
