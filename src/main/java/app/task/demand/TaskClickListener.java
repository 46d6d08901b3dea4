/*
 * Handles a tap on a task row by first fetching the current user's info. UserInfoCallback then
 * reads this listener's demand, holder and position and calls TaskListAdapter.bindDemand as owner
 * or non-owner.
 */
package app.task.demand;

import android.view.View;

import com.obmetra.paradise.bean.task.TaskBean;
import com.obmetra.paradise.server.ServerApi;

/**
 * 任务项点击监听器
 */
public final class TaskClickListener implements View.OnClickListener {
    public final TaskListAdapter adapter;
    public final TaskBean.DemandListBean demand;
    public final TaskListAdapter.ViewHolder holder;
    public final int position;

    public TaskClickListener(TaskListAdapter adapter, TaskBean.DemandListBean demand, TaskListAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.demand = demand;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the user-info reply arrives, so the row state captured here must
        // still be valid at that point.
        ServerApi.getUserInfo(new UserInfoCallback(this));
    }
}
