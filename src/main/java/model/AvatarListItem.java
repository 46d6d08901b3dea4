/*
 * A Gson model for one entry of an avatar list floor, which may be a user or a group, so userId or
 * groupId may be absent. Fields are private with getters only. CardItem extends it, so call cards
 * share these JSON keys.
 */
package model;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.WearBaseModel;

/**
 * One user (or group) of a home index floor's avatar list.
 */
public class AvatarListItem {
    @SerializedName("user_id")
    private String userId;
    /**
     * Null for a user entry whose JSON has no group_id.
     */
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String name;
    @SerializedName("subtitle")
    private String subtitle;
    /** Seconds; 0 means no time. */
    @SerializedName("time")
    private long time;
    @SerializedName("rank_type")
    private String rankType;
    /**
     * Levels arrive as strings and are not parsed here, so any value passes through unchanged.
     */
    @SerializedName("wealth_level")
    private String wealthLevel;
    @SerializedName("charm_level")
    private String charmLevel;
    @SerializedName("hobby")
    private String hobby;
    /**
     * Null when the JSON has no wear.
     */
    @SerializedName("wear")
    private WearBaseModel.Wear wear;

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Also 0 when the key is missing, as Gson leaves primitive fields at their default.
     */
    public long getTime() {
        return time;
    }

    public String getRankType() {
        return rankType;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }

    public String getCharmLevel() {
        return charmLevel;
    }

    public String getHobby() {
        return hobby;
    }

    public WearBaseModel.Wear getWear() {
        return wear;
    }
}
