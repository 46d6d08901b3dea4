/*
 * Reports the tapped row's PriceMapDTO, read from the tag that PriceOptionsPopulator set, to the
 * populator's listener, and then cancels the dialog.
 */
package app.chat.dialog;

import android.view.View;

import com.obmetra.paradise.bean.message_session_list.ChatStatusBean;

import dialog.BaseViewDialog;

public final class PriceOptionClickListener implements View.OnClickListener {
    public final PriceOptionsPopulator adapter;
    public final BaseViewDialog dialog;

    public PriceOptionClickListener(PriceOptionsPopulator adapter, BaseViewDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onResult((ChatStatusBean.PriceMapDTO) v.getTag());
        dialog.cancel();
    }
}
