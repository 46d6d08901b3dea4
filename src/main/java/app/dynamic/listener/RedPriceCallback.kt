/*
 * Once the user's info arrives, turns the price list reply into the activity's intimateModels. The
 * tier list matching dynamicType is walked, and each tier becomes a model with its price, its
 * level and whether the user's charm_level reaches that level.
 */
package app.dynamic.listener

import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.bean.IntimateModel
import com.obmetra.paradise.bean.dynamic.RedPriceBean
import com.obmetra.paradise.bean.user.UserInfoBean
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity
import com.zhy.http.okhttp.model.BaseModel

class RedPriceCallback(activity: ReleaseDynamicActivity, model: BaseModel<RedPriceBean>): SimpleCallback<Any?> {

    val mActivity = activity
    val mModel = model

    override fun onResult(result: Int, t: Any?, msgCode: Int) {
        // A non-zero msgCode drops the result and leaves intimateModels untouched. t must be a
        // UserInfoBean or null, or the cast throws.
        val userInfoBean = t as UserInfoBean?
        if(msgCode != 0) {
            return
        }

        // Type 0 uses picture tiers, 2 uses voice tiers and any other value uses video tiers.
        when (mActivity.dynamicType) {
            0 -> {
                val size: Int = mModel.p.picture.size
                for (index in 0 until size) {
                    val level: Int = mModel.p.picture[index].level
                    val price: Int = mModel.p.picture[index].price
                    // A null user info throws here. For example, charm_level 3 unlocks a level 2
                    // tier and locks a level 5 one.
                    val model = IntimateModel(price, level,
                        userInfoBean?.charm_level!!.toInt() >= level)
                    // Models are appended, so each delivered result adds its tiers after any
                    // already in the list.
                    mActivity.intimateModels.add(model)
                }
            }

            2 -> {
                val size: Int = mModel.p.voice.size
                for (index in 0 until size) {
                    val level: Int = mModel.p.voice[index].level
                    val price: Int = mModel.p.voice[index].price
                    val model = IntimateModel(price, level,
                        userInfoBean!!.charm_level.toInt() >= level)
                    mActivity.intimateModels.add(model)
                }
            }

            else -> {
                val size: Int = mModel.p.video.size
                for (index in 0 until size) {
                    val level: Int = mModel.p.video[index].level
                    val price: Int = mModel.p.video[index].price
                    val model = IntimateModel(price, level,
                        userInfoBean!!.charm_level.toInt() >= level)
                    mActivity.intimateModels.add(model)
                }
            }

        }

    }

}
