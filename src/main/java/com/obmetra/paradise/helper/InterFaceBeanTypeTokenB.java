/*
 * Gson type token for InterFaceBean, used by HttpProxyHandler to parse proxied requests.
 */
package com.obmetra.paradise.helper;

import com.google.gson.reflect.TypeToken;
import com.obmetra.paradise.bean.web.InterFaceBean;

class InterFaceBeanTypeTokenB extends TypeToken<InterFaceBean> {
}
