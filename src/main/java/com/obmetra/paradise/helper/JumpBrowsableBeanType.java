/*
 * Gson type token that carries the JumpBrowsableBean type for JSON parsing.
 */
package com.obmetra.paradise.helper;

import com.google.gson.reflect.TypeToken;
import com.obmetra.paradise.bean.web.JumpBrowsableBean;

class JumpBrowsableBeanType extends TypeToken<JumpBrowsableBean> {
    public JumpBrowsableBeanType() {
        super();
    }
}
