/*
 * Runs when the user confirms submitting a contribution, and shows loading first. With exactly one
 * selected photo, it uploads that photo through ImageUploadHelper and ContributeUploadCallback.
 * Otherwise it fetches user info and submits with no background.
 */
package app.topic.callbacks;

import dialog.DialogUtils;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.topic.TopicControbuteActivity;

import java.util.ArrayList;

public final class ContributeSubmitListener implements DialogUtils.ConfirmListener {
    public final TopicControbuteActivity activity;

    public ContributeSubmitListener(TopicControbuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        activity.showLoading();
        if (activity.selectedPhotos != null && activity.selectedPhotos.size() == 1) {
            // Copies the single path into a new list, so the upload is given its own list rather
            // than the activity's selectedPhotos.
            ArrayList<String> selectedPhotos = new ArrayList<>();
            selectedPhotos.add(activity.selectedPhotos.get(0));
            ImageUploadHelper.upload(
                    selectedPhotos, "2", "0", new ContributeUploadCallback(activity)
            );
            return;
        }

        ServerApi.getUserInfo(new ContributeSubmitCallback(activity, null));
    }

    @Override
    public void cancelListener() {
    }
}
