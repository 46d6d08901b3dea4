/*
 * Handles the server reply after a comment is posted from CommentNewActivity. Error and success
 * both make activity.commentInput clickable again and hide the loading indicator; on error this
 * happens only when an exception was passed. A non-empty server message is shown through
 * ReplyToastHelper. Otherwise a non-null payload, a logged-in user and code 200 are all needed
 * before the input is cleared, the changed flag is set and the returned comments are joined with
 * their users into CommentListBean items. When at least one comment came back, each is turned into
 * a type-300 model carrying the activity's reply state, then the list is refreshed and the
 * keyboard hidden.
 */
package com.obmetra.paradise.ui.activity.dynamic.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.square.comment.CommentListBean;
import com.obmetra.paradise.bean.square.comment.SquareCommentBean;
import com.obmetra.paradise.model_local.NewDynamicCommentModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** 提交评论结果 */
class CommentPostCallback extends Callback<BaseModel<SquareCommentBean>> {
    public final CommentNewActivity activity;

    public CommentPostCallback(CommentNewActivity activity, Context context) {
        super(context, false);
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {
        View commentInput = activity.commentInput;
        if (commentInput != null) {
            commentInput.setClickable(true);
        }
        if (e != null) {
            activity.hideLoading();
        }
    }

    @Override
    public final void onResponse(BaseModel<SquareCommentBean> response) {
        BaseModel res = (BaseModel) response;
        activity.hideLoading();

        View commentInput = activity.commentInput;
        if (commentInput != null) {
            commentInput.setClickable(true);
        }

        if (!TextUtils.isEmpty(res.getM())) {
            androidx.recyclerview.widget.ReplyToastHelper.showMessage(res, new StringBuilder(""));

        } else {
            if (res.getP() != null && activity.isLoggedIn()) {
                if (res.getC() == 200) {
                    activity.changed = true;
                    // Set before the comment list is read, so the input is cleared even when the
                    // reply carries no comments.
                    activity.commentInput.setText("");

                    List<SquareCommentBean.CommentListBean> commentsList = ((SquareCommentBean) res.getP()).getComment_list();
                    List<SquareCommentBean.UserBean> user = ((SquareCommentBean) res.getP()).getUser();

                    ArrayList<CommentListBean> newCommentList = new ArrayList<>();
                    activity.lastPageId = "0";
                    if (commentsList != null && commentsList.size() > 0) {
                        for (int i = 0; i < commentsList.size(); i++) {
                            SquareCommentBean.CommentListBean item = commentsList.get(i);
                            CommentListBean itemBean = new CommentListBean();

                            itemBean.setComment_id(item.getComment_id());//评论ID
                            itemBean.setMoment_id(item.getMoment_id());
                            itemBean.setContent(item.getContent());//评论内容
                            itemBean.setUser_id(item.getUser_id());//评论者ID
                            itemBean.setTarget_uid(item.getTarget_uid());//被评论者ID
                            itemBean.setType(item.getType());//评论类型

                            itemBean.setCreate_time(item.getCreate_time());//评论者时间
                            // Each user is matched by id against both the target and the author of
                            // the comment. The user list must be non-null whenever comments exist,
                            // and every comment's target_uid and user_id must be non-null, since
                            // equals is called on them.
                            for (int j = 0; j < user.size(); j++) {
                                if (item.getTarget_uid().equals(user.get(j).getUser_id())) {
                                    itemBean.setReply_uid(user.get(j).getUser_id());//被回复用户id
                                    itemBean.setReply_avatar(user.get(j).getAvatar());//被回复用户头像
                                    itemBean.setReply_nickname(user.get(j).getNickname()); //被回复用户昵称
                                    // wear is written by both the target match and the author
                                    // match, so when these are different users the value from
                                    // whichever sits later in the user list wins; e.g. an author
                                    // at index 0 and a target at index 2 leave the target's wear.
                                    itemBean.setWear(user.get(j).getWear());
                                }

                                if (item.getUser_id().equals(user.get(j).getUser_id())) {
                                    itemBean.setNickname(user.get(j).getNickname());
                                    itemBean.setAvatar(user.get(j).getAvatar());
                                    itemBean.setWear(user.get(j).getWear());
                                }


                            }
                            newCommentList.add(itemBean);
                        }
                        activity.comments.size();
                        int step = 0;
                        // step starts at 0 and rises with i, so it always names the same element
                        // as i; updateAdapter runs once per converted comment before that
                        // comment's type-300 model is filled from the activity's isReply and
                        // replyName.
                        for (int i = 0; i < newCommentList.size(); i++) {
                            activity.updateAdapter();

                            NewDynamicCommentModel comment = new NewDynamicCommentModel();
                            comment.commentType = 300;
                            comment.comment = newCommentList.get(step);
                            comment.isReply = activity.isReply;
                            comment.replyName = activity.replyName;

                            step++;
                        }
                        activity.refreshList(null);
                        ToastUtil.show(activity, "");

                        activity.hideKeyboard(activity.commentInput);
                    }
                }

            }
        }

    }
}
