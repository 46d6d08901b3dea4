package app.topic.adapter;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.topic.TodayTopiceBean;
import com.obmetra.paradise.ui.activity.UserInfo;

/**
 * Opens the author's home page. A null user id is passed as "".
 */
public final class TodayAvatarClickListener implements View.OnClickListener {

    public final TodayTopicAdapter adapter;
    public final TodayTopiceBean.TopicListEntity topic;

    public TodayAvatarClickListener(TodayTopicAdapter adapter, TodayTopiceBean.TopicListEntity topic) {
        this.adapter = adapter;
        this.topic = topic;
    }


    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new android.content.Intent().setClassName(adapter.context, "com.obmetra.paradise.ui.activity.UserHomeActivity").putExtra("jump_intent", new UserInfo(StringUtils.nullToEmpty(topic.getUser_id()),"",false))); // by name until the user home is in the build
    }
}
