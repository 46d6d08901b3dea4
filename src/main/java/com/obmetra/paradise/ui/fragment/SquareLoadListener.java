/*
 * Connects pull-to-refresh and load-more gestures to SquareFragment's loading methods, reading and
 * changing the fragment's shared list and paging state directly. Refresh clears the rows and
 * restarts from the first page, going through the banners first for type 2. Load-more asks for the
 * next page using the cursor that fits the fragment type. It stops the loading indicator when the
 * last page was empty.
 */
package com.obmetra.paradise.ui.fragment;

import androidx.media3.exoplayer.t2_2;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.fragment.dynamic.SquareListFragment;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class SquareLoadListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final SquareFragment fragment;

    public SquareLoadListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 通知刷新
     */
    @Override
    public void onRefresh() {
        // The recommend notification flag and badge are reset only when the fragment is visible to
        // the user.
        if (fragment.getUserVisibleHint()) {
            //刷新推荐
            SpUtils.newInstance(fragment.getContext(), "CUSTOMNOTIFY_FILENAME")
                    .putBoolean("sp_customnotify_square_recommend", false);
            SquareListFragment.BadgeConfigModel model = new SquareListFragment.BadgeConfigModel();
            model.type = 2;
            ServerApi.getInstance().notifyChanged(model);
        }
        // Rows are cleared at once, so the list is empty until the reply arrives.
        fragment.squareList.clear();
        fragment.adapter.notifyDataSetChanged();
        if (fragment.fragmentType == 2) {
            fragment.loadBanners();
        } else {
            fragment.loadMoments(null);
        }
    }

    @Override
    public void onLoadMore() {
        // An empty last page means there is nothing further, so the indicator is stopped without a
        // request.
        if (fragment.itemCount > 0) {
            if (fragment.fragmentType == -1) {
                fragment.loadMoments(fragment.nextStart + "");
            } else {
                // Types other than -1 page by the release time of an item taken from the end of
                // squareList, which loadMoments sends as "release_time".
                fragment.loadMoments(((SquareListBean) t2_2.fromEnd(fragment.squareList, 1)).getRelease_time() + "");
            }
        } else {
            fragment.pullLoadMoreView.setPullLoadMoreCompleted();
        }
    }
}
