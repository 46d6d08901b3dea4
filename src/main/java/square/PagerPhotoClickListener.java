/*
 * Opens a photo tapped in the banner pager through the moment presenter, passing the item and the
 * pager's current page. The owner's listener must be a MultiImageCallback whose presenter is a
 * MomentActionPresenter.
 */
package square;

import android.view.View;

import app.dynamic.adapter.MultiImageCallback;
import app.dynamic.release.MomentActionPresenter;

public final class PagerPhotoClickListener implements View.OnClickListener {
    public final BannerPagerAdapter owner;

    public PagerPhotoClickListener(BannerPagerAdapter container, int index) {
        this.owner = container;
    }

    @Override
    public final void onClick(View it) {
        MultiImageCallback tempCallback = (MultiImageCallback) this.owner.listener;
        // The index comes from the pager's current item at click time.
        int currentItem = tempCallback.holder.pager.getCurrentItem();
        ((MomentActionPresenter) tempCallback.presenter).onItemClick(tempCallback.item, currentItem);
    }
}
