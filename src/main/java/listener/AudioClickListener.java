/*
 * Clears the recorded voice clip on the release screen. It stops playback, empties the activity's
 * media list, sets the stored length to zero, and blanks the voice item's hint and icon.
 */
package listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity;
import com.obmetra.paradise.server.ServerApi;

/**
 * The mark on the release screen's voice item: drops the recorded clip, so a tap on the item
 * records a new one.
 */
public final class AudioClickListener implements View.OnClickListener {
    public final ReleaseDynamicActivity activity;

    public AudioClickListener(ReleaseDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ServerApi.audioPlayer().stop();
        // HeartbeatTask reads this same list as the media to upload. Clearing it means a later
        // release publishes text only.
        if (activity.getImageUrls() != null) {
            activity.getImageUrls().clear();
        }
        activity.setVideoLength(0);
        // Without a binding the data is still reset, and only the view changes are skipped.
        if (activity.binding != null) {
            activity.binding.audioItemBinding.hintText.setText("");
            activity.binding.audioItemBinding.iconView.setVisibility(View.GONE);
        }
    }
}
