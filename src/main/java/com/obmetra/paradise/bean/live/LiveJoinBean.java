/*
 * Holds the state of one live room as a flat set of fields. The fields are the room id and name,
 * the c_id and c_name strings, three stream pull addresses, a background image, one anchor
 * profile, two contribution lists, a mic list, a ticket price, a total income and a result flag.
 * Every getter hands back its field as stored, and every setter replaces it, with no checks,
 * copies or derived values. The nested UserInfo type describes one person and is reused for the
 * anchor and for all three lists, so the same profile fields appear wherever a user is held.
 */
package com.obmetra.paradise.bean.live;

import com.obmetra.paradise.bean.WearBaseModel;

import java.util.List;

public class LiveJoinBean {
    /**
     * Starts as true, so an instance whose result is never set reports success through isResult;
     * every other field starts as null.
     */
    private boolean result = true;
    /**
     * A single profile, kept apart from the lists below; it stays null until setAnchor_info is
     * called, so callers reading anchor fields must check it first.
     */
    private UserInfo anchor_info;
    private String background_url;
    private String c_id;
    private String c_name;
    /**
     * The three UserInfo lists are stored and returned by reference: a caller that adds to or
     * removes from a list it got from a getter changes this bean. Each list is null rather than
     * empty until set.
     */
    private List<UserInfo> contribute;
    private String control;
    /**
     * The HLS, HTTP and RTMP addresses are independent strings; nothing here requires any of them
     * to be present or checks their form, so a player choosing among them must handle null.
     */
    private String hls_pull_url;
    private String http_pull_url;
    private List<UserInfo> mic_list;
    private List<UserInfo> online_contribute;
    private String room_id;
    private String room_name;
    private String rtmp_pull_url;
    /**
     * Price and income are kept as text, not numbers, so any arithmetic needs a parse that copes
     * with null or non-numeric values.
     */
    private String ticket_price;
    private String total_income;

    public UserInfo getAnchor_info() {
        return anchor_info;
    }

    public String getBackground_url() {
        return background_url;
    }

    public String getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public List<UserInfo> getContribute() {
        return contribute;
    }

    public String getControl() {
        return control;
    }

    public String getHls_pull_url() {
        return hls_pull_url;
    }

    public String getHttp_pull_url() {
        return http_pull_url;
    }

    public List<UserInfo> getMic_list() {
        return mic_list;
    }

    public List<UserInfo> getOnline_contribute() {
        return online_contribute;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getRtmp_pull_url() {
        return rtmp_pull_url;
    }

    public String getTicket_price() {
        return ticket_price;
    }

    public String getTotal_income() {
        return total_income;
    }

    public boolean isResult() {
        return result;
    }

    public void setAnchor_info(UserInfo anchor_info) {
        this.anchor_info = anchor_info;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setContribute(List<UserInfo> contribute) {
        this.contribute = contribute;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public void setHls_pull_url(String hls_pull_url) {
        this.hls_pull_url = hls_pull_url;
    }

    public void setHttp_pull_url(String http_pull_url) {
        this.http_pull_url = http_pull_url;
    }

    public void setMic_list(List<UserInfo> mic_list) {
        this.mic_list = mic_list;
    }

    public void setOnline_contribute(List<UserInfo> online_contribute) {
        this.online_contribute = online_contribute;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setRtmp_pull_url(String rtmp_pull_url) {
        this.rtmp_pull_url = rtmp_pull_url;
    }

    public void setTicket_price(String ticket_price) {
        this.ticket_price = ticket_price;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    /**
     * Static nested, so instances exist without a LiveJoinBean; it extends WearBaseModel and adds
     * eleven string fields, including charm and wealth levels kept as text.
     */
    public static class UserInfo extends WearBaseModel{
        private String avatar;
        private String birthday;
        private String charm_level;
        private String d_uid;
        private String gender;
        private String hobby;
        private String nickname;
        private String position;
        private String signature;
        /**
         * user_id and d_uid are separate strings, and no link between them is enforced here.
         */
        private String user_id;
        private String wealth_level;

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCharm_level() {
            return charm_level;
        }

        public String getD_uid() {
            return d_uid;
        }

        public String getGender() {
            return gender;
        }

        public String getHobby() {
            return hobby;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPosition() {
            return position;
        }

        public String getSignature() {
            return signature;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCharm_level(String charm_level) {
            this.charm_level = charm_level;
        }

        public void setD_uid(String d_uid) {
            this.d_uid = d_uid;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }
    }
}
