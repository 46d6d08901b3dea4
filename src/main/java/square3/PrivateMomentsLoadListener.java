/*
 * Passes load-more events to PrivateMomentsFragment and uses the fragment's momentCount and
 * moments to decide whether to fetch another page.
 */
package square3;

import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import util.ListEndUtils;

/**
 * Pages a user's private moments (PrivateMomentsFragment) on from the last one shown. Refresh does
 * nothing because pulling to refresh is turned off for this list.
 */
public final class PrivateMomentsLoadListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final PrivateMomentsFragment fragment;

    public PrivateMomentsLoadListener(PrivateMomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // An empty last page means the list has ended.
        if (fragment.momentCount > 0 && fragment.moments.size() > 0) {
            // The cast relies on moments holding only SquareListBean, which is all loadMoments
            // adds. The moment_id of the bean ListEndUtils.getFromEnd returns is sent as the
            // cursor for the next page.
            fragment.loadMoments(((SquareListBean) ListEndUtils.getFromEnd(fragment.moments, 1)).getMoment_id());
        } else {
            // No request is sent, so the load-more spinner has to be stopped here.
            fragment.pullLoadMoreView.setPullLoadMoreCompleted();
        }
    }
}
