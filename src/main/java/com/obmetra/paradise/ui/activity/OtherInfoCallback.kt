package com.obmetra.paradise.ui.activity

import com.jalnonix.utils.view_util.ToastUtil
import com.obmetra.paradise.bean.userhome.UserOtherInfoBean
import com.obmetra.paradise.utils.TransfromUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean
import okhttp3.Call
import views.ViewGroupHelper

class OtherInfoCallback(val activity: UserInformationActivity) : Callback<Any?>(activity) {
    override fun onError(call: Call?, e: Exception?) {
        ToastUtil.show(activity, "获取个人信息列表失败，请检查网络")
    }

    override fun onResponse(response: Any?) {
        val httpModel = response as BaseNBean<UserOtherInfoBean>?
        if (httpModel != null) {
            if (httpModel.c == 200) {
                val bean = httpModel.p
                if (bean.getConstellation().isEmpty()) {
                    ViewGroupHelper.hideViews(activity.tvConstellation,activity.recycle_constellation)
                } else {
                    activity.constellationAdapter.setData(
                        TransfromUtils.transform(
                            bean.getConstellation(),
                            activity.otherInfo,
                            0
                        )
                    )
                }
                if (bean.orientation.isEmpty()) {
                    ViewGroupHelper.hideViews(activity.tvOrientation, activity.recycle_sexual)
                } else {
                    activity.sexualAdapter.setData(
                        TransfromUtils.transform(
                            bean.getOrientation(),
                            activity.otherInfo,
                            2
                        )
                    )
                }
                if (bean.status.isEmpty()) {
                    ViewGroupHelper.hideViews(activity.tvStatus, activity.recycle_status)
                } else {
                    activity.statusAdapter.setData(
                        TransfromUtils.transform(
                            bean.getStatus(),
                            activity.otherInfo,
                            3
                        )
                    )
                }
                if (bean.occupation.isEmpty()) {
                    ViewGroupHelper.hideViews(activity.tvOccupation, activity.recycle_occupation)
                } else {
                    activity.occupationAdapter.setData(
                        TransfromUtils.transform(
                            bean.getOccupation(),
                            activity.otherInfo,
                            1
                        )
                    )
                }
            }
        }
    }

}
