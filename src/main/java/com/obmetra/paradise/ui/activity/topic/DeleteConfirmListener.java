/*
 * Confirms removal of one collected topic. When the user accepts the dialog, it takes the topic at
 * the stored position in TopicCollectMoreActivity's adapter and posts its topic_id to the collect
 * endpoint. DeleteCollectCallback then acts on the reply with the same index; cancelling sends
 * nothing.
 */
package com.obmetra.paradise.ui.activity.topic;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.topic.TopicCollectBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.ApiUrls;
import dialog.DialogUtils;

public final class DeleteConfirmListener implements DialogUtils.ConfirmListener {
    public final int position;
    public final TopicCollectMoreActivity.ItemListener activityRef;

    public DeleteConfirmListener(TopicCollectMoreActivity.ItemListener menu, int i) {
        this.activityRef = menu;
        this.position = i;
    }

    @Override
    public final void cancelListener() {
    }

    @Override
    public final void sureListener() {
        TopicCollectMoreActivity outer = this.activityRef.activity;
        int defaultIndex = TopicCollectMoreActivity.defaultIndex;
        outer.getClass();
        HashMap<String, String> hashMap = new HashMap<>();
        // position must still index this list when the dialog is confirmed, because the same index
        // picks the id here and is handed on to the callback.
        ArrayList topicList = outer.adapter.topics;
        int i = this.position;
        hashMap.put("topic_id", StringUtils.nullToEmpty(((TopicCollectBean.Topic_list) topicList.get(i)).getTopic_id()));
        OkHttpUtils.post().params(hashMap).url(ApiUrls.collectTopicUrl()).build().execute(new DeleteCollectCallback(outer, i));
    }
}
