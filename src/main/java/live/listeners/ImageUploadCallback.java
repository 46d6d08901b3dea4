/*
 * Receives the cover upload outcome for LiveReadyActivity and always dismisses the loading
 * indicator first. A non-null error shows a toast, clears starting and makes startButton clickable
 * again for a retry; otherwise the first result's url becomes the room cover and submitLive
 * continues the start.
 */
package live.listeners;

import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.ui.activity.live.LiveReadyActivity;

import java.util.ArrayList;

public final class ImageUploadCallback implements ImageUploadHelper.UploadCallback {
    public final LiveReadyActivity activity;

    public ImageUploadCallback(LiveReadyActivity liveReadyActivity) {
        this.activity = liveReadyActivity;
    }

    @Override
    public final void onUploaded(String error, ArrayList<ImageUploadHelper.UploadResult> list) {
        activity.dismissLoading();
        if (error != null) {
            com.google.android.gms.common.internal.ToastHelper.show("图片上传失败，请重试");
            activity.starting = false;
            activity.startButton.setClickable(true);
            return;
        }
        activity.liveSetupModel.getRoomModel().setCover_url(((ImageUploadHelper.UploadResult) list.get(0)).url);
        activity.submitLive();
    }
}
