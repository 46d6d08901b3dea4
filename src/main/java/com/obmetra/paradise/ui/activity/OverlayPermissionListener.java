package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import dialog.DialogUtils;

/**
 * "开启" opens the system overlay permission page; the answer comes back to MainActivity's
 * onActivityResult with request code 101.
 */
public final class OverlayPermissionListener implements DialogUtils.ConfirmListener {
    public final MainActivity activity;

    public OverlayPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancelListener() {
    }

    @Override
    public void sureListener() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 101);
    }
}
