/*
 * Lists rows and calls its load-more listener once each time scrolling stops with the last row on
 * screen. The view registers itself as its own scroll listener. The loading flag blocks further
 * requests until setLoadCompleted is called.
 */
package com.obmetra.paradise.ui.widget.topic_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks for its next page when it is scrolled to its last row.
 */
public class PullLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean loading;

    public PullLoadMoreListView(Context context) {
        this(context, null);
    }

    public PullLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ListView holds a single scroll listener, so a later setOnScrollListener from outside
        // replaces this one and ends load-more.
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** The page asked for has come (or failed): the next scroll to the end may ask again. */
    public void setLoadCompleted() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs only when scrolling comes to rest. With 20 rows and last visible position 19, 19 >=
        // 19 holds and it asks once. getCount includes any header and footer rows.
        if (scrollState == SCROLL_STATE_IDLE && !loading && loadMoreListener != null
                && getAdapter() != null && getCount() > 0 && getLastVisiblePosition() >= getCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
