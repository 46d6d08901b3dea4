/*
 * A Gson model for one live room on the home index, mapping snake_case JSON keys onto private
 * fields that only getters expose.
 */
package item;

import com.google.gson.annotations.SerializedName;

/**
 * A live room on a home index floor.
 */
public class LiveRoomItem {
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("special_user_id")
    private String specialUserId;
    /**
     * Kept as the raw string the server sends, and nothing here interprets it.
     */
    @SerializedName("live_type")
    private String liveType;
    @SerializedName("cover")
    private String cover;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    /**
     * A primitive int, so a missing watcher_count reads as 0, while the String fields stay null
     * when their key is absent.
     */
    @SerializedName("watcher_count")
    private int watcherCount;

    public String getRoomId() {
        return roomId;
    }

    public String getSpecialUserId() {
        return specialUserId;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getCover() {
        return cover;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getWatcherCount() {
        return watcherCount;
    }
}
