/*
 * Starts property selection on the matchmaker release screen. A click shows the loading state,
 * then starts loading matchmaker configuration with a PropertySelectCallback bound to the same
 * activity.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;

import org.jetbrains.annotations.NotNull;

import app.chat.dialog.MatchmakerConfigLoader;
import app.util.compat.Preconditions;

public final class MatchmakerReleaseClickListener implements View.OnClickListener {

    @NotNull
    public final NewMatchmakerReleaseActivity activity;

    public MatchmakerReleaseClickListener(@NotNull NewMatchmakerReleaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        NewMatchmakerReleaseActivity activity = this.activity;
        int var3 = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
        Preconditions.checkNotNullParameter(activity, "this$0");

        // Loading is shown before the load starts so it is visible while the request runs. This
        // method never hides it.
        activity.showLoading();
        // The first argument, 0, is passed unchanged to the loader together with the activity as
        // its context.
        MatchmakerConfigLoader.loadMatchmakerConfig(0, activity, new NewMatchmakerReleaseActivity.PropertySelectCallback(activity));
    }
}
