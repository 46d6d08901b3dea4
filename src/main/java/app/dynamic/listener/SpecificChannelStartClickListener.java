/*
 * On click, starts a server request for the specific channel screen by handing ServerApi a
 * SpecificChannelStartCallback built around the captured activity.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.dynamic.SpecificChannelActivity;

public final class SpecificChannelStartClickListener implements View.OnClickListener {
    public final SpecificChannelActivity activity;

    public SpecificChannelStartClickListener(SpecificChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Unused read of the activity's static field
        int i = SpecificChannelActivity.DEFAULT_FLAG;
        SpecificChannelActivity this$0 = this.activity;
        // A new callback is created on every click, each holding the same activity reference.
        ServerApi.request(new SpecificChannelStartCallback(this$0));
    }
}
