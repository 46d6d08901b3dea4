/*
 * Carries the generic type Map<String, Boolean> for Gson to deserialize into.
 */
package com.obmetra.paradise.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringBooleanMapTypeToken extends TypeToken<Map<String, Boolean>> {
    public StringBooleanMapTypeToken() {}
}
