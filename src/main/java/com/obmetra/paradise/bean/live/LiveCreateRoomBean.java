/*
 * Collects the name, cover URL, type, notice and ticket price for a room to be created, and moves
 * them through a Parcel.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveCreateRoomBean implements Parcelable {

    /**
     * The fields are public and also have getters and setters, so callers may assign them
     * directly; both paths change the same value.
     */
    public  String room_name;          //房间名称
    public  String cover_url;       //封面URL
    public  String type;            //直播类型
    public  String notice;          //公告
    /**
     * The ticket price is kept as a string, so no numeric range or format check happens in this
     * class.
     */
    public  String ticket_price;    //门票

    public static final Parcelable.Creator<LiveCreateRoomBean> CREATOR = new Parcelable.Creator<LiveCreateRoomBean>() {
        @Override
        public LiveCreateRoomBean createFromParcel(Parcel source) {
            return new LiveCreateRoomBean(source);
        }

        @Override
        public LiveCreateRoomBean[] newArray(int size) {
            return new LiveCreateRoomBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveCreateRoomBean() {

    }

    public String getCover_url() {
        return cover_url;
    }

    public String getNotice() {
        return notice;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getTicket_price() {
        return ticket_price;
    }

    public String getType() {
        return type;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setTicket_price(String ticket_price) {
        this.ticket_price = ticket_price;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in declaration order: name, cover, type, notice, ticket price. The
        // Parcel constructor reads the same five strings in the same order, so reordering one side
        // alone would swap values without any error.
        dest.writeString(this.room_name);
        dest.writeString(this.cover_url);
        dest.writeString(this.type);
        dest.writeString(this.notice);
        dest.writeString(this.ticket_price);
    }

    public LiveCreateRoomBean(Parcel in) {
        this.room_name = in.readString();
        this.cover_url = in.readString();
        this.type = in.readString();
        this.notice = in.readString();
        this.ticket_price = in.readString();
    }
}
