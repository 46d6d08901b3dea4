/*
 * Pull-to-refresh listener for ContributionPanel. Refresh reloads the ranking, while load-more
 * only shows a "no more" toast and ends the loading state.
 */
package app.live.spectator;

import android.content.Context;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class LoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

    public final ContributionPanel contributionPanel;

    public LoadMoreListener(ContributionPanel contributionPanel) {
        this.contributionPanel = contributionPanel;
    }

    @Override
    public final void onRefresh() {
        contributionPanel.loadContributions();
    }

    @Override
    public final void onLoadMore() {
        // The load-more state has to be ended here, because no request runs whose callback would
        // end it.
        ToastUtil.show((Context) contributionPanel.context, "没有更多了");
        contributionPanel.listView.setPullLoadMoreCompleted();
    }
}
