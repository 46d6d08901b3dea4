/*
 * Parsed reply for one comic and its chapter list. SerializedName ties each field to its reply
 * key, for example chapter_list to chapterList. A Java field can be renamed freely, but changing
 * an annotation's key stops that value from parsing.
 */
package com.obmetra.paradise.cartoon.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A comic with its chapters (sm/cartoon/getChapter).
 */
public class CartoonDetailListModel {
    @SerializedName("cartoon")
    private CartoonInfo cartoonInfo;
    @SerializedName("chapter_list")
    private List<ChapterListEntity> chapterList;

    public CartoonInfo getCartoonInfo() {
        return cartoonInfo;
    }

    public List<ChapterListEntity> getChapterList() {
        return chapterList;
    }

    public static class CartoonInfo {
        @SerializedName("name")
        private String name;
        @SerializedName("cover")
        private String cover;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * The chapter id is kept as a string, as the reply sends it.
     */
    public static class ChapterListEntity {
        @SerializedName("chapter_id")
        private String chapterId;
        @SerializedName("title")
        private String title;

        public String getChapterId() {
            return chapterId;
        }

        public String getTitle() {
            return title;
        }
    }
}
