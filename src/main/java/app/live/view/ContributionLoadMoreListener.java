/*
 * Connects the contribution list's pull gestures to SpectatorListView. Pull-to-refresh refetches
 * through loadContributions. Load-more requests nothing: it shows a toast and ends the indicator
 * at once so it does not keep spinning.
 */
package app.live.view;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class ContributionLoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final SpectatorListView owner;

    public ContributionLoadMoreListener(SpectatorListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.loadContributions();
    }

    @Override
    public final void onLoadMore() {
        ToastUtil.show(owner.context, "没有更多了");
        owner.list.setPullLoadMoreCompleted();
    }
}
