/*
 * Names the three states a collapsing toolbar layout can be in.
 */
package com.obmetra.paradise.ui.activity

enum class CollapsingToolbarLayoutState {
    /**
     * 展开状态
     */
    EXPANDED,


    /**
     * 折叠状态
     */
    COLLAPSED,


    /**
     * 中间状态
     */
    INTERNEDIATE
}
