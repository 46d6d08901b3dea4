/*
 * Holds one module entry's id, title, links, icon and flag values.
 */
package com.obmetra.paradise.bean

data class ModuleListModel(
    var module_id: Int,
    var title: String,
    var is_h5: Int,
    var flag: Int,
    var url: String,
    var icon_url: String,
    var res_id: Int
)
