/*
 * Config result handler for MainActivity. For request code 0 only, when the ConfigBean reports
 * isTestLink, it asks PermissionHelper to request MainActivity.PERMISSIONS.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ConfigBean;

import permission.PermissionHelper;

public final class MainConfigCallback implements SimpleCallback<ConfigBean> {

    public final MainActivity activity;

    public MainConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int itemInt, ConfigBean item, int requestCode) {
        // Results for any other request code are ignored, and item is not touched.
        if (requestCode != 0) {
            return;
        }

        if (item.isTestLink()) {
            PermissionHelper helper = PermissionHelper.from(activity);
            // Request code 100 is what identifies this permission request when the results come
            // back.
            helper.requestCode = 100;
            helper.permissions = MainActivity.PERMISSIONS;
            helper.requestPermissions();
        }
    }
}
