/*
 * Each create call returns a new BannerHolder.BannerItemView, so every banner page gets its own
 * view holder.
 */
package banner;

import app.banner2.BannerHolder;
import ui.binding.ViewHolderInstance;
import ui.binding.ViewHolderProvider;

/**
 * Makes the page views of the home index's banner floor (one BannerBean a page).
 */
public final class BannerHolderCreator implements ViewHolderProvider {

    @Override
    public final ViewHolderInstance create() {
        return new BannerHolder.BannerItemView();
    }
}
