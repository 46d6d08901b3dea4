/*
 * A read-only holder of one partner's chat settings, with no setters, so its values come only from
 * parsing. The SerializedName keys let the Java names differ from the snake_case JSON keys. The
 * nested PassInfo holds the pass and status strings.
 */
package com.obmetra.paradise.chat.bean;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.BulletinModel;
import com.obmetra.paradise.bean.user.focus.GetFocuseBean;

/**
 * Reply of sm/chat/getFocus for one chat partner: the pass to chat with them (or the status that
 * stops the chat), read-receipt switch, chat wallpaper, bulletins and the follow/block relation.
 */
public class ChatControlFocusBean {
    @SerializedName("pass_info")
    private PassInfo passInfo;
    /**
     * Kept as the raw string from the reply; nothing here turns it into a boolean.
     */
    @SerializedName("read_switch")
    private String readSwitch;
    @SerializedName("im_background")
    private String imBackground;
    @SerializedName("bulletin")
    private BulletinModel bulletinModel;
    /**
     * With no SerializedName, Gson takes the JSON key from the field name itself, so renaming this
     * field changes the key it reads.
     */
    private GetFocuseBean focus;

    public PassInfo getPassInfo() {
        return passInfo;
    }

    public String getReadSwitch() {
        return readSwitch;
    }

    public String getImBackground() {
        return imBackground;
    }

    public BulletinModel getBulletinModel() {
        return bulletinModel;
    }

    public GetFocuseBean getFocus() {
        return focus;
    }

    /**
     * signature: the pass for messages to this partner, empty when the partner restricts chat;
     * status then says how ("1" say hi first, "2" hi cookies, "3" VIP only).
     */
    public static class PassInfo {
        /**
         * A string code; compare it as text, not as a number.
         */
        private String status;
        private String signature;

        public String getStatus() {
            return status;
        }

        public String getSignature() {
            return signature;
        }
    }
}
