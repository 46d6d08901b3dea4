/*
 * Gson type token that deserializes a JSON array of image URL strings into a List<String>.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedImageUrlListType extends TypeToken<List<String>> {
    public RedImageUrlListType() {
    }
}
