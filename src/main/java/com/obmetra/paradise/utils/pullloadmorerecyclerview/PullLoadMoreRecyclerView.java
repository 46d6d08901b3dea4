/*
 * A vertical LinearLayout that builds its own children: a SwipeRefreshLayout wrapping a
 * RecyclerView, with a footer TextView below them. Pulling down and scrolling to the end both pass
 * through one loading flag, which lets only one request run at a time. A pull calls the listener's
 * onRefresh, and reaching the end goes through loadMore to onLoadMore. The caller then calls
 * setPullLoadMoreCompleted, the only method that clears the flag, stops the spinner and hides the
 * footer. The enable flags stop requests from starting, but they do not end one already running.
 */
package com.obmetra.paradise.utils.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list that refreshes when pulled down and asks for more when scrolled to its end; the footer
 * shows while more is loading. setPullLoadMoreCompleted ends either.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    /** The pull listener under its short name: a() is the refresh, b() the load of more. */
    public interface b_2 extends OnPullLoadMoreListener {
        void a();

        void b();

        @Override
        default void onRefresh() {
            a();
        }

        @Override
        default void onLoadMore() {
            b();
        }
    }

    public interface OnPullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final TextView footerView;
    private OnPullLoadMoreListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;
    /**
     * True from the start of a refresh or load-more until setPullLoadMoreCompleted. If the caller
     * never completes, even after a failed request, no further pull or load-more ever starts.
     */
    private boolean loading;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 lets the swipe area take all the height the footer leaves
        // free, so the footer always sits under the list.
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        // 10 dp in pixels, truncated: on a screen with density 2.75 this gives 27.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        footerView.setPadding(pad, pad, pad, pad);
        footerView.setText("正在加载...");
        footerView.setVisibility(View.GONE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The gesture has already turned the spinner on, so when the refresh may not start
        // (disabled, no listener, or a load under way) the spinner is turned off again at once.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (pullRefreshEnable && listener != null && !loading) {
                loading = true;
                listener.onRefresh();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 is a downward scroll, and canScrollVertically(1) false means the last row
                // is reached. This fires on every such scroll event, and the loading flag in
                // loadMore keeps it to a single request.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /** Asks the listener for more, unless loading is off or under way. */
    public void loadMore() {
        if (pushRefreshEnable && listener != null && !loading) {
            loading = true;
            footerView.setVisibility(View.VISIBLE);
            listener.onLoadMore();
        }
    }

    /**
     * The only place loading is cleared. Call it after every refresh or load-more, whether it
     * succeeded or not.
     */
    public void setPullLoadMoreCompleted() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        footerView.setVisibility(View.GONE);
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        this.listener = listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /** Pull down to refresh on or off. */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Disabling the SwipeRefreshLayout blocks the gesture itself; the flag also guards the
        // listener call.
        swipeRefreshLayout.setEnabled(enable);
    }

    /** Loading more at the end on or off. */
    public void setPushRefreshEnable(boolean enable) {
        // Only the flag changes. The scroll listener still fires, but loadMore then does nothing.
        pushRefreshEnable = enable;
    }

    /**
     * Changes the gesture alone and leaves pullRefreshEnable as it was.
     */
    public void setSwipeRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setRefreshing(boolean refreshing) {
        // Shows or hides the spinner only: it neither calls the listener nor touches loading.
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setFooterViewText(CharSequence text) {
        footerView.setText(text);
    }

    public void setFooterViewBackgroundColor(int colorRes) {
        // colorRes is a color resource id, resolved through this view's context.
        footerView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
