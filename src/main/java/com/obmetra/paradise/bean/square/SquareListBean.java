/*
 * Carries one post in a square list as plain getters and setters: the post's own fields, an
 * attached comment, author data, counters and the viewer's flags. It also moves between Android
 * components as a Parcelable. writeToParcel and the SquareListBean(Parcel) constructor walk all
 * forty fields in one fixed order, and CREATOR hands each parcel to that constructor, so the two
 * sequences must change together. Counts, money, times and most flags stay Strings exactly as set,
 * which leaves parsing to callers. Only is_like, is_display, is_favorite and isCollapsed are
 * booleans.
 */
package com.obmetra.paradise.bean.square;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Setters store whatever they are given, null included. The list getters hand back the stored list
 * itself, so editing a returned list edits this bean.
 */
public class SquareListBean implements Parcelable {
    /**
     * First value in the parcel order. Like every String field here it may be null, and
     * Parcel.writeString and readString carry a null through as null.
     */
    private String bannerImage;
    /**
     * 动态ID
     */
    private String moment_id;
    /**
     * 用户ID
     */
    private String user_id;
    /**
     * 动态内容
     */
    private String content;
    /**
     * 动态类型
     */
    private String type;
    /**
     * 金额
     */
    private String money;
    /**
     * 是否红包
     */
    private String is_red;
    /**
     * 发表时间
     */
    private String release_time;
    /**
     * 评论数
     */
    private String comment_count;
    /**
     * 点赞数
     */
    private String like_count;
    /**
     * 动态用户支付数
     */
    private String pay_count;
    /**
     * 播放数
     */
    private String play_count;
    /**
     * 是否精选
     */
    private String fine;
    /**
     * 是否置顶
     */
    private String top;
    /**
     * 评论内容
     */
    private String comment_content;
    /**
     * 评论用户ID
     */
    private String comment_user_id;
    /**
     * 评论用户昵称
     */
    private String comment_nickname;
    /**
     * 评论用户头像
     */
    private String comment_avatar;
    /**
     * 评论目标用户ID
     */
    private String comment_target_uid;
    /**
     * 评论类型
     */
    private String comment_type;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 是否点赞
     */
    private boolean is_like;
    /**
     * 动态是否显示
     */
    private boolean is_display;
    /**
     * 是否收藏
     */
    private boolean is_favorite;
    /**
     * 评论目标用户昵称
     */
    private String comment_target_nickname;
    /**
     * 评论目标用户头像
     */
    private String comment_target_avatar;
    /**
     * 操作时间
     */
    private String operate_time;
    /**
     * 动态支付ID
     */
    private String moment_pay_id;
    /**
     * 是否推介
     */
    private String recommend;
    /**
     * 收藏ID
     */
    private String favorite_id;
    /**
     * 是否折叠
     */
    private boolean isCollapsed = true;
    /**
     * 动态标题数组
     */
    private List<String> title_list;
    /**
     * 音、视频长度
     */
    private String length;
    /**
     * 话题ID
     */
    private String topic_id;
    /**
     * 不公开
     */
    private String is_anonymous;
    /**
     * 话题
     */
    private List<CircleSquareBean.TopicListBean> topicList;
    /**
     * 视频封面
     */
    private String video_cover;
    /**
     * 媒体内容数组
     */
    private List<String> media;
    /**开始时间*/
    private int start;

    /**
     * Returns 0 because nothing written is a file descriptor; the parcel holds only strings,
     * bytes, an int and lists.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getComment_avatar() {
        return comment_avatar;
    }

    public String getComment_content() {
        return comment_content;
    }

    /**
     * The count stays the raw String given to setComment_count, so a caller must parse it and cope
     * with null or non-numeric text. The same holds for like_count, pay_count and play_count.
     */
    public String getComment_count() {
        return comment_count;
    }

    public String getComment_nickname() {
        return comment_nickname;
    }

    public String getComment_target_avatar() {
        return comment_target_avatar;
    }

    public String getComment_target_nickname() {
        return comment_target_nickname;
    }

    public String getComment_target_uid() {
        return comment_target_uid;
    }

