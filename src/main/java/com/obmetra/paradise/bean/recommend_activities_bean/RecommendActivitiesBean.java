/*
 * Holds a list of official recommendation entries, each a set of string fields for one item, such
 * as title, image, share data and a type code. The type code takes one of six string constants
 * declared at the end of the class. The StringDef annotation lets Android lint flag an annotated
 * field or return value that is given any other literal.
 */
package com.obmetra.paradise.bean.recommend_activities_bean;

import androidx.annotation.StringDef;

import java.util.List;

public class RecommendActivitiesBean {
    public List<OfficialListEntity> getOfficial_list() {
        return official_list;
    }

    public void setOfficial_list(List<OfficialListEntity> official_list) {
        this.official_list = official_list;
    }

    private List<OfficialListEntity> official_list;


    /**
     * One recommendation entry; every field is a String, including the id and create_time, so
     * callers parse them as needed.
     */
    public static class OfficialListEntity {
        private String create_time;
        private String image;
        private String object_id;
        private String other_object;
        private String recommend_id;
        private String share;
        private String title;
        /**
         * Holds one of the ACTIVITIES_* codes, "0" through "5"; the annotation is only a lint
         * check and has no effect at runtime.
         */
        private @ACTIVITIES_TYPE String type;

        public String getCreate_time() {
            return create_time;
        }

        public String getImage() {
            return image;
        }

        public String getObject_id() {
            return object_id;
        }

        public String getOther_object() {
            return other_object;
        }

        public String getRecommend_id() {
            return recommend_id;
        }

        public String getShare() {
            return share;
        }

        public String getTitle() {
            return title;
        }

        public @ACTIVITIES_TYPE String getType() {
            return type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public void setOther_object(String other_object) {
            this.other_object = other_object;
        }

        public void setRecommend_id(String recommend_id) {
            this.recommend_id = recommend_id;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * The codes are Strings, not ints, so a received type must be compared with equals, not ==;
     * for example "3".equals(getType()) selects the H5 case.
     */
    public static final String ACTIVITIES_HAVE_CONTENT_TYPE = "0";
    public static final String ACTIVITIES_TOPIC_TYPE = "1";
    public static final String ACTIVITIES_CHANNEL_TYPE = "2";
    public static final String ACTIVITIES_H5_TYPE = "3";
    public static final String ACTIVITIES_TASK_TYPE = "4";
    public static final String ACTIVITIES_NEED_COMMENT_H5_TYPE = "5";

    /**
     * StringDef restricts the annotation's accepted values to exactly these six constants, so
     * adding a new type means adding both a constant and its entry in this list.
     */
    @StringDef({
            ACTIVITIES_HAVE_CONTENT_TYPE,
            ACTIVITIES_TOPIC_TYPE,
            ACTIVITIES_CHANNEL_TYPE,
            ACTIVITIES_H5_TYPE,
            ACTIVITIES_TASK_TYPE,
            ACTIVITIES_NEED_COMMENT_H5_TYPE
    })
    public @interface ACTIVITIES_TYPE {
    }
}
