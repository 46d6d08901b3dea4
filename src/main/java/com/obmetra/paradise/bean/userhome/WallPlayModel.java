/*
 * Holds what Gson maps from a wall-playback JSON object: a video, a user key, a content string and
 * a play value. Each one is kept as a String exactly as received under the key named in its
 * @SerializedName annotation.
 */
package com.obmetra.paradise.bean.userhome;

import com.google.gson.annotations.SerializedName;

public class WallPlayModel {

    @SerializedName("video")
    private String video;
    @SerializedName("user_key")
    private String userKey;
    @SerializedName("content")
    private String content;
    @SerializedName("play")
    private String play;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }
}
