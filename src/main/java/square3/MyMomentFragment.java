/*
 * Own-moments feed built on FeedListFragment: it takes its URL from ApiUrls, marks the pager with
 * type 1 and wires MomentRefreshListener before the first refresh.
 */
package square3;

import app.config.ApiUrls;
import feed.FeedListFragment;

public class MyMomentFragment extends FeedListFragment {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final String getRequestUrl() {
        return ApiUrls.getMyMomentUrl();
    }

    @Override
    public final void initListener() {
        this.recyclerView.setOnPullLoadMoreListener(new MomentRefreshListener(this));
    }

    @Override
    public final void loadFirstPage() {
        this.pager.fragmentType = 1;
        this.recyclerView.setOnPullLoadMoreListener(new MomentRefreshListener(this));
        this.pager.refresh(null);
    }
}
