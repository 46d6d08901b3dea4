/*
 * Deletes one comment on CommentActivity when its menu choice is picked. The position is checked
 * against the activity's comments list at selection time, not when the menu was built. The comment
 * and moment ids are posted to the delete endpoint. On a confirmed result the comment object
 * itself is removed, the adapter is redrawn and the activity's changed flag is set.
 */
package com.obmetra.paradise.ui.activity.dynamic.comment;

import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.square.comment.CommentListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.HashMap;

import app.config.ApiUrls;
import dialog.DialogUtils;
import okhttp3.Call;

/**
 * The "删除" choice of a comment's long-press menu on the comment screen: deletes the comment at
 * position and, once the server confirms, drops it from the list.
 */
public final class CommentDeleteListener implements DialogUtils.SelectListener {
    public final CommentActivity.CommentActivityCallback callback;
    public final int position;

    public CommentDeleteListener(CommentActivity.CommentActivityCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onItemSelected(int i) {
        final CommentActivity activity = callback.activity;
        // A position at or past the end of the list returns without any request.
        if (position >= activity.comments.size()) {
            return;
        }
        // The entry is captured now, so success removes this same object even if the list's
        // indices have shifted meanwhile.
        final CommentListBean comment = (CommentListBean) activity.comments.get(position);
        HashMap<String, String> params = new HashMap<>();
        // The ids are sent in their string form through concatenation.
        params.put("comment_id", comment.getComment_id() + "");
        params.put("moment_id", comment.getMoment_id() + "");
        OkHttpUtils.post().url(ApiUrls.apiHost + "Sm/Circle/delComment").params(params).build()
                .execute(new Callback<BaseModel<ResultBean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseModel<ResultBean> response) {
                        // Any non-empty server message is shown and ends handling, even if a true
                        // result came with it, so the row stays in the list.
                        if (!TextUtils.isEmpty(response.getM())) {
                            ToastHelper.show(response.getM());
                            return;
                        }
                        if (response.getP() != null && response.getP().isResult()) {
                            activity.comments.remove(comment);
                            activity.adapter.notifyDataSetChanged();
                            // The flag lets the activity know later that its comment list changed.
                            activity.changed = true;
                        }
                    }
                });
    }

    @Override
    public void cancel() {
    }
}
