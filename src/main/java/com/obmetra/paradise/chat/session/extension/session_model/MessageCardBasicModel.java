/*
 * setItem wraps content, the highlighted part and a color in a TextModel, then stores it under its
 * key. A second call with the same key replaces the first. getTitle and getContent return null
 * until "title" or "content" has been set.
 */
package com.obmetra.paradise.chat.session.extension.session_model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A card handed to the chat screen (extra INTENT_KEY_TO_CHAT_ROOM_ACTIVITY_MSG_CARD) to be sent as a
 * card message: text items by key ("title", "content") and a cover image.
 */
public class MessageCardBasicModel implements Serializable {
    /**
     * The map reference is final but its entries change through setItem; HashMap and TextModel are
     * both Serializable, so the card can travel in an intent.
     */
    public final HashMap<String, TextModel> items = new HashMap<>();
    private String cover;

    /**
     * One text of the card; touchContent is the part shown in color.
     */
    public static class TextModel implements Serializable {
        public String content;
        public String touchContent;
        public String color;
    }

    public void setItem(String key, String content, String touchContent, String color) {
        TextModel model = new TextModel();
        model.content = content;
        model.touchContent = touchContent;
        model.color = color;
        items.put(key, model);
    }

    public TextModel getTitle() {
        return items.get("title");
    }

    public TextModel getContent() {
        return items.get("content");
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
