/*
 * Calls the activity's static loadComments with the stored activity whenever the list asks for
 * more.
 */
package androidx.media3.session;

import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;
import com.obmetra.paradise.ui.widget.topic_view.PullLoadMoreListView;

/**
 * The comment list's next page on the topic comments screen.
 */
public final class TopicCommentsLoadMoreListener implements PullLoadMoreListView.OnLoadMoreListener {
    public final TopicOrHaveDetailsActivity activity;

    public TopicCommentsLoadMoreListener(TopicOrHaveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // This listener itself leaves isLoadingMore alone; the refresh listener is the one that
        // clears it.
        TopicOrHaveDetailsActivity.loadComments(activity);
    }
}
