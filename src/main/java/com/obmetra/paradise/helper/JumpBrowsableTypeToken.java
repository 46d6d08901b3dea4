/*
 * Gson type token for JumpBrowsableBean, used by JumpBrowsableHandler to parse jump requests.
 */
package com.obmetra.paradise.helper;

import com.google.gson.reflect.TypeToken;
import com.obmetra.paradise.bean.web.JumpBrowsableBean;

class JumpBrowsableTypeToken extends TypeToken<JumpBrowsableBean> {
}
