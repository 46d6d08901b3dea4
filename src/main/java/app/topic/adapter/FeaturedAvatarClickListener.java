/*
 * Opens the author's home screen when a featured topic's avatar is tapped, building a UserInfo
 * from the topic's user id with an empty string and false, and starting from the adapter's context
 * as it is at tap time.
 */
package app.topic.adapter;

import android.view.View;

import com.obmetra.paradise.bean.topic.TopicFeaturedListbean;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class FeaturedAvatarClickListener implements View.OnClickListener {
    public final FeaturedTopicAdapter adapter;
    public final TopicFeaturedListbean.Topic_list topic;

    public FeaturedAvatarClickListener(FeaturedTopicAdapter adapter,TopicFeaturedListbean.Topic_list topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        UserHomeActivity.IntentLauncher.start(adapter.context, new UserInfo(topic.getUser_id(),"",false));
    }
}
