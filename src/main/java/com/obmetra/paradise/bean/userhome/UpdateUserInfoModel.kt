package com.obmetra.paradise.bean.userhome

/**
 * 编辑个人资料参数model
 */
data class UpdateUserInfoModel(
        var constellation: String = "",
        var occupation: String = "",
        var status: String = "",
        var orientation: String = ""
)
