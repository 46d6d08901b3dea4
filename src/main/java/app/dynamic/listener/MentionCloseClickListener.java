/*
 * Close button of the mention picker. A click finishes the activity without setting a result,
 * unlike the confirm button, which returns the chosen users.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.SelectMentionActivity;

import org.jetbrains.annotations.NotNull;

import app.util.compat.Preconditions;

public final class MentionCloseClickListener implements View.OnClickListener {

    @NotNull
    public final SelectMentionActivity activity;

    public MentionCloseClickListener(@NotNull SelectMentionActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        SelectMentionActivity var3 = this.activity;
        int var2 = SelectMentionActivity.defaultIntValue;
        Activity activity = var3;
        Preconditions.checkNotNullParameter(var3, "this$0");
        // The Activity-typed local and the captured activity are the same object.
        activity.finish();
    }
}
