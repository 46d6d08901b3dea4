/*
 * Opens the detail screen for a collected topic when its row is tapped in
 * TopicCollectMoreActivity. The activity is reached through the adapter's listener. The clicked
 * topic comes from the activity adapter's list at the stored position, and the model put in the
 * intent as "item_model" carries the topic id, the author id, type 0, a title and the topic page
 * URL.
 */
package app.topic.adapter;

import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.bean.topic.TopicCollectBean;
import com.obmetra.paradise.ui.activity.topic.TopicCollectMoreActivity;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveCommentActivity;
import com.obmetra.paradise.ui.fragment.TopicSquareFragment;

import app.config.ApiUrls;

import java.util.ArrayList;

public final class TopicClickListener implements View.OnClickListener {
    public final TopicMoreAdapter host;
    public final int position;

    public TopicClickListener(TopicMoreAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TopicMoreAdapter.OnTopicItemListener listener = host.listener;
        // The cast throws ClassCastException unless the adapter's listener is the activity's
        // ItemListener.
        TopicCollectMoreActivity activity = ((TopicCollectMoreActivity.ItemListener) listener).activity;
        Intent intent = new Intent(activity, TopicOrHaveCommentActivity.class);
        TopicSquareFragment.TopicItemModel model = new TopicSquareFragment.TopicItemModel();
        ArrayList topics = activity.adapter.topics;
        // A null or empty list launches nothing.
        if (topics != null && topics.size() > 0) {
            TopicCollectBean.Topic_list topic = (TopicCollectBean.Topic_list) activity.adapter.topics.get(position);
            model.setTopicId(topic.getTopic_id());
            model.setUser_id(topic.getUser_id());
            model.setSquareType(0);
            model.setTitleName("观点详情");
            // The topic page URL is the topic base URL with the topic id appended directly.
            model.setWebviewUrl(ApiUrls.getTopicUrl() + topic.getTopic_id());
            intent.putExtra("item_model", model);
            // Request code 11 returns the result to TopicCollectMoreActivity's onActivityResult.
            activity.startActivityForResult(intent, 11);
        }
    }
}
