package com.obmetra.paradise.bean

import com.obmetra.paradise.bean.user.UserInfoBean
import com.obmetra.paradise.enu.MeFragmentEum

//我的界面数据模型
class MeFragmentDataModel {


    @MeFragmentEum.ME_FRAGMENT_VIEW_TYPE
    var itemViewType = 0

    var isLocal :Boolean? = true //是否是本地数据

    var userInfoBean: UserInfoBean? = null //用户信息

    /**
     * Defaults to a placeholder with zero and empty fields rather than null, though null is still
     * allowed.
     */
    var viewModel: ModuleListModel? = ModuleListModel(0, "", 0, 0, "", "", 0) //二级界面数据


    /**
     * The counts are strings, and null means no value has been set yet.
     */
    var groupCount:String? = null//我的圈子申请消息数量

    var fansCount:String? = null//通知 - 新增粉丝数量

    var followCount:String? = null//通知 - 互相关注数量

    var guestCount:String? = null//通知 - 来访记录新增数量


    var isShowRedPoint = false//显示底部红点

    /**
     * The red-dot counts are Ints that start at 0.
     */
    var dynamicRedDotCount = 0 //动态金币红点儿数量
    var fansRedDotCount = 0//通知 - 新增粉丝金币红点儿数量
    var followRedDotCount = 0//通知 - 互相关注红点儿数量
    var guestRedDotCount = 0//通知 - 来访记录金币红点儿数量

}
