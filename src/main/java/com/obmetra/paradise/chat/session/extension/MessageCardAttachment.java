/*
 * Payload of a card message, made of named text items, an icon path and a card type, and sent
 * under type 1111. getJSonDate writes the three fields into data.content. parseDate hands that
 * content object to Gson, whose @SerializedName keys match the fastjson keys, and copies the three
 * fields from the temporary instance Gson builds. setTitle and setContent store items under the
 * keys "title" and "content" in the same map.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;
import com.jalnonix.utils.GsonTools;
import com.obmetra.paradise.chat.session.extension.session_model.MessageCardBasicModel;

import java.util.HashMap;

import v4.JsonObjectReader;

public class MessageCardAttachment extends CustomAttachment {
    /**
     * These names must equal the keys put in getJSonDate, or Gson leaves the field null or 0 on
     * read.
     */
    @SerializedName("card_text_message")
    private HashMap<String, MessageCardBasicModel.TextModel> card_text_message;
    @SerializedName("card_icon_path")
    private String card_icon_path;
    @SerializedName("card_type")
    private int card_type;


    public HashMap<String, MessageCardBasicModel.TextModel> getCardTextMessage() {
        return card_text_message;
    }

    public void setCardTextMessage(HashMap<String, MessageCardBasicModel.TextModel> card_text_message) {
        this.card_text_message = card_text_message;
    }

    public String getCardIconPath() {
        return card_icon_path;
    }

    public void setCardIconPath(String card_icon_path) {
        this.card_icon_path = card_icon_path;
    }

    /** The card's title item (card_text_message "title"). */
    public void setTitle(MessageCardBasicModel.TextModel title) {
        // The map is created on first use, so either setter may be called first; a map already set
        // through setCardTextMessage is added to, not replaced.
        if (card_text_message == null) {
            card_text_message = new HashMap<>();
        }
        card_text_message.put("title", title);
    }

    /** The card's content item (card_text_message "content"). */
    public void setContent(MessageCardBasicModel.TextModel content) {
        if (card_text_message == null) {
            card_text_message = new HashMap<>();
        }
        card_text_message.put("content", content);
    }

    /** The card's cover (card_icon_path). */
    public void setCover(String cover) {
        card_icon_path = cover;
    }

    public int getCardType() {
        return card_type;
    }

    public void setCardType(int card_type) {
        this.card_type = card_type;
    }

    @Override
    public JSONObject getJSonDate() {
        JSONObject content = new JSONObject();
        // fastjson serializes the map of TextModel objects into a nested object keyed by item
        // name.
        content.put("card_text_message", card_text_message);
        content.put("card_icon_path", card_icon_path);
        content.put("card_type", card_type);
        JSONObject child = new JSONObject();
        child.put("content", content);
        // A fixed 1111 rather than the type field, matching the code CustomAttachParser maps to
        // this class.
        child.put("type", 1111);
        return child;
    }

    @Override
    public String getJsonString() {
        // getJSonDate always returns an object, so toJson takes its getJSonDate branch and does
        // not call this method.
        return null;
    }

    @Override
    public void parseDate(JSONObject json) {
        from = json.getString("from");
        to = json.getString("to");
        sign = json.getString("sf");

        JSONObject data = json.getJSONObject("data");
        type = data.getIntValue("type");
        JSONObject content = data.getJSONObject("content");

        // A missing content object makes the previous line throw before any card field changes.
        // The Gson-built instance is dropped once its three fields are copied, and its envelope
        // fields are ignored.
        MessageCardAttachment data1 = GsonTools.getInstance().fromJson(content.toJSONString(), MessageCardAttachment.class);

        card_text_message = data1.card_text_message;
        card_icon_path = data1.card_icon_path;
        card_type = data1.card_type;
    }
}
