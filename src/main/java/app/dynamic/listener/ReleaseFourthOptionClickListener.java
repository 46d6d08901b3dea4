/*
 * Option handler on the new-post screen. A click calls the presenter's toggleAnonymity. Any
 * anonymity state lives in the presenter, not in this listener.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity;

import org.jetbrains.annotations.NotNull;

import app.util.compat.Preconditions;

public final class ReleaseFourthOptionClickListener implements View.OnClickListener {

    @NotNull
    public final NewDynamicReleaseActivity activity;

    public ReleaseFourthOptionClickListener(@NotNull NewDynamicReleaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        int var2 = NewDynamicReleaseActivity.DEFAULT_INDEX;
        NewDynamicReleaseActivity activity = this.activity;
        Preconditions.checkNotNullParameter(this.activity, "this$0");
        // The presenter is fetched per click, so every click reaches the presenter currently held
        // by the activity.
        activity.getPresenter().toggleAnonymity();
    }
}
