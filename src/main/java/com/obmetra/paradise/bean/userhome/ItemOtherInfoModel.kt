/*
 * Holds one selectable text option, with selection defaulting false.
 */
package com.obmetra.paradise.bean.userhome

class ItemOtherInfoModel(
        var name: String,
        var isSelected: Boolean = false
)
