/*
 * Plain Gson targets. Gson fills the private fields by their SerializedName keys, and callers read
 * them through the getters. Nothing here validates or converts a value; a key missing from the
 * JSON leaves its field null. The two nested static classes map the elements of hot_list and shop.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of an activity payload: hot ranking, clock-in state and shop items. Every scalar
 * arrives as a string, so numeric use needs parsing by the caller.
 */
public class CampaignInfo {

    /**
     * hot and self_hot are separate keys; getHot and getSelfHot return them as unparsed text.
     */
    @SerializedName("hot")
    private String hot;
    @SerializedName("self_hot")
    private String selfHot;
    /**
     * Either list stays null if its key is missing from the JSON, so callers must check before
     * iterating.
     */
    @SerializedName("hot_list")
    private List <RankItem> hotList;
    /**
     * clock and clock_status are separate keys, each returned as received; nothing here ties one
     * to the other.
     */
    @SerializedName("clock")
    private String clock;
    @SerializedName("clock_status")
    private String clockStatus;
    @SerializedName("shop")
    private List <ShopItem> shop;


    public String getClock() {
        return clock;
    }

    public String getClockStatus() {
        return clockStatus;
    }

    public String getHot() {
        return hot;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes reach this object.
     */
    public List <RankItem> getHotList() {
        return hotList;
    }

    public String getSelfHot() {
        return selfHot;
    }

    public List<ShopItem> getShop() {
        return shop;
    }

    /**
     * One ranking row. Rank, score and user_id are strings; only avatar and score have getters.
     */
    public static class RankItem {
        /**
         * Fields are filled by Gson from the JSON keys; no setter or constructor here takes these
         * values.
         */
        @SerializedName("rank")
        private String rank;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("score")
        private String score;

        public String getAvatar() {
            return avatar;
        }

        public String getScore() {
            return score;
        }
    }


    /**
     * One shop entry. The price in "gold" is a string, and the "hot" field has no getter.
     */
    public static class ShopItem {
        /**
         * The shop item's id is kept as a string and returned unchanged by getId.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("gold")
        private String gold;
        @SerializedName("title")
        private String title;
        @SerializedName("desc")
        private String desc;
        @SerializedName("hot")
        private String hot;

        public String getDesc() {
            return desc;
        }

        /**
         * Returned unparsed: a gold of "100" stays the text "100", so a caller doing arithmetic
         * must parse it first.
         */
        public String getGold() {
            return gold;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
