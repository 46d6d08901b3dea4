/*
 * Gives the banner a new BannerItemView for each page it creates; the holder passed in is not
 * stored.
 */
package app.banner2;

import ui.binding.ViewHolderInstance;
import ui.binding.ViewHolderProvider;

public final class BannerViewCreator implements ViewHolderProvider {

    public BannerViewCreator(BannerHolder container) {

    }

    @Override
    public final ViewHolderInstance create() {
        return new BannerHolder.BannerItemView();
    }
}
