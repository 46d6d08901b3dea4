/*
 * Mutable record for one post comment, joining the comment's ids and text with the author's and
 * reply target's display data and the author's wear. Unlike the getter-only
 * SquareCommentBean.CommentListBean of the same name, its fields have setters, so code can build
 * or patch an entry after it arrives.
 */
package com.obmetra.paradise.bean.square.comment;

import com.obmetra.paradise.bean.WearBaseModel;

/**
 * One comment of a post with its author's and reply target's profile data.
 */
public class CommentListBean {
    private String comment_id;
    private String content;
    private String nickname;
    private String avatar;
    /**
     * The type is free text here; no code in this class checks its value.
     */
    private String type;
    private String reply_nickname;
    private String create_time;
    private String moment_id;
    /**
     * Three user ids sit side by side: user_id for the author, and reply_uid and target_uid for
     * the other party. Nothing here keeps them consistent with reply_nickname, so a caller
     * changing one should update the related fields itself.
     */
    private String user_id;
    private String reply_uid;
    /**
     * Null unless supplied or set through setWear.
     */
    private WearBaseModel.Wear wear;
    private String target_uid;
    private String reply_avatar;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * create_time stays a raw string; this class does no parsing or formatting of it.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public WearBaseModel.Wear getWear() {
        return wear;
    }

    public void setWear(WearBaseModel.Wear wear) {
        this.wear = wear;
    }

    public String getTarget_uid() {
        return target_uid;
    }

    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid;
    }

    public void setReply_avatar(String reply_avatar) {
        this.reply_avatar = reply_avatar;
    }
}
