package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Extends WearBaseModel and adds thirteen String fields, each bound to a JSON key by
 * SerializedName. Gson also walks superclass fields, so one response fills this class and any
 * fields WearBaseModel declares. Every field here, including the totals and rates, is a String, so
 * turning one into a number is left to the caller, who must cope with null or non-numeric text.
 */
public class ProcastInfoModel extends WearBaseModel{

    @SerializedName("publish_time")
    private String publishTime;
    /**
     * The keys call_voice and call_video also appear in PodcastCheckHistoryBean, where they are
     * Strings as well.
     */
    @SerializedName("call_voice")
    private String callVoice;
    @SerializedName("call_video")
    private String callVideo;
    @SerializedName("voice_total")
    private String voiceTotal;
    @SerializedName("video_rate")
    private String videoRate;
    @SerializedName("voice_rate")
    private String voiceRate;
    @SerializedName("video_total")
    private String videoTotal;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("gender")
    private String gender;
    /**
     * user_id is kept as a String, not a number.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("signature")
    private String signature;

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getCallVoice() {
        return callVoice;
    }

    public void setCallVoice(String callVoice) {
        this.callVoice = callVoice;
    }

    public String getCallVideo() {
        return callVideo;
    }

    public void setCallVideo(String callVideo) {
        this.callVideo = callVideo;
    }

    public String getVoiceTotal() {
        return voiceTotal;
    }

    public void setVoiceTotal(String voiceTotal) {
        this.voiceTotal = voiceTotal;
    }

    public String getVideoRate() {
        return videoRate;
    }

    public void setVideoRate(String videoRate) {
        this.videoRate = videoRate;
    }

    public String getVoiceRate() {
        return voiceRate;
    }

    public void setVoiceRate(String voiceRate) {
        this.voiceRate = voiceRate;
    }

    public String getVideoTotal() {
        return videoTotal;
    }

    public void setVideoTotal(String videoTotal) {
        this.videoTotal = videoTotal;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
