/*
 * Makes a view act as the back key on the channel chooser: a tap runs the activity's own back
 * handling.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.ChannelChooseActivity;

import app.util.compat.Preconditions;

public final class ChannelChooseBackListener implements View.OnClickListener {
    public final ChannelChooseActivity activity;

    public ChannelChooseBackListener(ChannelChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = ChannelChooseActivity.defaultIndex;
        ChannelChooseActivity activity = this.activity;
        Preconditions.checkNotNullParameter(activity, "this$0");
        // Using onBackPressed rather than finish() keeps any back behaviour the activity defines,
        // and leaves any result set elsewhere untouched.
        activity.onBackPressed();
    }
}
