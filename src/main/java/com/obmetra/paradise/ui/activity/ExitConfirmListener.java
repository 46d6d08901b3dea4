/*
 * Dialog listener raised from a main-data request. Cancelling finishes that request's activity,
 * and confirming repeats the request with a new MainRequestCallback for the same activity.
 */
package com.obmetra.paradise.ui.activity;

import dialog.DialogUtils;

import com.obmetra.paradise.server.ServerApi;

public final class ExitConfirmListener implements DialogUtils.ConfirmListener {

    public final MainRequestCallback owner;

    public ExitConfirmListener(MainRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void cancelListener() {
        owner.activity.finish();
    }

    @Override
    public void sureListener() {
        ServerApi.fetchMainData(new MainRequestCallback(owner.activity));
    }
}
