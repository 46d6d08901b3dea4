/*
 * Carries the data for one chat setup between Android components: a target uid, the sender's
 * nickname, avatar and user id, a conversation id, an int price, a pay string, a long chatId and a
 * free flag. It has no Gson annotations, so it is filled through setters or rebuilt from a Parcel.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadyOfAvchatBean implements Parcelable {

    private String toUid;
    private boolean free;
    private String fromNickName;
    private String fromAvatar;
    private String fromUserId;


    private String conversation_id;
    /**
     * price is an int while pay is a String, and the parcel writes each with its own width.
     */
    private int price;

    private String pay;
    private long chatId;

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order differs from the order the fields are declared: chatId comes first and
        // free comes last. The constructor below mirrors this exact order.
        dest.writeLong(this.chatId);
        dest.writeString(this.conversation_id);
        dest.writeString(this.pay);
        dest.writeInt(this.price);
        dest.writeString(this.toUid);
        dest.writeString(this.fromNickName);
        dest.writeString(this.fromAvatar);
        dest.writeString(this.fromUserId);
        // free is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
    }

    public ReadyOfAvchatBean() {
    }

    /**
     * Reads long, string, string, int, four strings, then a byte. Each read must match the width
     * of its write; reading price with readLong, for example, would shift every following value.
     */
    public ReadyOfAvchatBean(Parcel in) {
        this.chatId = in.readLong();
        this.conversation_id = in.readString();
        this.pay = in.readString();
        this.price = in.readInt();
        this.toUid = in.readString();
        this.fromNickName = in.readString();
        this.fromAvatar = in.readString();
        this.fromUserId = in.readString();
        this.free = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ReadyOfAvchatBean> CREATOR = new Parcelable.Creator<ReadyOfAvchatBean>() {
        @Override
        public ReadyOfAvchatBean createFromParcel(Parcel source) {
            return new ReadyOfAvchatBean(source);
        }

        @Override
        public ReadyOfAvchatBean[] newArray(int size) {
            return new ReadyOfAvchatBean[size];
        }
    };
}
