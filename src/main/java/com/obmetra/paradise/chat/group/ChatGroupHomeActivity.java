/*
 * An activity that wires the group list to GroupHomePresenter. onCreate builds the list and the
 * hot button and sets itself as the presenter's view. Every onResume asks the presenter for the
 * user's groups, so coming back from the create or info screens refreshes the list.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import adapter.GroupMemberAdapter;
import chat.group.request.GroupHomePresenter;
import contract.GroupHomeView;

/**
 * Group home (grouplist://): the groups the user created and joined, the create entry and the
 * way to the hot groups; the list reloads each time the screen comes back.
 */
public class ChatGroupHomeActivity extends NewBasicActivity implements GroupHomeView {
    public GroupHomePresenter presenter;
    public GroupMemberAdapter adapter;
    public PullLoadMoreRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_group_home, true);
        setTitleText("群组");
        initBackButton();
        initRightButton();
        rightButton.setText("热门");
        rightButton.setVisibility(View.VISIBLE);
        // The hot button's click is handled by HotBeldaDorListener, which is given this activity.
        rightButton.setOnClickListener(new HotBeldaDorListener(this));
        presenter = new GroupHomePresenter();
        // The presenter reports back to this activity through GroupHomeView.
        presenter.view = this;
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPushRefreshEnable(false);
        // Load-more goes to ChatGroupHomeLoadMoreListener, built on this activity.
        recyclerView.setOnPullLoadMoreListener(new ChatGroupHomeLoadMoreListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load as well as every
        // reload.
        presenter.loadMyGroup();
    }
}
