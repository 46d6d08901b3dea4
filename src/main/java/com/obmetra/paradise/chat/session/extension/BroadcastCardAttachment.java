/*
 * A live-broadcast card message that is only read. parseDate turns the data object into a
 * TvAndBroadcastBean through Gson, while getJSonDate sends an empty object.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.obmetra.paradise.bean.TvAndBroadcastBean;

public class BroadcastCardAttachment extends CustomAttachment {

    private TvAndBroadcastBean data;

    public TvAndBroadcastBean getData() {
        return data;
    }

    @Override
    public JSONObject getJSonDate() {
        return new JSONObject();
    }

    @Override
    public void parseDate(JSONObject json) {
        // from, to and sign are not read here, so they keep their defaults: "", "" and null.
        JSONObject data = json.getJSONObject("data");
        this.data = new Gson().fromJson(data.toJSONString(), TvAndBroadcastBean.class);
    }
}
