/*
 * Publish button on the matchmaker release screen: a tap calls the activity's publish method and
 * does nothing else.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;

import app.util.compat.Preconditions;

public final class ReleaseClickListener implements View.OnClickListener{
    public final NewMatchmakerReleaseActivity activity;
    public ReleaseClickListener( NewMatchmakerReleaseActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onClick( View view ) {
        int flag = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
        NewMatchmakerReleaseActivity activity = this.activity;
        Preconditions.checkNotNullParameter( activity, "this$0" );
        // Any checks or requests belong to publish(); this listener adds none of its own.
        activity.publish();
    }
}
