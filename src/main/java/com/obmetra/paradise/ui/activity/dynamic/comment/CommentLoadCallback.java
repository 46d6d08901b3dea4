/*
 * Handles the network result of loading comments for CommentNewActivity. Both outcomes first end
 * the pull or load-more state on activity.refreshLayout. A non-empty server message is shown as a
 * toast and stops processing. Only code 200 goes on to convert the payload with CommentConverter,
 * hand it to activity.addComments and have the adapter redraw. With no keyword the activity's list
 * is trimmed before adding; with a keyword the new entries are appended to what is already there.
 */
package com.obmetra.paradise.ui.activity.dynamic.comment;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.square.comment.CommentListBean;
import com.obmetra.paradise.bean.square.comment.SquareCommentBean;
import com.obmetra.paradise.utils.CommentConverter;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

/** 加载评论回调 */
class CommentLoadCallback extends Callback<BaseModel<SquareCommentBean>> {
    public final CommentNewActivity activity;
    /**
     * Search keyword for this load; null and empty are treated alike, and both take the
     * trim-then-add branch.
     */
    public final String keyword;

    public CommentLoadCallback(CommentNewActivity activity, Context context, String keyword) {
        super(context);
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onError(Call call, Exception e) {
        activity.refreshLayout.setPullLoadMoreCompleted();
    }

    @Override
    public final void onResponse(BaseModel<SquareCommentBean> response) {
        BaseModel res = (BaseModel) response;
        activity.refreshLayout.setPullLoadMoreCompleted();
        if (!TextUtils.isEmpty(res.getM())) {
            ToastHelper.show("" + res.getM());
        } else {
            if (res.getC() == 200) {
                SquareCommentBean item = (SquareCommentBean) res.getP();
                List<SquareCommentBean.CommentListBean> commentsList = item.getComment_list();
                new ArrayList<>();
                // The page cursor is reset to "0" on every code-200 reply, whether or not any
                // comments came back.
                activity.lastPageId = "0";
                if (StringUtils.nullToEmpty(keyword).length() <= 0) {
                    if (commentsList != null && commentsList.size() >= 1) {
                        ArrayList<CommentListBean> newCommentList = CommentConverter.toCommentList(item);
                        // Removes entries from the end down to index 2, so only the first two
                        // stay; e.g. with 5 entries, indices 4, 3 and 2 go and 2 remain, while a
                        // list of 0 or 1 entries is untouched.
                        for (int i = activity.comments.size() - 1; activity.comments.size() >= 2 && i > 1; i--) {
                            activity.comments.remove(i);
                        }
                        activity.addComments(newCommentList.size(), newCommentList);
                        activity.adapter.notifyDataSetChanged();
                    }

                } else {
                    if (commentsList != null && commentsList.size() > 0) {

                        ArrayList<CommentListBean> newCommentList = CommentConverter.toCommentList(item);

                        activity.comments.size();
                        activity.addComments(newCommentList.size(), newCommentList);
                        activity.adapter.notifyDataSetChanged();

                    } else ToastUtil.show(activity, "");
                }
            }
        }
    }

    @Override
    public final Object parseNetworkResponse(Response response, String id) {
        return null;
    }
}
