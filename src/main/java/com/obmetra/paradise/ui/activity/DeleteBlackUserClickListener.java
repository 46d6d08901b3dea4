/*
 * Click handler on a blacklist row that asks the server to unblock that user. It reads the user id
 * from the row at the stored position and posts it as target_uid to "Sm/Focus/delBlack". A
 * DeleteBlackCallback for the same adapter and position then removes the row on success.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.user.relation.BlackListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

/** 移除黑名单点击监听器 */
public final class DeleteBlackUserClickListener implements View.OnClickListener {

    public final BlackUserActivity.BlackListAdapter adapter;

    // 用户所在位置
    public final int position;

    public DeleteBlackUserClickListener(BlackUserActivity.BlackListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // 网络请求参数
        HashMap params = new HashMap<>();
        // 请求参数
        params.put("target_uid", ((BlackListBean.BlackBean) adapter.items.get(position)).getUser_id());
        // The request is built by InsetsMarginListener.buildRequest from a fresh StringBuilder,
        // the endpoint path, this POST builder and the params, and then executed.
        PostFormBuilder builder = OkHttpUtils.post();
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Focus/delBlack", builder, params)
                .execute(new DeleteBlackCallback(adapter, position));
    }
}
