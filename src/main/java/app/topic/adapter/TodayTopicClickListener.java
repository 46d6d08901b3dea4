/*
 * Opens the detail screen for a daily topic. It builds a TopicItemModel with the topic id, author
 * id, square type 0, a title and a web URL made from ApiUrls.getTopicDetailUrl plus the topic id.
 * It then starts TopicOrHaveCommentActivity for a result with request code 11 from the adapter's
 * fragment, so the result goes back to that fragment.
 */
package app.topic.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obmetra.paradise.bean.topic.TodayTopiceBean;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveCommentActivity;
import com.obmetra.paradise.ui.fragment.TopicSquareFragment;

import app.config.ApiUrls;

public final class TodayTopicClickListener implements View.OnClickListener {
    public final TodayTopicAdapter adapter;
    public final int position;

    public TodayTopicClickListener(TodayTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TopicOrHaveCommentActivity.class);
        TopicSquareFragment.TopicItemModel itemModel = new TopicSquareFragment.TopicItemModel();
        // The position is already offset past the header at bind time and is read from
        // adapter.topics at tap time, so it indexes the list as it then stands.
        TodayTopiceBean.TopicListEntity mData = (TodayTopiceBean.TopicListEntity) adapter.topics.get(position);
        itemModel.setTopicId(mData.getTopic_id());
        itemModel.setUser_id(mData.getUser_id());
        itemModel.setSquareType(0);
        itemModel.setTitleName("观点详情");
        itemModel.setWebviewUrl(ApiUrls.getTopicDetailUrl()+ mData.getTopic_id());
        intent.putExtra("item_model", itemModel);
        Fragment fragment = adapter.fragment;
        // Without a fragment the intent is built but never started.
        if (fragment!=null)
            fragment.startActivityForResult(intent, 11);
    }
}
