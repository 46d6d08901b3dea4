package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Subscription notice about another user's post, read from data.content; it keeps its own type
 * field, which hides the inherited one.
 */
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

   private int type;




    @Override
    public final void parseDate(JSONObject jsonObject) {
        JSONObject jsonDate =jsonObject.o("data");
        // Stored in this class's own type field, which getType and setType also use, not the
        // inherited one.
        this.type=jsonDate.n("type");
        this.sign = jsonObject.p("sf");
        JSONObject date = jsonDate.o("content");
        this.user_id=date.p("user_id");
        this.count=date.n("count");
        this.moment_type=date.p("moment_type");
        this.time=date.p("time");
        this.moment_id=date.p("moment_id");
        this.nickname=date.p("nickname");
        this.is_red=date.n("is_red");
        this.avatar=date.p("avatar");
        this.gender=date.p("gender");
        this.is_vip=date.p("is_vip");
        this.is_auth=date.p("is_auth");
        this.wealth_level=date.p("wealth_level");
        this.charm_level=date.p("charm_level");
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
        message.r(date, "content");
        message.r(100, "type");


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
