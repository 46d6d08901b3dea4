/*
 * A confirm-dialog listener whose cancel and confirm callbacks both do nothing.
 */
package com.obmetra.paradise.ui.activity.login_and_register;

import dialog.DialogUtils;

/**
 * 空的dialog监听
 */
public final class EmptyDialogListener implements DialogUtils.ConfirmListener {

    @Override
    public void cancelListener() {
    }

    @Override
    public void sureListener() {
    }
}
