/*
 * Handles the confirm button of the VIP prompt by opening the profile screen from the activity
 * held by the CartoonPayListener that showed the prompt. Cancel does nothing.
 */
package com.obmetra.paradise.cartoon;

import dialog.DialogUtils;

import navigation.ProfileNavigator;

public final class VipConfirmListener implements DialogUtils.ConfirmListener {
    public final CartoonPayListener outer;

    public VipConfirmListener(CartoonPayListener outer) {
        this.outer = outer;
    }

    @Override
    public void sureListener() {
        ProfileNavigator.openProfile(outer.activity);
    }

    @Override
    public void cancelListener() {

    }
}
