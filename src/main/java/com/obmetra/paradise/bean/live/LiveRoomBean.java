/*
 * Holds a live-room list response: a start marker, two lists of live entries, a list of users and
 * paging info, with nested types for each entry and user. The outer class and its entry and user
 * types can be written to an Android Parcel and rebuilt from one. The outer class writes its lists
 * with writeTypedList and reads them back through each nested type's CREATOR. Every constructor
 * that reads a Parcel must read fields in exactly the order its writeToParcel wrote them. Paging
 * info is a plain holder that is not written to the parcel, so it stays only on the instance it
 * was set on.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level holder whose five fields start null and are filled only through the setters or the
 * Parcel constructor.
 */
public class LiveRoomBean implements Parcelable {
    private String start;
    private List<LiveListBean> live_list;
    private List<LiveListBean> recommend_list;
    private List<UserBean> user;
    /**
     * Has no slot in the parcel layout, so a copy rebuilt from a Parcel always has this field
     * null.
     */
    private PageInfo page_info;

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * value can report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<LiveListBean> getLive_list() {
        return live_list;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public List<LiveListBean> getRecommend_list() {
        return recommend_list;
    }

    public String getStart() {
        return start;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setLive_list(List<LiveListBean> live_list) {
        this.live_list = live_list;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public void setRecommend_list(List<LiveListBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    /**
     * Writes start and then the three lists in a fixed order that LiveRoomBean(Parcel) repeats, so
     * adding or moving a field means changing both methods. A null list is written as a marker and
     * comes back as null, not as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start);
        dest.writeTypedList(this.live_list);
        dest.writeTypedList(this.recommend_list);
        dest.writeTypedList(this.user);
    }

    /**
     * Empty constructor for building the bean field by field through the setters.
     */
    public LiveRoomBean() {
    }

    /**
     * Mirrors writeToParcel. Each list is rebuilt with the CREATOR of its element type: the two
     * live lists use LiveListBean.CREATOR and the user list uses UserBean.CREATOR.
     */
    public LiveRoomBean(Parcel in) {
        this.start = in.readString();
        this.live_list = in.createTypedArrayList(LiveListBean.CREATOR);
        this.recommend_list = in.createTypedArrayList(LiveListBean.CREATOR);
        this.user = in.createTypedArrayList(UserBean.CREATOR);
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel; newArray only allocates an
     * array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<LiveRoomBean> CREATOR = new Parcelable.Creator<LiveRoomBean>() {
        @Override
        public LiveRoomBean createFromParcel(Parcel source) {
            return new LiveRoomBean(source);
        }

        @Override
        public LiveRoomBean[] newArray(int size) {
            return new LiveRoomBean[size];
        }
    };

    /**
     * Plain holder with public fields and matching accessors. It does not implement Parcelable,
     * which is why LiveRoomBean leaves it out of writeToParcel.
     */
    public static class PageInfo {
        public String page;
        /**
         * Kept as a String, not a boolean, so any check on it has to compare text.
         */
        public String is_more;

        public String getIs_more() {
            return is_more;
        }

        public String getPage() {
            return page;
        }

        public void setIs_more(String is_more) {
            this.is_more = is_more;
        }

        public void setPage(String page) {
            this.page = page;
        }
    }

    /**
     * Profile with ten string fields and a list of title strings, all nullable. It is static, so
     * it can be created from a parcel without an enclosing LiveRoomBean.
     */
    public static class UserBean implements Parcelable {
        private String user_id;
        private String nickname;
        private String avatar;
        private String is_vip;
        private String gender;
        private String hobby;
        private String position;
        private String birthday;
        private String wealth_level;
        private String charm_level;
        /**
         * Written with writeStringList and read with createStringArrayList, so a null list comes
         * back as null and a non-null one comes back as a new ArrayList.
         */
        private List<String> title_list;

        public UserBean() {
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

        public String getCharm_level() {
            return charm_level;
        }

        public String getGender() {
            return gender;
        }

        public String getHobby() {
            return hobby;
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

        public List<String> getTitle_list() {
            return title_list;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCharm_level(String charm_level) {
            this.charm_level = charm_level;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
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
         * Writes the ten strings in declaration order and the title list last. The parcel holds
         * values only, not names, so the Parcel constructor below must read in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeString(this.is_vip);
            dest.writeString(this.gender);
            dest.writeString(this.hobby);
            dest.writeString(this.position);
            dest.writeString(this.birthday);
            dest.writeString(this.wealth_level);
            dest.writeString(this.charm_level);
            dest.writeStringList(this.title_list);
        }

        /**
         * Reads back in the written order. Reading one field out of place would shift every later
         * string into the wrong field, with no error raised, because all of them are strings.
         */
        public UserBean(Parcel in) {
            this.user_id = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.is_vip = in.readString();
            this.gender = in.readString();
            this.hobby = in.readString();
            this.position = in.readString();
            this.birthday = in.readString();
            this.wealth_level = in.readString();
            this.charm_level = in.readString();
            this.title_list = in.createStringArrayList();
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }

    /**
     * One live entry: mostly string fields, two int totals and an optional nested UserBean that
     * starts null.
     */
    public static class LiveListBean implements Parcelable {
        private String user_id;
        private String room_id;
        private String room_name;
        private String cover_url;
        private String live_id;
        private String ticket_price;
        private String type;
        private String online_count;
        private String call_video;
        private String call_voice;
        private String publish_time;
        /**
         * Plain ints, so a value that was never set reads as 0, not null as the string fields
         * would.
         */
        private int video_total;
        private int voice_total;
        private String signature;
        private String gender;
        private String nickname;
        private String avatar;
        private String voice_rate;
        private String video_rate;
        /**
         * Filled only by setUserInfo or by the Parcel constructor, so callers of getUserInfo must
         * handle null.
         */
        private UserBean userInfo = null;

        @Override
        public int describeContents() {
            return 0;
        }


        public String getAvatar() {
            return avatar;
        }

        public String getCall_video() {
            return call_video;
        }

        public String getCall_voice() {
            return call_voice;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getGender() {
            return gender;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOnline_count() {
            return online_count;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getSignature() {
            return signature;
        }

        public String getTicket_price() {
            return ticket_price;
        }

        public String getType() {
            return type;
        }

        public UserBean getUserInfo() {
            return userInfo;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVideo_rate() {
            return video_rate;
        }

        public int getVideo_total() {
            return video_total;
        }

        public String getVoice_rate() {
            return voice_rate;
        }

        public int getVoice_total() {
            return voice_total;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCall_video(String call_video) {
            this.call_video = call_video;
        }

        public void setCall_voice(String call_voice) {
            this.call_voice = call_voice;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnline_count(String online_count) {
            this.online_count = online_count;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setTicket_price(String ticket_price) {
            this.ticket_price = ticket_price;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserInfo(UserBean userInfo) {
            this.userInfo = userInfo;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVideo_rate(String video_rate) {
            this.video_rate = video_rate;
        }

        public void setVideo_total(int video_total) {
            this.video_total = video_total;
        }

        public void setVoice_rate(String voice_rate) {
            this.voice_rate = voice_rate;
        }

        public void setVoice_total(int voice_total) {
            this.voice_total = voice_total;
        }

        public LiveListBean() {
        }


        /**
         * Writes userInfo first through writeParcelable, which records the runtime class name
         * before the contents, or a null marker when it is null. The strings and the two ints then
         * follow in a fixed sequence that the Parcel constructor repeats exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.userInfo, flags);
            dest.writeString(this.user_id);
            dest.writeString(this.room_id);
            dest.writeString(this.room_name);
            dest.writeString(this.cover_url);
            dest.writeString(this.live_id);
            dest.writeString(this.ticket_price);
            dest.writeString(this.type);
            dest.writeString(this.online_count);
            dest.writeString(this.call_video);
            dest.writeString(this.call_voice);
            dest.writeString(this.publish_time);
            // The two ints sit between publish_time and signature. Reading them with readString,
            // or moving them, would misalign every field after them.
            dest.writeInt(this.video_total);
            dest.writeInt(this.voice_total);
            dest.writeString(this.signature);
            dest.writeString(this.gender);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeString(this.voice_rate);
            dest.writeString(this.video_rate);
        }

        /**
         * Rebuilds the fields in the same order as writeToParcel, starting with userInfo.
         */
        public LiveListBean(Parcel in) {
            // Passes UserBean's class loader so the class name stored by writeParcelable can be
            // resolved. A null written there comes back as null.
            this.userInfo = in.readParcelable(UserBean.class.getClassLoader());
            this.user_id = in.readString();
            this.room_id = in.readString();
            this.room_name = in.readString();
            this.cover_url = in.readString();
            this.live_id = in.readString();
            this.ticket_price = in.readString();
            this.type = in.readString();
            this.online_count = in.readString();
            this.call_video = in.readString();
            this.call_voice = in.readString();
            this.publish_time = in.readString();
            this.video_total = in.readInt();
            this.voice_total = in.readInt();
            this.signature = in.readString();
            this.gender = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.voice_rate = in.readString();
            this.video_rate = in.readString();
        }

        /**
         * LiveRoomBean uses this to rebuild live_list and recommend_list through
         * createTypedArrayList.
         */
        public static final Creator<LiveListBean> CREATOR = new Creator<LiveListBean>() {
            @Override
            public LiveListBean createFromParcel(Parcel source) {
                return new LiveListBean(source);
            }

            @Override
            public LiveListBean[] newArray(int size) {
                return new LiveListBean[size];
            }
        };
    }
}
