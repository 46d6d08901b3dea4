/*
 * Collects background image upload results for EditUserInfoActivity and submits the profile once
 * every new background has a URL. Results may arrive over several calls. URLs build up in the
 * activity's unusedList until its size equals the number of new backgrounds.
 */
package com.obmetra.paradise.ui.activity;

import java.util.ArrayList;
import java.util.Iterator;

import com.obmetra.paradise.helper.ImageUploadHelper;

public final class ImageUploadListener implements ImageUploadHelper.UploadCallback {
    public final EditUserInfoActivity activity;

    public ImageUploadListener(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }

    @Override // com.obmetra.paradise.helper.ImageUploadHelper.UploadCallback
    public final void onUploaded(String str, ArrayList arrayList) {
        EditUserInfoActivity editUserInfoActivity = this.activity;
        // An error hides the loading indicator and shows a failure toast. URLs already gathered
        // stay in unusedList.
        if (str != null) {
            editUserInfoActivity.hideLoading();
            com.google.android.gms.common.internal.ToastHelper.show("图片上传失败，请重试");
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            editUserInfoActivity.unusedList.add(((ImageUploadHelper.UploadResult) it.next()).url);
        }
        // For example, with 3 new backgrounds reported as 2 and then 1, submit runs after the
        // second call. The new URLs are appended after the existing backgrounds.
        if (editUserInfoActivity.unusedList.size() == editUserInfoActivity.newBackgrounds.size()) {
            editUserInfoActivity.backgrounds.addAll(editUserInfoActivity.unusedList);
            editUserInfoActivity.editInfo.setBackgroundList(editUserInfoActivity.backgrounds);
            editUserInfoActivity.submitUserInfo(editUserInfoActivity.editInfo);
        }
    }
}
