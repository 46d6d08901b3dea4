/*
 * Holds the call peer's nickname, avatar, ids and call type. It is passed between components as a
 * Parcelable and is also serialized to JSON by Gson in CallUserInfoCallback, so the field names
 * also serve as the JSON keys.
 */
package com.obmetra.paradise.chat.avchat.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetailInfo implements Parcelable {

    private String nickName;//用户昵称
    private String userAvatar;//用户头像地址
    private int conversation_id;
    private String toUserid;//对方的uid
    /**
     * AVChatStartCallback sets this from the started chat's id.
     */
    private long chatId;
    /**
     * CallUserInfoCallback fills this with one of GlobalConfig's call type values.
     */
    private String call_type;

    /**
     * No-argument constructor for building the object field by field with the setters.
     */
    public UserDetailInfo() {

    }

    public String getCall_type() {
        return call_type;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public int getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(int conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getToUserid() {
        return toUserid;
    }

    public void setToUserid(String toUserid) {
        this.toUserid = toUserid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back. Adding or
     * reordering a field needs the same change in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.userAvatar);
        dest.writeInt(this.conversation_id);
        dest.writeString(this.toUserid);
        dest.writeLong(this.chatId);
        dest.writeString(this.call_type);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: string, string, int, string,
     * long, string.
     */
    public UserDetailInfo(Parcel in) {
        this.nickName = in.readString();
        this.userAvatar = in.readString();
        this.conversation_id = in.readInt();
        this.toUserid = in.readString();
        this.chatId = in.readLong();
        this.call_type = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UserDetailInfo> CREATOR = new Creator<UserDetailInfo>() {
        @Override
        public UserDetailInfo createFromParcel(Parcel source) {
            return new UserDetailInfo(source);
        }

        @Override
        public UserDetailInfo[] newArray(int size) {
            return new UserDetailInfo[size];
        }
    };
}
