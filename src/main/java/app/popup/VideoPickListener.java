/*
 * Click handler that closes its dialog and then opens the media picker in video mode, with
 * multiple selection allowed, from the VideoSendLauncher host.
 */
package app.popup;

import android.app.Activity;
import android.view.View;

import app.dynamic.send.VideoSendLauncher;

import vn.soltarix.mediapicker.MediaOptions;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

import dialog.BaseViewDialog;

public final class VideoPickListener implements View.OnClickListener {

    public final BaseViewDialog dialog;
    public final IntimatePricePopup.ReportHost host;

    public VideoPickListener(BaseViewDialog dialog,
                             VideoSendLauncher host) {
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        VideoSendLauncher launcher = (VideoSendLauncher) host;
        MediaOptions options = new MediaOptions.Builder()
                .selectVideo()
                .canSelectMultiVideo(true)
                .build();
        // appContext takes precedence and is cast to Activity. The fragment is used only when
        // appContext is null, and if both are null no picker opens. 123 is the request code the
        // picker is opened with.
        if (launcher.appContext != null) {
            MediaPickerActivity.open((Activity) launcher.appContext, 123, options);
        } else if (launcher.fragment != null) {
            MediaPickerActivity.open(launcher.fragment, 123, options);
        }
    }
}
