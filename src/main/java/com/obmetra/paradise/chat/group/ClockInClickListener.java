/*
 * Sends a clock-in request for the current group when clicked, reaching the activity through the
 * clicked holder. The reply goes to ClockInCallback, which clears the loading indicator shown
 * here.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import app.config.ApiUrls;

public final class ClockInClickListener implements View.OnClickListener {

    public final HeatChatGroupActivity.ClockInHolder holder;

    public ClockInClickListener(HeatChatGroupActivity.ClockInHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        final HeatChatGroupActivity activity = holder.activity;
        String groupId = activity.groupModel.getGroupInfo().getGroupId();
        // Loading is shown before the request goes out; ClockInCallback hides it on a reply or on
        // a non-null error.
        activity.showLoading();
        // The form posts one parameter, group_id, to the sm/group/clock path under the configured
        // API host.
        PostFormBuilder formBuilder = OkHttpUtils.post()
                .url(ApiUrls.apiHost + "sm/group/clock")
                .addParams("group_id", groupId);
        formBuilder.build().execute(new ClockInCallback(activity));
    }
}
