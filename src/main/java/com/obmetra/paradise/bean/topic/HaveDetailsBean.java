/*
 * Reuses TopicCommentBean's nested User and Comment_list types, so any change to those shapes also
 * changes how this reply is read; comments link to users by user_id.
 */
package com.obmetra.paradise.bean.topic;

import java.util.List;

/**
 * A "have" entry's comments with their users.
 */
public class HaveDetailsBean {
    private List<TopicCommentBean.User> user;
    private List<TopicCommentBean.Comment_list> comment_list;

    public List<TopicCommentBean.User> getUser() {
        return user;
    }

    public List<TopicCommentBean.Comment_list> getComment_list() {
        return comment_list;
    }
}
