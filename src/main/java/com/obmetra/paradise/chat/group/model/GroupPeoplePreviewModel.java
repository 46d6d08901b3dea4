/*
 * Holds a group's member preview as Gson parses it: two lists of the same UserListDTO shape, read
 * from the userList and manageList keys. These two keys are camelCase, unlike the snake_case keys
 * inside each entry. The outer class is not Serializable, but each UserListDTO is, so single
 * entries can be passed on without the wrapper. GroupPeoplePreviewListModel pairs one entry with
 * an itemType.
 */
package com.obmetra.paradise.chat.group.model;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.WearBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * @groupName : 人数预览
 **/
public class GroupPeoplePreviewModel {


    @SerializedName("userList")
    private List<UserListDTO> userList;

    /**
     * Has the same element type as userList. An entry carries no marker of which list it came
     * from, so that is known only from the getter used.
     */
    @SerializedName("manageList")
    private List<UserListDTO> manageList;

    public final List<UserListDTO> getManageList() {
        return manageList;
    }

    public final List<UserListDTO> getUserList() {
        return userList;
    }

    /**
     * Profile fields plus the group-specific role and mute. Every field is a String except wear,
     * and Java serialization of an entry works only if WearBaseModel.Wear is Serializable as well.
     */
    public static class UserListDTO implements Serializable{
        @SerializedName("id")
        private String id;

        @SerializedName("channel")
        private String channel;

        @SerializedName("expire_time")
        private String expireTime;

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

        @SerializedName("hide")
        private String hide;

        @SerializedName("role")
        private String role;


        @SerializedName("mute")
        private String mute;

        /**
         * Returns the same field as getNickname.
         */
        public final String getNickName() {
            return nickname;
        }

        public final String getNickname() {
            return nickname;
        }

        public final String getRole() {
            return role;
        }

        public final String getUserId() {
            return userId;
        }

        public final String getAvatar() {
            return avatar;
        }

        /**
         * id and user_id are read from separate keys, so getId and getUserId are independent
         * values.
         */
        public final String getId() {
            return id;
        }
    }
}
