package com.obmetra.paradise.bean.userhome

/**
 * 其他信息实体类
 */
data class UserOtherInfoBean(
        var constellation: List<String>,
        var occupation: List<String>,
        var status: List<String>,
        var orientation: List<String>
)
