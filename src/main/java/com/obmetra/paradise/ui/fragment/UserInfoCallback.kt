/*
 * Applies a user info result to MeFragment. When the code is 0 and data is present, it stores the
 * info and red-dot values read from shared preferences in the first list model, if that model has
 * item type 0x01. It then refreshes the list adapter.
 */
package com.obmetra.paradise.ui.fragment

import com.jalnonix.utils.SpUtils
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.app.MyApp
import com.obmetra.paradise.bean.MeFragmentDataModel
import com.obmetra.paradise.bean.user.UserInfoBean

/**
 * 用户信息回调
 */
class UserInfoCallback(private val owner: MeFragment) : SimpleCallback<UserInfoBean> {
    override fun onResult(tag: Int, data: UserInfoBean?, code: Int) {
        val infoBean = data as UserInfoBean?
        if (code == 0 && infoBean != null) {
            // Goes on when the list is null or non-empty; an empty list stops here, so index 0 is
            // never read from it. A null list skips the model update but still reaches the adapter
            // refresh.
            if (owner.moduleList == null || owner.moduleList!!.size != 0) {
                // The dynamic and fan dots take stored ints that default to 0. The guest dot is 1
                // when its stored flag is true, and 0 otherwise.
                if (owner.moduleList != null && (owner.moduleList!![0] as MeFragmentDataModel?)?.itemViewType == 0x01) {
                    (owner.moduleList!![0] as MeFragmentDataModel?)?.userInfoBean = (infoBean)
                    (owner.moduleList!![0] as MeFragmentDataModel?)?.dynamicRedDotCount = (SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").getInt("sp_customnotify_dynamic_name", 0x0000))
                    (owner.moduleList!![0] as MeFragmentDataModel?)?.fansRedDotCount = (SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").getInt("sp_customnotify_fans_name", 0x0000))
                    (owner.moduleList!![0] as MeFragmentDataModel?)?.guestRedDotCount = (if (SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").getBoolean("sp_customnotify_callername", false)) 0x001 else 0x000)
                }
                if (null != owner.binding && null != owner.binding!!.recyclerView && null != owner.binding!!.recyclerView!!.adapter) {
                    owner.binding!!.recyclerView!!.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }
}
