/*
 * Turns a tap on the apply button into a group-apply request. It opens the enter-group dialog, and
 * when that dialog reports success it posts the typed message and the group id from the shared
 * GroupInfoModelHolder, with ApplyGroupCallback reporting the result.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import dialog.DialogUtils;
import holder.GroupInfoModelHolder;

public final class ApplyGroupClickListener implements View.OnClickListener {
    public final GroupInfoModelHolder presenter;

    public ApplyGroupClickListener(GroupInfoModelHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.showEnterGroupCheck(view.getContext(), new SimpleCallback() {
            @Override
            public final void onResult(int code, @Nullable Object resultData, int windowParam) {
                // The dialog hands back its entered text as resultData, and it becomes the
                // request's message parameter.
                String result = ((String) resultData);
                // Only windowParam 0 sends the request; -1 and any other value close the flow
                // without a network call.
                if (windowParam == -1) {
                } else if (windowParam == 0) {
                    // A null group id is sent as an empty string instead of failing the request.
                    PostFormBuilder builder = OkHttpUtils.post();
                    // sets the apply url on the builder, then adds the message and builds the request
                    android.support.v4.media.RequestCallHelper.addParamAndBuild(result,
                            android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "/sm/group/apply", builder)
                                    .addParams("group_id", StringUtils.nullToEmpty(presenter.groupModel.getGroupInfo().getGroupId())), "message")
                            .execute(new ApplyGroupCallback());
                }
            }
        });
    }
}
