/*
 * Turns the received data object into a TvAndBroadcastBean by re-serializing it with fastjson and
 * parsing that text with Gson, so field mapping follows Gson's rules for the bean. getJSonDate
 * returns an empty object.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.obmetra.paradise.bean.TvAndBroadcastBean;

public class TVCardAttachment extends CustomAttachment{
    private TvAndBroadcastBean data;

    @Override
    public final void parseDate(JSONObject jsonObject) {
        JSONObject object = jsonObject.getJSONObject("data");
        data = new Gson().fromJson(object.toJSONString(),TvAndBroadcastBean.class);
    }

    @Override
    public final JSONObject getJSonDate() {
        return new JSONObject();
    }

    public final TvAndBroadcastBean getData() {
        return data;
    }
}
