/*
 * Confirm-dialog listener for DetailSubmitCallback: confirming closes that callback's activity,
 * and cancelling does nothing.
 */
package app.topic.callbacks;

import dialog.DialogUtils;

public final class DetailFinishListener implements DialogUtils.ConfirmListener {
    public final DetailSubmitCallback owner;

    public DetailFinishListener(DetailSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void sureListener() {
        owner.activity.finish();
    }

    @Override
    public void cancelListener() {
    }
}
