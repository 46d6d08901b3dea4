/*
 * Adds call_type and the two call prices to the avatar entry, all kept as strings, and callType
 * tells which price applies.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * A call card of a home index floor: the user and the price of a voice or video call.
 */
public class CardItem extends AvatarListItem {
    /** "0" voice, otherwise video. */
    @SerializedName("call_type")
    private String callType;
    /**
     * Prices are raw strings that nothing here formats or parses.
     */
    @SerializedName("voice_price")
    private String voicePrice;
    @SerializedName("video_price")
    private String videoPrice;

    public String getCallType() {
        return callType;
    }

    public String getVoicePrice() {
        return voicePrice;
    }

    public String getVideoPrice() {
        return videoPrice;
    }
}
