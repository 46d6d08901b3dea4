/*
 * Back button handler: a click finishes the PlayVideoActivity it was built with, which closes the
 * playback screen.
 */
package video.play;

import android.view.View;

import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;

public final class BackClickListener implements View.OnClickListener {
    public final PlayVideoActivity activity;

    public BackClickListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int editModeFlag = PlayVideoActivity.DEFAULT_FLAG;
        activity.finish();
    }
}
