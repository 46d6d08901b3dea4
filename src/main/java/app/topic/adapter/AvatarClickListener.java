/*
 * Opens the home page of the user who posted a topic when their avatar is tapped. It builds a
 * UserInfo from the topic's user id with an empty string and false, and launches through the host
 * adapter's context.
 */
package app.topic.adapter;

import android.view.View;

import com.obmetra.paradise.bean.topic.TopicCollectBean;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class AvatarClickListener implements View.OnClickListener {
    public final TopicMoreAdapter host;
    public final TopicCollectBean.Topic_list topic;

    public AvatarClickListener(TopicMoreAdapter host, TopicCollectBean.Topic_list topic) {
        this.host = host;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        UserInfo userInfo = new UserInfo(topic.getUser_id(), "", false);
        UserHomeActivity.IntentLauncher.start(host.context, userInfo);
    }
}
