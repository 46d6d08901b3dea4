/*
 * The release button's click handler, which chooses between publishing at once and uploading
 * first. It reads the typed text, the dynamic type and the activity's media list. With media, the
 * upload's UploadCallback later publishes with the same text and type.
 */
package listener;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity;

import java.util.ArrayList;
import java.util.List;

import app.dynamic.listener.UploadCallback;

/**
 * The release button of ReleaseDynamicActivity: the picked photos, video or voice clip are
 * uploaded first (UploadCallback then publishes), a text alone is published at once.
 */
public final class HeartbeatTask implements View.OnClickListener {
    public final ReleaseDynamicActivity activity;

    public HeartbeatTask(ReleaseDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a binding the text counts as empty, so only media can be released then.
        String text = activity.binding == null ? "" : activity.binding.editText.getText().toString();
        String type = String.valueOf(activity.getDynamicType());
        List<String> media = activity.getImageUrls();
        // Example: with no media and the text "  ", the trimmed text is empty, so a toast is shown
        // and nothing is sent.
        if (media == null || media.isEmpty()) {
            if (TextUtils.isEmpty(text.trim())) {
                ToastHelper.show("您还未编辑任何内容");
                return;
            }
            activity.publish(text, type, null, null);
            return;
        }
        // The loading dialog is shown only if the activity has one, and the upload goes ahead
        // either way.
        if (activity.getLoadingDialog() != null) {
            activity.getLoadingDialog().show();
        }
        activity.getSelectedList().clear();
        // A copy of the list is uploaded, so later changes to the activity's list, such as
        // AudioClickListener clearing it, do not reach this upload.
        ImageUploadHelper.uploadFiles(new ArrayList<>(media), "2", type, new UploadCallback(activity, text, type));
    }
}
