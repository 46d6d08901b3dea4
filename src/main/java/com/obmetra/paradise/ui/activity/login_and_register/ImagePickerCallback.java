/*
 * Handles the two options of an image-choice bottom sheet for PrefectInfoNewActivity. The first
 * opens a system content picker limited to images, and its result returns to the activity under
 * REQUEST_PICK_IMAGE. The second requests the activity's camera permissions with request code 100.
 */
package com.obmetra.paradise.ui.activity.login_and_register;

import android.content.Intent;

import com.obmetra.paradise.utils.BottomSheetHelper;
import permission.PermissionHelper;

public final class ImagePickerCallback implements BottomSheetHelper.BottomOptionListener {
    public final PrefectInfoNewActivity activity;

    public ImagePickerCallback(PrefectInfoNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFirstOptionClick() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        activity.startActivityForResult(photoPickerIntent, activity.REQUEST_PICK_IMAGE);
    }

    @Override
    public void onSecondOptionClick() {
        PermissionHelper permissionHelper = PermissionHelper.from(activity);
        permissionHelper.requestCode = 100;
        permissionHelper.permissions = PrefectInfoNewActivity.cameraPermissions;
        permissionHelper.requestPermissions();
    }
}
