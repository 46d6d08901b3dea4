/*
 * Runs when the user confirms clearing the collection. It shows the empty image, then posts to
 * Sm/Topic/emptyFavorite with count 20, and TopicCollectClearCallback empties the list on success.
 */
package app.topic.callbacks;

import android.view.View;

import dialog.DialogUtils;
import com.obmetra.paradise.ui.activity.topic.TopicCollectActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import app.analytics.events.RequestHelper;

import java.util.HashMap;

public final class TopicCollectClearListener implements DialogUtils.ConfirmListener {
    public final TopicCollectActivity activity;

    public TopicCollectClearListener(TopicCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        // The empty image is shown before any reply arrives, so it stays visible whether the
        // request succeeds or fails.
        activity.emptyImage.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("count", "20");
        RequestHelper.buildPost(
                new StringBuilder(), "Sm/Topic/emptyFavorite",
                OkHttpUtils.post().params(params)
        ).execute(new TopicCollectClearCallback(activity));
    }

    @Override
    public void cancelListener() {
    }
}
