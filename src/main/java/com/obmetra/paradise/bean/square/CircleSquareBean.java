/*
 * Holds one page of moment feed data and its nested record types, and lets Android carry all of it
 * between components through Parcel. CircleSquareBean is the outer container: it owns lists of
 * MomentListBean, UserBean and TopicListBean plus a few scalar page values. Its writeToParcel
 * hands each nested object to that type's own writeToParcel, and its Parcel constructor rebuilds
 * them through each type's CREATOR. MomentListBean may embed one Forward, and MomentListBean and
 * UserBean write and read their superclass data before their own. In every class the write order
 * and read order must match exactly, because a Parcel stores values by position only, not by name.
 */
package com.obmetra.paradise.bean.square;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.bean.dynamic.MatchmakerPropertyBean;
import com.obmetra.paradise.bean.system.BannerBean;

import java.util.List;

/**
 * Mutable container with a no-argument constructor that leaves object fields null and the two int
 * fields at 0. Values appear only when setters run or when the Parcel constructor reads a stream.
 */
public class CircleSquareBean implements Parcelable {

    /**
     * start and forward_status are the only primitive fields here, so an unset value reads as 0
     * rather than null, and each is parceled with writeInt/readInt.
     */
    private int start;
    private String status;
    /**
     * A single moment object held apart from moment_list, and parceled with writeParcelable rather
     * than as a typed list.
     */
    private MomentListBean moment_info;
    private String topic_pic;
    private String forward_id;
    private int forward_status;
    private String forward_image;
    private String page_info;
    /**
     * moment_list and self_top share the element type MomentListBean and are both parceled through
     * MomentListBean.CREATOR. The moment type has its own self_top field, which is a plain String.
     */
    private List<MomentListBean> moment_list;
    private List<MomentListBean> self_top;
    private List<String> like;
    private List<UserBean> user;
    private List<String> display;
    private List<TopicListBean> topic_list;
    private List<String> at_user;
    private List<String> favorite;

