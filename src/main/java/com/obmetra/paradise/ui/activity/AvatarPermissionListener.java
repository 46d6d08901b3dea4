/*
 * Answers the two options of the avatar bottom sheet on the profile editor. The first picks an
 * image from content providers, and the second takes a photo once camera permission is held.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;

import com.obmetra.paradise.utils.BottomSheetHelper;

import pub.devrel.easypermissions.EasyPermissions;

public final class AvatarPermissionListener implements BottomSheetHelper.BottomOptionListener {

    public final EditUserInfoActivity editUserInfoActivity;

    public AvatarPermissionListener(EditUserInfoActivity editUserInfoActivity) {
        this.editUserInfoActivity = editUserInfoActivity;
    }

    @Override
    public void onFirstOptionClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The picked image comes back to the activity's onActivityResult under REQUEST_PICK_IMAGE.
        editUserInfoActivity.startActivityForResult(intent, editUserInfoActivity.REQUEST_PICK_IMAGE);
    }

    @Override
    public void onSecondOptionClick() {
        String[] permissions = {"android.permission.CAMERA"};
        if (EasyPermissions.hasPermissions(editUserInfoActivity, permissions)) {
            editUserInfoActivity.takePhoto();
        } else {
            // Without the permission, a request is made with code 123 and no photo is taken in
            // this branch. What happens after a grant depends on the activity's permission
            // callbacks.
            EasyPermissions.requestPermissions(editUserInfoActivity, "请求读取相机权限", 123,
                    "android.permission.CAMERA");
        }
    }
}
