/*
 * Filled by Gson; the JSON key link_url maps to linkUrl. Any field absent from the reply stays
 * null.
 */
package entity;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the home index's four-cell grid: icon, name and the link it opens.
 */
public class SlotItem {
    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;
    @SerializedName("link_url")
    private String linkUrl;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
