/*
 * Parsed page of comics. Each entry maps the reply's keys to fields through SerializedName, for
 * example cartoon_id to id and name to title.
 */
package com.obmetra.paradise.cartoon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comics (sm/cartoon/getArticle).
 */
public class CartoonListModel {
    @SerializedName("list")
    private List<CartoonListEntity> cartoonList;

    public List<CartoonListEntity> getCartoonList() {
        return cartoonList;
    }

    /** One comic: its cover, title, price in gold and whether the user has bought it. */
    public static class CartoonListEntity implements Serializable {
        /**
         * Serializable, so an entry can be put whole into an Intent or Bundle.
         */
        @SerializedName("cartoon_id")
        private String id;
        @SerializedName("name")
        private String title;
        @SerializedName("cover")
        private String cover;
        /**
         * Parsed as an int. A missing price reads as 0.
         */
        @SerializedName("price")
        private int price;
        /**
         * False when is_buy is missing from the reply.
         */
        @SerializedName("is_buy")
        private boolean buy;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getPrice() {
            return price;
        }

        public boolean isBuy() {
            return buy;
        }
    }
}
