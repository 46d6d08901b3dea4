/*
 * Pull handlers for ArticleSquareFragment's list. A refresh clears the fragment's shared articles
 * and asks for the first page, while a load-more continues from the last article's online time.
 * Both go through the fragment's loadArticles.
 */
package com.obmetra.paradise.ui.fragment;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.bean.square.ArticleListBean;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import util.ListEndUtils;

public final class ArticleLoadListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    /**
     * The fragment whose articles list and adapter these handlers change in place.
     */
    public final ArticleSquareFragment fragment;

    public ArticleLoadListener(ArticleSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The footer flag is cleared only when the refresh happens while the tab is visible.
        if (fragment.getUserVisibleHint()) {
            SpUtils.newInstance(fragment.getContext(), "CUSTOMNOTIFY_FILENAME").putBoolean("sp_customnotify_square_footmore", false);
        }
        // The list is emptied before reloading, and a null cursor requests the first page.
        fragment.articles.clear();
        // Redrawn right after clearing, so the old rows vanish before the reload answers.
        fragment.adapter.notifyDataSetChanged();
        fragment.loadArticles(null);
    }

    @Override
    public void onLoadMore() {
        // With nothing loaded yet there is no cursor, so the first page is requested.
        if (fragment.articles.isEmpty()) {
            fragment.loadArticles(null);
            return;
        }
        // The online time of the last loaded article serves as the paging cursor.
        fragment.loadArticles(((ArticleListBean) ListEndUtils.getFromEnd(fragment.articles, 1)).getOnline_time());
    }
}
