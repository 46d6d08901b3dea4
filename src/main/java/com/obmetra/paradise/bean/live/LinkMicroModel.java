/*
 * Builds the JSON text of a link-mic notification and defines the payload types it carries.
 * setupCommand picks a payload subclass from the notification type and fills the shared command,
 * user, room and role fields from the caller's LiveSetupModel. It then wraps the payload in a
 * CustomNotifRootTemp and serializes the wrapper with Gson. BaseLinkMicroModel holds the fields
 * the payloads share and can also travel through a Parcel. AddMicroQueue and RefuseLinkMicro each
 * add one JSON field; ForceDownMicro adds none.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.CustomNotifRootTemp;
import com.obmetra.paradise.enu.LIVE_ENUM;

import java.io.Serializable;

/**
 * 连麦的相关命令
 */
public class LinkMicroModel {

    /**
     * @param liveSetupModel 属于谁的 model
     */
    public static String setupCommand(LiveSetupModel liveSetupModel, SpectatorModel spectatorModel, @LIVE_ENUM.LINK_MICRO_NOTIF_TYPE int LINK_MICRO_NOTIF_TYPE) {
        // The type value chooses the subclass: 1 gives AddMicroQueue, 4 gives ForceDownMicro and 5
        // gives RefuseLinkMicro. The checks are separate ifs, so each value matches at most one
        // branch.
        BaseLinkMicroModel baseLinkMicroModel = null;
        if (LINK_MICRO_NOTIF_TYPE == 1) {
            baseLinkMicroModel = new AddMicroQueue();
        }

        // For type 5 the payload also carries the self user's nickname from liveSetupModel,
        // serialized under the key nickName.
        if (LINK_MICRO_NOTIF_TYPE == 5) {
            baseLinkMicroModel = new RefuseLinkMicro();
            ((RefuseLinkMicro) baseLinkMicroModel).setNickName(liveSetupModel.getSelfUserInfoModel().getUserNickName());
        }
        if (LINK_MICRO_NOTIF_TYPE == 4) {
            baseLinkMicroModel = new ForceDownMicro();
        }
        // The command field repeats the type value, so a type 5 call produces a payload with
        // command 5 next to nickName. User id, room id and role all come from liveSetupModel.
        baseLinkMicroModel.setCommand(LINK_MICRO_NOTIF_TYPE);
        baseLinkMicroModel.setUserID(liveSetupModel.getSelfUserInfoModel().getUserId());
        baseLinkMicroModel.setRoomid(liveSetupModel.getLiveRoomId());
        baseLinkMicroModel.setRole(liveSetupModel.getSelfUserInfoModel().getRole());
        // The self user id goes in first, then null, the fixed value 10010 and the filled payload.
        // This wrapper, not the bare payload, is what gets serialized.
        CustomNotifRootTemp customNotifRootTemp = new CustomNotifRootTemp<>(liveSetupModel.getSelfUserInfoModel().getUserId(), null,
                10010, baseLinkMicroModel);
        // Gson writes each field under its @SerializedName key, so renaming a Java field leaves
        // the JSON unchanged, while changing an annotation value changes the key.
        return StringUtils.nullToEmpty(new Gson().toJson(customNotifRootTemp));

    }

    /**
     * Holds the fields shared by the link-mic payloads. The JSON keys come from the annotations,
     * and the same four fields make up the Parcel layout.
     */
    public static class BaseLinkMicroModel implements Serializable, Parcelable {

        @SerializedName("command")
        public int command;
        @SerializedName("roomid")
        public String roomid;
        @SerializedName("userID")
        public String userID;

        @SerializedName("role")
        public int role;

        public static final Creator<BaseLinkMicroModel> CREATOR = new Creator<BaseLinkMicroModel>() {
            @Override
            public BaseLinkMicroModel createFromParcel(Parcel in) {
                return new BaseLinkMicroModel(in);
            }

            @Override
            public BaseLinkMicroModel[] newArray(int size) {
                return new BaseLinkMicroModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public int getCommand() {
            return command;
        }

        public int getRole() {
            return role;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getUserID() {
            return userID;
        }

        public void setCommand(int command) {
            this.command = command;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        /**
         * Writes command, roomid, userID and role in that order, as int, string, string, int. The
         * Parcel constructor must read them back in exactly this order and with the same kinds, or
         * later fields are misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.command);
            dest.writeString(this.roomid);
            dest.writeString(this.userID);
            dest.writeInt(this.role);
        }

        /**
         * The subclasses rely on this constructor implicitly, so every field stays at its default
         * until setupCommand calls the setters.
         */
        public BaseLinkMicroModel( ) {

        }
        public BaseLinkMicroModel(Parcel in) {
            this.command = in.readInt();
            this.roomid = in.readString();
            this.userID = in.readString();
            this.role = in.readInt();
        }
    }

    public static class AddMicroQueue extends BaseLinkMicroModel implements Serializable {

        /**
         * Serialized under the key style. setupCommand never sets it, so in that output it stays
         * null and, under Gson's default settings, is left out of the JSON.
         */
        @SerializedName("style")
        public String mStyle;

        public String getmStyle() {
            return mStyle;
        }

        public void setmStyle(String mStyle) {
            this.mStyle = mStyle;
        }
    }

    public static class RefuseLinkMicro extends BaseLinkMicroModel implements Serializable {
        @SerializedName("nickName")
        public String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }


    /**
     * Adds no fields, so its JSON holds only the four shared keys.
     */
    public static class ForceDownMicro extends BaseLinkMicroModel {

    }

}
