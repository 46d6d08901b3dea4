/*
 * Forwards the price picked in IntimatePricePopup to the activity's presenter as the paid price.
 */
package androidx.media3.session;

import com.obmetra.paradise.bean.IntimateModel;
import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity;

import app.popup.IntimatePricePopup;

/**
 * The release screen's price choice (an app class R8 moved under this name): the chosen price
 * makes the post a paid one.
 */
public final class LinkMicReplyCallback implements IntimatePricePopup.PriceSelectListener {
    public final NewDynamicReleaseActivity activity;

    public LinkMicReplyCallback(NewDynamicReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceSelected(IntimateModel intimateModel) {
        // The true flag is passed on every selection, and the popup's model goes to the presenter
        // unchanged.
        activity.getPresenter().setPaidPrice(intimateModel, true);
    }
}
