/*
 * Joins a free group on tap by posting the group id from the shared GroupInfoModelHolder to the
 * group endpoint, with no confirmation step, and reports the outcome through JoinGroupCallback.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;
import holder.GroupInfoModelHolder;

public final class JoinGroupClickListener implements View.OnClickListener {
    public final GroupInfoModelHolder presenter;

    public JoinGroupClickListener(GroupInfoModelHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // A null group id is sent as an empty string.
        OkHttpUtils.post().url(ApiUrls.getGroupUrl()).addParams("group_id", StringUtils.nullToEmpty(presenter.groupModel.getGroupInfo().getGroupId())).build()
                .execute(new JoinGroupCallback());
    }
}
