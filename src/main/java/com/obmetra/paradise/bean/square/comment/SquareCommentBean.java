/*
 * Holds one page of a post's comments as two parallel lists: comment rows that carry only user
 * ids, and a separate user list with the profile data. To show a comment, a caller matches its
 * user_id or target_uid against UserBean.user_id. Nothing here builds that lookup, so a user
 * missing from the list simply finds no match. All types are getter-only.
 */
package com.obmetra.paradise.bean.square.comment;

import com.obmetra.paradise.bean.WearBaseModel;
import java.util.List;

/**
 * A page of a post's comments with their users.
 */
public class SquareCommentBean {
    private List<CommentListBean> comment_list;
    /**
     * Nothing here removes duplicate users; if a user_id appears twice, which entry a lookup
     * returns depends on the caller's search order.
     */
    private List<UserBean> user;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public List<UserBean> getUser() {
        return user;
    }

    /**
     * Different from the top-level CommentListBean in the same package: this nested one has no
     * names, avatars or wear, only ids, so code importing the class must pick the right one.
     */
    public static class CommentListBean {
        private String comment_id;
        private String moment_id;
        private String content;
        private String user_id;
        private String target_uid;
        private String type;
        private String create_time;

        public String getComment_id() {
            return comment_id;
        }

        public String getMoment_id() {
            return moment_id;
        }

        public String getContent() {
            return content;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTarget_uid() {
            return target_uid;
        }

        public String getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    public static class UserBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private String is_vip;
        private String gender;
        private String hobby;
        private String wealth_level;
        private String charm_level;
        private List<String> title_list;
        /**
         * Returned as received; nothing here interprets d_uid or like_id.
         */
        private String d_uid;
        private String like_id;
        /**
         * Wear sits on the user, not the comment, so every comment by the same user shows the same
         * wear.
         */
        private WearBaseModel.Wear wear;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getGender() {
            return gender;
        }

        public String getHobby() {
            return hobby;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public String getCharm_level() {
            return charm_level;
        }

        public List<String> getTitle_list() {
            return title_list;
        }

        public String getD_uid() {
            return d_uid;
        }

        public String getLike_id() {
            return like_id;
        }

        public WearBaseModel.Wear getWear() {
            return wear;
        }
    }
}
