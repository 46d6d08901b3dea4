/*
 * Gson model whose six string fields map snake_case JSON keys to camelCase properties, grouped in
 * video and voice pairs. Values stay raw strings with no parsing or defaults, so an absent key
 * reads as null.
 */
package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;

public class CheckPodcastBean {
    /**
     * call_video and call_voice form a video/voice pair, like the podcast and status fields below.
     */
    @SerializedName("call_video")
    private String callVideo;
    @SerializedName("call_voice")
    private String callVoice;
    @SerializedName("video_podcast")
    private String videoPodcast;
    @SerializedName("video_status")
    private String videoStatus;
    @SerializedName("voice_podcast")
    private String voicePodcast;
    @SerializedName("voice_status")
    private String voiceStatus;

    public String getCallVideo() {
        return callVideo;
    }

    public String getCallVoice() {
        return callVoice;
    }

    public String getVideoPodcast() {
        return videoPodcast;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public String getVoicePodcast() {
        return voicePodcast;
    }

    public String getVoiceStatus() {
        return voiceStatus;
    }

    public void setCallVideo(String callVideo) {
        this.callVideo = callVideo;
    }

    public void setCallVoice(String callVoice) {
        this.callVoice = callVoice;
    }

    public void setVideoPodcast(String videoPodcast) {
        this.videoPodcast = videoPodcast;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setVoicePodcast(String voicePodcast) {
        this.voicePodcast = voicePodcast;
    }

    public void setVoiceStatus(String voiceStatus) {
        this.voiceStatus = voiceStatus;
    }
}
