/*
 * Models a live-room chat message as a CustomAttachment that serialises itself with fastjson:
 * getJSonDate builds {type, mediaType, data} and parseDate reads the same three keys back, so the
 * two must change together. Type and mediaType are plain ints; data is a DataBean with the
 * sender's profile, present, text, cp list, background and a command number. setMediaType updates
 * both this class's copy and the superclass's, while parseDate assigns only the local field.
 */
package com.obmetra.paradise.bean.live;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradise.chat.session.extension.CustomAttachment;

import java.util.List;

/**
 * One message in a live room's chat: its type, media type and data. It travels as an IM
 * attachment; a mediaType other than 0 tells the attachment parser it is one.
 */
public class LiveChatModel extends CustomAttachment {
    /**
     * Starts as an empty DataBean so a new message can be filled through its setters, but
     * parseDate replaces it, with null when the JSON has no data key.
     */
    private DataBean data = new DataBean();
    private int type;
    /**
     * This class's copy; the superclass holds its own, which only setMediaType updates.
     */
    private int mediaType;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
        // the attachment's own media type: not -2, so it travels without the chat envelope
        super.setMediaType(mediaType);
    }

    /**
     * Role and command are ints and default to 0 when unset; all other scalar fields are strings
     * that stay null when unset.
     */
    public static class DataBean {
        private String avatar;
        private String nickname;
        private String presentName;
        private String presentIcon;
        private String sendText;
        private String is_vip;
        private String gender;
        private String wealth_level;
        private String charm_level;
        private int role;
        private String hobby;
        private String user_id;
        private String signature;
        private String position;
        private List<CpListBean> cpList;
        private String backGroundUrl;
        private int command;
        private String object_id;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPresentName() {
            return presentName;
        }

        public String getPresentIcon() {
            return presentIcon;
        }

        public String getSendText() {
            return sendText;
        }

        public void setSendText(String sendText) {
            this.sendText = sendText;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }

        public String getCharm_level() {
            return charm_level;
        }

        public void setCharm_level(String charm_level) {
            this.charm_level = charm_level;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public List<CpListBean> getCpList() {
            return cpList;
        }

        /** The builders' command number (1-6), read as the command. */
        public void setC(int c) {
            this.command = c;
        }

        /**
         * Writes the same field as setC, so whichever of the two runs last decides the command.
         */
        public void setCommand(int command) {
            this.command = command;
        }

        public String getBackGroundUrl() {
            return backGroundUrl;
        }

        public void setBackGroundUrl(String backGroundUrl) {
            this.backGroundUrl = backGroundUrl;
        }

        /**
         * There is no getter for c, so serialising this bean emits the value under command only.
         */
        public int getCommand() {
            return command;
        }

        public String getObject_id() {
            return object_id;
        }

        /**
         * Read-only entries with getters only; nothing in this class builds them.
         */
        public static class CpListBean {
            private String online;
            private String user_id;
            private String nickname;
            private String avatar;
            private String gender;
            private String hobby;
            private String birthday;
            private String wealth_level;
            private String charm_level;

            public String getOnline() {
                return online;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getGender() {
                return gender;
            }

            public String getHobby() {
                return hobby;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getWealth_level() {
                return wealth_level;
            }

            public String getCharm_level() {
                return charm_level;
            }
        }
    }

    /** The message as it travels: {type, mediaType, data}. */
    @Override
    public JSONObject getJSonDate() {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("mediaType", mediaType);
        // Leaves the data key out when data is null, which parseDate then reads back as null.
        if (data != null) {
            // JSON.toJSON converts the bean through its getters, so only fields that have getters
            // reach the output.
            json.put("data", JSON.toJSON(data));
        }
        return json;
    }

    @Override
    public void parseDate(JSONObject json) {
        // getIntValue gives 0 for a missing key, so a message without type or mediaType parses as
        // 0.
        type = json.getIntValue("type");
        // Assigns the field directly, so the superclass's media type is left as it was.
        mediaType = json.getIntValue("mediaType");
        // Replaces the whole DataBean; getObject returns null when data is absent.
        data = json.getObject("data", DataBean.class);
    }
}
