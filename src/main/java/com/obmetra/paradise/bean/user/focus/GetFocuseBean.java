/*
 * Holds relation data between a login_uid and a target_uid: an int relation, seven boolean flags,
 * an int credit, a status string and a list of ChatStatusBean.PriceMapDTO prices. Gson fills it
 * from JSON, matching most keys to field names and the price_map key through @SerializedName. It
 * is also a Parcelable. writeToParcel and the Parcel constructor move the fields in one shared
 * order, with booleans as single bytes and the price list last as a typed list.
 */
package com.obmetra.paradise.bean.user.focus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.message_session_list.ChatStatusBean;

import java.util.List;

public class GetFocuseBean implements Parcelable {
    private int relation;
    private boolean is_focus;
    private boolean be_focused;
    private boolean is_black_target;
    private boolean is_black_self;
    private boolean gossip;
    private String login_uid;
    private String target_uid;
    private boolean is_vip;
    private boolean is_privilege;
    private int credit;
    private String status;

    /**
     * Gson reads this list from the JSON key price_map. Without the annotation, Gson's default
     * naming would look for a key named priceMap instead.
     */
    @SerializedName("price_map")
    private List<ChatStatusBean.PriceMapDTO> priceMap;

    public List<ChatStatusBean.PriceMapDTO> getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(List<ChatStatusBean.PriceMapDTO> priceMap) {
        this.priceMap = priceMap;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    /**
     * Getters here keep the snake_case field names, as in is_focus() and is_black_target(). Gson
     * sets the fields directly, so these names matter only to callers.
     */
    public boolean is_focus() {
        return is_focus;
    }

    public void setIs_focus(boolean is_focus) {
        this.is_focus = is_focus;
    }

    public boolean isBe_focused() {
        return be_focused;
    }

    public void setBe_focused(boolean be_focused) {
        this.be_focused = be_focused;
    }

    public boolean is_black_target() {
        return is_black_target;
    }

    public void setIs_black_target(boolean is_black_target) {
        this.is_black_target = is_black_target;
    }

    public boolean is_black_self() {
        return is_black_self;
    }

    public void setIs_black_self(boolean is_black_self) {
        this.is_black_self = is_black_self;
    }

    public boolean isGossip() {
        return gossip;
    }

    public void setGossip(boolean gossip) {
        this.gossip = gossip;
    }

    public String getLogin_uid() {
        return login_uid;
    }

    public void setLogin_uid(String login_uid) {
        this.login_uid = login_uid;
    }

    public String getTarget_uid() {
        return target_uid;
    }

    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public boolean isIs_privilege() {
        return is_privilege;
    }

    public void setIs_privilege(boolean is_privilege) {
        this.is_privilege = is_privilege;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is the wire format: relation, five flag bytes, the two uids, two more flag bytes,
     * credit, status, then priceMap. The Parcel constructor reads in exactly this order, so a new
     * field must go in at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.relation);
        dest.writeByte(this.is_focus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.be_focused ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_black_target ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_black_self ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gossip ? (byte) 1 : (byte) 0);
        dest.writeString(this.login_uid);
        dest.writeString(this.target_uid);
        dest.writeByte(this.is_vip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_privilege ? (byte) 1 : (byte) 0);
        dest.writeInt(this.credit);
        dest.writeString(this.status);
        // writeTypedList writes each element through its own writeToParcel and also records a null
        // list. A null priceMap therefore comes back null, and an empty one comes back as an empty
        // list.
        dest.writeTypedList(priceMap);
    }

    public GetFocuseBean() {
    }

    public GetFocuseBean(Parcel in) {
        this.relation = in.readInt();
        this.is_focus = in.readByte() != 0;
        this.be_focused = in.readByte() != 0;
        this.is_black_target = in.readByte() != 0;
        this.is_black_self = in.readByte() != 0;
        this.gossip = in.readByte() != 0;
        this.login_uid = in.readString();
        this.target_uid = in.readString();
        this.is_vip = in.readByte() != 0;
        this.is_privilege = in.readByte() != 0;
        this.credit = in.readInt();
        this.status = in.readString();
        // PriceMapDTO's CREATOR is needed to rebuild each element. The result is a new ArrayList,
        // not the list instance that was written.
        this.priceMap = in.createTypedArrayList(ChatStatusBean.PriceMapDTO.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling; it rebuilds instances
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<GetFocuseBean> CREATOR = new Parcelable.Creator<GetFocuseBean>() {
        @Override
        public GetFocuseBean createFromParcel(Parcel source) {
            return new GetFocuseBean(source);
        }

        @Override
        public GetFocuseBean[] newArray(int size) {
            return new GetFocuseBean[size];
        }
    };
}
