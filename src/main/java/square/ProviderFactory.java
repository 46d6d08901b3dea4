/*
 * Creates a new banner pager holder tied to its square adapter each time the binding layer asks
 * for a view holder instance.
 */
package square;

import ui.binding.ViewHolderInstance;
import ui.binding.ViewHolderProvider;

public final class ProviderFactory implements ViewHolderProvider {
    public final SquareAdapter owner;

    public ProviderFactory(SquareAdapter container) {
        this.owner = container;
    }

    @Override
    public final ViewHolderInstance create() {
        SquareAdapter owner = this.owner;
        return owner.new BannerPagerHolder();
    }
}
