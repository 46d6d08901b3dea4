/*
 * Option handler on the new-post screen. A click calls the presenter's setPaidPrice with null and
 * false, and the listener keeps no state of its own.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity;

import org.jetbrains.annotations.NotNull;

import app.util.compat.Preconditions;

public final class ReleaseSixthOptionClickListener implements View.OnClickListener {

    @NotNull
    public final NewDynamicReleaseActivity activity;

    public ReleaseSixthOptionClickListener(@NotNull NewDynamicReleaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        int var2 = NewDynamicReleaseActivity.DEFAULT_INDEX;
        NewDynamicReleaseActivity activity = this.activity;
        Preconditions.checkNotNullParameter(this.activity, "this$0");
        // The presenter is fetched per click, so the call reaches whichever presenter the activity
        // holds at that time.
        activity.getPresenter().setPaidPrice(null, false);
    }
}
