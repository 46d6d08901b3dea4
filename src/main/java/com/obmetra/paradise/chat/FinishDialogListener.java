/*
 * Confirm handler that closes the given ChatRoomActivity when the user agrees; cancelling leaves
 * the activity running.
 */
package com.obmetra.paradise.chat;

import dialog.DialogUtils;

public final class FinishDialogListener implements DialogUtils.ConfirmListener {
    private final ChatRoomActivity activity;

    public FinishDialogListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void sureListener() {
        this.activity.finish();
    }

    @Override
    public final void cancelListener() {
    }
}
