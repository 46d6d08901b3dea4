/*
 * Receives the moment-condition reply requested by ReleaseDynamicPresenter.fetchMomentCondition,
 * stores the payload in the presenter's releaseModel when the code is 200, and reports the outcome
 * to an optional SimpleCallback.
 */
package app.dynamic.release

import android.content.Context
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.bean.circle.MomentConditionBean
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean
import okhttp3.Call

 class MomentConditionCallback(
    val presenter: ReleaseDynamicPresenter, val callback:  SimpleCallback<Boolean>?, context: Context
) :  Callback<BaseNBean<MomentConditionBean>>(context)  {

    override fun onError(
        call: Call,
        e: Exception
    ) {
        presenter.view.showToast("网络失败，请重试")
        // The callback receives false on network failure and true after the condition is stored. A
        // non-200 response also receives false.
        callback?.onResult(0, false, -1)
    }


    override fun onResponse(response: BaseNBean<MomentConditionBean>) {
        val bean = response
        if (bean.c == 200) {
            // submitPaidDynamic reads this stored bean. A non-200 reply leaves any earlier stored
            // value in place.
            presenter.releaseModel.setMomentConditionBean( bean.p as MomentConditionBean)
            callback?.onResult(0, true, -1)
        } else {
            callback?.onResult(0, false, -1)
        }
    }
}
