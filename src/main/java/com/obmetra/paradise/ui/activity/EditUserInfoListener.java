/*
 * Holds a reference to EditUserInfoActivity as an EditProfileHost and declares no methods of its
 * own.
 */
package com.obmetra.paradise.ui.activity;

import app.popup.EditProfileHost;

public final class EditUserInfoListener implements EditProfileHost {
    public final EditUserInfoActivity activity;

    public EditUserInfoListener(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }
}
