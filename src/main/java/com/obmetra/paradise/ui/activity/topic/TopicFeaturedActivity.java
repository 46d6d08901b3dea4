/*
 * Shows a pull-to-refresh, load-more list of featured topics. afterViewInit builds the adapter
 * with empty user and topic lists, wires refresh to loadTopics(null) and load-more to
 * loadTopics(lastTopicId), then loads the first page. loadTopics posts the start value to the
 * Sm/Topic/pastList path, and FeaturedTopicListCallback receives both the reply and that start
 * value. When a screen started with request code 11 returns OK, onActivityResult adds the returned
 * view and join counts to the matching row.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import app.topic.adapter.FeaturedTopicAdapter;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.topic.TopicFeaturedListbean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.fragment.TopicSquareFragment;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TopicFeaturedActivity extends BaseActivity {
    public static final int INITIAL_PAGE = 0;

    /**
     * Start value for the next load-more request; this class only reads it.
     */
    public String lastTopicId;// 加载更多时的起始位置
    public PullLoadMoreRecyclerView topicListView;
    public ViewStub emptyViewStub;
    public FeaturedTopicAdapter topicAdapter;

    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true, true, false, true, false, false);
        holder.setTitle("精选观点");
    }

    @Override
    public final void afterViewInit() {
        this.topicAdapter = new FeaturedTopicAdapter();
        this.topicAdapter.context = this;
        this.topicAdapter.users = new ArrayList<>();
        this.topicAdapter.topics = new ArrayList<>();
        androidx.mediarouter.app.LinearLayoutHelper.setLinearLayoutManager(1, topicListView.getRecyclerView());
        topicListView.setAdapter(topicAdapter);
        topicListView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            // 下拉刷新
            @Override
            public void onRefresh() {
                // Refresh passes null, the same start as the first load.
                loadTopics(null);
            }

            // 上拉加载更多
            @Override
            public void onLoadMore() {
                String lastId = lastTopicId;
                loadTopics(lastId);
            }
        });
        // 初始化本页数据
        loadTopics(null);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_topic_feature, null);
    }

    @Override
    public final void beforeViewInit() {

    }

    public final void loadTopics(String startIndex) {

        // 准备请求参数
        Map<String, String> params = new HashMap<>();
        // A null start, used for refresh and the first load, is sent as an empty string.
        params.put("start", StringUtils.nullToEmpty(startIndex));

        PostFormBuilder builder = OkHttpUtils.post();
        String baseUrl = ApiUrls.baseUrl;
        // 发起请求
        InsetsMarginListener
                .buildRequest(new StringBuilder(), "Sm/Topic/pastList", builder, params)
                .execute(new FeaturedTopicListCallback(this, startIndex));

    }


    @Override
    public void initView(View view) {
        topicListView = (PullLoadMoreRecyclerView) view.findViewById(R.id.lv_topic_feature_content);
        emptyViewStub = (ViewStub) view.findViewById(R.id.vs_topic_feature_nodata);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && 11 == requestCode) {
            TopicSquareFragment.TopicItemModel topicEvent = data.getParcelableExtra("TOPIC_ITEM_RETURN_DATA");
            if (topicEvent == null) {
                return;
            }
            ArrayList<TopicFeaturedListbean.Topic_list> datas = topicAdapter.topics;
            // 更新对应话题的计数
            if (datas != null) {
                // Only the first topic with the same id is updated. Counts are stored as strings:
                // a stored scan_count of 120 plus a returned scan count of 3 is saved as 123. A
                // stored count that is not a number makes parseInt throw NumberFormatException.
                for (TopicFeaturedListbean.Topic_list item : datas) {
                    if (item.getTopic_id().equals(topicEvent.getTopicId())) {
                        // 计算浏览次数
                        int sharecount = topicEvent.getScanCount();
                        sharecount = Integer.parseInt(item.getScan_count()) + sharecount;
                        item.setScan_count("" + sharecount);
                        // 计算参与度
                        int joinCount = topicEvent.getJoinCount();
                        joinCount = Integer.parseInt(item.getJoin_count()) + joinCount;
                        item.setJoin_count("" + joinCount);
                        break;
                    }
                }
            }
            // The list is redrawn even when no row matched.
            topicAdapter.notifyDataSetChanged();
        }
    }
}
