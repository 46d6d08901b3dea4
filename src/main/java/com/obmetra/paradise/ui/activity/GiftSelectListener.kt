/*
 * Passes gift picks from the cookie dialog to the presenter; backpack picks and shop picks both
 * end in the same call.
 */
package com.obmetra.paradise.ui.activity

import com.obmetra.paradise.chat.avchat.CookieDialog
import com.obmetra.paradise.chat.bean.CookieListBean
import com.obmetra.paradise.model_local.IntimateTogetherModel
import com.zhy.http.okhttp.model.BaseModel

class GiftSelectListener(intimateModel: IntimateTogetherModel, val activity: TogetherActivity, val model: BaseModel<MutableList<CookieListBean>>) : CookieDialog.CookieActionCallback {
    override fun sendBackpackGift(position: Int) {
        // position must be a valid index into model.p, and the chosen item's gift_id is passed as
        // text to showError.
        activity.mIntimatePresenterImp.showError(model.p[position].gift_id.toString())
    }

    override fun sendShopGift(position: Int) {
        sendBackpackGift(position)
    }
}
