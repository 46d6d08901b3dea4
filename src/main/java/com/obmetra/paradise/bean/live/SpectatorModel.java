/*
 * Describes one person in a live room: identity, role, mute and defend levels, several boolean
 * flags, profile details, biscuit and level counts, titles and an effect name. It uses Gson-mapped
 * fields with getters and setters. It serves as its own LiveChatModelProvider by returning itself.
 * It flattens into an Android Parcel after its WearBaseModel part: writeToParcel and the Parcel
 * constructor both handle the superclass first, then visit this class's fields in one shared
 * order. CREATOR relies on that order to rebuild instances.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.enu.LIVE_ENUM;
import com.obmetra.paradise.enu.LIVE_ENUM.LIVE_ROOM_ACHOR;
import com.obmetra.paradise.enu.LIVE_ENUM.LIVE_ROOM_MUTE;

import java.util.List;

import live.spectator.LiveChatModelProvider;

//观众模型的定义
public class SpectatorModel extends WearBaseModel implements Parcelable, LiveChatModelProvider {
    /**
     * Gson fills these three from the JSON keys accid, nick and avator rather than from the field
     * names.
     */
    @SerializedName("accid") String userId;//观众的id
    @SerializedName("nick") String userNickName;//观众的名称
    @SerializedName("avator") String avatarPath;//观众的头像
    private String roomId;//观众所在直播房间的id
    boolean isSpeaking;//正在说话，默认是false
    boolean isUpMicro = false;
    @SerializedName("role") @LIVE_ENUM.LIVE_ROOM_ACHOR int role;//当前观众扮演的角色
    /**
     * c and d_uid keep their JSON key names. Both are the last values in the parcel, after effect.
     */
    @SerializedName("c") int c;
    @SerializedName("d_uid") String d_uid;//对方的id

    @LIVE_ENUM.LIVE_DEFEND_LEVEL
    int defendLevel;//保命卡的等级
    boolean isAttention;//是否关注过该主播
    boolean isAirborne;//是否是管理员
    @LIVE_ENUM.LIVE_ROOM_MUTE
    int mute;//是否被当前主播禁言
    boolean onlineStat;//在线状态，默认为false
    String gender, hobby, isVip;//性别，特长爱好，vip等级，
    int age;//年龄
    String introduction, place;//自我介绍，地址
    /**
     * Biscuit counts are kept as Strings. totlaBiscuits starts at "0" so that
     * getTolaCookiesIntCount can parse it on a fresh instance, but a JSON or Parcel value replaces
     * that default.
     */
    String
            cbBiscuits,//删除消遣的饼干数目
            totlaBiscuits = "0",//总共消费的饼干数目
            charmLevel,//魅力
            richLevel;//财富等级
    /**
     * Filled from the JSON key enterTime. It has no accessor in this class but still travels in
     * the parcel.
     */
    @SerializedName("enterTime") String time;
    String audience;//收听直播的听众数目
    String totalTime;//直播时长
    boolean is_black_target, is_black_self;//当前用户是否被拉黑
    boolean isNoVoice = false;//是否被禁言
    String birthday;//生日
    /**
     * A separate field from onlineStat above. It has no accessor in this class but is written and
     * read in the parcel like the other booleans.
     */
    boolean online_status;//查看对方是否在线
    private List<String> title_list;//前端的标签
    private String effect;//特效名称
    public SpectatorModel() {
    }

    public int getAge() {
        return age;
    }

    public String getAudience() {
        return audience;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getC() {
        return c;
    }

    public String getCbBiscuits() {
        return cbBiscuits;
    }

    public String getCharmLevel() {
        return charmLevel;
    }

    public String getD_uid() {
        return d_uid;
    }

    public int getDefendLevel() {
        return defendLevel;
    }

    public String getEffect() {
        return effect;
    }

    public String getGender() {
        return gender;
    }

    public String getHobby() {
        return hobby;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsVip() {
        return isVip;
    }

    /**
     * Meets LiveChatModelProvider by handing out this same instance, so changes made through the
     * returned model are changes to this object.
     */
    @Override public SpectatorModel getLiveChatModel() {
        return this;
    }

    public int getMute() {
        return mute;
    }

    public String getPlace() {
        return place;
    }

    public String getRichLevel() {
        return richLevel;
    }

    public int getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    public List<String> getTitle_list() {
        return title_list;
    }

    /**
     * Parses totlaBiscuits with Integer.parseInt. The default "0" gives 0. Null, an empty string,
     * a decimal or a value beyond the int range throws NumberFormatException, and this method does
     * not catch it.
     */
    public int getTolaCookiesIntCount() {
        return Integer.parseInt(totlaBiscuits);
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTotlaBiscuits() {
        return totlaBiscuits;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public boolean isAirborne() {
        return isAirborne;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isNoVoice() {
        return isNoVoice;
    }

    public boolean isOnlineStat() {
        return onlineStat;
    }

    public boolean isSpeaking() {
        return isSpeaking;
    }

    public boolean isUpMicro() {
        return isUpMicro;
    }

    public boolean is_black_self() {
        return is_black_self;
    }

    public boolean is_black_target() {
        return is_black_target;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAirborne(boolean airborne) {
        isAirborne = airborne;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setC(int c) {
        this.c = c;
    }

    public void setCbBiscuits(String cbBiscuits) {
        this.cbBiscuits = cbBiscuits;
    }

    public void setCharmLevel(String charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setD_uid(String d_uid) {
        this.d_uid = d_uid;
    }

    public void setDefendLevel(int defendLevel) {
        this.defendLevel = defendLevel;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsVip(String vip) {
        isVip = vip;
    }

    public void setIs_black_self(boolean is_black_self) {
        this.is_black_self = is_black_self;
    }

    public void setIs_black_target(boolean is_black_target) {
        this.is_black_target = is_black_target;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setNoVoice(boolean noVoice) {
        isNoVoice = noVoice;
    }

    public void setOnlineStat(boolean onlineStat) {
        this.onlineStat = onlineStat;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setRichLevel(String richLevel) {
        this.richLevel = richLevel;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSpeaking(boolean speaking) {
        isSpeaking = speaking;
    }

    public void setTitle_list(List<String> title_list) {
        this.title_list = title_list;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotlaBiscuits(String totlaBiscuits) {
        this.totlaBiscuits = totlaBiscuits;
    }

    public void setUpMicro(boolean upMicro) {
        isUpMicro = upMicro;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Returns 0, so the flattened data reports no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The WearBaseModel part goes first, then this class's fields in a fixed order that must match
     * the Parcel constructor exactly. The order differs from the declarations: userNickName comes
     * before userId, and role before avatarPath. A new field must therefore be placed to match the
     * reader, not the field list.
     */
    @Override public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.userNickName);
        dest.writeString(this.userId);
        dest.writeInt(this.role);
        dest.writeString(this.avatarPath);
        dest.writeString(this.roomId);
        // Each boolean is one byte, 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.isSpeaking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUpMicro ? (byte) 1 : (byte) 0);
        dest.writeInt(this.defendLevel);
        dest.writeByte(this.isAttention ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAirborne ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mute);
        dest.writeByte(this.onlineStat ? (byte) 1 : (byte) 0);
        dest.writeString(this.gender);
        dest.writeString(this.hobby);
        dest.writeInt(this.age);
        dest.writeString(this.isVip);
        dest.writeString(this.introduction);
        dest.writeString(this.place);
        dest.writeString(this.cbBiscuits);
        dest.writeString(this.totlaBiscuits);
        dest.writeString(this.charmLevel);
        dest.writeString(this.richLevel);
        dest.writeString(this.time);
        dest.writeString(this.audience);
        dest.writeString(this.totalTime);
        dest.writeByte(this.is_black_target ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_black_self ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNoVoice ? (byte) 1 : (byte) 0);
        dest.writeString(this.birthday);
        dest.writeByte(this.online_status ? (byte) 1 : (byte) 0);
        // writeStringList also records a null list, so the reader can tell null apart from an
        // empty list.
        dest.writeStringList(this.title_list);
        dest.writeString(this.effect);
        dest.writeString(this.d_uid);
        dest.writeInt(this.c);
    }

    /**
     * super(in) must run first so the superclass consumes its own values before any field below is
     * read. Moving or dropping it would shift every later read.
     */
    public SpectatorModel(android.os.Parcel in) {
        super(in);
        this.userNickName = in.readString();
        this.userId = in.readString();
        this.role = in.readInt();
        this.avatarPath = in.readString();
        this.roomId = in.readString();
        this.isSpeaking = in.readByte() != 0;
        this.isUpMicro = in.readByte() != 0;
        this.defendLevel = in.readInt();
        this.isAttention = in.readByte() != 0;
        this.isAirborne = in.readByte() != 0;
        this.mute = in.readInt();
        this.onlineStat = in.readByte() != 0;
        this.gender = in.readString();
        this.hobby = in.readString();
        this.age = in.readInt();
        this.isVip = in.readString();
        this.introduction = in.readString();
        this.place = in.readString();
        this.cbBiscuits = in.readString();
        this.totlaBiscuits = in.readString();
        this.charmLevel = in.readString();
        this.richLevel = in.readString();
        this.time = in.readString();
        this.audience = in.readString();
        this.totalTime = in.readString();
        this.is_black_target = in.readByte() != 0;
        this.is_black_self = in.readByte() != 0;
        this.isNoVoice = in.readByte() != 0;
        this.birthday = in.readString();
        this.online_status = in.readByte() != 0;
        // createStringArrayList returns a new ArrayList, or null when the sender's list was null,
        // so title_list can be null after unparceling.
        this.title_list = in.createStringArrayList();
        this.effect = in.readString();
        this.d_uid = in.readString();
        this.c = in.readInt();
    }

    /**
     * Android looks up this static field by name when a Parcel holds a SpectatorModel. It rebuilds
     * the object through the Parcel constructor, whose super call restores the WearBaseModel part.
     */
    public static final Creator<SpectatorModel> CREATOR = new Creator<SpectatorModel>() {
        @Override public SpectatorModel createFromParcel(android.os.Parcel source) {
            return new SpectatorModel(source);
        }

        @Override public SpectatorModel[] newArray(int size) {
            return new SpectatorModel[size];
        }
    };
}
