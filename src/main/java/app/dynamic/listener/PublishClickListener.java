/*
 * Publish button of the new-post screen. A click collects the mention list and the current text
 * from the activity's editor and passes both to the presenter's publish.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import app.util.compat.Preconditions;

public final class PublishClickListener implements View.OnClickListener {

    @NotNull
    public final NewDynamicReleaseActivity activity;

    public PublishClickListener(@NotNull NewDynamicReleaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        int var2 = NewDynamicReleaseActivity.DEFAULT_INDEX;
        NewDynamicReleaseActivity activity = this.activity;
        Preconditions.checkNotNullParameter(this.activity, "this$0");
        ArrayList var4 = activity.getEditText().getMentions();
        // String.valueOf turns the editor's text into a plain String. A null text would become the
        // word null rather than throwing.
        String var3 = String.valueOf(activity.getEditText().getText());
        // Mentions come first and text second, matching the order the presenter's publish expects.
        activity.getPresenter().publish(var4 , var3);
    }
}
