/*
 * The constructor fills a fresh Data for sending, for example through Gson.toJson; when reading,
 * Gson fills data from the "data" key instead.
 */
package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON of an IM custom notification: {"data": {"from", "to", "type", "content"}}. The
 * receivers read data.type first, then parse the whole text again with the content's type.
 */
public class CustomNotifRootTemp<T> {
    @SerializedName("data")
    private Data<T> data;

    public CustomNotifRootTemp(String from, String to, int type, T content) {
        this.data = new Data<>();
        this.data.from = from;
        this.data.to = to;
        this.data.type = type;
        this.data.content = content;
    }

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        @SerializedName("from")
        private String from;
        @SerializedName("to")
        private String to;
        /**
         * This is an int, so a JSON type value that is not a number makes Gson throw while
         * parsing.
         */
        @SerializedName("type")
        private int type;
        /**
         * Gson needs the concrete type, such as a TypeToken of CustomNotifRootTemp<X>, to build
         * content as X; parsed with a raw type, it becomes Gson's own maps and lists.
         */
        @SerializedName("content")
        private T content;

        public String getFrom() {
            return from;
        }

        public int getType() {
            return type;
        }

        public T getContent() {
            return content;
        }
    }
}
