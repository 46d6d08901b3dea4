/*
 * Reads a notice about a moment from a received message: its type, time and id, a count, and the
 * poster's profile (nickname, avatar, gender, member, verification and level fields). Getters
 * expose these values. parseDate fills every field from data.content and the sf key. getJSonDate
 * sends back a type-100 message whose content object holds no fields. The class keeps its own type
 * field, so getType and setType read and write that field.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;

public class SubscriptionAttachment extends CustomAttachment {


    private String user_id;/**用户id*/
    private int count;
    private String moment_type; /**动态类型*/
    private String time;/**动态时间*/
    private String moment_id;/**动态id*/
    private String nickname;/**昵称*/
    private int is_red;
    private String avatar; /**头像*/
    private String gender;/**性别*/
    private String is_vip;/**是否会员*/
    private String is_auth;/**是否认证*/
    private String wealth_level;/**财富等级*/
    private String charm_level;/**魅力等级*/

   /**
    * Set by parseDate from data.type and by setType, and read only by getType.
    */
   private int type;




    /**
     * Unlike the other attachments, this reads no from or to keys, so those stay as setFrom, setTo
     * or the parent left them. Integer keys missing from content give 0 and string keys give null.
     * A missing data or content object throws NullPointerException at the chained reads.
     */
    @Override
    public final void parseDate(JSONObject jsonObject) {
        JSONObject jsonDate =jsonObject.getJSONObject("data");
        this.type=jsonDate.getIntValue("type");
        this.sign = jsonObject.getString("sf");
        JSONObject date = jsonDate.getJSONObject("content");
        this.user_id=date.getString("user_id");
        this.count=date.getIntValue("count");
        this.moment_type=date.getString("moment_type");
        this.time=date.getString("time");
        this.moment_id=date.getString("moment_id");
        this.nickname=date.getString("nickname");
        this.is_red=date.getIntValue("is_red");
        this.avatar=date.getString("avatar");
        this.gender=date.getString("gender");
        this.is_vip=date.getString("is_vip");
        this.is_auth=date.getString("is_auth");
        this.wealth_level=date.getString("wealth_level");
        this.charm_level=date.getString("charm_level");
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final String getFrom() {
        return from;
    }

    @Override
    public final String getTo() {
        return to;
    }

    @Override
    public final void setType(int type) {
        this.type =type;
    }

    @Override
    public final void setFrom(String from) {
        this.from = from;
    }

    @Override
    public final void setTo(String to) {
        this.to =to;
    }


    @Override
    public final JSONObject getJSonDate() {
        JSONObject date = new JSONObject();


        JSONObject message = new JSONObject();
        message.put("content", date);
        message.put("type", 100);


        return message;
    }



    public final String getUserId() {
        return user_id;
    }
    public final int getCount() {
        return count;
    }

    public final String getMomentType() {
        return moment_type;
    }

    public final String getNickname() {
        return nickname;
    }

    public final int getIsRed() {
        return is_red;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final String getGender() {
        return gender;
    }

    public final String getIsVip() {
        return is_vip;
    }
    public final String getIsAuth() {
        return is_auth;
    }

    public final String getWealthLevel() {
        return wealth_level;
    }
}
