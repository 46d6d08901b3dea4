/*
 * Opens the cookie gift dialog once the user's info arrives, passing the gold balance, the gift
 * list in model.p and listeners for clicks and gift picks.
 */
package com.obmetra.paradise.ui.activity

import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.bean.user.UserInfoBean
import com.obmetra.paradise.chat.avchat.CookieDialog
import com.obmetra.paradise.chat.bean.CookieListBean
import com.obmetra.paradise.model_local.IntimateTogetherModel
import com.zhy.http.okhttp.model.BaseModel

class TogetherGoldCallback(
    val intimateModel: IntimateTogetherModel,
    val activity: TogetherActivity,
    val model: BaseModel<MutableList<CookieListBean>>
) : SimpleCallback<Any> {
    override fun onResult(code: Int, data: Any?, id: Int) {
        // The cast runs before the id check, so data of another type throws even when the id is
        // one that would be ignored.
        val user: UserInfoBean? = data as UserInfoBean?
        if (id == 0) {
            // Only id 0 opens the dialog, and a null user or null gold shows an empty balance.
            CookieDialog.showCookieDialog(
                activity, false,
                StringUtils.nullToEmpty(user?.gold),
                TogetherClickListener(activity), model.p,
                GiftSelectListener(intimateModel, activity, model),
                true,
                true,
                true
            );
        } }
}
