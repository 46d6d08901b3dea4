/*
 * Closes TogetherActivity when the attached view is clicked.
 */
package com.obmetra.paradise.ui.activity;

import android.app.Activity;
import android.view.View;

import app.util.compat.Preconditions;

public final class TogetherFinishListener implements View.OnClickListener {
    public final TogetherActivity activity;

    public TogetherFinishListener(TogetherActivity togetherActivity) {
        this.activity = togetherActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = TogetherActivity.INITIAL_STATE;
        Activity activity = this.activity;
        // The activity is checked for null, with the label this$0, before finish is called.
        Preconditions.checkNotNull(activity, "this$0");
        activity.finish();
    }
}
