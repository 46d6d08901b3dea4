/*
 * Handles the server reply after a comment is submitted from CommentActivity. Both outcomes make
 * activity.commentInput clickable again, and a non-empty server message is shown through
 * ReplyToastHelper and ends processing. Otherwise, with a non-null payload and a logged-in user,
 * and with the result code not consulted, the returned comments are joined with their users into
 * CommentListBean items. At the same time activity.squareBean is updated with the author, target,
 * content and type of each comment. The items are then added to the activity, the input is
 * cleared, lastCommentId is advanced, and a scroll to the bottom is posted half a second later.
 */
package com.obmetra.paradise.ui.activity.dynamic.comment;

import android.text.TextUtils;
import android.view.View;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.square.comment.CommentListBean;
import com.obmetra.paradise.bean.square.comment.SquareCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;
import app.dynamic.comment.ScrollToBottomRunnable;
import util.ListEndUtils;

/**
 * 提交评论结果
 */
class CommentSubmitCallback extends Callback<BaseModel<SquareCommentBean>> {
    public final CommentActivity activity;

    public CommentSubmitCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {
        View commentInput = activity.commentInput;
        if (commentInput != null) {
            commentInput.setClickable(true);
        }
    }

    @Override
    public final void onResponse(BaseModel<SquareCommentBean> response) {
        BaseModel res = response;
        View commentInput = activity.commentInput;
        if (commentInput != null) {
            commentInput.setClickable(true);
        }
        if (!TextUtils.isEmpty(res.getM())) {
            androidx.recyclerview.widget.ReplyToastHelper.showMessage(res, new StringBuilder(""));

        } else {
            if (res.getP() != null && activity.isLoggedIn()) {
                // The changed flag is set as soon as the payload is accepted, before it is known
                // whether the payload holds any comments.
                activity.changed = true;
                // 提交评论成功
                List<SquareCommentBean.CommentListBean> comments_List = ((SquareCommentBean) res.getP()).getComment_list();
                List<SquareCommentBean.UserBean> user_List = ((SquareCommentBean) res.getP()).getUser();
                if (comments_List != null && comments_List.size() > 0) {

                    ArrayList<CommentListBean> newCommentList = new ArrayList<>();
                    for (int i = 0; i < comments_List.size(); i++) {
                        SquareCommentBean.CommentListBean item = comments_List.get(i);
                        CommentListBean itemBean = new CommentListBean();

                        itemBean.setComment_id(item.getComment_id());//评论ID
                        itemBean.setMoment_id(item.getMoment_id());
                        itemBean.setContent(item.getContent());//评论内容
                        itemBean.setUser_id(item.getUser_id());//评论者ID
                        itemBean.setTarget_uid(item.getTarget_uid());//被评论者ID
                        itemBean.setType(item.getType());//评论类型

                        itemBean.setCreate_time(item.getCreate_time());//评论者时间
                        // user_List must be non-null whenever comments exist, and every comment
                        // needs a non-null target_uid and user_id, since equals is called on them.
                        for (int j = 0; j < user_List.size(); j++) {
                            if (item.getTarget_uid().equals(user_List.get(j).getUser_id())) {
                                itemBean.setReply_uid(user_List.get(j).getUser_id());//被回复用户id
                                itemBean.setReply_avatar(user_List.get(j).getAvatar());//被回复用户头像
                                itemBean.setReply_nickname(user_List.get(j).getNickname()); //被回复用户昵称
                                // squareBean fields are overwritten on every match, so after the
                                // loops they hold the target, author, content and type of the last
                                // comment in the reply.
                                activity.squareBean.setComment_target_uid(user_List.get(j).getUser_id());
                                activity.squareBean.setComment_target_nickname(user_List.get(j).getNickname());
                                activity.squareBean.setComment_target_avatar(user_List.get(j).getAvatar());
                            }

                            if (item.getUser_id().equals(user_List.get(j).getUser_id())) {
                                itemBean.setNickname(user_List.get(j).getNickname());
                                itemBean.setAvatar(user_List.get(j).getAvatar());
                                activity.squareBean.setComment_nickname(user_List.get(j).getNickname());
                                activity.squareBean.setComment_user_id(user_List.get(j).getUser_id());
                                activity.squareBean.setComment_avatar(user_List.get(j).getAvatar());
                            }
                        }
                        newCommentList.add(itemBean);


                        activity.squareBean.setComment_content(item.getContent());
                        activity.squareBean.setComment_type(item.getType());
                    }

                    // The count is kept as a string and bumped once per reply, not once per
                    // comment: "3" becomes "4" even if two comments came back. An empty count
                    // stays empty, and a non-numeric one makes Integer.valueOf throw
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(activity.squareBean.getComment_count())) {
                        activity.squareBean.setComment_count(""
                                + (Integer.valueOf(activity.squareBean.getComment_count()) + 1));
                    }

                    // lastCommentId takes the comment_id of the item ListEndUtils.getFromEnd
                    // returns for offset 1 of the new list, which is non-empty on this path.
                    activity.lastCommentId = ((CommentListBean) ListEndUtils.getFromEnd(newCommentList, 1)).getComment_id();
                    CommentActivity.addComments(activity, newCommentList, 0);

                    activity.commentInput.setText("");
                    ToastUtil.show(activity, "");
                    // ScrollToBottomRunnable receives the activity and runs on recyclerView's
                    // handler after 500 ms rather than at once.
                    activity.recyclerView.postDelayed(new ScrollToBottomRunnable(activity), 500L);
                } else
                    activity.lastCommentId = "0";

            }
        }
    }

    @Override
    public final Object parseNetworkResponse(Response response, String id) {
        return null;
    }
}
