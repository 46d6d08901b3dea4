/*
 * Pairs a view-holder type code, starting at 0, with the layout model for one index list entry.
 */
package com.obmetra.paradise.ui.adapter

import androidx.annotation.Keep
import com.obmetra.paradise.bean.LayoutViewGroupModel

@Keep
class IndexAdapterViewModel {
    @Keep
    @VIEW_HOLDER_EUM.VIEW_HOLDER_TYPE
    var viewHolderType: Int? = 0
    @Keep
    var indexViewModel: LayoutViewGroupModel? = null
}
