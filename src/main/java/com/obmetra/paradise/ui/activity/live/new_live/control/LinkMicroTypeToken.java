/*
 * Gson token that keeps the full generic type
 * CustomNotifRootTemp<LinkMicroModel.BaseLinkMicroModel> for parsing despite type erasure.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.google.gson.reflect.TypeToken;
import com.obmetra.paradise.bean.CustomNotifRootTemp;
import com.obmetra.paradise.bean.live.LinkMicroModel;

class LinkMicroTypeToken extends TypeToken<CustomNotifRootTemp<LinkMicroModel.BaseLinkMicroModel>> {

    public LinkMicroTypeToken() {
    }
}
