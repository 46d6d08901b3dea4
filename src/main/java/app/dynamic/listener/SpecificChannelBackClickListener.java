/*
 * Routes the specific channel screen's back-control clicks through the activity's onBackPressed(),
 * so the activity's own back handling decides what happens.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.SpecificChannelActivity;

public final class SpecificChannelBackClickListener implements View.OnClickListener {
    public final SpecificChannelActivity activity;

    public SpecificChannelBackClickListener(SpecificChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Unused read of the activity's static field
        int i = SpecificChannelActivity.DEFAULT_FLAG;
        // Reuses the back-press path instead of calling finish() directly.
        this.activity.onBackPressed();
    }
}
