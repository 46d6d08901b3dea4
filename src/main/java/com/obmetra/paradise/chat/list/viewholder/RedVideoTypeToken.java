/*
 * Gives Gson the List<String> type it needs to parse the JSON list of video paths kept with a
 * paid-video message.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedVideoTypeToken extends TypeToken<List<String>> {
    public RedVideoTypeToken() {
        super();
    }
}
