/*
 * Confirm listener for the stealth notice dialog shown on the first stealth toggle. Pressing the
 * button toasts that stealth mode is on; cancel does nothing.
 */
package online;

import com.jalnonix.utils.view_util.ToastUtil;

import dialog.DialogUtils;

public final class StealthConfirmListener implements DialogUtils.ConfirmListener {

    public final StealthToggleCallback owner;

    public StealthConfirmListener(StealthToggleCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void sureListener() {
        ToastUtil.show(owner.page.getContext(), "隐身模式已开启");
    }

    @Override
    public final void cancelListener() {
    }
}
