/*
 * Builds fixed row models for a two-section list: one header row and seven menu rows. Each menu
 * row sets a drawable, a title and a module_id on its viewModel, and one row also carries an H5
 * flag and a url. Rows appear in the order they are added, not in module_id order. getMenuModels
 * logs the menu list as JSON before returning it.
 */
package com.obmetra.paradise.enu

import com.google.gson.Gson
import com.jalnonix.utils.view_util.kontlin_class.printLogD
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.MeFragmentDataModel
import app.config.ApiUrls

object MeFragmentEum {
    /**
     * Row tags stored in itemViewType to tell header rows from menu rows.
     */
    annotation class ME_FRAGMENT_VIEW_TYPE {
        companion object {
            const val HEADER = 1
            const val MENU = 2
        }
    }


    /**
     * Returns a new one-element list on every call; the header row sets nothing but itemViewType.
     */
    fun getHeaderModels(): List<MeFragmentDataModel> {
        val resultModels = mutableListOf<MeFragmentDataModel>()
        val dataModel = MeFragmentDataModel()
        dataModel.itemViewType = ME_FRAGMENT_VIEW_TYPE.HEADER
        resultModels.add(dataModel)
        return resultModels
    }

    /**
     * Builds seven menu rows per call. In list order the module_ids run 1, 3, 4, 6, 11, 8, 12, so
     * a row's list position cannot stand in for its module_id.
     */
    fun getMenuModels(): List<MeFragmentDataModel> {
        val resultModels = mutableListOf<MeFragmentDataModel>()
        MeFragmentDataModel()
        val menuModel = MeFragmentDataModel()
        menuModel.itemViewType = ME_FRAGMENT_VIEW_TYPE.MENU
        // Every viewModel write uses a safe call: if viewModel is null, the row keeps its type but
        // gets no icon, title or id, and no error is raised.
        menuModel.viewModel?.res_id = R.drawable.global_me_money
        menuModel.viewModel?.title = "充值中心"
        menuModel.viewModel?.module_id = 1
        resultModels.add(menuModel)

        val menuModel2 = MeFragmentDataModel()
        menuModel2.itemViewType = ME_FRAGMENT_VIEW_TYPE.MENU
        menuModel2.viewModel?.res_id = R.drawable.global_me_point
        menuModel2.viewModel?.title = "我的积分"
        menuModel2.viewModel?.module_id = 3
        resultModels.add(menuModel2)

        val menuModel3 = MeFragmentDataModel()
        menuModel3.itemViewType = ME_FRAGMENT_VIEW_TYPE.MENU
        menuModel3.viewModel?.res_id = R.drawable.global_me_level
        menuModel3.viewModel?.title = "我的等级"
        menuModel3.viewModel?.module_id = 4
        // Only this entry sets is_h5 together with a url, taken from ApiUrls.getLevel().
        menuModel3.viewModel?.is_h5 = 1
        menuModel3.viewModel?.url = ApiUrls.getLevel()
        resultModels.add(menuModel3)

        val voiceAuthenticationModel = MeFragmentDataModel()
        voiceAuthenticationModel.itemViewType = ME_FRAGMENT_VIEW_TYPE.MENU
        voiceAuthenticationModel.viewModel?.res_id = R.drawable.global_me_video
        voiceAuthenticationModel.viewModel?.title = "视频认证"
        voiceAuthenticationModel.viewModel?.module_id = 6
        resultModels.add(voiceAuthenticationModel)

        val lineSwitchModel = MeFragmentDataModel()
        lineSwitchModel.itemViewType = ME_FRAGMENT_VIEW_TYPE.MENU
        lineSwitchModel.viewModel?.res_id = R.drawable.line_switch
        lineSwitchModel.viewModel?.title = "线路切换"
        lineSwitchModel.viewModel?.module_id = 11
        resultModels.add(lineSwitchModel)

        val settingListModel = MeFragmentDataModel()
        settingListModel.itemViewType = ME_FRAGMENT_VIEW_TYPE.MENU
        settingListModel.viewModel?.res_id = R.drawable.global_me_setting
        settingListModel.viewModel?.title = "设置"
        settingListModel.viewModel?.module_id = 8
        resultModels.add(settingListModel)

        val receive_card_icon = MeFragmentDataModel()
        receive_card_icon.itemViewType = ME_FRAGMENT_VIEW_TYPE.MENU
        receive_card_icon.viewModel?.res_id = R.drawable.account_card_icon
        receive_card_icon.viewModel?.title = "领取身份卡片"
        receive_card_icon.viewModel?.module_id = 12
        resultModels.add(receive_card_icon)

        // Serializes the whole list with Gson on each call only to log it under the MeFragmentEum
        // tag.
        val gson = Gson().toJson(resultModels)
        printLogD("MeFragmentEum", gson)
        return resultModels
    }

}
