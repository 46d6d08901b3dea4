/*
 * Shows the heat tips layout as a bottom dialog when clicked, building a new dialog on each click.
 */
package com.obmetra.paradise.chat.group;

import android.view.Gravity;
import android.view.View;

import com.obmetra.paradise.R;
import dialog.BaseViewDialog;

public final class HeatTipsClickListener implements View.OnClickListener {

    public final HeatChatGroupActivity activity;

    public HeatTipsClickListener(HeatChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseViewDialog dialog = new BaseViewDialog<>(activity, R.layout.chat_group_heat_tips_layout);
        // Touching outside dismisses it, and gravity is set before show() so the dialog opens at
        // the bottom of the screen.
        dialog.setCanceledOnTouchOutside(true);
        dialog.gravity = Gravity.BOTTOM;
        dialog.show();
    }
}
