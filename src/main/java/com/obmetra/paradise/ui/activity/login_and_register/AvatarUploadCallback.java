/*
 * Receives the result of an avatar image upload for PrefectInfoNewActivity. On error it shows a
 * retry toast; otherwise it logs the first result's resource path and stores that path as the
 * avatar in the activity's registerBean.
 */
package com.obmetra.paradise.ui.activity.login_and_register;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.helper.ImageUploadHelper;

import java.util.ArrayList;

/**
 * 头像上传回调
 */
public final class AvatarUploadCallback implements ImageUploadHelper.UploadCallback {

    public final PrefectInfoNewActivity activity;

    public AvatarUploadCallback(PrefectInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(String error, ArrayList results) {
        if (error != null) {
            ToastHelper.show("图片上传失败，请重试");
        } else {
            EDLog.i("TAG", "resource_path = " + ((ImageUploadHelper.UploadResult) results.get(0)).resourcePath);
            // Only the first upload result is used.
            activity.registerBean.setAvatar(((ImageUploadHelper.UploadResult) results.get(0)).resourcePath);
        }
    }
}
