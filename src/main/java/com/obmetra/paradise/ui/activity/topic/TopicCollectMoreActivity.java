/*
 * Screen listing the user's collected topics in a pull-to-refresh list fed by the
 * Sm/Topic/favoriteList endpoint. afterViewInit builds the adapter with empty lists, wires refresh
 * and load-more to loadCollections, and asks for the first page. TopicCollectMoreCallback receives
 * each page together with the start it was asked from. hasCollections is state shared across the
 * screen: it decides whether the clear dialog opens and which colour the clear text takes. A topic
 * opened from here that comes back with a changed collect state reloads the first page.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.topic.TopicCollectBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.fragment.TopicSquareFragment;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.topic.adapter.TopicMoreAdapter;
import app.topic.callbacks.TopicCollectMoreClearListener;
import dialog.DialogUtils;

/**
 * The user's collected (favourite) topics, opened from the topic square: pull to refresh, paging on
 * by the rows shown; a tap opens the topic, a long press removes it, the title's right text clears
 * them all.
 */
public class TopicCollectMoreActivity extends BaseActivity {
    /** The paging start of the first page. */
    public static int defaultIndex = 0;

    /**
     * Both its refresh and its load-more call loadCollections; only the start they pass differs.
     */
    public PullLoadMoreRecyclerView recyclerView;
    public ViewStub emptyStub;
    /**
     * Its topics list doubles as the paging cursor: the list's size is the start of the next page.
     */
    public TopicMoreAdapter adapter;
    /**
     * Stays false until something sets it, so a fresh screen shows the clear text grey and ignores
     * taps on it.
     */
    public boolean hasCollections;

    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true, true, false, true, true, false);
        holder.setTitle("收藏的观点");
        holder.setRightText("清空");
        // Uses hasCollections as it is when the bar is set up; a later change needs another
        // updateTitleColor call.
        updateTitleColor(hasCollections);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_topic_collect_more, null);
    }

    @Override
    public void initView(View view) {
        recyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.rv_topic_collect_more);
        emptyStub = (ViewStub) view.findViewById(R.id.vs_topic_collect_nodata);
    }

    @Override
    public final void afterViewInit() {
        adapter = new TopicMoreAdapter();
        adapter.context = this;
        // Both lists start empty, so a load-more before any response asks from start "0".
        adapter.topics = new ArrayList();
        adapter.users = new ArrayList();
        adapter.listener = new ItemListener(this);
        androidx.mediarouter.app.LinearLayoutHelper.setLinearLayoutManager(1, recyclerView.getRecyclerView());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadCollections(null);
            }

            @Override
            public void onLoadMore() {
                // The number of rows shown is the offset: with 20 topics shown, the next request
                // sends start "20".
                loadCollections(String.valueOf(adapter.topics.size()));
            }
        });
        // The first page is asked for as soon as the list is wired.
        loadCollections(null);
    }

    /** One page of the collected topics from start (null: the first page). */
    public final void loadCollections(String start) {
        HashMap<String, String> params = new HashMap<>();
        // Page size is fixed at 20 rows.
        params.put("count", "20");
        params.put("start", StringUtils.nullToEmpty(start));
        // The callback is handed both this screen and the start the page was asked from.
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Topic/favoriteList", OkHttpUtils.post(), params)
                .execute(new TopicCollectMoreCallback(this, start));
    }

    /** The clear action reads dark while there is something to clear, grey otherwise. */
    public final void updateTitleColor(boolean enabled) {
        // The title bar may have no right text view; then the colour is left alone.
        if (titleBar.rightText != null) {
            titleBar.rightText.setTextColor(enabled ? 0xFF333333 : 0xFFCCCCCC);
        }
    }

    @Override
    public final void onRightTextClick() {
        // With nothing collected, the tap is ignored and no dialog opens.
        if (hasCollections) {
            DialogUtils.showCustomConfirm(this, "是否清空收藏", "清空", "取消", new TopicCollectMoreClearListener(this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A topic opened from here (request 11) whose collect state changed: the list is loaded again.
        if (resultCode == Activity.RESULT_OK && requestCode == 11 && data != null) {
            TopicSquareFragment.TopicItemModel model = data.getParcelableExtra("TOPIC_ITEM_RETURN_DATA");
            // A return with no model, or with an unchanged collect state, keeps the list as it is.
            if (model != null && model.isCollectChange()) {
                loadCollections(null);
            }
        }
    }

    /** The list's row actions reach this screen through it. */
    public static final class ItemListener implements TopicMoreAdapter.OnTopicItemListener {
        /**
         * The screen that this listener's row actions act on.
         */
        public final TopicCollectMoreActivity activity;

        public ItemListener(TopicCollectMoreActivity activity) {
            this.activity = activity;
        }
    }
}
