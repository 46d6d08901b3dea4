/*
 * Adds a liveness check to AppCompatActivity, plus one lazily created, non-cancelable loading
 * dialog that is dismissed when the activity is destroyed.
 */
package com.jalnonix;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import compat.activity.ListenerOwner;

/**
 * Base of the app's activities: knows whether it is still alive and shows a loading dialog.
 */
public class LifeActivity extends AppCompatActivity implements ListenerOwner {

    private ProgressDialog loadingDialog;

    public boolean isAlive() {
        // Turns false as soon as finishing begins, before onDestroy, so callbacks can stop
        // touching the UI early.
        return !isFinishing() && !isDestroyed();
    }

    public boolean isActivityDestroyed() {
        return isDestroyed();
    }

    public boolean isPageDestroyed() {
        return isActivityDestroyed();
    }

    public void showLoading() {
        // Showing a dialog on a finishing or destroyed activity would fail with a bad window
        // token.
        if (!isAlive()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Back cannot close it; only hideLoading or dismissLoading can.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The same as hideLoading. */
    public void dismissLoading() {
        hideLoading();
    }

    /**
     * The title bar's left icon goes back.
     */
    public void onTitleLeftIconClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        hideLoading();
        super.onDestroy();
    }
}
