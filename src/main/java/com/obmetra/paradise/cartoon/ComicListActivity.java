/*
 * Lists cartoons in a three-column grid with pull-to-refresh and load-more, and opens the detail
 * screen for a chosen cartoon. onCreate builds the list and title and creates a
 * CartoonListPresenter with an empty list and this activity as its view. It then requests the
 * first page with an empty page argument while showing the refresh spinner. The pull listener
 * keeps the page counter in step with the requests. openDetail is also called from
 * CartoonPayListener once a purchase is confirmed.
 */
package com.obmetra.paradise.cartoon;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obmetra.paradise.R;
import com.obmetra.paradise.cartoon.model.CartoonListModel;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import adapter.ComicListAdapter;
import app.cartoon.CartoonListPresenter;
import mvp.CartoonListView;

import java.util.ArrayList;

public class ComicListActivity extends NewBasicActivity
        implements CartoonListView {

    public CartoonListPresenter presenter;
    public ComicListAdapter adapter;
    public PullLoadMoreRecyclerView pullRecyclerView;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutResWithBar(R.layout.cartoon_list_activity, true);
        pullRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.recycler);
        pullRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));

        setupBackButton();
        setTitleText("圈内漫画");
        applyStatusBarDarkMode();
        CartoonListPresenter listPresenter = new CartoonListPresenter();
        listPresenter.cartoons = new ArrayList<>();
        presenter = listPresenter;
        listPresenter.view = this;
        listPresenter.loadPage("");
        pullRecyclerView.setRefreshing(true);

        pullRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for page "" like the first load and resets the counter to 1, so
                // the next load-more requests page 2.
                presenter.loadPage("");
                page = 1;
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request: from 1 the first load-more sends "2",
                // the next sends "3".
                page++;
                presenter.loadPage("" + page);
            }
        });
    }

    /**
     * Starts at 1 to stand for the page that onCreate already requested with an empty argument.
     */
    public int page = 1;

    public final void openDetail(CartoonListModel.CartoonListEntity entity) {
        Intent intent = new Intent();
        intent.setClass(this, CartoonDetailActivity.class);
        // CartoonDetailActivity reads the entity back as a Serializable under this same key.
        intent.putExtra("CartoonDetailActivity", entity);
        startActivity(intent);
    }
}
