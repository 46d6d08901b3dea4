/*
 * Flattens a FindModuleBean into the adapter's item list. A header entry holding only the online
 * count always comes first. After it comes one data entry per element of itemList, in order. Each
 * data entry wraps a LayoutViewGroupModel that copies the item's size, jump flag and topic fields,
 * and gets one built ChildViewBox per child view. Entries are tagged through viewHolderType with
 * the ViewType constants.
 */
package com.obmetra.paradise.enu

import android.text.TextUtils
import com.obmetra.paradise.bean.LayoutViewGroupModel
import com.obmetra.paradise.bean.LayoutViewModel
import com.obmetra.paradise.bean.index.FindModuleBean
import com.obmetra.paradise.ui.adapter.IndexAdapterViewModel

object IndexViewModelViewTypeEum {
    annotation class JUMP_PAGE_EUM

    annotation class GRAVITY_TYPE

    annotation class ViewType {
        companion object {
            const val DATA = 0

            const val HEADER = 2
        }
    }

    /**
     * The result always has itemList.size + 1 entries: three items give four, with the header at
     * index 0, and an empty itemList gives a list holding just the header.
     */
    fun buildViewModels(bean: FindModuleBean): List<IndexAdapterViewModel> {
        val adapterViewModels = arrayListOf<IndexAdapterViewModel>()

        val headerViewModel = IndexAdapterViewModel()
        headerViewModel.viewHolderType = IndexViewModelViewTypeEum.ViewType.HEADER
        val indexViewModel = LayoutViewGroupModel()
        indexViewModel.onlinenNum = bean.online
        headerViewModel.indexViewModel = indexViewModel
        adapterViewModels.add(headerViewModel)
        bean.itemList.forEach {
            val viewHolderModel = IndexAdapterViewModel()
            val viewGroupModel: LayoutViewGroupModel =
                LayoutViewGroupModel()

            viewGroupModel.height = it.height
            viewGroupModel.width = it.width
            viewGroupModel.touchJumpToFlag = it.touchJumpToFlag
            viewGroupModel.islocalData = false

            val dynamicTopicID = it.dynamicTopicID
            viewGroupModel.dynamicTopicID = it.dynamicTopicID
            // Null or empty topic names are skipped, so the group model keeps its own default
            // value.
            if (!TextUtils.isEmpty(it.dynamicTopicName)) {
                viewGroupModel.dynamicTopicName = it.dynamicTopicName
            }

            // Inside this loop it is the child view, shadowing the outer item.
            it.childViews.forEach {
                val childViewBox = ChildViewBox.creat()
                childViewBox.setViewType(it.viewType)
                childViewBox.setHeightPercentOfParentHeight(it.heightPercentOfParentHeight)
                childViewBox.setWidthPercentOfParentWidth(it.widthPercentOfParentWidth)
                childViewBox.setGravity(it.gravity)
                childViewBox.setBackgroundImageUrls(it.backgroundImageUrls)
                // Title and explain text reach the builder only when non-empty; otherwise the
                // builder keeps whatever value it starts with.
                if (!TextUtils.isEmpty(it.titleText)) {
                    childViewBox.setTitleText(it.titleText)
                }
                if (!TextUtils.isEmpty(it.explainText)) {
                    childViewBox.setExplainText(it.explainText)
                }
                viewGroupModel.childViews.add(childViewBox.build())
            }

            viewHolderModel.indexViewModel = viewGroupModel
            viewHolderModel.viewHolderType = ViewType.DATA
            adapterViewModels.add(viewHolderModel)
        }

        return adapterViewModels

    }
}
