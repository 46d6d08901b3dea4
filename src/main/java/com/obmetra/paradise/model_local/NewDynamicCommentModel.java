package com.obmetra.paradise.model_local;

import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean;
import com.obmetra.paradise.bean.square.comment.CommentListBean;

import java.util.List;

import square2.SquareItem;

/**
 * One row of the new dynamic-comment list. Fields are public and are set directly by callers.
 */
public final class NewDynamicCommentModel {

    @DYNAMIC_COMMENT_TYPE
    public int commentType;
    //评论的聊天框数据。
    public SquareItem commentHolder;
    //选中状态
    public boolean isSelected;
    //评论的model
    public CommentListBean comment;
    //点赞用户的List。
    public List<DynamicFavourListBean.LikeListEntity> likeList;
    //评论的comment
    public String replyContent = null;
    //评论的ID
    public String replyId = null;
    //是否为回复类型。
    public boolean isReply = false;
    //评论回复AT的人。
    public String replyName = null;
    /** The post these rows belong to, and its author. */
    public String dynamicId;
    public String targetUid;

    /**
     * The value set for commentType is declared here.
     */
    public @interface DYNAMIC_COMMENT_TYPE {

    }

}
