/*
 * Runs when the user confirms clearing the extended collection. It reveals emptyStub, then posts
 * to Sm/Topic/emptyFavorite with count 20, and TopicCollectMoreClearCallback empties the list on
 * success.
 */
package app.topic.callbacks;

import android.view.View;

import dialog.DialogUtils;
import com.obmetra.paradise.ui.activity.topic.TopicCollectMoreActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import app.analytics.events.RequestHelper;

import java.util.HashMap;

public final class TopicCollectMoreClearListener implements DialogUtils.ConfirmListener {
    public final TopicCollectMoreActivity activity;

    public TopicCollectMoreClearListener(TopicCollectMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        // emptyStub is made visible before any reply arrives, so it stays shown whether the
        // request succeeds or fails.
        activity.emptyStub.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("count", "20");
        RequestHelper.buildPost(
                new StringBuilder(), "Sm/Topic/emptyFavorite",
                OkHttpUtils.post().params(params)
        ).execute(new TopicCollectMoreClearCallback(activity));
    }

    @Override
    public void cancelListener() {
    }
}
