/*
 * Models one group notification as Gson parses it from the notice list of GroupNoticeModel. It
 * holds its own user profile, typed as GroupNoticeModel.UserDTO, and a compact group summary in
 * the nested GroupInfoDTO. Every other value is a String, so type and operate_status arrive
 * unparsed. setUser lets a caller replace the parsed user after parsing.
 */
package com.obmetra.paradise.chat.group.view_model;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.chat.group.model.GroupNoticeModel;

import java.io.Serializable;

public class GroupNotificationViewModel implements Serializable {

    @SerializedName("create_time")
    private String createTime;
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("type")
    private String type;
    @SerializedName("operate_status")
    private String operateStatus;
    @SerializedName("message")
    private String message;
    /**
     * Java serialization of a notification also writes this user, since UserDTO is Serializable.
     */
    @SerializedName("user")
    private GroupNoticeModel.UserDTO user;
    @SerializedName("group_info")
    private GroupInfoDTO groupInfo;

    public final GroupInfoDTO getGroupInfo() {
        return groupInfo;
    }

    public final String getMessage() {
        return message;
    }

    public final String getOperateStatus() {
        return operateStatus;
    }

    public final String getType() {
        return type;
    }

    public final GroupNoticeModel.UserDTO getUser() {
        return user;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * A separate type from ChatGroupInfoModel.GroupInfoDTO even though many keys overlap. Only
     * fee, group_id and name are exposed here.
     */
    public static class GroupInfoDTO implements Serializable {

        @SerializedName("fee")
        private String fee;
        @SerializedName("group_id")
        private String groupId;
        @SerializedName("name")
        private String name;

        /**
         * id and group_id are read from separate keys, so they are independent values.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("user_id")
        private String userId;

        @SerializedName("icon")
        private String icon;

        @SerializedName("introduction")
        private String introduction;

        @SerializedName("join_check")
        private String joinCheck;

        @SerializedName("super")
        private String superX;

        @SerializedName("group_number")
        private String groupNumber;
        @SerializedName("number_limit")
        private String numberLimit;

        @SerializedName("number")
        private String number;

        @SerializedName("create_time")
        private String createTime;
        @SerializedName("status")
        private String status;
        @SerializedName("hot")
        private String hot;

        public final String getFee() {
            return fee;
        }

        public final String getGroupId() {
            return groupId;
        }

        public final String getName() {
            return name;
        }

    }

    /**
     * Overwrites the parsed user; passing null clears it.
     */
    public final void setUser(GroupNoticeModel.UserDTO userDTO) {
        user = userDTO;
    }

    public final String getId() {
        return id;
    }

}
