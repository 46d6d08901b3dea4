/*
 * Gson model of the notice-bar data: a list key and an optional warning key, both holding ListDTO
 * items.
 */
package com.obmetra.paradise.bean;

import java.util.List;

/**
 * The bulletins shown in a chat's notice bar.
 */
public class BulletinModel {
    /**
     * Null, not empty, when the JSON has no list key.
     */
    private List<ListDTO> list;
    /** A warning shown after the bulletins, or null. */
    private ListDTO warning;

    public List<ListDTO> getList() {
        return list;
    }

    public ListDTO getWarning() {
        return warning;
    }

    public static class ListDTO {
        /**
         * Defaults to false; set through setAlreadyDisplayed, or by Gson from an alreadyDisplayed
         * key if one is sent.
         */
        private boolean alreadyDisplayed;
        private String title;
        private String desc;
        /**
         * time, type and url are kept as raw strings; nothing here parses or checks them.
         */
        private String time;
        private String type;
        private String url;

        public void setAlreadyDisplayed(boolean alreadyDisplayed) {
            this.alreadyDisplayed = alreadyDisplayed;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
