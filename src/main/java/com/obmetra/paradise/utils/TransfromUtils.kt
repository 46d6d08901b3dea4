/*
 * Turns a list of option strings into ItemOtherInfoModel items and marks the ones equal to the
 * user's saved value for one category. The OTHER_INFO_TYPE constant passed in picks which field of
 * the bean's other_info is compared.
 */
package com.obmetra.paradise.utils

import androidx.annotation.IntDef
import com.obmetra.paradise.bean.person.PersonDynamicBean
import com.obmetra.paradise.bean.userhome.ItemOtherInfoModel

class TransfromUtils {
    companion object {
        fun buildOtherInfoModels(
            list: List<String>?,
            bean: PersonDynamicBean?,
            @OTHER_INFO_TYPE type: Int
        ): List<ItemOtherInfoModel> {
            // Returns an empty list when list or bean is null.
            val models = arrayListOf<ItemOtherInfoModel>()
            if (list != null && bean != null) {
                val others = bean.other_info
                // The order and duplicates of list are kept, and every string equal to the saved
                // value is selected. Example: list [a, b] with type STATUS and status b gives a
                // unselected and b selected.
                list.forEach {
                    val mode = ItemOtherInfoModel(it)
                    // A type outside the four constants, or a null other_info, leaves every item
                    // as constructed.
                    when (type) {
                        OTHER_INFO_TYPE.SEXUAL_INTERESTS -> {
                            //性取向
                            if (others != null && it == others.orientation) {
                                mode.isSelected = true
                            }
                        }
                        OTHER_INFO_TYPE.STATUS -> {
                            //用户的感情状态数据展示
                            if (others != null && it == others.status) {
                                mode.isSelected = true
                            }
                        }
                        OTHER_INFO_TYPE.CONSTELLATION -> {
                            //展示用户星座信息
                            if (others != null && it == others.constellation) {
                                mode.isSelected = true
                            }
                        }

                        OTHER_INFO_TYPE.OCCUPATION -> {
                            //展示用户的职业信息
                            if (others != null && it == others.occupation) {
                                mode.isSelected = true
                            }
                        }
                    }
                    models.add(mode)
                }
            }

            return models
        }

        /**
         * IntDef lets lint flag int arguments that are not one of the four constants 0 to 3.
         */
        @Retention(AnnotationRetention.RUNTIME)
        @IntDef(
                OTHER_INFO_TYPE.CONSTELLATION,
                OTHER_INFO_TYPE.OCCUPATION,
                OTHER_INFO_TYPE.SEXUAL_INTERESTS,
                OTHER_INFO_TYPE.STATUS
        )
        annotation class OTHER_INFO_TYPE {
            companion object {
                /**
                 * 性取向
                 */
                const val SEXUAL_INTERESTS = 2

                /**
                 * 职业
                 */
                const val OCCUPATION = 1

                /**
                 * 星座
                 */
                const val CONSTELLATION = 0

                /**
                 * 感情状态
                 */
                const val STATUS = 3
            }
        }
    }
}
