/*
 * Holds one online-status response: reward flags and gold amounts, a pop-up URL and id, a live
 * flag, a filter and an online count, with a getter and setter for each field. writeToParcel and
 * the Parcel constructor move the fields across Android parcels in one fixed order, so both must
 * list the same fields in the same sequence. The static CREATOR gives the framework that
 * constructor when it unparcels a bean.
 */
package com.obmetra.paradise.bean.system;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmetra.paradise.bean.SelectFilter;

/**
 * 在线详情
 */
public class OnlineBean implements Parcelable {

    private boolean receive_gold;               //是否已领取
    private int gold;                               //在线送金币数量
    private boolean new_man;                    //是否是新手
    private int new_man_gold;                       //新手奖励金币
    private String active_window_url;       //领新手红包H5页
    private int is_active_pop;                  //是否出现
    private String pop_id;                  //弹窗ID
    private boolean live;           //是否发送全站横幅，只有在直播房间才调
    private int square_circle;       //通知广场的动态接口
    private SelectFilter filter;//滤镜
    private String online;  //在线多少人
    /**
     * Leaves every flag false, every number zero and every reference null until the setters fill
     * them.
     */
    public OnlineBean() {
    }
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public SelectFilter getFilter() {
        return filter;
    }

    public void setFilter(SelectFilter filter) {
        this.filter = filter;
    }

    public boolean isReceive_gold() {
        return receive_gold;
    }

    public void setReceive_gold(boolean receive_gold) {
        this.receive_gold = receive_gold;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public boolean isNew_man() {
        return new_man;
    }

    public void setNew_man(boolean new_man) {
        this.new_man = new_man;
    }

    public int getNew_man_gold() {
        return new_man_gold;
    }

    public void setNew_man_gold(int new_man_gold) {
        this.new_man_gold = new_man_gold;
    }

    public String getActive_window_url() {
        return active_window_url;
    }

    public void setActive_window_url(String active_window_url) {
        this.active_window_url = active_window_url;
    }

    public int getIs_active_pop() {
        return is_active_pop;
    }

    public void setIs_active_pop(int is_active_pop) {
        this.is_active_pop = is_active_pop;
    }

    public String getPop_id() {
        return pop_id;
    }

    public void setPop_id(String pop_id) {
        this.pop_id = pop_id;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getSquare_circle() {
        return square_circle;
    }

    public void setSquare_circle(int square_circle) {
        this.square_circle = square_circle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as a single byte, 1 for true and 0 for false; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.receive_gold ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gold);
        dest.writeByte(this.new_man ? (byte) 1 : (byte) 0);
        dest.writeInt(this.new_man_gold);
        dest.writeString(this.active_window_url);
        dest.writeInt(this.is_active_pop);
        dest.writeString(this.pop_id);
        dest.writeByte(this.live ? (byte) 1 : (byte) 0);
        dest.writeInt(this.square_circle);
        // The filter is nested using the same flags; a null filter is written as a null entry and
        // read back as null.
        dest.writeParcelable(this.filter, flags);
        // online is written last, after the filter, matching its read position at the end of the
        // constructor.
        dest.writeString(this.online);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later read onto the wrong bytes.
     */
    public OnlineBean(Parcel in) {
        this.receive_gold = in.readByte() != 0;
        this.gold = in.readInt();
        this.new_man = in.readByte() != 0;
        this.new_man_gold = in.readInt();
        this.active_window_url = in.readString();
        this.is_active_pop = in.readInt();
        this.pop_id = in.readString();
        this.live = in.readByte() != 0;
        this.square_circle = in.readInt();
        // SelectFilter's own class loader is passed so the framework can find that class when
        // rebuilding the filter.
        this.filter = in.readParcelable(SelectFilter.class.getClassLoader());
        this.online=in.readString();
    }

    /**
     * The Android framework uses this to rebuild beans from a parcel; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<OnlineBean> CREATOR = new Creator<OnlineBean>() {
        @Override
        public OnlineBean createFromParcel(Parcel source) {
            return new OnlineBean(source);
        }

        @Override
        public OnlineBean[] newArray(int size) {
            return new OnlineBean[size];
        }
    };
}
