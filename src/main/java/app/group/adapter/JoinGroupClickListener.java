/*
 * Confirm-button listener for the paid join dialog. On tap it posts the group id from the
 * PaidJoinClickListener's group to the join endpoint. JoinGroupCallback then reports the result
 * with a toast.
 */
package app.group.adapter;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;

public final class JoinGroupClickListener implements View.OnClickListener {
    public final PaidJoinClickListener  model;

    public JoinGroupClickListener(PaidJoinClickListener model) {
        this.model = model;
    }

    @Override
    public final void onClick(View view) {


        OkHttpUtils.post()
                .url(ApiUrls.joinGroupUrl())
                .addParams("group_id", StringUtils.nullToEmpty(model.group.getGroupId()))
                .build()
                .execute(
                        new JoinGroupCallback()
                );


    }
}
