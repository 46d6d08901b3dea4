/*
 * Click listener for joining a hot-list group that needs a check. A click opens the enter-group
 * check dialog, and GroupApplyConfirmCallback turns the dialog's answer into an apply request. The
 * listener passes itself to that callback, which reads the group id through its group field.
 */
package app.group.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.chat.group.model.HotTopListGroupModel;
import dialog.DialogUtils;

public final class GroupJoinClickListener implements View.OnClickListener {

    public final HotTopGroupViewHolder holder;
    public final HotTopListGroupModel.GroupListDTO group;

    public GroupJoinClickListener(HotTopGroupViewHolder holder, HotTopListGroupModel.GroupListDTO group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public final void onResult(int type, @Nullable Object result, int action) {
                // The result is unboxed as a boolean, so only a Boolean may be passed to this
                // callback.
                if ((boolean) result) {
                    DialogUtils.showEnterGroupCheck(v.getContext(), new GroupApplyConfirmCallback(GroupJoinClickListener.this));
                }
            }
        };
        // The callback is invoked at once with true, so every click opens the dialog with no
        // earlier step.
        callback.onResult(0, true, 0);
    }
}
