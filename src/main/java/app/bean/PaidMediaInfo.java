/*
 * A Gson target whose getters return each field exactly as decoded; a key missing from the JSON
 * leaves its field null.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of one media entry; every value, including fee and the pay flag, arrives as a
 * string.
 */
public class PaidMediaInfo {
    @SerializedName("media_id")
    private String mediaId;
    @SerializedName("type")
    private String type;
    /**
     * The JSON key is singular "url" but holds a list of address strings.
     */
    @SerializedName("url")
    private List<String> urls;
    /**
     * Kept as text: a fee of "5" must be parsed by the caller before being used as a number.
     */
    @SerializedName("fee")
    private String fee;
    @SerializedName("is_pay")
    private String isPay;


    public String getFee() {
        return fee;
    }

    /**
     * Returns the "is_pay" value as received; it is not converted to a boolean.
     */
    public String getPay() {
        return isPay;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the decoded list itself, or null when the "url" key is absent.
     */
    public List<String> getUrls() {
        return urls;
    }
}
