/*
 * Favorites feed built on FeedListFragment. It supplies the request path, and reloadList restarts
 * the shared pager. Before the first refresh it marks the pager with type 6 and wires
 * FavoriteRefreshListener, so pull gestures reach that pager.
 */
package square3;

import app.config.ApiUrls;
import feed.FeedListFragment;
import com.obmetra.paradise.app.InsetsMarginListener;

public class MyFavoriteFragment extends FeedListFragment {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final String getRequestUrl() {
        String host = ApiUrls.apiHost;
        return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/myFavoriteV1");
    }

    @Override
    public final void reloadList() {
        this.pager.refresh(null);
    }

    @Override
    public final void initListener() {
        this.recyclerView.setOnPullLoadMoreListener(new FavoriteRefreshListener(this));
    }

    @Override
    public final void loadFirstPage() {
        // Set before refresh is called. The listener is wired again here, just as in initListener.
        this.pager.fragmentType = 6;
        this.recyclerView.setOnPullLoadMoreListener(new FavoriteRefreshListener(this));
        this.pager.refresh(null);
    }
}
