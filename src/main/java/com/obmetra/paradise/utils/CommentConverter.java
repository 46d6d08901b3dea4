/*
 * Flattens a square comment response into a list of comment beans. For each comment it copies the
 * comment's own fields, then looks up its author and reply target in the response's user list by
 * id.
 */
package com.obmetra.paradise.utils;

import com.obmetra.paradise.bean.square.comment.CommentListBean;
import com.obmetra.paradise.bean.square.comment.SquareCommentBean;

import java.util.ArrayList;
import java.util.List;

public final class CommentConverter {
    /**
     * Convert SquareCommentBean to a list of CommentListBeans.
     *
     */
    public static ArrayList<CommentListBean> toCommentList(SquareCommentBean squareCommentBean){
        List<SquareCommentBean.CommentListBean> comment_list = squareCommentBean.getComment_list();
        List<SquareCommentBean.UserBean> user = squareCommentBean.getUser();
        ArrayList<CommentListBean> commentList = new ArrayList<>();
        for (int i = 0;i < comment_list.size();i++){
            SquareCommentBean.CommentListBean commentListBean = comment_list.get(i);
            CommentListBean bean = new CommentListBean();
            bean.setComment_id(commentListBean.getComment_id());
            bean.setMoment_id(commentListBean.getMoment_id());
            bean.setContent(commentListBean.getContent());
            bean.setUser_id(commentListBean.getUser_id());
            bean.setTarget_uid(commentListBean.getTarget_uid());
            bean.setType(commentListBean.getType());
            bean.setCreate_time(commentListBean.getCreate_time());
            // The whole user list is scanned for every comment. A match on target_uid fills the
            // reply fields and a match on user_id fills nickname, avatar and wear; with duplicate
            // users the last match wins, and with no match those fields stay unset. For example, a
            // comment by user 5 replying to user 7 takes its nickname from user 5 and its reply
            // nickname from user 7.
            for (int j = 0;j < user.size();j++){
                // getTarget_uid and getUser_id must be non-null, because equals is called on them.
                if (commentListBean.getTarget_uid().equals(user.get(j).getUser_id())) {
                    bean.setReply_uid(user.get(j).getUser_id());
                    bean.setReply_avatar(user.get(j).getAvatar());
                    bean.setReply_nickname(user.get(j).getNickname());
                }
                if (commentListBean.getUser_id().equals(user.get(j).getUser_id())){
                    bean.setNickname(user.get(j).getNickname());
                    bean.setAvatar(user.get(j).getAvatar());
                    bean.setWear(user.get(j).getWear());
                }
            }
            commentList.add(bean);
        }
        return commentList;
    }
}
