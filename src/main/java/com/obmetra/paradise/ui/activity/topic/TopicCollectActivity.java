/*
 * afterViewInit builds the adapter and wires refresh, paging, tap and long press, then loads the
 * first page with the spinner shown. loadCollections posts to Sm/Topic/favoriteList with a page
 * size and an offset, and TopicCollectLoadCallback gets the offset it was asked for. Removals go
 * through TopicCollectDeleteCallback and clearing goes through TopicCollectClearListener.
 * hasCollections gates the clear action and its colour. A topic opened from here can trigger a
 * reload when it comes back.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.topic.TopicCollectBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.fragment.TopicSquareFragment;
import com.obmetra.paradise.ui.widget.topic_view.PullLoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.ApiUrls;
import app.topic.adapter.TopicCollectAdapter;
import app.topic.callbacks.TopicCollectClearListener;
import dialog.DialogUtils;

/**
 * The collected topics as a plain list: swipe to refresh, paging on at the end; a tap opens the
 * topic, a long press removes it, the title's right text clears them all.
 */
public class TopicCollectActivity extends BaseActivity {
    public SwipeRefreshLayout swipeRefresh;
    public PullLoadMoreListView listView;
    public View emptyImage;
    public TopicCollectAdapter adapter;
    /**
     * Starts false, so the clear text first shows grey and ignores taps until it is set true.
     */
    public boolean hasCollections;

    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true, true, false, true, true, false);
        holder.setTitle("收藏的观点");
        holder.setRightText("清空");
        // Colours the right text just placed; updateTitleColor skips this if the bar has no right
        // text.
        updateTitleColor(hasCollections);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_topic_collect, null);
    }

    @Override
    public void initView(View view) {
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_topic_collect);
        listView = (PullLoadMoreListView) view.findViewById(R.id.lv_topic_collect);
        emptyImage = view.findViewById(R.id.iv_topic_collect_empty);
    }

    @Override
    public final void afterViewInit() {
        adapter = new TopicCollectAdapter();
        adapter.context = this;
        // topics and users are kept as separate lists, and only topics is read here, for the
        // paging offset and the item lookup.
        adapter.topics = new ArrayList();
        adapter.users = new ArrayList();
        listView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh passes null, which becomes an empty start, meaning the first page.
                loadCollections(null);
            }
        });
        listView.setOnLoadMoreListener(new PullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is the number of topics already held; with 40 loaded, the next page
                // starts at 40.
                loadCollections(String.valueOf(adapter.topics.size()));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openTopic((TopicCollectBean.Topic_list) adapter.topics.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is captured for the confirm callback, which removes the item at that
                // index.
                DialogUtils.showCustomConfirm(TopicCollectActivity.this, "是否移除该收藏", "删除", "取消", new DialogUtils.ConfirmListener() {
                    @Override
                    public void sureListener() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("topic_id", StringUtils.nullToEmpty(((TopicCollectBean.Topic_list) adapter.topics.get(position)).getTopic_id()));
                        // The removal goes to collectTopicUrl with the topic id, and
                        // TopicCollectDeleteCallback gets the position to act on.
                        OkHttpUtils.post().params(params).url(ApiUrls.collectTopicUrl()).build()
                                .execute(new TopicCollectDeleteCallback(TopicCollectActivity.this, position));
                    }

                    @Override
                    public void cancelListener() {
                    }
                });
                // Returning true consumes the long press, so no tap fires after it.
                return true;
            }
        });
        // The spinner is started by hand because calling loadCollections directly does not fire
        // the refresh listener.
        swipeRefresh.setRefreshing(true);
        loadCollections(null);
    }

    /** One page of the collected topics from start (null: the first page). */
    public final void loadCollections(String start) {
        HashMap<String, String> params = new HashMap<>();
        // Pages hold 20 items, and start is an item offset that is empty for the first page.
        params.put("count", "20");
        params.put("start", StringUtils.nullToEmpty(start));
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Topic/favoriteList", OkHttpUtils.post(), params)
                .execute(new TopicCollectLoadCallback(this, start));
    }

    /** Opens a topic's page; its collect change comes back as request 11's result. */
    public final void openTopic(TopicCollectBean.Topic_list topic) {
        TopicSquareFragment.TopicItemModel model = new TopicSquareFragment.TopicItemModel();
        model.setTopicId(topic.getTopic_id());
        model.setUser_id(topic.getUser_id());
        model.setSquareType(0);
        model.setTitleName("观点详情");
        model.setWebviewUrl(ApiUrls.getTopicUrl() + topic.getTopic_id());
        // Request code 11 is what onActivityResult checks to spot this return.
        startActivityForResult(new Intent(this, TopicOrHaveCommentActivity.class).putExtra("item_model", model), 11);
    }

    /** The clear action reads dark while there is something to clear, grey otherwise. */
    public final void updateTitleColor(boolean enabled) {
        if (titleBar.rightText != null) {
            titleBar.rightText.setTextColor(enabled ? 0xFF333333 : 0xFFCCCCCC);
        }
    }

    @Override
    public final void onRightTextClick() {
        // Without collections the tap does nothing.
        if (hasCollections) {
            DialogUtils.showCustomConfirm(this, "是否清空收藏", "清空", "取消", new TopicCollectClearListener(this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 11 that carries data is read.
        if (resultCode == Activity.RESULT_OK && requestCode == 11 && data != null) {
            TopicSquareFragment.TopicItemModel model = data.getParcelableExtra("TOPIC_ITEM_RETURN_DATA");
            // Reloads from the first page only when the opened topic reports that its collect
            // state changed.
            if (model != null && model.isCollectChange()) {
                loadCollections(null);
            }
        }
    }
}
