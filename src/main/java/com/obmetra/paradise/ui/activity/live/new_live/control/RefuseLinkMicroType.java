/*
 * A Gson type token that keeps the full generic type
 * CustomNotifRootTemp<LinkMicroModel.RefuseLinkMicro> for deserializing that notification.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.google.gson.reflect.TypeToken;
import com.obmetra.paradise.bean.CustomNotifRootTemp;
import com.obmetra.paradise.bean.live.LinkMicroModel;

class RefuseLinkMicroType extends TypeToken<CustomNotifRootTemp<LinkMicroModel.RefuseLinkMicro>> {
    public RefuseLinkMicroType() {
    }
}
