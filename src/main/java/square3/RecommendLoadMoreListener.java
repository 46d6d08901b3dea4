/*
 * Handles load-more on the recommend list; pull-to-refresh does nothing here. When the last page
 * returned moments, the next page is requested from the last row's release time. Otherwise only
 * the loading indicator is stopped.
 */
package square3;

import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import util.ListEndUtils;

public final class RecommendLoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final SquareRecommendFragment fragment;

    public RecommendLoadMoreListener(SquareRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        SquareRecommendFragment fragment = this.fragment;
        // momentCount is the size of the previous page, so 0 means that page came back empty and
        // paging stops.
        if (fragment.momentCount > 0) {
            // Page on from the release time of the last loaded moment
            fragment.loadMoments(((SquareListBean) ListEndUtils.getFromEnd(fragment.squareList, 1)).getRelease_time());
        } else {
            fragment.pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }
    }
}
