/*
 * Receives the avatar upload result for EditUserInfoActivity. It hides the loading indicator on
 * every call. When no error string is given, it stores the first uploaded URL as the avatar in the
 * pending edit info.
 */
package com.obmetra.paradise.ui.activity;

import java.util.ArrayList;

import com.obmetra.paradise.helper.ImageUploadHelper;

public final class AvatarUploadListener implements ImageUploadHelper.UploadCallback {
    public final EditUserInfoActivity activity;

    public AvatarUploadListener(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }

    @Override // com.obmetra.paradise.helper.ImageUploadHelper.UploadCallback
    public final void onUploaded(String str, ArrayList arrayList) {
        EditUserInfoActivity editUserInfoActivity = this.activity;
        editUserInfoActivity.hideLoading();
        // A non-null str means the upload failed, and the avatar is left unchanged.
        if (str != null) {
            return;
        }
        // Only element 0 is read, so at least one result is expected on success.
        editUserInfoActivity.editInfo.setAvatar(((ImageUploadHelper.UploadResult) arrayList.get(0)).url);
        editUserInfoActivity.getClass();
    }
}
