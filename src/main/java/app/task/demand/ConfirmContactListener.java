/*
 * Dialog listener that opens the profile screen with the adapter's context when the user confirms;
 * cancelling is a no-op.
 */
package app.task.demand;

import dialog.DialogUtils;
import navigation.ProfileNavigator;

/**
 * 确认联系的监听器
 */
public final class ConfirmContactListener implements DialogUtils.ConfirmListener {
    public final TaskListAdapter adapter;

    public ConfirmContactListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void sureListener() {
        ProfileNavigator.openProfile(adapter.context);
    }

    @Override
    public void cancelListener() {
        // 取消时无操作
    }
}