    public CircleSquareBean() {
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public List<MomentListBean> getMoment_list() {
        return moment_list;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show through this bean. The other list setters in this file behave the same way.
     */
    public void setMoment_list(List<MomentListBean> moment_list) {
        this.moment_list = moment_list;
    }

    public List<MomentListBean> getSelf_top() {
        return self_top;
    }

    public void setSelf_top(List<MomentListBean> self_top) {
        this.self_top = self_top;
    }

    public List<String> getLike() {
        return like;
    }

    public void setLike(List<String> like) {
        this.like = like;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public List<String> getDisplay() {
        return display;
    }

    public void setDisplay(List<String> display) {
        this.display = display;
    }

    public String getPage_info() {
        return page_info;
    }

    public void setPage_info(String page_info) {
        this.page_info = page_info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTopic_pic() {
        return topic_pic;
    }

    public void setTopic_pic(String topic_pic) {
        this.topic_pic = topic_pic;
    }

    public String getForward_id() {
        return forward_id;
    }

    public void setForward_id(String forward_id) {
        this.forward_id = forward_id;
    }

    public String getForward_image() {
        return forward_image;
    }

    public void setForward_image(String forward_image) {
        this.forward_image = forward_image;
    }

    public int getForward_status() {
        return forward_status;
    }

    public void setForward_status(int forward_status) {
        this.forward_status = forward_status;
    }

    public MomentListBean getMoment_info() {
        return moment_info;
    }

    public void setMoment_info(MomentListBean moment_info) {
        this.moment_info = moment_info;
    }

    public List<TopicListBean> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<TopicListBean> topic_list) {
        this.topic_list = topic_list;
    }

    public List<String> getAt_user() {
        return at_user;
    }

    public void setAt_user(List<String> at_user) {
        this.at_user = at_user;
    }

    public List<String> getFavorite() {
        return favorite;
    }

    public void setFavorite(List<String> favorite) {
        this.favorite = favorite;
    }


    /**
     * Returns 0, meaning the parceled data carries no special objects such as file descriptors.
     * Each nested class answers the same way.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes values in a fixed sequence that the Parcel constructor mirrors step by step. That
        // sequence differs from the field declaration order: favorite is written before at_user,
        // and moment_info comes after the lists. A new field therefore has to be added at the same
        // position in both methods, whatever its place among the declarations.
        dest.writeInt(this.start);
        // A null list is written as length -1 and comes back from createTypedArrayList as null, so
        // an unset list stays unset after the round trip rather than becoming empty. A list of two
        // moments is written as length 2, followed by each moment's own writeToParcel output.
        dest.writeTypedList(this.moment_list);
        dest.writeTypedList(this.self_top);
        // String lists go through writeStringList, which records the count and then each string; a
        // null list is restored as null by createStringArrayList.
        dest.writeStringList(this.like);
        dest.writeTypedList(this.user);
        dest.writeStringList(this.display);
        dest.writeStringList(this.favorite);
        dest.writeStringList(this.at_user);
        // writeParcelable stores the concrete class name ahead of the object data, which is why
        // the reader must supply a class loader. Flags are passed as 0 here, whereas
        // MomentListBean passes its incoming flags on to its nested parcelables.
        dest.writeParcelable(this.moment_info, 0);
        dest.writeString(this.topic_pic);
        dest.writeString(this.forward_id);
        dest.writeInt(this.forward_status);
        dest.writeString(this.status);
        dest.writeString(this.forward_image);
        // topic_list is the final value written, so it must also be the final value read.
        dest.writeTypedList(this.topic_list);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, with each read consuming
     * the next slot. One misplaced read shifts every following field. For example, reading at_user
     * before favorite would silently swap the two string lists, because both have the same shape
     * and nothing would fail.
     */
    public CircleSquareBean(Parcel in) {
        this.start = in.readInt();
        // createTypedArrayList calls MomentListBean.CREATOR once per written element, so each
        // restored element is a new object rebuilt from the stream.
        this.moment_list = in.createTypedArrayList(MomentListBean.CREATOR);
        this.self_top = in.createTypedArrayList(MomentListBean.CREATOR);
        this.like = in.createStringArrayList();
        this.user = in.createTypedArrayList(UserBean.CREATOR);
        this.display = in.createStringArrayList();
        this.favorite = in.createStringArrayList();
        this.at_user = in.createStringArrayList();
        // MomentListBean's class loader resolves the class name that writeParcelable stored; a
        // moment_info that was null when written is read back as null.
        this.moment_info = in.readParcelable(MomentListBean.class.getClassLoader());
        this.topic_pic = in.readString();
        this.forward_id = in.readString();
        // Must stay readInt at this position because the writer uses writeInt here. Reading a
        // string at this slot would misalign status, forward_image and topic_list.
        this.forward_status = in.readInt();
        this.status = in.readString();
        this.forward_image = in.readString();
        this.topic_list = in.createTypedArrayList(TopicListBean.CREATOR);
    }


    /**
     * One moment entry. Nearly all of its values, including counts and flags, are kept as Strings,
     * so a caller needing numbers has to parse them. Its parcel layout is the BannerBean portion
     * first, then its own fields, with the nested Forward, property and need objects embedded via
     * writeParcelable.
     */
    public static class MomentListBean extends BannerBean implements Parcelable {

        private String moment_id;
        private String user_id;
        private String content;
        private String money;
        private String is_red;
        private String release_time;
        private String comment_count;
        private String like_count;
        private String pay_count;
        private String play_count;
        private String fine;
        private String top;
        private String comment_content;
        private String comment_user_id;
        private String comment_target_uid;
        private String comment_type;
        private String operate_time;
        private String moment_pay_id;
        private String recommend;
        private String favorite_id;
        private List<String> media;
        private String topic_id;
        private String is_anonymous;
        private String position;
        private String video_cover;
        private String length;
        /**
         * A plain String here, unlike the outer class's self_top list of moments with the same
         * name.
         */
        private String self_top;
        private String url_title;
        private String url_image;
        private String forward_id;
        private int forward_status;
        /**
         * Embedded as a full Parcelable object, null when absent, and restored through Forward's
         * class loader.
         */
        private Forward forward;// 原帖子
        private String forward_image;
        private String release_timestamp;
        /**
         * Parceled as a string list between release_timestamp and forbidden; a null list stays
         * null after the round trip.
         */
        private List<String> at_user;
        private String forbidden;
        private String freeze;
        private String card_a;

        public String getIs_slice() {
            return is_slice;
        }

        public void setIs_slice(String is_slice) {
            this.is_slice = is_slice;
        }

        public String getUser_key() {
            return user_key;
        }

        public void setUser_key(String user_key) {
            this.user_key = user_key;
        }

        /**
         * is_slice and user_key are declared after their accessors, but in the parcel they sit
         * after card_a. Their place in the stream follows writeToParcel, not their position in the
         * source.
         */
        private String is_slice;
        private String user_key;
        /**
         * property and need share the type MatchmakerPropertyBean.ConfigDTO and are the last two
         * values in this class's parcel data, property first.
         */
        private MatchmakerPropertyBean.ConfigDTO property;
        private MatchmakerPropertyBean.ConfigDTO need;

        public MatchmakerPropertyBean.ConfigDTO getProperty() {
            return property;
        }

        public void setProperty(MatchmakerPropertyBean.ConfigDTO property) {
            this.property = property;
        }

        public MatchmakerPropertyBean.ConfigDTO getNeed() {
            return need;
        }

        public void setNeed(MatchmakerPropertyBean.ConfigDTO need) {
            this.need = need;
        }

        public MomentListBean() {
        }

        public String getMoment_id() {
            return moment_id;
        }

        public void setMoment_id(String moment_id) {
            this.moment_id = moment_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getIs_red() {
            return is_red;
        }

        public void setIs_red(String is_red) {
            this.is_red = is_red;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getPay_count() {
            return pay_count;
        }

        public void setPay_count(String pay_count) {
            this.pay_count = pay_count;
        }

        public String getPlay_count() {
            return play_count;
        }

        public void setPlay_count(String play_count) {
            this.play_count = play_count;
        }

        public String getFine() {
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_user_id() {
            return comment_user_id;
        }

        public void setComment_user_id(String comment_user_id) {
            this.comment_user_id = comment_user_id;
        }

        public String getComment_target_uid() {
            return comment_target_uid;
        }

        public void setComment_target_uid(String comment_target_uid) {
            this.comment_target_uid = comment_target_uid;
        }

        public String getComment_type() {
            return comment_type;
        }

        public void setComment_type(String comment_type) {
            this.comment_type = comment_type;
        }

        public String getOperate_time() {
            return operate_time;
        }

        public void setOperate_time(String operate_time) {
            this.operate_time = operate_time;
        }

        public String getMoment_pay_id() {
            return moment_pay_id;
        }

        public void setMoment_pay_id(String moment_pay_id) {
            this.moment_pay_id = moment_pay_id;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getFavorite_id() {
            return favorite_id;
        }

        public void setFavorite_id(String favorite_id) {
            this.favorite_id = favorite_id;
        }

        public List<String> getMedia() {
            return media;
        }

        public void setMedia(List<String> media) {
            this.media = media;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(String is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getSelf_top() {
            return self_top;
        }

        public void setSelf_top(String self_top) {
            this.self_top = self_top;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getUrl_image() {
            return url_image;
        }

        public void setUrl_image(String url_image) {
            this.url_image = url_image;
        }

        public String getForward_id() {
            return forward_id;
        }

        public void setForward_id(String forward_id) {
            this.forward_id = forward_id;
        }

        public int getForward_status() {
            return forward_status;
        }

        public void setForward_status(int forward_status) {
            this.forward_status = forward_status;
        }

        public Forward getForward() {
            return forward;
        }

        public void setForward(Forward forward) {
            this.forward = forward;
        }

        public String getForward_image() {
            return forward_image;
        }

        public void setForward_image(String forward_image) {
            this.forward_image = forward_image;
        }

        public String getRelease_timestamp() {
            return release_timestamp;
        }

        public void setRelease_timestamp(String release_timestamp) {
            this.release_timestamp = release_timestamp;
        }

        public List<String> getAt_user() {
            return at_user;
        }

        public void setAt_user(List<String> at_user) {
            this.at_user = at_user;
        }

        /**
         * Passes the stored value through StringUtils.nullToEmpty instead of returning the field
         * directly. writeToParcel still writes the raw field, so the parceled value can differ
         * from what this getter returns.
         */
        public String getForbidden() {
            return StringUtils.nullToEmpty(forbidden);
        }

        public void setForbidden(String forbidden) {
            this.forbidden = forbidden;
        }

        /**
         * Given the same treatment as getForbidden, applied to freeze; the raw field is what gets
         * parceled.
         */
        public String getFreeze() {
            return StringUtils.nullToEmpty(freeze);
        }

        public void setFreeze(String freeze) {
            this.freeze = freeze;
        }

        public String getCard_a() {
            return card_a;
        }

        public void setCard_a(String card_a) {
            this.card_a = card_a;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The BannerBean data must be written first, because the Parcel constructor calls
            // super(in) before reading any of this class's own fields.
            super.writeToParcel(dest, flags);
            dest.writeString(this.moment_id);
            dest.writeString(this.user_id);
            dest.writeString(this.content);
            dest.writeString(this.money);
            dest.writeString(this.is_red);
            dest.writeString(this.release_time);
            dest.writeString(this.comment_count);
            dest.writeString(this.like_count);
            dest.writeString(this.pay_count);
            dest.writeString(this.play_count);
            dest.writeString(this.fine);
            dest.writeString(this.top);
            dest.writeString(this.comment_content);
            dest.writeString(this.comment_user_id);
            dest.writeString(this.comment_target_uid);
            dest.writeString(this.comment_type);
            dest.writeString(this.operate_time);
            dest.writeString(this.moment_pay_id);
            dest.writeString(this.recommend);
            dest.writeString(this.favorite_id);
            // media is the only list among the string fields here and sits between favorite_id and
            // topic_id; its reader must use createStringArrayList at the same point.
            dest.writeStringList(this.media);
            dest.writeString(this.topic_id);
            dest.writeString(this.is_anonymous);
            dest.writeString(this.position);
            dest.writeString(this.video_cover);
            dest.writeString(this.length);
            dest.writeString(this.self_top);
            dest.writeString(this.url_title);
            dest.writeString(this.url_image);
            dest.writeString(this.forward_id);
            // Written as an int, matching readInt at the same slot in both readers. Forward keeps
            // its value of the same name as a String, so copying between the two types needs a
            // conversion.
            dest.writeInt(this.forward_status);
            // Passes the caller's flags on to the nested Forward. A null forward is written as a
            // null marker and read back as null, without calling Forward's constructor.
            dest.writeParcelable(this.forward, flags);
            dest.writeString(this.forward_image);
            dest.writeString(this.release_timestamp);
            dest.writeStringList(this.at_user);
            dest.writeString(this.forbidden);
            dest.writeString(this.freeze);
            dest.writeString(this.card_a);
            dest.writeString(this.is_slice);
            dest.writeString(this.user_key);
            // property and need close this class's data. Anything a subclass or caller appends
            // after this object must be read only after both have been consumed.
            dest.writeParcelable(this.property, flags);
            dest.writeParcelable(this.need, flags);
        }

        /**
         * Reads only this class's own fields, in the order writeToParcel writes them after the
         * BannerBean portion. It calls no superclass reader, so the source must already be
         * positioned at moment_id. It overwrites the fields of this existing instance rather than
         * creating a new one.
         */
        public void readFromParcel(Parcel source) {
            this.moment_id = source.readString();
            this.user_id = source.readString();
            this.content = source.readString();
            this.money = source.readString();
            this.is_red = source.readString();
            this.release_time = source.readString();
            this.comment_count = source.readString();
            this.like_count = source.readString();
            this.pay_count = source.readString();
            this.play_count = source.readString();
            this.fine = source.readString();
            this.top = source.readString();
            this.comment_content = source.readString();
            this.comment_user_id = source.readString();
            this.comment_target_uid = source.readString();
            this.comment_type = source.readString();
            this.operate_time = source.readString();
            this.moment_pay_id = source.readString();
            this.recommend = source.readString();
            this.favorite_id = source.readString();
            this.media = source.createStringArrayList();
            this.topic_id = source.readString();
            this.is_anonymous = source.readString();
            this.position = source.readString();
            this.video_cover = source.readString();
            this.length = source.readString();
            this.self_top = source.readString();
            this.url_title = source.readString();
            this.url_image = source.readString();
            this.forward_id = source.readString();
            this.forward_status = source.readInt();
            this.forward = source.readParcelable(Forward.class.getClassLoader());
            this.forward_image = source.readString();
            this.release_timestamp = source.readString();
            this.at_user = source.createStringArrayList();
            this.forbidden = source.readString();
            this.freeze = source.readString();
            this.card_a = source.readString();
            this.is_slice = source.readString();
            this.user_key = source.readString();
            this.property = source.readParcelable(MatchmakerPropertyBean.ConfigDTO.class.getClassLoader());
            this.need = source.readParcelable(MatchmakerPropertyBean.ConfigDTO.class.getClassLoader());
        }

        /**
         * super(in) consumes the BannerBean portion first, leaving the parcel positioned at
         * moment_id. The reads that follow repeat readFromParcel's sequence, so this constructor,
         * readFromParcel and writeToParcel must all change together.
         */
        public MomentListBean(Parcel in) {
            super(in);
            this.moment_id = in.readString();
            this.user_id = in.readString();
            this.content = in.readString();
            this.money = in.readString();
            this.is_red = in.readString();
            this.release_time = in.readString();
            this.comment_count = in.readString();
            this.like_count = in.readString();
            this.pay_count = in.readString();
            this.play_count = in.readString();
            this.fine = in.readString();
            this.top = in.readString();
            this.comment_content = in.readString();
            this.comment_user_id = in.readString();
            this.comment_target_uid = in.readString();
            this.comment_type = in.readString();
            this.operate_time = in.readString();
            this.moment_pay_id = in.readString();
            this.recommend = in.readString();
            this.favorite_id = in.readString();
            this.media = in.createStringArrayList();
            this.topic_id = in.readString();
            this.is_anonymous = in.readString();
            this.position = in.readString();
            this.video_cover = in.readString();
            this.length = in.readString();
            this.self_top = in.readString();
            this.url_title = in.readString();
            this.url_image = in.readString();
            this.forward_id = in.readString();
            this.forward_status = in.readInt();
            this.forward = in.readParcelable(Forward.class.getClassLoader());
            this.forward_image = in.readString();
            this.release_timestamp = in.readString();
            this.at_user = in.createStringArrayList();
            this.forbidden = in.readString();
            this.freeze = in.readString();
            this.card_a = in.readString();
            this.is_slice = in.readString();
            this.user_key = in.readString();
            this.property = in.readParcelable(MatchmakerPropertyBean.ConfigDTO.class.getClassLoader());
            this.need = in.readParcelable(MatchmakerPropertyBean.ConfigDTO.class.getClassLoader());
        }

        /**
         * Android's Parcelable mechanism requires this public static field to rebuild
         * MomentListBean objects; the outer class uses it directly through createTypedArrayList.
         * newArray returns an array whose slots are all null.
         */
        public static final Creator<MomentListBean> CREATOR = new Creator<MomentListBean>() {
            @Override
            public MomentListBean createFromParcel(Parcel source) {
                return new MomentListBean(source);
            }

            @Override
            public MomentListBean[] newArray(int size) {
                return new MomentListBean[size];
            }
        };
    }

    /**
     * Compact user record. The WearBaseModel portion is parceled first, followed by user_id,
     * nickname, avatar and title_list in that order.
     */
    public static class UserBean extends WearBaseModel implements Parcelable {

        private String user_id;
        private String nickname;
        private String avatar;
        private List<String> title_list;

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

        public List<String> getTitle_list() {
            return title_list;
        }

        public void setTitle_list(List<String> title_list) {
            this.title_list = title_list;
        }

        /**
         * The outer container passes this CREATOR to createTypedArrayList to rebuild its user
         * list, one createFromParcel call per non-null element.
         */
        public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the superclass data before its own four fields, matching the super(in) call
            // that opens the Parcel constructor.
            super.writeToParcel(dest, flags);
            dest.writeString(this.user_id);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeStringList(this.title_list);
        }

        /**
         * super(in) reads the WearBaseModel part first. The four reads after it follow the write
         * order, with title_list read as a string list last.
         */
        public UserBean(Parcel in) {
            super(in);
            this.user_id = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.title_list = in.createStringArrayList();
        }

        /**
         * Leaves all four fields null; the superclass's no-argument constructor runs implicitly.
         */
        public UserBean() {
        }
    }

    /**
     * Snapshot of another post embedded inside a MomentListBean. It repeats many of the moment's
     * fields and adds type, status and review_status. It has no superclass, so its parcel data
     * starts directly at moment_id.
     */
    public static class Forward implements Parcelable {

        private String moment_id;
        private String user_id;
        private String content;
        private String type;
        private String money;
        private String is_red;
        private String release_time;
        private String comment_count;
        private String like_count;
        private String pay_count;
        private String play_count;
        private String fine;
        private String top;
        private String recommend;
        private String status;
        private String review_status;
        private String self_top;
        private String topic_id;
        private String is_anonymous;
        private String position;
        private String forward_id;
        /**
         * Held as a String here, while MomentListBean keeps the same-named value as an int. The
         * parcel code on each side uses the matching writeString/readString or writeInt/readInt.
         */
        private String forward_status;
        private String video_cover;
        private String length;
        private String url_title;
        private String url_image;
        private String release_timestamp;
        private String forbidden;
        private String freeze;
        private String card_a;
        private List<String> at_user;
        private List<String> media;

        public String getMoment_id() {
            return moment_id;
        }

        public void setMoment_id(String moment_id) {
            this.moment_id = moment_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getIs_red() {
            return is_red;
        }

        public void setIs_red(String is_red) {
            this.is_red = is_red;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getPay_count() {
            return pay_count;
        }

        public void setPay_count(String pay_count) {
            this.pay_count = pay_count;
        }

        public String getPlay_count() {
            return play_count;
        }

        public void setPlay_count(String play_count) {
            this.play_count = play_count;
        }

        public String getFine() {
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReview_status() {
            return review_status;
        }

        public void setReview_status(String review_status) {
            this.review_status = review_status;
        }

        public String getSelf_top() {
            return self_top;
        }

        public void setSelf_top(String self_top) {
            this.self_top = self_top;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(String is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getForward_id() {
            return forward_id;
        }

        public void setForward_id(String forward_id) {
            this.forward_id = forward_id;
        }

        public String getForward_status() {
            return forward_status;
        }

        public void setForward_status(String forward_status) {
            this.forward_status = forward_status;
        }

        public List<?> getAt_user() {
            return at_user;
        }

        public void setAt_user(List<String> at_user) {
            this.at_user = at_user;
        }

        public List<String> getMedia() {
            return media;
        }

        public void setMedia(List<String> media) {
            this.media = media;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getUrl_image() {
            return url_image;
        }

        public void setUrl_image(String url_image) {
            this.url_image = url_image;
        }

        public String getRelease_timestamp() {
            return release_timestamp;
        }

        public void setRelease_timestamp(String release_timestamp) {
            this.release_timestamp = release_timestamp;
        }

        /**
         * Returns the stored value through StringUtils.nullToEmpty, as MomentListBean does, while
         * the raw field is what gets parceled.
         */
        public String getForbidden() {
            return StringUtils.nullToEmpty(forbidden);
        }

        public void setForbidden(String forbidden) {
            this.forbidden = forbidden;
        }

        public String getFreeze() {
            return StringUtils.nullToEmpty(freeze);
        }

        public void setFreeze(String freeze) {
            this.freeze = freeze;
        }

        public String getCard_a() {
            return card_a;
        }

        public void setCard_a(String card_a) {
            this.card_a = card_a;
        }

        public Forward() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order differs from the field declarations: at_user and media follow
            // forward_status and come before video_cover. The Parcel constructor follows this
            // written order, which is the order that counts.
            dest.writeString(this.moment_id);
            dest.writeString(this.user_id);
            dest.writeString(this.content);
            dest.writeString(this.type);
            dest.writeString(this.money);
            dest.writeString(this.is_red);
            dest.writeString(this.release_time);
            dest.writeString(this.comment_count);
            dest.writeString(this.like_count);
            dest.writeString(this.pay_count);
            dest.writeString(this.play_count);
            dest.writeString(this.fine);
            dest.writeString(this.top);
            dest.writeString(this.recommend);
            dest.writeString(this.status);
            dest.writeString(this.review_status);
            dest.writeString(this.self_top);
            dest.writeString(this.topic_id);
            dest.writeString(this.is_anonymous);
            dest.writeString(this.position);
            dest.writeString(this.forward_id);
            // Written with writeString because the field is a String here. The read at the same
            // position in the constructor must stay readString.
            dest.writeString(this.forward_status);
            dest.writeStringList(this.at_user);
            dest.writeStringList(this.media);
            dest.writeString(this.video_cover);
            dest.writeString(this.length);
            dest.writeString(this.url_title);
            dest.writeString(this.url_image);
            dest.writeString(this.release_timestamp);
            dest.writeString(this.forbidden);
            dest.writeString(this.freeze);
            dest.writeString(this.card_a);
        }

        /**
         * Reads in the exact order writeToParcel wrote. If one read were moved, for example taking
         * at_user after video_cover, every later field would receive the wrong slot's data.
         */
        public Forward(Parcel in) {
            this.moment_id = in.readString();
            this.user_id = in.readString();
            this.content = in.readString();
            this.type = in.readString();
            this.money = in.readString();
            this.is_red = in.readString();
            this.release_time = in.readString();
            this.comment_count = in.readString();
            this.like_count = in.readString();
            this.pay_count = in.readString();
            this.play_count = in.readString();
            this.fine = in.readString();
            this.top = in.readString();
            this.recommend = in.readString();
            this.status = in.readString();
            this.review_status = in.readString();
            this.self_top = in.readString();
            this.topic_id = in.readString();
            this.is_anonymous = in.readString();
            this.position = in.readString();
            this.forward_id = in.readString();
            this.forward_status = in.readString();
            this.at_user = in.createStringArrayList();
            this.media = in.createStringArrayList();
            this.video_cover = in.readString();
            this.length = in.readString();
            this.url_title = in.readString();
            this.url_image = in.readString();
            this.release_timestamp = in.readString();
            this.forbidden = in.readString();
            this.freeze = in.readString();
            this.card_a = in.readString();
        }

        /**
         * MomentListBean's readParcelable finds this field after loading Forward through the class
         * loader it supplies, then calls createFromParcel.
         */
        public static final Creator<Forward> CREATOR = new Creator<Forward>() {
            @Override
            public Forward createFromParcel(Parcel source) {
                return new Forward(source);
            }

            @Override
            public Forward[] newArray(int size) {
                return new Forward[size];
            }
        };
    }

    /**
     * Minimal topic record with three strings, parceled as topic_id, title and url in that order
     * and read back the same way.
     */
    public static class TopicListBean implements Parcelable {

        private String topic_id;
        private String title;
        private String url;

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Leaves all three fields null until setters or the Parcel constructor fill them.
         */
        public TopicListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here fixes the stream layout: a reader that swapped title and url would
            // load each value into the other field without any error.
            dest.writeString(this.topic_id);
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        public TopicListBean(Parcel in) {
            this.topic_id = in.readString();
            this.title = in.readString();
            this.url = in.readString();
        }

        /**
         * The outer container passes this to createTypedArrayList to rebuild topic_list, calling
         * createFromParcel once per written element.
         */
        public static final Creator<TopicListBean> CREATOR = new Creator<TopicListBean>() {
            @Override
            public TopicListBean createFromParcel(Parcel source) {
                return new TopicListBean(source);
            }

            @Override
            public TopicListBean[] newArray(int size) {
                return new TopicListBean[size];
            }
        };
    }

    /**
     * Android's Parcelable mechanism requires this public static field to rebuild the whole
     * container. createFromParcel delegates to the Parcel constructor, which in turn relies on the
     * nested CREATORs; newArray returns an array of null slots.
     */
    public static final Creator<CircleSquareBean> CREATOR = new Creator<CircleSquareBean>() {
        @Override
        public CircleSquareBean createFromParcel(Parcel source) {
            return new CircleSquareBean(source);
        }

        @Override
        public CircleSquareBean[] newArray(int size) {
            return new CircleSquareBean[size];
        }
    };
}
