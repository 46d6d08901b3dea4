/*
 * Finishes the avatar upload started on the group-creation screen: it clears the loading state,
 * then either restores the add-avatar image on error or keeps the uploaded image's URL in the view
 * model for later creation.
 */
package com.obmetra.paradise.chat.group;

import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ImageUploadHelper;

import java.util.ArrayList;

/**
 * 创建群聊时头像选择的回掉对象
 */
public final class AvatarSelectCallback implements ImageUploadHelper.UploadCallback {
    public final ChatGroupCreateActivity activity;

    public AvatarSelectCallback(ChatGroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploaded(String errorMsg, ArrayList imageList) {
        activity.hideLoading();
        // A non-null errorMsg means the upload failed, so the placeholder is restored and
        // avatarUrl is left unchanged.
        if (errorMsg != null) {
            activity.avatarView.setImageResource(R.drawable.avatar_add_button);
        } else {
            // On success the list must hold at least one UploadResult, and only the first entry's
            // URL is kept.
            ImageUploadHelper.UploadResult imageResult = (ImageUploadHelper.UploadResult) imageList.get(0);
            activity.viewModel.avatarUrl = imageResult.url;
        }
    }
}
