/*
 * Holds one group-detail response as Gson parses it. The top level carries the caller's membership
 * flag, mute and role strings, and a nested GroupInfoDTO with the group's settings and a
 * member_list of MemberListDTO entries. Gson binds each JSON key named in @SerializedName to its
 * private field and builds nested lists by element type. A key absent from the JSON leaves the
 * field null, or 0 for the int flag. Every level implements Serializable, so the whole tree can be
 * written with Java serialization. Several getters read the same field, so those pairs always
 * agree.
 */
package com.obmetra.paradise.chat.group.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @groupName : 当前群聊信息
 **/
public class ChatGroupInfoModel implements Serializable {

    @SerializedName("group_info")
    private GroupInfoDTO groupInfo;
    /**
     * This is the only int field. A missing in_group key leaves it 0, the same as an explicit 0.
     */
    @SerializedName("in_group")
    private int inGroup;
    @SerializedName("mute")
    private String mute;
    @SerializedName("role")
    private String role;

    public final GroupInfoDTO getGroupInfo() {
        return groupInfo;
    }

    /** 1 when the caller is in the group. */
    public final int getJoined() {
        return inGroup;
    }

    public final int getInGroup() {
        return inGroup;
    }

    public final String getMute() {
        return mute;
    }

    public final String getRole() {
        return role;
    }

    /**
     * Every field here is a String, so counts and flags arrive unparsed and callers parse or
     * compare them themselves.
     */
    public static class GroupInfoDTO implements Serializable {

        @SerializedName("fee")
        private String fee;

        @SerializedName("group_id")
        private String groupId;

        @SerializedName("group_number")
        private String groupNumber;

        @SerializedName("hot")
        private String hot;

        @SerializedName("introduction")
        private String introduction;

        @SerializedName("join_check")
        private String joinCheck;

        @SerializedName("member_list")
        private List<MemberListDTO> memberList;

        @SerializedName("icon")
        private String icon;

        @SerializedName("name")
        private String name;

        /**
         * super is a Java keyword, so the field is named superX and the JSON key super is bound
         * through the annotation.
         */
        @SerializedName("super")
        private String superX;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("wy_tid")
        private String wyTid;

        @SerializedName("number")
        private String number;

        @SerializedName("number_limit")
        private String numberLimit;

        @SerializedName("create_time")
        private String createTime;

        @SerializedName("status")
        private String status;

        public final String getFee() {
            return fee;
        }

        public final String getGroupId() {
            return groupId;
        }

        public final String getGroupNumber() {
            return groupNumber;
        }

        public final String getHot() {
            return hot;
        }

        public final String getIntroduction() {
            return introduction;
        }

        public final String getJoinCheck() {
            return joinCheck;
        }

        /**
         * Returns the list instance Gson built, not a copy, so a change made through it is seen by
         * every holder of this object. It is null when member_list is absent.
         */
        public final List<MemberListDTO> getMemberList() {
            return memberList;
        }

        public final String getIcon() {
            return icon;
        }

        public final String getName() {
            return name;
        }

        /**
         * Declared after the getters but parsed like the other fields, because Gson does not
         * depend on field order.
         */
        @SerializedName("notice")
        private String notice;

        /** The group's id (the id the group endpoints take). */
        public final String getInvite() {
            // Same value as getGroupId.
            return groupId;
        }

        public final String getSuperGroup() {
            // Same value as getSuperX.
            return superX;
        }

        public final String getGroupNo() {
            // Same value as getGroupNumber.
            return groupNumber;
        }

        public final String getIntro() {
            // Same value as getIntroduction.
            return introduction;
        }

        /** "1" when joining needs the owner's consent. */
        public final String getVerify() {
            return joinCheck;
        }

        public final String getUid() {
            // Same value as getUserId.
            return userId;
        }

        public final List<MemberListDTO> getMembers() {
            // Same list instance as getMemberList.
            return memberList;
        }

        public final String getNotice() {
            return notice;
        }

        public final String getSuperX() {
            return superX;
        }

        public final String getUserId() {
            return userId;
        }

        /**
         * One entry of member_list. Only avatar has an accessor; the other fields are filled by
         * Gson and carried along when the object is serialized.
         */
        public static class MemberListDTO implements Serializable {
            @SerializedName("avatar")
            private String avatar;

            @SerializedName("create_time")
            private String createTime;

            @SerializedName("group_id")
            private String groupId;

            @SerializedName("id")
            private String id;

            @SerializedName("mute")
            private String mute;

            @SerializedName("nickname")
            private String nickname;

            @SerializedName("role")
            private String role;

            @SerializedName("user_id")
            private String userId;

            public final String getAvatar() {
                return avatar;
            }
        }
    }
}