    public String getComment_type() {
        return comment_type;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public String getContent() {
        return content;
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public String getFine() {
        return fine;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public String getIs_red() {
        return is_red;
    }

    public String getLength() {
        return length;
    }

    public String getLike_count() {
        return like_count;
    }

    /**
     * Returns the stored list itself, or null when none was set or a null list was parceled.
     */
    public List<String> getMedia() {
        return media;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public String getMoment_pay_id() {
        return moment_pay_id;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public String getPay_count() {
        return pay_count;
    }

    public String getPlay_count() {
        return play_count;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getRelease_time() {
        return release_time;
    }

    /**
     * Plain int, so a bean whose start was never set reads 0 rather than null.
     */
    public int getStart() {
        return start;
    }

    public List<String> getTitle_list() {
        return title_list;
    }

    public String getTop() {
        return top;
    }

    public List<CircleSquareBean.TopicListBean> getTopicList() {
        return topicList;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    /**
     * True for any bean built by the no-arg constructor until setCollapsed changes it; a parceled
     * copy takes the stored byte instead.
     */
    public boolean isCollapsed() {
        return isCollapsed;
    }

    public boolean is_display() {
        return is_display;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    /**
     * Boolean getter named after the field and paired with setIs_like; it returns false until set.
     */
    public boolean is_like() {
        return is_like;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    /**
     * The flag is written into the parcel, so a collapse state set before passing the bean on
     * survives into the copy.
     */
    public void setCollapsed(boolean collapsed) {
        isCollapsed = collapsed;
    }

    public void setComment_avatar(String comment_avatar) {
        this.comment_avatar = comment_avatar;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_nickname(String comment_nickname) {
        this.comment_nickname = comment_nickname;
    }

    public void setComment_target_avatar(String comment_target_avatar) {
        this.comment_target_avatar = comment_target_avatar;
    }

    public void setComment_target_nickname(String comment_target_nickname) {
        this.comment_target_nickname = comment_target_nickname;
    }

    public void setComment_target_uid(String comment_target_uid) {
        this.comment_target_uid = comment_target_uid;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public void setIs_display(boolean is_display) {
        this.is_display = is_display;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setIs_red(String is_red) {
        this.is_red = is_red;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    /**
     * Keeps the caller's list by reference with no copy, so later edits to that list show up here.
     */
    public void setMedia(List<String> media) {
        this.media = media;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public void setMoment_pay_id(String moment_pay_id) {
        this.moment_pay_id = moment_pay_id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }

    public void setPay_count(String pay_count) {
        this.pay_count = pay_count;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTitle_list(List<String> title_list) {
        this.title_list = title_list;
    }

    public void setTop(String top) {
        this.top = top;
    }

    /**
     * writeTypedList parcels every element through its own writeToParcel, and
     * CircleSquareBean.TopicListBean.CREATOR rebuilds them, so the element class must stay
     * Parcelable.
     */
    public void setTopicList(List<CircleSquareBean.TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    /**
     * The order below is the wire format. SquareListBean(Parcel) reads the same forty values in
     * the same sequence with matching types, so a field added, removed or moved here must be
     * mirrored there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bannerImage);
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
        dest.writeString(this.comment_content);
        dest.writeString(this.comment_user_id);
        dest.writeString(this.comment_nickname);
        dest.writeString(this.comment_avatar);
        dest.writeString(this.comment_target_uid);
        dest.writeString(this.comment_type);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        // Booleans go out as a single byte, 1 for true and 0 for false; the constructor maps any
        // non-zero byte back to true.
        dest.writeByte(this.is_like ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_display ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.comment_target_nickname);
        dest.writeString(this.comment_target_avatar);
        dest.writeString(this.operate_time);
        dest.writeString(this.moment_pay_id);
        dest.writeString(this.recommend);
        dest.writeString(this.favorite_id);
        dest.writeByte(this.isCollapsed ? (byte) 1 : (byte) 0);
        // writeStringList records a length of -1 for a null list, which createStringArrayList
        // turns back into null, while an empty list comes back empty.
        dest.writeStringList(this.title_list);
        dest.writeString(this.length);
        dest.writeString(this.topic_id);
        dest.writeString(this.is_anonymous);
        // writeTypedList writes the element count and then each element; a null list round-trips
        // as null through createTypedArrayList.
        dest.writeTypedList(this.topicList);
        dest.writeString(this.video_cover);
        dest.writeStringList(this.media);
        // The int goes last, so a new field appended after it must also be read after start.
        dest.writeInt(this.start);
    }

    /**
     * Leaves every field null, false or 0 except isCollapsed, which starts true.
     */
    public SquareListBean() {
    }

    /**
     * Reads must mirror writeToParcel one for one. If, say, the readString calls for moment_id and
     * user_id were swapped, each would hold the other's value, and a type mismatch further down
     * would shift every later read.
     */
    public SquareListBean(Parcel in) {
        this.bannerImage = in.readString();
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
        this.comment_content = in.readString();
        this.comment_user_id = in.readString();
        this.comment_nickname = in.readString();
        this.comment_avatar = in.readString();
        this.comment_target_uid = in.readString();
        this.comment_type = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.is_like = in.readByte() != 0;
        this.is_display = in.readByte() != 0;
        this.is_favorite = in.readByte() != 0;
        this.comment_target_nickname = in.readString();
        this.comment_target_avatar = in.readString();
        this.operate_time = in.readString();
        this.moment_pay_id = in.readString();
        this.recommend = in.readString();
        this.favorite_id = in.readString();
        this.isCollapsed = in.readByte() != 0;
        // createStringArrayList builds a new ArrayList from the parcel, or null when -1 was
        // written.
        this.title_list = in.createStringArrayList();
        this.length = in.readString();
        this.topic_id = in.readString();
        this.is_anonymous = in.readString();
        // Needs the element type's CREATOR; reading with a different type than the one written
        // would misread the rest of the parcel.
        this.topicList = in.createTypedArrayList(CircleSquareBean.TopicListBean.CREATOR);
        this.video_cover = in.readString();
        this.media = in.createStringArrayList();
        this.start = in.readInt();
    }

    /**
     * Parcel and Bundle reads call createFromParcel to rebuild a bean from data written by
     * writeToParcel.
     */
    public static final Creator<SquareListBean> CREATOR = new Creator<SquareListBean>() {
        @Override
        public SquareListBean createFromParcel(Parcel source) {
            return new SquareListBean(source);
        }

        @Override
        public SquareListBean[] newArray(int size) {
            // Gives an array of the requested size with every slot null.
            return new SquareListBean[size];
        }
    };
}
