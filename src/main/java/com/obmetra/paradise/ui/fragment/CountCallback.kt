/*
 * Applies a count reply to MeFragment. On code 200 it copies the follow, fan, visitor and group
 * counts into the first list model, but only when that model has item type 0x01. It then refreshes
 * the list adapter.
 */
package com.obmetra.paradise.ui.fragment

import android.content.Context
import com.obmetra.paradise.bean.MeFragmentDataModel
import com.obmetra.paradise.bean.user.AnoutherCountBean
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

/**
 * 关注、粉丝、访客及群数量回调
 */
class CountCallback(private val owner: MeFragment, context: Context) : Callback<BaseModel<AnoutherCountBean>?>(context, false) {
    /**
     * Errors are ignored, and the counts already in the model stay unchanged.
     */
    override fun onError(call: Call?, e: Exception?) {
    }

    override fun onResponse(response: BaseModel<AnoutherCountBean>?) {
        // A null response or any code other than 200 counts as failure.
        val flag: Boolean = null != response && response.c == 200
        if (flag && owner.moduleList != null && (owner.moduleList!![0] as MeFragmentDataModel?)?.itemViewType == 0x01) {
            (owner.moduleList!![0] as MeFragmentDataModel?)?.followCount = response?.p?.focus
            (owner.moduleList!![0] as MeFragmentDataModel?)?.fansCount = response?.p?.fans
            (owner.moduleList!![0] as MeFragmentDataModel?)?.guestCount = response?.p?.visitors
            (owner.moduleList!![0] as MeFragmentDataModel?)?.groupCount = response?.p?.groupCount
        }
        // The refresh runs whether or not the counts were copied. It needs the binding, the
        // recycler view and the adapter to all be non-null.
        if (null != owner.binding && null != owner.binding!!.recyclerView && null != owner.binding!!.recyclerView!!.adapter) {
            owner.binding!!.recyclerView!!.adapter!!.notifyDataSetChanged()
        }
    }
}
