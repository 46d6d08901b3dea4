/*
 * Carries one user's profile and a list of entries as a single object that Android can parcel, for
 * example into a Bundle. ActiveBean writes its UserInfoBean with writeParcelable and its ListBean
 * list with writeList, and each nested class writes its own string fields one by one. Reading runs
 * the same steps in the same order through the Parcel constructors, which the CREATOR fields call.
 * Every field is a String or a nested bean, so nulls pass through the parcel as nulls. The
 * no-argument constructors leave all fields null for the setters to fill.
 */
package com.obmetra.paradise.bean.active;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmetra.paradise.bean.PageInfoBaseBean;
import com.obmetra.paradise.bean.system.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The paging fields come from PageInfoBaseBean, while writeToParcel and ActiveBean(Parcel) handle
 * only user_info and list.
 */
public class ActiveBean extends PageInfoBaseBean implements Parcelable {

    /**
     * A single profile record, kept apart from list and parceled as one nested Parcelable.
     */
    private ActiveBean.UserInfoBean user_info;
    /**
     * Entries of the current page. This is null on a bean built with the no-argument constructor
     * until setList is called, but never null after ActiveBean(Parcel).
     */
    private List<ActiveBean.ListBean> list;

    /**
     * Leaves user_info and list null until the setters fill them.
     */
    public ActiveBean(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ListBean> getList() {
        return list;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * One list entry holding profile strings plus publish_time, signature and hobby. BannerBean
     * members are inherited, while writeToParcel covers only the sixteen fields declared here.
     */
    public static class ListBean extends BannerBean implements Parcelable {

        private String user_id;
        private String nickname;
        private String gender;
        private String birthday;
        private String position;
        private String avatar;
        private String color;
        private String is_vip;
        private String is_auth;
        private String id;
        private String first;
        private String video_switch;
        private String voice_switch;
        private String publish_time;
        private String signature;
        private String hobby;

        /**
         * Creates an empty entry with every field null.
         */
        public ListBean(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getColor() {
            return color;
        }

        public String getFirst() {
            return first;
        }

        public String getGender() {
            return gender;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPosition() {
            return position;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVideo_switch() {
            return video_switch;
        }

        public String getVoice_switch() {
            return voice_switch;
        }

        public String getId() {
            return id;
        }

        public String getSignature() {
            return signature;
        }

        public String getHobby() {
            return hobby;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVideo_switch(String video_switch) {
            this.video_switch = video_switch;
        }

        public void setVoice_switch(String voice_switch) {
            this.voice_switch = voice_switch;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        /**
         * Write order is the wire format: user_id first, hobby last. Inserting, removing or
         * reordering a line here without the same change in ListBean(Parcel) shifts every later
         * value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.nickname);
            dest.writeString(this.gender);
            dest.writeString(this.birthday);
            dest.writeString(this.position);
            dest.writeString(this.avatar);
            dest.writeString(this.color);
            dest.writeString(this.is_vip);
            dest.writeString(this.is_auth);
            dest.writeString(this.id);
            dest.writeString(this.first);
            dest.writeString(this.video_switch);
            dest.writeString(this.voice_switch);
            dest.writeString(this.publish_time);
            dest.writeString(this.signature);
            dest.writeString(this.hobby);
        }

        /**
         * Reads the sixteen strings back in exactly the order writeToParcel wrote them. Each
         * readString yields null where a null was written, so absent fields stay absent.
         */
        public ListBean(Parcel in) {
            this.user_id = in.readString();
            this.nickname = in.readString();
            this.gender = in.readString();
            this.birthday = in.readString();
            this.position = in.readString();
            this.avatar = in.readString();
            this.color = in.readString();
            this.is_vip = in.readString();
            this.is_auth = in.readString();
            this.id = in.readString();
            this.first = in.readString();
            this.video_switch = in.readString();
            this.voice_switch = in.readString();
            this.publish_time = in.readString();
            this.signature = in.readString();
            this.hobby = in.readString();
        }

        /**
         * Parcel looks up this field by the name CREATOR when ActiveBean(Parcel) decodes the list
         * through readList, so it must stay public and static and keep this name.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes exactly the sixteen strings
                // this entry wrote and leaves the parcel at the next list element.
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Parcel uses this to allocate typed arrays; the slots start null and are not
                // filled here.
                return new ListBean[size];
            }
        };
    }

    /**
     * Profile of the single user attached to ActiveBean, with twenty-one string fields including
     * status, online, wealth and charm values.
     */
    public static class UserInfoBean implements Parcelable {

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
        private String reg_time;
        private String voice;
        private String wealth;
        private String charm;
        private String wealth_level;
        private String charm_level;
        private String expire_time;

        /**
         * All twenty-one fields start null.
         */
        public UserInfoBean(){

        }
        @Override
        public int describeContents() {
            return 0;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCharm() {
            return charm;
        }

        public String getCharm_level() {
            return charm_level;
        }

        public String getColor() {
            return color;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getGender() {
            return gender;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOnline() {
            return online;
        }

        public String getPosition() {
            return position;
        }

        public String getReg_time() {
            return reg_time;
        }

        public String getSignature() {
            return signature;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVoice() {
            return voice;
        }

        public String getWealth() {
            return wealth;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public String getWeight() {
            return weight;
        }

        public String getWy_password() {
            return wy_password;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCharm(String charm) {
            this.charm = charm;
        }

        public void setCharm_level(String charm_level) {
            this.charm_level = charm_level;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public void setWealth(String wealth) {
            this.wealth = wealth;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setWy_password(String wy_password) {
            this.wy_password = wy_password;
        }

        /**
         * Writes all twenty-one fields as strings in declaration order, user_id first and
         * expire_time last. UserInfoBean(Parcel) must read them in the same order. If wealth and
         * charm were swapped on one side only, their contents would come back swapped on the other
         * side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
            dest.writeString(this.reg_time);
            dest.writeString(this.voice);
            dest.writeString(this.wealth);
            dest.writeString(this.charm);
            dest.writeString(this.wealth_level);
            dest.writeString(this.charm_level);
            dest.writeString(this.expire_time);
        }

        /**
         * Mirrors writeToParcel with one readString per field in the same order.
         */
        public UserInfoBean(Parcel in) {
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
            this.reg_time = in.readString();
            this.voice = in.readString();
            this.wealth = in.readString();
            this.charm = in.readString();
            this.wealth_level = in.readString();
            this.charm_level = in.readString();
            this.expire_time = in.readString();
        }

        /**
         * readParcelable in ActiveBean(Parcel) finds this after reading the class name that
         * writeParcelable stored.
         */
        public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which reads exactly the twenty-one strings
                // written for this bean.
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };
    }

    /**
     * Writes user_info before list, so ActiveBean(Parcel) must read them in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of the bean's own fields, which is why the
        // reader must pass a class loader. A null user_info is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.user_info, flags);
        // writeList stores the size and then each element tagged with its type, so every ListBean
        // goes through its own writeToParcel.
        dest.writeList(this.list);
    }

    public ActiveBean(Parcel in) {
        // The loader of UserInfoBean resolves the class name that writeParcelable stored ahead of
        // the fields.
        this.user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        // readList appends into the list it is given rather than creating one, so a fresh
        // ArrayList is made first. When the written list was null, nothing is appended and list
        // comes back empty, not null.
        this.list = new ArrayList<ListBean>();
        // The ListBean class loader resolves each element's stored class name before its CREATOR
        // rebuilds it.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ActiveBean> CREATOR = new Parcelable.Creator<ActiveBean>() {
        @Override
        public ActiveBean createFromParcel(Parcel source) {
            // Delegates to ActiveBean(Parcel), which reads user_info first and then list.
            return new ActiveBean(source);
        }

        @Override
        public ActiveBean[] newArray(int size) {
            return new ActiveBean[size];
        }
    };


}
