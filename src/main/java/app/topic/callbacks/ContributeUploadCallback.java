/*
 * Continues a contribution after the background image upload. On a non-null error it hides loading
 * and shows a retry toast. Otherwise it takes the first result's URL as the background and submits
 * through a user-info lookup.
 */
package app.topic.callbacks;

import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.topic.TopicControbuteActivity;

import java.util.ArrayList;

public final class ContributeUploadCallback implements ImageUploadHelper.UploadCallback {
    public final TopicControbuteActivity activity;

    public ContributeUploadCallback(TopicControbuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(String error, ArrayList results) {
        activity.hideLoading();

        if (error != null) {
            com.google.android.gms.common.internal.ToastHelper.show("图片上传失败，请重试");
            return;
        }

        // Only the first result is read, which matches the single photo uploaded by
        // ContributeSubmitListener.
        String imageUrl = ((ImageUploadHelper.UploadResult) results.get(0)).url;

        ServerApi.getUserInfo(new ContributeSubmitCallback(activity, imageUrl));
    }
}
