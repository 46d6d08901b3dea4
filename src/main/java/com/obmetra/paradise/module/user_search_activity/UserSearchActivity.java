/*
 * Runs the user picker screen. initView builds the presenter, points it back at this view with the
 * follow list type, and wires up the list and its adapter, whose row taps go to the presenter.
 * Pulling down reloads from the start with loadUsers(false), scrolling to the end appends the next
 * page with loadUsers(true), and afterViewInit fires the first load.
 */
package com.obmetra.paradise.module.user_search_activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.mediarouter.app.LinearLayoutHelper;

import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.RelationListActivity;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import app.usersearch.UserSearchPresenterImpl;
import contract.UserSearchView;
import ui.search.SearchResultAdapter;

/**
 * Picks a user (usersearch://): the users I follow, in pages of 20 (Sm/user/search by type); a tap
 * closes the screen with result 200 and the user in the "data" extra.
 */
public class UserSearchActivity extends BaseActivity implements UserSearchView {
    public PullLoadMoreRecyclerView pullLoadRecyclerView;
    public SearchResultAdapter searchAdapter;
    public UserSearchPresenterImpl presenter;

    @Override
    public void initView(View view) {
        // The presenter and adapter are tied both ways here: the presenter reports to this screen
        // through view, and the adapter reports taps to the presenter through listener.
        presenter = new UserSearchPresenterImpl();
        presenter.view = this;
        presenter.dataType = RelationListActivity.TYPE_FOLLOW;
        pullLoadRecyclerView = findViewById(R.id.pull_recycler);
        LinearLayoutHelper.setLinearLayoutManager(1, pullLoadRecyclerView.getRecyclerView());
        pullLoadRecyclerView.setPullRefreshEnable(true);
        searchAdapter = new SearchResultAdapter();
        searchAdapter.listener = presenter;
        pullLoadRecyclerView.setAdapter(searchAdapter);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_user_search, null);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder h) {
        h.setVisibilities(true, true, false, true, false, false);
        h.setTitle("选择用户");
    }

    @Override
    public final void beforeViewInit() {
        // pullLoadRecyclerView is only assigned in initView, so this listener can be attached only
        // after initView has run.
        pullLoadRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                presenter.loadUsers(false);
            }

            @Override
            public void onLoadMore() {
                presenter.loadUsers(true);
            }
        });
    }

    @Override
    public final void afterViewInit() {
        // The first page loads without any pull; false means start over rather than append to what
        // is listed.
        presenter.loadUsers(false);
    }
}
