/*
 * Holds one user's profile as strings, mostly with plain getters and setters, and serves part of
 * it to profile views through the overridden methods such as getAge, getBirthDay and
 * getCharmLevel. It also moves between Android components as a Parcelable. writeToParcel lets the
 * superclass write its part first and then writes each own field in a fixed order. The Parcel
 * constructor reads the superclass part and then the fields in that same order, and CREATOR is
 * what the platform calls to rebuild instances. vip() turns the textual VIP flag into a boolean.
 */
package com.obmetra.paradise.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.utils.ProfileViewHelper;

import com.obmetra.paradise.utils.AgeUtils;

/**
 * 用户信息bean
 */
public class UserInfoBean extends WearBaseModel implements Parcelable, ProfileViewHelper.AgedUserProfile {
    /**
     * Returns 0 because no field is a file descriptor, so the parcel carries no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is a String, including flags and counts such as is_vip, gold and charm_level, so
     * any numeric or boolean reading is left to the code that uses them; vip() is the one
     * conversion done in this class.
     */
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String birthday;
    private String signature;
    private String is_auth;
    private String is_vip;
    private String status;
    private String color;
    private String weight;
    private String online;
    private String wy_password;
    private String position;
    private String integral;
    private String gold;
    private String wealth;
    private String charm;
    private String wealth_level;
    private String charm_level;
    private String expire_time;
    private String credit;
    private String hidden;
    private String hobby;
    private String identity_image;
    private String is_privilege;
    public String getIs_privilege() {
        return is_privilege;
    }

    public void setIs_privilege(String is_privilege) {
        this.is_privilege = is_privilege;
    }

    public UserInfoBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Unlike most getters here, which return the raw field, this one passes the value through
     * StringUtils.nullToEmpty before returning it.
     */
    @Override
    public String getGender() {
        return StringUtils.nullToEmpty(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getWy_password() {
        return wy_password;
    }

    public void setWy_password(String wy_password) {
        this.wy_password = wy_password;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public String getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(String wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(String charm_level) {
        this.charm_level = charm_level;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public String getHobby() {
        return hobby;
    }

    public String getIdentity_image() {
        return identity_image;
    }

    public void setIdentity_image(String identity_image) {
        this.identity_image = identity_image;
    }

    /**
     * Age is computed from the birthday string on every call rather than stored. The "" +
     * concatenation turns whatever AgeUtils.calculateAge returns into the String this method must
     * return, so a result of 25 becomes "25".
     */
    @Override
    public String getAge() {
        return ""+ AgeUtils.calculateAge(birthday);
    }

    /**
     * This overriding spelling and the bean getter getBirthday both return the birthday field.
     */
    @Override
    public String getBirthDay() {
        return birthday;
    }

    /**
     * Returns the raw is_vip text rather than a boolean; vip() performs the "1" test.
     */
    @Override
    public String isVip() {
        return is_vip;
    }
    /**
     * Delegates to getVip_image, which this class inherits rather than declares.
     */
    @Override
    public String getVIPImage()
    {
        return getVip_image();
    }
    @Override
    public String getCharmLevel()
    {
        return charm_level;
    }
    @Override
    public String getWealthLevel()
    {
        return wealth_level;
    }
    /**
     * d_uid is declared apart from the other fields but is still parcelled, as the last value
     * written and read.
     */
    private String d_uid;

    public String getD_uid() {
        return d_uid;
    }

    public void setD_uid(String d_uid) {
        this.d_uid = d_uid;
    }
    /**
     * The order here is the wire format: superclass data first, then the fields in exactly this
     * sequence, which the Parcel constructor mirrors. Adding, removing or reordering a write
     * without the matching read shifts every later value. For example, dropping the avatar write
     * would make the reader put gender into avatar.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must come first because the Parcel constructor calls super(in) before reading
        // any field of this class.
        super.writeToParcel(dest, flags);
        dest.writeString(this.user_id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.signature);
        dest.writeString(this.is_auth);
        dest.writeString(this.is_vip);
        dest.writeString(this.status);
        dest.writeString(this.color);
        dest.writeString(this.weight);
        dest.writeString(this.online);
        dest.writeString(this.wy_password);
        dest.writeString(this.position);
        dest.writeString(this.integral);
        dest.writeString(this.gold);
        dest.writeString(this.wealth);
        dest.writeString(this.charm);
        dest.writeString(this.wealth_level);
        dest.writeString(this.charm_level);
        dest.writeString(this.expire_time);
        dest.writeString(this.credit);
        dest.writeString(this.hidden);
        dest.writeString(this.hobby);
        dest.writeString(this.identity_image);
        dest.writeString(this.is_privilege);
        dest.writeString(this.d_uid);
    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel. The reads match the writes one for
     * one and in the same order, with super(in) consuming the superclass part first.
     */
    public UserInfoBean(Parcel in) {
        super(in);
        this.user_id = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.signature = in.readString();
        this.is_auth = in.readString();
        this.is_vip = in.readString();
        this.status = in.readString();
        this.color = in.readString();
        this.weight = in.readString();
        this.online = in.readString();
        this.wy_password = in.readString();
        this.position = in.readString();
        this.integral = in.readString();
        this.gold = in.readString();
        this.wealth = in.readString();
        this.charm = in.readString();
        this.wealth_level = in.readString();
        this.charm_level = in.readString();
        this.expire_time = in.readString();
        this.credit = in.readString();
        this.hidden = in.readString();
        this.hobby = in.readString();
        this.identity_image = in.readString();
        this.is_privilege = in.readString();
        this.d_uid = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to unparcel the class.
     * createFromParcel hands the parcel to the Parcel constructor, and newArray allocates an array
     * of null slots.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    // "1" marks a VIP user
    public boolean vip()
    {
        // Any value other than exactly "1", such as "0" or "true", gives false. The flag is read
        // through isVip() and StringUtils.nullToEmpty before the equals call.
        return StringUtils.nullToEmpty(isVip()).equals("1");
    }
}
