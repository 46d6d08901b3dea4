/*
 * Holds the data for one view in a layout: its view type, its size as fractions of its parent's
 * size, gravity, background colour, image list or resource, title and explain text, and an online
 * count.
 */
package com.obmetra.paradise.bean

import androidx.annotation.Keep
import com.obmetra.paradise.bean.system.BannerBean
import com.obmetra.paradise.enu.IndexViewModelViewTypeEum

@Keep
open class LayoutViewModel {

    @Keep
    @IndexViewModelViewTypeEum.ViewType
    var viewType = 0

    /**
     * The comment gives a range of 0 to 1; no code here enforces it.
     */
    @Keep
    var widthPercentOfParentWidth: Double = 0.0//子视图宽度占父视图比例   0 - 1

    @Keep
    var heightPercentOfParentHeight: Double = 0.0//子视图高度占父视图比例  0 - 1

    @Keep
    @IndexViewModelViewTypeEum.GRAVITY_TYPE
    var gravity = 0

    @Keep
    var backgroundColor = "#ffffff"

    @Keep
    var backgroundImageUrls:MutableList<BannerBean> = mutableListOf()

    @Keep
    var backgroundImageRes:Int? = 0

    @Keep
    var titleText:String? = ""

    @Keep
    var explainText:String? = ""

    @Keep
    var onlinenNum = "0"//直播在线人数
}
