/*
 * Receives the voice upload result for EditUserInfoActivity. When no error string is given, it
 * stores the first uploaded URL as the voice in the pending edit info.
 */
package com.obmetra.paradise.ui.activity;

import java.util.ArrayList;

import com.obmetra.paradise.helper.ImageUploadHelper;

public final class VoiceUploadListener implements ImageUploadHelper.UploadCallback {
    public final EditUserInfoActivity activity;

    public VoiceUploadListener(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }

    @Override // com.obmetra.paradise.helper.ImageUploadHelper.UploadCallback
    public final void onUploaded(String str, ArrayList arrayList) {
        // A non-null str means the upload failed, and the voice value stays as it was.
        if (str != null) {
            return;
        }
        EditUserInfoActivity editUserInfoActivity = this.activity;
        // Only element 0 is read, so at least one result is expected on success.
        editUserInfoActivity.editInfo.setVoice(((ImageUploadHelper.UploadResult) arrayList.get(0)).url);
        editUserInfoActivity.getClass();
    }
}
