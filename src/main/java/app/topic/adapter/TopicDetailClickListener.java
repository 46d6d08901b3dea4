/*
 * Opens the detail screen for a featured topic. It fills a TopicItemModel the same way as the
 * daily list, with id, author, square type 0, title and a detail URL ending in the topic id. It
 * starts TopicOrHaveCommentActivity for a result with code 11, casting the adapter's context to
 * Activity, so that context must be an Activity, which then receives the result.
 */
package app.topic.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.bean.topic.TopicFeaturedListbean;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveCommentActivity;
import com.obmetra.paradise.ui.fragment.TopicSquareFragment;

import app.config.ApiUrls;

public final class TopicDetailClickListener implements View.OnClickListener {
    public final FeaturedTopicAdapter adapter;
    public final int position;

    public TopicDetailClickListener(FeaturedTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
    Intent intent = new Intent(adapter.context, TopicOrHaveCommentActivity.class);
    TopicSquareFragment.TopicItemModel itemModel = new TopicSquareFragment.TopicItemModel();
    // The topic is read by position at tap time, from the list as it stands then.
    TopicFeaturedListbean.Topic_list mData = (TopicFeaturedListbean.Topic_list) adapter.topics.get(position);
    itemModel.setTopicId(mData.getTopic_id());
    itemModel.setUser_id(mData.getUser_id());
    itemModel.setSquareType(0);
    itemModel.setTitleName("观点详情");
    itemModel.setWebviewUrl(ApiUrls.getTopicDetailUrl()+ mData.getTopic_id());
    intent.putExtra("item_model", itemModel);
    ((Activity)adapter.context).startActivityForResult(intent, 11);
    }
}
