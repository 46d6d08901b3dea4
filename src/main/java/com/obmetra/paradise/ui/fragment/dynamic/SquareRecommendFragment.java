/*
 * Supplies the feed list with the recommended-circle endpoint and connects pull-to-refresh and
 * load-more to SquareRecommendLoadListener. Loading the first page resets the pager, clears the
 * square-recommend notification flag in shared preferences and posts a badge count of zero.
 */
package com.obmetra.paradise.ui.fragment.dynamic;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.app.UrlHelper;
import com.obmetra.paradise.server.ServerApi;

import feed.FeedListFragment;

public class SquareRecommendFragment extends FeedListFragment {

    /**
     * Value written to pager.fragmentType each time the first page loads.
     */
    public static final int DEFAULT_PAGE = 0;

    @Override
    public final String getRequestUrl() {
        return UrlHelper.buildUrl(new StringBuilder(), "Sm/Circle/recommendV1");
    }

    @Override
    public final void initListener() {
        this.recyclerView.setOnPullLoadMoreListener(new SquareRecommendLoadListener(this));
    }

    @Override
    public final void loadFirstPage() {
        pager.fragmentType = DEFAULT_PAGE;
        recyclerView.setOnPullLoadMoreListener(new SquareRecommendLoadListener(this));
        pager.refresh(null);
        // Clearing the flag and posting a zero count matches
        // SquareRecommendLoadListener.onRefresh, so a first load and a manual refresh leave the
        // badge in the same state.
        SpUtils.newInstance(getContext(), "CUSTOMNOTIFY_FILENAME").putBoolean("sp_customnotify_square_recommend", false);
        SquareListFragment.BadgeConfigModel model = new SquareListFragment.BadgeConfigModel();
        model.count = 0;
        ServerApi.getInstance().notifyChanged(model);
    }
}
