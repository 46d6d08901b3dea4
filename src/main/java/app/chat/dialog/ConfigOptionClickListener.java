/*
 * Handles a tap on one option row. The row's tag, set by ConfigOptionPopulator to its ConfigDTO,
 * is passed with 0 to the populator's callback, and then the dialog is cancelled.
 */
package app.chat.dialog;

import android.view.View;

import com.obmetra.paradise.bean.dynamic.MatchmakerPropertyBean;

import dialog.BaseViewDialog;

public final class ConfigOptionClickListener implements View.OnClickListener {
    public final ConfigOptionPopulator adapter;
    public final BaseViewDialog dialog;

    public ConfigOptionClickListener(ConfigOptionPopulator adapter, BaseViewDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        adapter.callback.bind((MatchmakerPropertyBean.ConfigDTO) v.getTag(), 0);
        dialog.cancel();
    }
}
