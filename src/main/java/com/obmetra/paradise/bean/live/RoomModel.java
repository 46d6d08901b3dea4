/*
 * Holds the settings of one live room as mutable public fields with getter and setter pairs:
 * names, push and pull stream addresses and ports, several stream URLs, viewer count, biscuit
 * count, fee flag and fee list, price and mic limit. It flattens them into an Android Parcel so a
 * room can be handed between components. writeToParcel and the Parcel constructor must visit the
 * fields in exactly the same order. CREATOR rebuilds instances through that constructor, and the
 * subclasses reuse both unchanged.
 */
package com.obmetra.paradise.bean.live;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParcelCreator") public class RoomModel implements android.os.Parcelable {
    public String serverConfigRoomName, liveRoomName, liveRoomBackgroundPath;//直播间的名称
    public String pushStreamAddress;//推流地址
    public String pushPort;
    public String pullStreamAddress;//流的地址
    /**
     * Kept as a String, not a number. "0" is only the starting value for instances made with the
     * no-arg constructor, because unparceling overwrites it with whatever was written, including
     * null.
     */
    public String onlinePeople = "0";//在线观众数目，默认为0
    public String biscuitsCount;
    public String pullPort;
    public String cover_url,push_url,http_pull_url,rtmp_pull_url,hls_pull_url;
    /**
     * Default notice text given to every new room. It is written and read as an ordinary String,
     * so a receiver gets the sender's current text rather than this literal.
     */
    public String netWorkPolice = "欢迎来到乐园秀场。在您直播或收听直播的过程中，不得发布涉及其他平台的账号信息，不得发布反动言论，不得对主播或其他听众进行人身攻击。让我们携手创造和谐的直播环境。";
    public boolean is_fee;
    /**
     * Stays null on a new instance until setFee_list is called. After unparceling it is always a
     * list object, as the Parcel constructor shows.
     */
    public List<Integer> fee_list;
    public int configPrice;//房间费用
    public int micCount;//房间麦上数限制

    public RoomModel() {
    }

    public String getBiscuitsCount() {
        return biscuitsCount;
    }

    public int getConfigPrice() {
        return configPrice;
    }

    public String getCover_url() {
        return cover_url;
    }

    public List<Integer> getFee_list() {
        return fee_list;
    }

    public String getHls_pull_url() {
        return hls_pull_url;
    }

    public String getHttp_pull_url() {
        return http_pull_url;
    }

    public String getLiveRoomBackgroundPath() {
        return liveRoomBackgroundPath;
    }

    public String getLiveRoomName() {
        return liveRoomName;
    }

    public int getMicCount() {
        return micCount;
    }

    public String getNetWorkPolice() {
        return netWorkPolice;
    }

    public String getOnlinePeople() {
        return onlinePeople;
    }

    public String getPullPort() {
        return pullPort;
    }

    public String getPullStreamAddress() {
        return pullStreamAddress;
    }

    public String getPushPort() {
        return pushPort;
    }

    public String getPushStreamAddress() {
        return pushStreamAddress;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getRtmp_pull_url() {
        return rtmp_pull_url;
    }

    public String getServerConfigRoomName() {
        return serverConfigRoomName;
    }

    public boolean is_fee() {
        return is_fee;
    }

    public void setBiscuitsCount(String biscuitsCount) {
        this.biscuitsCount = biscuitsCount;
    }

    public void setConfigPrice(int configPrice) {
        this.configPrice = configPrice;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setFee_list(List<Integer> fee_list) {
        this.fee_list = fee_list;
    }

    public void setHls_pull_url(String hls_pull_url) {
        this.hls_pull_url = hls_pull_url;
    }

    public void setHttp_pull_url(String http_pull_url) {
        this.http_pull_url = http_pull_url;
    }

    public void setIs_fee(boolean is_fee) {
        this.is_fee = is_fee;
    }

    public void setLiveRoomBackgroundPath(String liveRoomBackgroundPath) {
        this.liveRoomBackgroundPath = liveRoomBackgroundPath;
    }

    public void setLiveRoomName(String liveRoomName) {
        this.liveRoomName = liveRoomName;
    }

    public void setMicCount(int micCount) {
        this.micCount = micCount;
    }

    public void setNetWorkPolice(String netWorkPolice) {
        this.netWorkPolice = netWorkPolice;
    }

    public void setOnlinePeople(String onlinePeople) {
        this.onlinePeople = onlinePeople;
    }

    public void setPullPort(String pullPort) {
        this.pullPort = pullPort;
    }

    public void setPullStreamAddress(String pullStreamAddress) {
        this.pullStreamAddress = pullStreamAddress;
    }

    public void setPushPort(String pushPort) {
        this.pushPort = pushPort;
    }

    public void setPushStreamAddress(String pushStreamAddress) {
        this.pushStreamAddress = pushStreamAddress;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public void setRtmp_pull_url(String rtmp_pull_url) {
        this.rtmp_pull_url = rtmp_pull_url;
    }

    public void setServerConfigRoomName(String serverConfigRoomName) {
        this.serverConfigRoomName = serverConfigRoomName;
    }

    /**
     * Returns 0, so the flattened data reports no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, so the Parcel constructor reads these values back purely by
     * position. Reordering, adding or removing a line here without the same change there makes
     * every later read pick up the wrong value. The flags argument is not used.
     */
    @Override public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.serverConfigRoomName);
        dest.writeString(this.liveRoomName);
        dest.writeString(this.liveRoomBackgroundPath);
        dest.writeString(this.pushStreamAddress);
        dest.writeString(this.pushPort);
        dest.writeString(this.pullStreamAddress);
        dest.writeString(this.pullPort);
        dest.writeString(this.onlinePeople);
        dest.writeString(this.biscuitsCount);
        dest.writeString(this.cover_url);
        dest.writeString(this.push_url);
        dest.writeString(this.http_pull_url);
        dest.writeString(this.rtmp_pull_url);
        dest.writeString(this.hls_pull_url);
        dest.writeString(this.netWorkPolice);
        // A boolean goes out as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.is_fee ? (byte) 1 : (byte) 0);
        // writeList stores each element together with a type tag, which lets readList rebuild the
        // Integer values on the other side.
        dest.writeList(this.fee_list);
        dest.writeInt(this.configPrice);
        dest.writeInt(this.micCount);
    }

    /**
     * Rebuilds a room by reading the fields in the same order writeToParcel wrote them. CREATOR
     * calls it, and so do the subclasses' Parcel constructors through super(in).
     */
    public RoomModel(android.os.Parcel in) {
        this.serverConfigRoomName = in.readString();
        this.liveRoomName = in.readString();
        this.liveRoomBackgroundPath = in.readString();
        this.pushStreamAddress = in.readString();
        this.pushPort = in.readString();
        this.pullStreamAddress = in.readString();
        this.pullPort = in.readString();
        this.onlinePeople = in.readString();
        this.biscuitsCount = in.readString();
        this.cover_url = in.readString();
        this.push_url = in.readString();
        this.http_pull_url = in.readString();
        this.rtmp_pull_url = in.readString();
        this.hls_pull_url = in.readString();
        this.netWorkPolice = in.readString();
        this.is_fee = in.readByte() != 0;
        // A fresh ArrayList is created and filled in place, so fee_list is never null after
        // unparceling. A null list from the sender arrives as an empty one.
        this.fee_list = new ArrayList<Integer>();
        // The class loader used is the one that loaded List. That is enough to rebuild the boxed
        // Integer elements written above.
        in.readList(this.fee_list, java.util.List.class.getClassLoader());
        this.configPrice = in.readInt();
        this.micCount = in.readInt();
    }

    /**
     * Android looks up this static field by name to turn a Parcel back into a RoomModel. newArray
     * lets it allocate typed arrays of rooms.
     */
    public static final Creator<RoomModel> CREATOR = new Creator<RoomModel>() {
        @Override public RoomModel createFromParcel(android.os.Parcel source) {
            return new RoomModel(source);
        }

        @Override public RoomModel[] newArray(int size) {
            return new RoomModel[size];
        }
    };
}
