/*
 * Holds one page of group notifications as Gson parses it: a page_info string, a notice list typed
 * as GroupNotificationViewModel, and a user list of UserDTO profiles. GroupNotificationViewModel
 * refers back to GroupNoticeModel.UserDTO for its own user field, so both types share one profile
 * shape. The nested UserDTO is Serializable but the outer class is not.
 */
package com.obmetra.paradise.chat.group.model;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.chat.group.view_model.GroupNotificationViewModel;

import java.io.Serializable;
import java.util.List;

/**
 * @groupName : 群通知
 **/
public class GroupNoticeModel {

    public final String getPageInfo() {
        return pageInfo;
    }

    /**
     * pageInfo is the only field with a setter, so it can be overwritten after parsing.
     */
    public final void setPageInfo(String str) {
        this.pageInfo = str;
    }

    @SerializedName("page_info")
    private String pageInfo;

    /**
     * Gson builds each element as a GroupNotificationViewModel, so the objects under notice are
     * matched against that class's keys.
     */
    @SerializedName("notice")
    private List<GroupNotificationViewModel> notices;

    /**
     * Delegates to getNotices, so both getters return the same list instance.
     */
    public final List<GroupNotificationViewModel> getNotice() {
        return getNotices();
    }

    public final List<GroupNotificationViewModel> getNotices() {
        return notices;
    }

    public final List<UserDTO> getUser() {
        return users;
    }

    /**
     * Filled from the top-level user key, independently of the user object that each notice
     * carries.
     */
    @SerializedName("user")
    private List<UserDTO> users;

    /**
     * Profile record in which every field is a String except wear, which Gson builds as
     * WearBaseModel.Wear. Java serialization of a UserDTO succeeds only if that type is
     * Serializable too. Only nickname, userId, wear and avatar have accessors.
     */
    public static class UserDTO implements Serializable {


        @SerializedName("channel")
        private String channel;

        @SerializedName("expire_time")
        private String expireTime;

        @SerializedName("hide")
        private String hide;

        @SerializedName("is_privilege")
        private String isPrivilege;

        @SerializedName("is_vip")
        private String isVip;

        @SerializedName("reg_time")
        private String regTime;

        @SerializedName("updatetime")
        private String updatetime;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("weight")
        private String weight;

        @SerializedName("first")
        private String first;

        @SerializedName("identity_image")
        private String identityImage;

        @SerializedName("voice")
        private String voice;

        @SerializedName("online")
        private String online;

        @SerializedName("birthday")
        private String birthday;

        @SerializedName("province")
        private String province;

        @SerializedName("gender")
        private String gender;

        @SerializedName("signature")
        private String signature;

        @SerializedName("color")
        private String color;

        @SerializedName("video_anchor")
        private String videoAnchor;

        @SerializedName("is_auth")
        private String isAuth;

        @SerializedName("video_podcast")
        private String videoPodcast;

        @SerializedName("hobby")
        private String hobby;

        @SerializedName("status")
        private String status;

        @SerializedName("voice_anchor")
        private String voiceAnchor;

        @SerializedName("wear")
        private WearBaseModel.Wear wear;

        @SerializedName("position")
        private String position;

        @SerializedName("stealth")
        private String stealth;

        @SerializedName("voice_podcast")
        private String voicePodcast;

        @SerializedName("group_invite")
        private String groupInvite;

        public final String getNickname() {
            return nickname;
        }

        public final String getUserId() {
            return userId;
        }

        public final WearBaseModel.Wear getWear() {
            return wear;
        }

        public final String getAvatar() {
            return avatar;
        }
    }
}
