/*
 * Captures the generic type BaseModel<FloorConfig> so Gson can parse the floor-list response into
 * it.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.imp;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.model.BaseModel;

import floor.data.FloorConfig;

class BaseModelTypeToken extends TypeToken<BaseModel<FloorConfig>> {
    public BaseModelTypeToken() {
    }
}
