/*
 * On a pull to refresh, clears the activity's load-more flag, reselects the current sort tab (hot
 * or new) and stops the spinner.
 */
package androidx.media3.exoplayer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;

/**
 * Pulling the topic comments screen down reloads its first page in the chosen order.
 */
public final class TopicCommentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TopicOrHaveDetailsActivity activity;

    public TopicCommentsRefreshListener(TopicOrHaveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isLoadingMore = false;
        if (activity.isHotSort) {
            activity.selectHotTab();
        } else {
            activity.selectNewTab();
        }
        // The spinner is stopped right after the tab selection call, not by any result of the
        // reload.
        activity.refreshLayout.setRefreshing(false);
    }
}
