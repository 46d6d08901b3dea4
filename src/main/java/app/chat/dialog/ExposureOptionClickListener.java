/*
 * Passes the tapped row's Integer tag, 0 or 1 as set by DynamicTypePopulator, with 0 to the
 * populator's callback, then cancels the dialog.
 */
package app.chat.dialog;

import android.view.View;

import dialog.BaseViewDialog;

public final class ExposureOptionClickListener implements View.OnClickListener {
    public final DynamicTypePopulator adapter;
    public final BaseViewDialog dialog;

    public ExposureOptionClickListener(DynamicTypePopulator adapter, BaseViewDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        adapter.callback.bind((Integer) v.getTag(), 0);
        dialog.cancel();
    }
}
