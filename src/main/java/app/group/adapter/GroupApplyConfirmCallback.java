/*
 * Receives the result of the enter-group check dialog that GroupJoinClickListener opens. When the
 * dialog reports action 0, its String result goes out as the message of a group apply POST for the
 * listener's group. Any other action sends nothing.
 */
package app.group.adapter;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public final class GroupApplyConfirmCallback implements SimpleCallback {

    public final GroupJoinClickListener holder;

    public GroupApplyConfirmCallback(GroupJoinClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(int type, @Nullable Object result, int action) {
        // The result is used as the apply message text, so the dialog must deliver a String (or
        // null); any other type throws ClassCastException here.
        String message = (String) result;
        // Action -1, and every action other than 0, falls through without sending a request.
        if (action != -1) {
            if (action == 0) {
                // 申请
                PostFormBuilder builder = OkHttpUtils.post();
                // The URL is the base URL plus /sm/group/apply, and group_id is sent as "" when
                // the id is null. The message and the key "message" go to the helper that returns
                // the call, which GroupApplyCallback answers with a toast.
                android.support.v4.media.RequestCallHelper.addParamAndBuild(message,
                        android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "/sm/group/apply", builder)
                                .addParams("group_id", StringUtils.nullToEmpty(holder.group.getGroupId())), "message")
                        .execute(new GroupApplyCallback());
            }
        }
    }
}
