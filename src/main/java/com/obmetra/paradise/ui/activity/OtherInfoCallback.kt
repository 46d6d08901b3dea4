/*
 * Fills the four profile option lists on the information screen from one server reply. For each of
 * constellation, orientation, status and occupation, an empty list hides that section's label and
 * recycler. A non-empty list is turned into models by TransfromUtils.buildOtherInfoModels against
 * personDynamicBean and given to the matching adapter. A network error only shows a toast, and a
 * null reply or any code other than 200 changes nothing.
 */
package com.obmetra.paradise.ui.activity

import com.jalnonix.utils.view_util.ToastUtil
import com.obmetra.paradise.bean.userhome.UserOtherInfoBean
import com.obmetra.paradise.utils.TransfromUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean
import okhttp3.Call
import views.ViewGroupHelper

class OtherInfoCallback(val activity: UserInformationActivity) : Callback<BaseNBean<UserOtherInfoBean>>(activity) {
    override fun onError(call: Call?, e: Exception?) {
        ToastUtil.show(activity, "获取个人信息列表失败，请检查网络")
    }

    override fun onResponse(response: BaseNBean<UserOtherInfoBean>?) {
        val httpModel = response
        if (httpModel != null) {
            if (httpModel.c == 200) {
                val bean = httpModel.p
                // Nothing here makes a hidden section visible again, so a later non-empty reply
                // fills an adapter whose views stay hidden.
                if (bean.constellation.isEmpty()) {
                    ViewGroupHelper.hideViews(activity.constellationText, activity.constellationRecycler)
                } else {
                    // The last argument is different for each category: 0 here, 2 for orientation,
                    // 3 for status and 1 for occupation. Each adapter must stay paired with its
                    // own value.
                    activity.constellationAdapter.setData(
                        TransfromUtils.buildOtherInfoModels(
                            bean.constellation,
                            activity.personDynamicBean,
                            0
                        )
                    )
                }
                if (bean.orientation.isEmpty()) {
                    ViewGroupHelper.hideViews(activity.orientationText, activity.sexualRecycler)
                } else {
                    activity.sexualAdapter.setData(
                        TransfromUtils.buildOtherInfoModels(
                            bean.orientation,
                            activity.personDynamicBean,
                            2
                        )
                    )
                }
                if (bean.status.isEmpty()) {
                    ViewGroupHelper.hideViews(activity.statusText, activity.statusRecycler)
                } else {
                    activity.statusAdapter.setData(
                        TransfromUtils.buildOtherInfoModels(
                            bean.status,
                            activity.personDynamicBean,
                            3
                        )
                    )
                }
                if (bean.occupation.isEmpty()) {
                    ViewGroupHelper.hideViews(activity.occupationText, activity.occupationRecycler)
                } else {
                    activity.occupationAdapter.setData(
                        TransfromUtils.buildOtherInfoModels(
                            bean.occupation,
                            activity.personDynamicBean,
                            1
                        )
                    )
                }
            }
        }
    }

}
