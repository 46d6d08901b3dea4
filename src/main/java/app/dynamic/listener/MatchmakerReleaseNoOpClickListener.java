package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;

/**
 * Listener that only touches the activity class; set it where a click must be consumed without any
 * effect.
 */
public final class MatchmakerReleaseNoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Only reads the activity's static field; the click does nothing else
        int i = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
    }
}
