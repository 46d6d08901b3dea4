/*
 * Backs the dialog shown after a payment message: confirming opens recharge with the payment
 * chain's context, and cancelling does nothing.
 */
package app.live.join;

import dialog.DialogUtils;
import navigation.ProfileNavigator;

public final class RechargeListener implements DialogUtils.ConfirmListener {
    public final PayCallback payCallback;

    public RechargeListener(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void sureListener() {
        ProfileNavigator.toRecharge(payCallback.controller.context);
    }

    @Override
    public void cancelListener() {
    }
}
