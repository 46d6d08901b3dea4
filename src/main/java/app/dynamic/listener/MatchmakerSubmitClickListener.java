/*
 * Submit button of the matchmaker release screen. A click calls the presenter's submit directly.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;

import org.jetbrains.annotations.NotNull;

import app.util.compat.Preconditions;

public final class MatchmakerSubmitClickListener implements View.OnClickListener {

    @NotNull
    public final NewMatchmakerReleaseActivity activity;

    public MatchmakerSubmitClickListener(@NotNull NewMatchmakerReleaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        NewMatchmakerReleaseActivity activity = this.activity;
        int var3 = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
        Preconditions.checkNotNullParameter(activity, "this$0");
        // The presenter is fetched on each click, so the call always reaches the presenter the
        // activity holds at that moment.
        activity.getPresenter().submit();
    }
}
