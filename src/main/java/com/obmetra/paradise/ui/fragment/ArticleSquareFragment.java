/*
 * Square tab's article list, fetched 20 at a time from Sm/Footprints/getArticleList. onCreateView
 * builds the view, list, adapter and pull handlers only once and keeps rootView across view
 * recreation, reattaching the adapter each time; onDestroyView detaches it. Paging uses the online
 * time of the last article as its cursor, which ArticleLoadListener reads. A topic screen
 * returning with request 11 adds its scan count to the matching article's read count. Becoming
 * visible clears the square's notify flag.
 */
package com.obmetra.paradise.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.topic.adapter.ArticleListAdapter;
import ui.fragment.BaseFragment;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.square.ArticleListBean;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Article list for the square tab; the view is built once and kept across view recreation.
 */
public class ArticleSquareFragment extends BaseFragment {
    /**
     * Built once in onCreateView and returned on every later call; nothing here resets it.
     */
    public View rootView;
    public PullLoadMoreRecyclerView listView;
    public ArticleListAdapter adapter;
    /**
     * Shared with ArticleLoadListener, which empties it on refresh and takes its last entry as the
     * paging cursor.
     */
    public ArrayList articles;
    /**
     * Set true on the first build and on every new view; setUserVisibleHint loads the first page
     * while it holds.
     */
    public boolean needsReload = true;

    @Override
    public final void onLazyLoad() {
    }

    /**
     * Requests 20 articles; a non-empty time is sent as "last_time" to page on from it, while null
     * or empty asks for the first page.
     */
    public final void loadArticles(String str) {
        HashMap map = new HashMap();
        map.put("count", "20");
        if (!TextUtils.isEmpty(str)) {
            map.put("last_time", "" + str);
        }
        PostFormBuilder builder = OkHttpUtils.post();
        // The answer goes to SquareArticlesCallback, which is handed this fragment.
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Footprints/getArticleList", builder, map).execute(new SquareArticlesCallback(this));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 11 carries a topic item back.
        if (i2 == Activity.RESULT_OK && i == 11) {
            TopicSquareFragment.TopicItemModel topicItemModel = (TopicSquareFragment.TopicItemModel) intent.getParcelableExtra("TOPIC_ITEM_RETURN_DATA");
            if (topicItemModel != null) {
                // The search runs over the adapter's own list, not over articles.
                List<ArticleListBean> list = this.adapter.articles;
                if (list != null) {
                    // Add the returned scan count to the first matching article
                    for (ArticleListBean next : list) {
                        if (next.getArticle_id().equals(topicItemModel.getArticle_id())) {
                            // Adds the returned scan count to the stored read count; this throws
                            // if the stored count is not a plain integer, e.g. "12" plus 3 gives
                            // "15".
                            next.setRead_number("" + (topicItemModel.getScanCount() + Integer.parseInt(next.getRead_number())));
                            break;
                        }
                    }
                }
                // Runs even when no article matched, so the list is redrawn either way.
                this.adapter.notifyChanged();
            }
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The root view is cached, so the list, adapter and first load are set up only on the
        // first call; later calls only attach the adapter again.
        if (this.rootView == null) {
            // Inflated without a parent, since the fragment's container attaches the returned
            // view.
            this.rootView = layoutInflater.inflate(R.layout.fragment_have_square, null);
            this.needsReload = true;
            // The pull list wraps a RecyclerView, which receives the layout manager directly.
            this.listView = (PullLoadMoreRecyclerView) this.rootView.findViewById(R.id.recycler_have);
            this.listView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            this.articles = new ArrayList();
            ArticleListAdapter articleListAdapter = new ArticleListAdapter();
            // The adapter takes the fragment's context as it is when the view is first built.
            articleListAdapter.context = getContext();
            this.adapter = articleListAdapter;
            this.listView.setAdapter(this.adapter);
            // Refresh and load-more both go through ArticleLoadListener, which calls back into
            // loadArticles.
            this.listView.setOnPullLoadMoreListener(new ArticleLoadListener(this));
            // The row listener is given after the adapter is attached and before any data arrives.
            this.adapter.itemListener = new SquareAdapterListener(this);
            // First page, asked for only when the view is first built.
            loadArticles(null);
        } else {
            this.listView.setAdapter(this.adapter);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Detaches the adapter so the cached view keeps no adapter tie after the view is
        // destroyed; onCreateView sets it again when rootView is reused.
        this.listView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Marks for reload on each new view; the next visible hint then fetches again until a
        // response clears the flag.
        this.needsReload = true;
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (getUserVisibleHint()) {
            // Seeing the tab clears its "new footprints" notify flag.
            SpUtils.newInstance(getContext(), "CUSTOMNOTIFY_FILENAME").putBoolean("sp_customnotify_square_footmore", false);
        }
        if (getUserVisibleHint() && this.needsReload) {
            // A null cursor asks for the first page.
            loadArticles(null);
        }
    }
}
