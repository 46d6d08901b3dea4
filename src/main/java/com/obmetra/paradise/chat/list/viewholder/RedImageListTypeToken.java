/*
 * Gson type token that lets the red_img JSON be parsed into a List<String>.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.google.gson.reflect.TypeToken;

import java.util.List;

 class RedImageListTypeToken extends TypeToken<List<String>> {
    public RedImageListTypeToken() {
    }
}
