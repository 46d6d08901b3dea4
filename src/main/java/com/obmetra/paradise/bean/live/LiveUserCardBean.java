/*
 * Holds one user's profile card together with live-room state and relation flags, and lets it
 * travel inside an Android Parcel. writeToParcel first lets WearBaseModel write its part, then
 * writes each field in a fixed order. The Parcel constructor calls super(in) and reads the fields
 * back in the same order, and CREATOR hands that constructor to the platform. Both sides must stay
 * in step: adding, removing or reordering a field on one side only shifts every later read onto
 * the wrong value.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.enu.LIVE_ENUM;

import java.util.List;

public class LiveUserCardBean extends WearBaseModel implements Parcelable {

    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String hobby;
    private String position;
    private String birthday;
    private String signature;
    private String is_vip;
    private String wealth_level;
    private String charm_level;
    /**
     * control, mute and relation are plain ints with no constraint here, so an unset card reads 0
     * for each.
     */
    private int control;
    private int mute;
    /**
     * The annotation on this field and on setIs_mic marks the intended values, but the Parcel
     * constructor assigns whatever int it reads, without checks.
     */
    @LIVE_ENUM.LIVE_MIC_STATE
    private int is_mic;
    /**
     * login_uid and target_uid are stored alongside the blocking and focus flags; nothing here
     * checks that they differ or that either matches user_id.
     */
    private String login_uid;
    private String target_uid;
    private boolean is_black_target;
    private boolean is_black_self;
    private int relation;
    private boolean is_focus;
    private boolean be_focused;
    private String d_uid;
    /**
     * Null until set. After unparceling it is a fresh list built by createStringArrayList, so it
     * no longer shares state with the sender's list.
     */
    private List<String> title_list;

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCharm_level() {
        return charm_level;
    }

    public int getControl() {
        return control;
    }

    public String getD_uid() {
        return d_uid;
    }

    public String getGender() {
        return gender;
    }

    public String getHobby() {
        return hobby;
    }

    public int getIs_mic() {
        return is_mic;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getLogin_uid() {
        return login_uid;
    }

    public int getMute() {
        return mute;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPosition() {
        return position;
    }

    public int getRelation() {
        return relation;
    }

    public String getSignature() {
        return signature;
    }

    public String getTarget_uid() {
        return target_uid;
    }

    public List<String> getTitle_list() {
        return title_list;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWealth_level() {
        return wealth_level;
    }

    public boolean isBe_focused() {
        return be_focused;
    }

    public boolean isIs_black_self() {
        return is_black_self;
    }

    public boolean isIs_black_target() {
        return is_black_target;
    }

    public boolean isIs_focus() {
        return is_focus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBe_focused(boolean be_focused) {
        this.be_focused = be_focused;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCharm_level(String charm_level) {
        this.charm_level = charm_level;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public void setD_uid(String d_uid) {
        this.d_uid = d_uid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setIs_black_self(boolean is_black_self) {
        this.is_black_self = is_black_self;
    }

    public void setIs_black_target(boolean is_black_target) {
        this.is_black_target = is_black_target;
    }

    public void setIs_focus(boolean is_focus) {
        this.is_focus = is_focus;
    }

    public void setIs_mic(@LIVE_ENUM.LIVE_MIC_STATE int is_mic) {
        this.is_mic = is_mic;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setLogin_uid(String login_uid) {
        this.login_uid = login_uid;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid;
    }

    public void setTitle_list(List<String> title_list) {
        this.title_list = title_list;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWealth_level(String wealth_level) {
        this.wealth_level = wealth_level;
    }

    /**
     * Leaves every field at its default: strings and title_list null, ints 0, booleans false.
     */
    public LiveUserCardBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first so the base class's data sits at the front of the parcel, matching
        // super(in) in the reading constructor.
        super.writeToParcel(dest,flags);
        dest.writeString(this.user_id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.hobby);
        dest.writeString(this.position);
        dest.writeString(this.birthday);
        dest.writeString(this.signature);
        dest.writeString(this.is_vip);
        dest.writeString(this.wealth_level);
        dest.writeString(this.charm_level);
        dest.writeInt(this.control);
        dest.writeInt(this.mute);
        dest.writeInt(this.is_mic);
        dest.writeString(this.login_uid);
        dest.writeString(this.target_uid);
        // Booleans go out as one byte, 1 or 0, and the reader treats any nonzero byte as true, so
        // a card with is_black_target set writes 1 and reads back true.
        dest.writeByte(this.is_black_target ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_black_self ? (byte) 1 : (byte) 0);
        dest.writeInt(this.relation);
        dest.writeByte(this.is_focus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.be_focused ? (byte) 1 : (byte) 0);
        dest.writeString(this.d_uid);
        // writeStringList accepts null and writes a marker that createStringArrayList turns back
        // into null, so an unset title_list survives the round trip as null.
        dest.writeStringList(this.title_list);
    }

    /**
     * Reads in exactly writeToParcel's order. For example, control, mute and is_mic are three ints
     * in a row, so swapping two of them on one side only would silently exchange their values.
     */
    public LiveUserCardBean(Parcel in) {
        super(in);
        this.user_id = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.hobby = in.readString();
        this.position = in.readString();
        this.birthday = in.readString();
        this.signature = in.readString();
        this.is_vip = in.readString();
        this.wealth_level = in.readString();
        this.charm_level = in.readString();
        this.control = in.readInt();
        this.mute = in.readInt();
        this.is_mic = in.readInt();
        this.login_uid = in.readString();
        this.target_uid = in.readString();
        this.is_black_target = in.readByte() != 0;
        this.is_black_self = in.readByte() != 0;
        this.relation = in.readInt();
        this.is_focus = in.readByte() != 0;
        this.be_focused = in.readByte() != 0;
        this.d_uid = in.readString();
        this.title_list = in.createStringArrayList();
    }

    /**
     * The platform finds this through the static field named CREATOR; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<LiveUserCardBean> CREATOR = new Creator<LiveUserCardBean>() {
        @Override
        public LiveUserCardBean createFromParcel(Parcel source) {
            return new LiveUserCardBean(source);
        }

        @Override
        public LiveUserCardBean[] newArray(int size) {
            return new LiveUserCardBean[size];
        }
    };
}
