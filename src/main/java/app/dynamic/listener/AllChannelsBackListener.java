/*
 * Makes a view act as the back key on the all-channels screen: a tap runs the activity's own back
 * handling.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.AllChannelsActivity;

import app.util.compat.Preconditions;

public final class AllChannelsBackListener implements View.OnClickListener {
    public final AllChannelsActivity activity;
    public AllChannelsBackListener( AllChannelsActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        int index = AllChannelsActivity.defaultIndex;
        AllChannelsActivity activity = this.activity;
        Preconditions.checkNotNullParameter(activity, "this$0");
        // Going through onBackPressed rather than finish() keeps any back behaviour the activity
        // defines in force.
        activity.onBackPressed();
    }
}
