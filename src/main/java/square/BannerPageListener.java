/*
 * Receives page-change events from the banner view and ignores them.
 */
package square;

import com.zhouwei.mzbanner.MZBannerView;

public final class BannerPageListener implements MZBannerView.b_2 {
    @Override
    public final void b(int position) {
    }
}
