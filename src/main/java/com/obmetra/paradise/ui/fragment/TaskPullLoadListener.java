/*
 * Connects the task list's pull gestures to TaskListFragment.loadTasks, keeping the fragment's
 * current filter for both refresh and load-more.
 */
package com.obmetra.paradise.ui.fragment;

import com.obmetra.paradise.bean.task.TaskBean;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import util.ListEndUtils;

public final class TaskPullLoadListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener{
    public final TaskListFragment fragment;

    public TaskPullLoadListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A null time makes loadTasks replace the list from the first page.
        fragment.loadTasks(null, fragment.condition);
    }

    @Override
    public void onLoadMore() {
        // the last loaded task's release time marks where the next page starts
        String releaseTime = fragment.taskAdapter.items.size() > 0 ? ((TaskBean.DemandListBean) ListEndUtils.elementFromEnd(fragment.taskAdapter.items, 1)).getRelease_time() : null;
        // With no items the time is null, so load-more acts as a refresh.
        fragment.loadTasks(releaseTime, fragment.condition);
    }
}
