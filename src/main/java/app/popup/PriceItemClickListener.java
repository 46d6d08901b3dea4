/*
 * Click handler for one price cell. When the adapter has a callback and the tier can be chosen, it
 * reports the tier and then closes the adapter's dialog if that dialog is showing.
 */
package app.popup;

import android.app.Dialog;
import android.view.View;

import com.obmetra.paradise.bean.IntimateModel;

public final class PriceItemClickListener implements View.OnClickListener {

    public final IntimatePricePopup.PriceAdapter adapter;
    public final IntimateModel model;

    public PriceItemClickListener(IntimatePricePopup.PriceAdapter adapter,
                                  IntimateModel model,
                                  int position) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {

        IntimatePricePopup.PriceSelectListener listener = adapter.mCallback;
        // Checking isCanChoose here as well means a tier that cannot be chosen is never reported,
        // even if its view takes the click.
        if (listener != null && model.isCanChoose()) {
            listener.onPriceSelected(model);
            Dialog d = adapter.dialog;
            if (d != null && d.isShowing()) {
                adapter.dialog.dismiss();
            }
        }
    }
}
