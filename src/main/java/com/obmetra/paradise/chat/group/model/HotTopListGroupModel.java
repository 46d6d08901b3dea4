/*
 * Holds a group listing as Gson parses it, with two lists of the same GroupListDTO shape read from
 * the keys list and groupList. list is a public field with no getter; groupList is private behind
 * getGroupList. Each GroupListDTO is Parcelable: writeToParcel writes eight strings in a fixed
 * order, and the Parcel constructor and readFromParcel read them back in that same order. The
 * outer class is neither Parcelable nor Serializable.
 */
package com.obmetra.paradise.chat.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotTopListGroupModel {

    /** One page of the hot list, ranked by the server. */
    @SerializedName("list")
    public List<GroupListDTO> list;
    /**
     * Filled only from the groupList key, so a response that carries its groups under list leaves
     * this null.
     */
    @SerializedName("groupList")
    private List<GroupListDTO> groupList;

    public final List<GroupListDTO> getGroupList() {
        return groupList;
    }

    /**
     * Every field has a setter, so an entry can be built by hand as well as by Gson or from a
     * Parcel.
     */
    public static class GroupListDTO implements Parcelable {

        /**
         * Reads in the order groupId, name, icon, introduction, fee, joinCheck, superX,
         * groupNumber, which must match writeToParcel exactly. All eight are strings, so swapping
         * two reads would silently move values between fields rather than fail.
         */
        public GroupListDTO(Parcel in) {
            groupId = in.readString();
            name = in.readString();
            icon = in.readString();
            introduction = in.readString();
            fee = in.readString();
            joinCheck = in.readString();
            superX = in.readString();
            groupNumber = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR so entries, and arrays of them, can be rebuilt
         * from a Parcel.
         */
        public static final Creator<GroupListDTO> CREATOR = new Creator<GroupListDTO>() {
            @Override
            public GroupListDTO createFromParcel(Parcel in) {
                return new GroupListDTO(in);
            }

            @Override
            public GroupListDTO[] newArray(int size) {
                return new GroupListDTO[size];
            }
        };

        @SerializedName("group_id")
        private String groupId;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("introduction")
        private String introduction;
        @SerializedName("fee")
        private String fee;
        @SerializedName("join_check")
        private String joinCheck;
        /**
         * Named superX because super is a Java keyword; the JSON key super is bound by the
         * annotation.
         */
        @SerializedName("super")
        private String superX;
        @SerializedName("group_number")
        private String groupNumber;

        /**
         * No-arg constructor for building entries by hand; Gson also uses it when present.
         */
        public GroupListDTO() {
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(String groupNumber) {
            this.groupNumber = groupNumber;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getJoinCheck() {
            return joinCheck;
        }

        public void setJoinCheck(String joinCheck) {
            this.joinCheck = joinCheck;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSuperX() {
            return superX;
        }

        public void setSuperX(String superX) {
            this.superX = superX;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest, int flags) {
            dest.writeString(this.groupId);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeString(this.introduction);
            dest.writeString(this.fee);
            dest.writeString(this.joinCheck);
            dest.writeString(this.superX);
            dest.writeString(this.groupNumber);
        }

        /**
         * Performs the same eight reads as the Parcel constructor but refills an existing
         * instance. Keep all three read and write sites in step.
         */
        public void readFromParcel(Parcel source) {
            this.groupId = source.readString();
            this.name = source.readString();
            this.icon = source.readString();
            this.introduction = source.readString();
            this.fee = source.readString();
            this.joinCheck = source.readString();
            this.superX = source.readString();
            this.groupNumber = source.readString();
        }
    }
}
