/*
 * Filled by Gson through the SerializedName keys. The page_info string is sent back as is to ask
 * for the next batch.
 */
package entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.AvatarListItem;

/**
 * One page of a floor's list ("换一批"): its users and the page cursor to send for the next one.
 */
public class PageInfo {
    @SerializedName("page_info")
    private String pageInfo;
    @SerializedName("list")
    private List<AvatarListItem> list;

    public String getPageInfo() {
        return pageInfo;
    }

    public List<AvatarListItem> getList() {
        return list;
    }
}
