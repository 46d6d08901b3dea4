/*
 * A tap on a demand's open button opens a confirmation dialog, whose answer goes to
 * ConfirmPublishListener with this listener wrapped in a PublishState.
 */
package app.task.demand;

import android.view.View;

import com.obmetra.paradise.bean.task.TaskBean;

import dialog.DialogUtils;

/**
 * The open ("寻欢") button of a demand: asks first, then opens it (ConfirmPublishListener).
 */
public final class TaskPublishClickListener implements View.OnClickListener {
    public final TaskListAdapter adapter;
    public final TaskBean.DemandListBean demand;
    /**
     * Nothing in this class reads flag; handleAction passes false.
     */
    public final boolean flag;
    public final TaskListAdapter.ViewHolder holder;
    public final String targetName;

    public TaskPublishClickListener(TaskListAdapter adapter, TaskBean.DemandListBean demand, boolean flag,
                                    TaskListAdapter.ViewHolder holder, String targetName) {
        this.adapter = adapter;
        this.demand = demand;
        this.flag = flag;
        this.holder = holder;
        this.targetName = targetName;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is ignored; everything comes from the fields set at construction.
        DialogUtils.showCustomConfirm(adapter.context, "确定寻欢TA的任务吗？", "确定", "取消",
                new ConfirmPublishListener(new PublishState(this)));
    }
}
