/*
 * Gson target for five string settings and a "price" string array, each bound by SerializedName.
 * It has no logic and is not Parcelable, so callers read the values directly through the getters.
 */
package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 拉去的历史设置
 */
public class PodcastCheckHistoryBean {

    @SerializedName("call_voice")
    private String callVoice;
    /**
     * The two switch fields and stealth are Strings, not booleans, so callers compare them as text
     * and must allow for null when a key is absent.
     */
    @SerializedName("voice_switch")
    private String voiceSwitch;
    @SerializedName("call_video")
    private String callVideo;
    @SerializedName("video_switch")
    private String videoSwitch;
    @SerializedName("stealth")
    private String stealth;
    /**
     * Gson fills this from a JSON array of strings. If the key is missing, it stays null rather
     * than an empty list.
     */
    @SerializedName("price")
    private List<String> price;

    public String getCallVoice() {
        return callVoice;
    }

    public void setCallVoice(String callVoice) {
        this.callVoice = callVoice;
    }

    public String getVoiceSwitch() {
        return voiceSwitch;
    }

    public void setVoiceSwitch(String voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

    public String getCallVideo() {
        return callVideo;
    }

    public void setCallVideo(String callVideo) {
        this.callVideo = callVideo;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public String getStealth() {
        return stealth;
    }

    public void setStealth(String stealth) {
        this.stealth = stealth;
    }

    public List<String> getPrice() {
        return price;
    }

    public void setPrice(List<String> price) {
        this.price = price;
    }
}
