package square3;

import java.util.HashMap;
import java.util.Map;

import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import feed.FeedListFragment;

/**
 * Moments of the users the current user follows.
 */
public class SquareFollowFragment extends FeedListFragment {

    @Override
    public final String getRequestUrl() {
        return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/listV1");
    }

    /** The filter every page of this list is asked with. */
    public final Map<String, String> listParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("focus", "1");
        return params;
    }

    @Override
    public final void initListener() {
        this.recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager.refresh(listParams());
            }

            @Override
            public void onLoadMore() {
                pager.loadNextPage(listParams());
            }
        });
    }

    @Override
    public final void loadFirstPage() {
        pager.fragmentType = 0;
        pager.refresh(listParams());
    }
}
