/*
 * Opens the author's home screen when a daily topic's avatar is tapped; a null user id is turned
 * into an empty string before the UserInfo is built.
 */
package app.topic.adapter;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.topic.TodayTopiceBean;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class TodayAvatarClickListener implements View.OnClickListener {

    public final TodayTopicAdapter adapter;
    public final TodayTopiceBean.TopicListEntity topic;

    public TodayAvatarClickListener(TodayTopicAdapter adapter, TodayTopiceBean.TopicListEntity topic) {
        this.adapter = adapter;
        this.topic = topic;
    }


    @Override
    public void onClick(View v) {
        UserHomeActivity.IntentLauncher.start(adapter.context, new UserInfo(StringUtils.nullToEmpty(topic.getUser_id()),"",false));
    }
}
