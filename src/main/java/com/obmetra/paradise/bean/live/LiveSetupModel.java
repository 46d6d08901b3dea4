/*
 * Gathers the setup for a live-room session: participant models, a room configuration model, a
 * pending link invitation, two flags and several identifiers. The no-argument constructor is
 * private, so outside this class instances come from createLive, which also attaches a fresh
 * RoomModel, or from a Parcel through CREATOR. The room-name helpers read that RoomModel, so it
 * must be non-null when they run. writeToParcel and the Parcel constructor share one field order,
 * and both must keep it.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.enu.LIVE_ENUM;

import java.util.ArrayList;
import java.util.List;

public class LiveSetupModel implements Parcelable {
    /**
     * 是否为恢复被杀死的直播间界面
     */
    public boolean isRestoreLive = false;
    public SpectatorModel selfUserInfoModel;//自己身份信息
    public SpectatorModel anchorUserInfoModel;//主持人身份信息
    public SpectatorModel controlUserInfoModel;//中控身份信息
    public ArrayList<SpectatorModel> upMicUserInfoModels;//上麦用户信息
    public List<SpectatorModel> cpUserInfoModels;//cp用户信息
    public RoomModel roomModel;//房间配置信息
    /**
     * Starts null and is reached only through getLinkNotifData and setLinkNotifData. It is written
     * to the parcel even when null.
     */
    private LinkMicroModel.BaseLinkMicroModel linkNotifData;//直播间连麦邀请通知信息
    public boolean isNotifyFans;//通知粉丝直播信息
    public String liveRoomId;//直播房间id
    public String c_id;
    public String live_id;
    public String c_name;

    /**
     * Defaults to -1. createLive overwrites it with its argument, and the Parcel constructor
     * overwrites it with the stored int.
     */
    @LIVE_ENUM.LIVE_ROOM_TYOE
    private int roomLiveType = -1;//直播间直播类型

    /**
     * Only self and anchor get empty SpectatorModel instances here. The control model, both user
     * lists and roomModel stay null until they are set.
     */
    private LiveSetupModel() {
        selfUserInfoModel = new SpectatorModel();
        anchorUserInfoModel = new SpectatorModel();
    }

    /**
     * 创建直播
     */
    public static LiveSetupModel createLive(@LIVE_ENUM.LIVE_ROOM_TYOE int roomLiveType) {
        // Builds through the private constructor, then attaches a new RoomModel so getRoomModel
        // and getRootName have a model to read.
        LiveSetupModel model = new LiveSetupModel();
        model.roomLiveType = roomLiveType;
        model.setRoomModel(new RoomModel());
        return model;
    }

    /**
     * 创建默认房间名
     */
    public void createDefaultRoomName(String nick_name, String liveName) {
        // Joins nickname, 的 and liveName; for example, "Ann" and "Show" give "Ann的Show". A null
        // argument is joined as the text "null" by string concatenation.
        getRoomModel().setServerConfigRoomName(nick_name + "的" + liveName);
    }

    public SpectatorModel getAnchorUserInfoModel() {
        return anchorUserInfoModel;
    }

    public String getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public SpectatorModel getControlUserInfoModel() {
        return controlUserInfoModel;
    }

    public List<SpectatorModel> getCpUserInfoModels() {
        return cpUserInfoModels;
    }

    public LinkMicroModel.BaseLinkMicroModel getLinkNotifData() {
        return linkNotifData;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getLive_id() {
        return live_id;
    }

    public int getRoomLiveType() {
        return roomLiveType;
    }

    /**
     * Unchecked cast to whatever subtype the caller expects. A wrong choice fails with
     * ClassCastException at the caller's assignment, not inside this method.
     */
    public <RT extends RoomModel> RT getRoomModel() {
        return (RT) this.roomModel;
    }

    /**
     * Prefers the live room name when it is non-empty after nullToEmpty, and otherwise falls back
     * to the server-config name. For example, a null or "" live name yields the server-config
     * name. roomModel must be non-null.
     */
    public String getRootName() {
        if (StringUtils.nullToEmpty(roomModel.getLiveRoomName()).length() > 0) {
            return roomModel.getLiveRoomName();
        } else {
            return roomModel.getServerConfigRoomName();
        }
    }

    public SpectatorModel getSelfUserInfoModel() {
        return selfUserInfoModel;
    }

    public ArrayList<SpectatorModel> getUpMicUserInfoModels() {
        return upMicUserInfoModels;
    }

    public boolean isNotifyFans() {
        return isNotifyFans;
    }

    public boolean isRestoreLive() {
        return isRestoreLive;
    }

    public void setAnchorUserInfoModel(SpectatorModel anchorUserInfoModel) {
        this.anchorUserInfoModel = anchorUserInfoModel;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setControlUserInfoModel(SpectatorModel controlUserInfoModel) {
        this.controlUserInfoModel = controlUserInfoModel;
    }

    public void setCpUserInfoModels(List<SpectatorModel> cpUserInfoModels) {
        this.cpUserInfoModels = cpUserInfoModels;
    }

    public void setLinkNotifData(LinkMicroModel.BaseLinkMicroModel linkNotifData) {
        this.linkNotifData = linkNotifData;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setNotifyFans(boolean notifyFans) {
        isNotifyFans = notifyFans;
    }

    public void setRestoreLive(boolean restoreLive) {
        isRestoreLive = restoreLive;
    }

    public void setRoomModel(RoomModel roomModel) {
        this.roomModel = roomModel;
    }

    public void setSelfUserInfoModel(SpectatorModel selfUserInfoModel) {
        this.selfUserInfoModel = selfUserInfoModel;
    }

    public void setUpMicUserInfoModels(ArrayList<SpectatorModel> upMicUserInfoModels) {
        this.upMicUserInfoModels = upMicUserInfoModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the type int first, then the participant models, the two lists, the room and link
        // models, the two flags as single bytes, and the four strings. The Parcel constructor
        // reads in this exact order.
        dest.writeInt(this.roomLiveType);
        dest.writeParcelable(this.selfUserInfoModel, flags);
        dest.writeParcelable(this.anchorUserInfoModel, flags);
        dest.writeParcelable(this.controlUserInfoModel, flags);
        dest.writeTypedList(this.upMicUserInfoModels);
        dest.writeTypedList(this.cpUserInfoModels);
        dest.writeParcelable(this.roomModel, flags);
        dest.writeParcelable(this.linkNotifData, flags);
        // Booleans go out as 1 or 0 and are read back as true for any nonzero byte.
        dest.writeByte(this.isRestoreLive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNotifyFans ? (byte) 1 : (byte) 0);
        dest.writeString(this.liveRoomId);
        dest.writeString(this.c_id);
        dest.writeString(this.live_id);
        dest.writeString(this.c_name);
    }

    public LiveSetupModel(Parcel in) {
        this.roomLiveType = in.readInt();
        // Each readParcelable gets the class loader of the declared type so the stored class names
        // resolve. Nulls written come back as null, so self and anchor can be null here even
        // though the private constructor fills them.
        this.selfUserInfoModel = in.readParcelable(SpectatorModel.class.getClassLoader());
        this.anchorUserInfoModel = in.readParcelable(SpectatorModel.class.getClassLoader());
        this.controlUserInfoModel = in.readParcelable(SpectatorModel.class.getClassLoader());
        this.upMicUserInfoModels = in.createTypedArrayList(SpectatorModel.CREATOR);
        this.cpUserInfoModels = in.createTypedArrayList(SpectatorModel.CREATOR);
        this.roomModel = in.readParcelable(RoomModel.class.getClassLoader());
        this.linkNotifData = in.readParcelable(LinkMicroModel.BaseLinkMicroModel.class.getClassLoader());
        this.isRestoreLive = in.readByte() != 0;
        this.isNotifyFans = in.readByte() != 0;
        this.liveRoomId = in.readString();
        this.c_id = in.readString();
        this.live_id = in.readString();
        this.c_name = in.readString();
    }

    public static final Parcelable.Creator<LiveSetupModel> CREATOR = new Parcelable.Creator<LiveSetupModel>() {
        @Override
        public LiveSetupModel createFromParcel(Parcel source) {
            return new LiveSetupModel(source);
        }

        @Override
        public LiveSetupModel[] newArray(int size) {
            return new LiveSetupModel[size];
        }
    };
}
