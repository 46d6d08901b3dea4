/*
 * Lists the group notices through a GroupNoticePresenter, with this screen serving as its
 * GroupNoticeView. onCreate builds the layout, shows the title's "清空" button and creates the
 * presenter with this activity as its view. Every onResume then asks the presenter to load the
 * notices.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import adapters.GroupNotificationAdapter;
import chat.group.request.GroupNoticePresenter;
import contract.GroupNoticeView;
import sb.GroupNotificationActions;

/**
 * The group notices (groupnotice://): requests to join the groups the user runs, with the way to
 * answer each; the title's button clears them.
 */
public class GroupNotificationActivity extends NewBasicActivity implements GroupNoticeView, GroupNotificationActions {
    public GroupNoticePresenter presenter;
    public PullLoadMoreRecyclerView notificationList;
    public GroupNotificationAdapter adapter;
    public GroupNotificationActions adapterCallback = this;
    /** The clear button. */
    public View actionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_group_home, true);
        setTitleText("群通知");
        initBackButton();
        initRightButton();
        rightButton.setText("清空");
        rightButton.setVisibility(View.VISIBLE);
        actionView = rightButton;
        notificationList = findViewById(R.id.recyclerView);
        notificationList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        notificationList.setPushRefreshEnable(false);
        presenter = new GroupNoticePresenter();
        // Set here because onCreate always runs before the first onResume, which starts the load.
        presenter.view = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on each resume, so the load is repeated whenever the screen comes back to the
        // foreground.
        presenter.loadNotices(false);
    }
}
