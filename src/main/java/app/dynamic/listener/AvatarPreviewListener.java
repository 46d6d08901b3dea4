/*
 * Opens the full-screen photo preview for the profile owner's avatar. The activity's shared photo
 * list is reset to hold only the avatar's image URL, then passed to the preview screen as the
 * "select_list_photo" string-list extra.
 */
package app.dynamic.listener;

import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;

import app.config.ApiUrls;

public final class AvatarPreviewListener implements View.OnClickListener {
    public final UserSquareActivity activity;
    public AvatarPreviewListener(UserSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        UserSquareActivity activity = this.activity;
        // The list is an activity field that other taps also fill. Without clearing it, photos
        // from an earlier preview would show up next to the avatar.
        activity.photos.clear();
        activity.photos.add(ApiUrls.getImageUrl(activity.personInfo.getAvatar()));
        Intent intent = new Intent(activity, PreviewPhotoActivity.class);
        intent.putStringArrayListExtra("select_list_photo", activity.photos);
        activity.startActivity(intent);
    }
}
