/*
 * Reply data with getters only, so values come from whatever fills the private fields. pop, update
 * and any string in them may be null when the reply left them out, and callers should check before
 * use.
 */
package com.zhy.http.okhttp.model;

import java.util.List;

/**
 * Payload of the update/notice check: popup notices shown one after another, and an app update
 * offer.
 */
public class UpdateAndNoticeModel {
    /**
     * Kept in order; the class comment's one-after-another display follows this list's order.
     */
    private List<PopEntity> pop;
    private UpdateEntity update;

    public List<PopEntity> getPop() {
        return pop;
    }

    public UpdateEntity getUpdate() {
        return update;
    }

    /** One popup notice: an image that opens a route when tapped. */
    public static class PopEntity {
        private String contentImageUrl;
        private String routeUrl;
        /**
         * Defaults to false when the reply leaves it out, so the notices after this one are still
         * shown.
         */
        private boolean clearAlert;

        public String getContentImageUrl() {
            return contentImageUrl;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        /** True when opening this notice's route skips the notices after it. */
        public boolean isClearAlert() {
            return clearAlert;
        }
    }

    /** An update offer: where to download it, its picture and whether the dialog may be closed. */
    public static class UpdateEntity {
        private String updateUrl;
        private String contentImageUrl;
        /**
         * Defaults to false when absent, which means the dialog cannot be closed.
         */
        private boolean canClose;

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getContentImageUrl() {
            return contentImageUrl;
        }

        public boolean isCanClose() {
            return canClose;
        }
    }
}
