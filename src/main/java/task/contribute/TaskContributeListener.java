/*
 * Callback for the contribute confirmation dialog. Cancelling does nothing, and confirming
 * delegates to the activity.
 */
package task.contribute;

import com.obmetra.paradise.ui.activity.task.TaskControbuteActivity;

import dialog.DialogUtils;

/**
 * 提交贡献确认对话框的回调：确认时交给 Activity 上传图片并提交。
 */
public final class TaskContributeListener implements DialogUtils.ConfirmListener {

    public final TaskControbuteActivity activity;

    public TaskContributeListener(TaskControbuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancelListener() {
        // 取消：不做任何事
    }

    @Override
    public void sureListener() {
        // Upload and submit are left entirely to the activity; this listener holds no state of its
        // own.
        activity.uploadImagesThenSubmit();
    }
}
