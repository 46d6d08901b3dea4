/*
 * Receives the image picker's result as a list of paths and, when errCode is 0, copies it into the
 * activity's selectedPhotos. Only a selection of exactly one path becomes the background. That
 * path is stored as imagePath and loaded into backgroundImageView with Glide, and the add and
 * delete controls are swapped.
 */
package app.topic.callbacks;

import android.view.View;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.topic.TopicControbuteActivity;

import java.util.List;

public final class ContributeImagePickCallback implements SimpleCallback {
    public final TopicControbuteActivity activity;

    public ContributeImagePickCallback(TopicControbuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int flag, Object object, int errCode) {
        List<String> selectedImagePath = (List<String>) object;

        if (errCode == 0) {
            TopicControbuteActivity activity = this.activity;
            // Clear then addAll replaces any earlier selection, so an empty or multi-image result
            // still overwrites selectedPhotos but sets no background.
            activity.selectedPhotos.clear();
            activity.selectedPhotos.addAll(selectedImagePath);

            if (selectedImagePath.size() == 1) {
                activity.imagePath = activity.selectedPhotos.get(0);
                Glide.with(activity).load(activity.imagePath).error(R.color.cccccc).placeholder(R.color
                        .cccccc).centerCrop().into(activity.backgroundImageView);
                activity.addImageLayout.setClickable(false);
                activity.backgroundImageView.setVisibility(View.VISIBLE);
                activity.addImageView.setVisibility(View.GONE);
                activity.deleteImageView.setVisibility(View.VISIBLE);
                activity.backgroundImageView.setClickable(true);
                // hasBackgroundImage is static, so this flag is shared by every instance of the
                // activity, not kept per screen.
                TopicControbuteActivity.hasBackgroundImage = true;
            }
        }
    }
}
