/*
 * Receives a page of featured topics for TopicFeaturedActivity and puts it into the list. A
 * non-empty keyword treats the result as a further page to append to the adapter. Otherwise it is
 * the first page, which replaces the adapter's data or shows the empty view. The pull-to-load
 * indicator is completed on every response and on every error.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.topic.TopicFeaturedListbean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.List;

import okhttp3.Call;

class FeaturedTopicListCallback extends Callback<BaseModel<TopicFeaturedListbean>> {

    public final TopicFeaturedActivity mActivity;

    public final String mKeyword;

    public FeaturedTopicListCallback(TopicFeaturedActivity ac, String keyword) {
        this.mActivity = ac;
        this.mKeyword = keyword;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.mActivity.topicListView.setPullLoadMoreCompleted();
    }

    @Override
    public void onResponse(BaseModel<TopicFeaturedListbean> response) {
        TopicFeaturedActivity ac = mActivity;
        ac.topicListView.setPullLoadMoreCompleted();
        if (response.getC() == 200) {

            if (response.getP() == null) {
                return;
            }
            // The start cursor from the response is saved on the activity before the list is
            // checked, so an empty page still updates it.
            ac.lastTopicId = response.getP().getStart();
            TopicFeaturedListbean feature = response.getP();
            String keyword = StringUtils.nullToEmpty(this.mKeyword);
            List<TopicFeaturedListbean.Topic_list> featureBeanTopicList = feature.getTopic_list();

            // The keyword's length picks the branch: a length above zero appends the page or shows
            // a no-more toast, and zero replaces the data or shows the empty stub.
            if (keyword.length() > 0) {
                if (featureBeanTopicList == null || featureBeanTopicList.size() == 0) {
                    ToastUtil.show(ac, "没有更多了");
                } else {
                    ac.topicAdapter.appendMoreData(feature);
                }
            } else {
                if (featureBeanTopicList == null || featureBeanTopicList.size() == 0) {
                    ac.emptyViewStub.setVisibility(View.VISIBLE);
                } else {
                    ac.emptyViewStub.setVisibility(View.GONE);
                    ac.topicAdapter.initData(feature);
                }
            }

        }
    }
}
