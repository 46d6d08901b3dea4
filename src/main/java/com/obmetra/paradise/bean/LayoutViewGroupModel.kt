/*
 * Adds a list of child view models to the layout view model, so one node can hold a nested layout
 * tree, along with a jump flag, a size, and a topic name and ID.
 */
package com.obmetra.paradise.bean

import androidx.annotation.Keep
import com.obmetra.paradise.enu.IndexViewModelViewTypeEum

@Keep
open class LayoutViewGroupModel: LayoutViewModel() {

    @Keep
    @IndexViewModelViewTypeEum.JUMP_PAGE_EUM
    var touchJumpToFlag: Int = 0

    //填充子视图布局数据
    @Keep
    var childViews: MutableList<LayoutViewModel> = mutableListOf()

    //是否是本地数据
    @Keep
    var islocalData:Boolean? = false

    @Keep
    var width = 0.00

    @Keep
    var height = 0.00

    @Keep
    var dynamicTopicName = ""//动态话题名称

    @Keep
    var dynamicTopicID = 0//动态话题ID
}
