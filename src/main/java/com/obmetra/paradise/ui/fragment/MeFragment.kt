/*
 * Builds the "我的" page: a header with a mall link and an optional rank button, and a list of fixed
 * menu entries, then requests user info and relation counts. The rank button appears only when the
 * button-list lookup answers with tag 0, whether the answer comes from PUtilsImp.configMap or from
 * the network. moduleList and adapter are fields, so the entries are built once per fragment
 * instance and survive view recreation. onDestroyView drops the binding and detaches the adapter,
 * and onViewCreated reattaches it to the new view.
 */
package com.obmetra.paradise.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.config.ApiUrls
import ui.fragment.BaseFragment
import com.dratafen.route.Router
import com.google.gson.Gson
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.jalnonix.utils.view_util.kontlin_class.printLogD
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.MeFragmentDataModel
import com.obmetra.paradise.contract.imp.UserInfoRequester
import com.obmetra.paradise.server.MapResponseCallback
import com.obmetra.paradise.server.PUtilsImp
import com.obmetra.paradise.server.ResultCallback
import com.zhy.http.okhttp.OkHttpUtils
import app.databinding.MeListBinding
import app.adapter.MeListAdapter
import request.RequestBuilderHelper

/**
 * 我的界面
 */

class MeFragment : BaseFragment() {
    companion object {


        const val INITIAL_VALUE = 0
    }


    var binding: MeListBinding? = null
    var moduleList: ArrayList<MeFragmentDataModel>? = null
    var adapter: MeListAdapter? = null

    override fun onVisibilityChanged(visible: Boolean) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.me_user_info_recycler_view, null)
        binding = DataBindingUtil.bind(view!!)
        binding?.headerBinding?.rightText?.text = "我的"
        binding?.headerBinding?.actionButton?.visibility = View.GONE

        binding?.headerBinding?.titleView?.visibility = View.GONE

        var subscribeRequestCallback2 = object : SimpleCallback<Any> {
            // data must be a String or the cast throws; only tag 0 shows the action button, whose
            // clicks route with that string.
            override fun onResult(status: Int, data: Any, tag: Int) {
                var rankJumpParams = data as String
                if (tag == 0) {
                    binding?.headerBinding?.apply {
                        actionButton?.visibility = View.VISIBLE
                        actionButton?.text = "榜单"
                        actionButton?.textSize = 14f
                        actionButton?.setTextColor(Color.parseColor("#000000"))
                        actionButton?.setOnClickListener(RouteClickListener(this@MeFragment, rankJumpParams))
                    }
                }
            }

        }

        if (!StringUtils.isNullOrEmpty("rank")) {
            // 查看是否有对应的路由
            var menuCallback = ResultCallback(subscribeRequestCallback2)
            var cacheMenuMap = PUtilsImp.configMap

            // 如果不在menu缓存当中，那么直接从网络获取
            if (cacheMenuMap == null) {
                RequestBuilderHelper.buildRequest(StringBuilder(), "sm/system/buttonList", OkHttpUtils.post())
                        .execute(MapResponseCallback(menuCallback))
            } else {
                // With a cache, the callback is called directly with status 0, the cached map and
                // tag 0.
                menuCallback.onResult(0, cacheMenuMap, 0)
            }

        }


        // If binding is null, all three operands are null and the block is skipped; if it is
        // non-null, the first operand is false and the block runs, so only binding decides. This
        // shows the title again after it was hidden above.
        if (!(binding == null && binding?.headerBinding == null && binding?.headerBinding?.titleView == null)) {
            binding?.headerBinding?.titleView?.visibility = View.VISIBLE
            binding?.headerBinding?.titleView?.text = "商城"
            binding?.headerBinding?.titleView?.textSize = 14f
            binding?.headerBinding?.titleView?.setOnClickListener {
                // Routing happens only while the fragment is attached to an activity.
                if (getActivity() != null) {
                    Router.getInstance().route(appContext, "mallhome://").onAction()
                }
            }

        }


        // The list starts with a single type-1 item, which the size check below counts as the
        // header divider.
        if (moduleList == null) {
            moduleList = ArrayList()
            moduleList?.add(MeFragmentDataModel().apply {
                itemViewType = 1
            })
        }


        // 如果等于1表示没有添加列表，已开始只是开始了列表头部的分割线
        if (moduleList!!.size <= 1) {
            // 只有在没有添加的时候，才展示此item
            if (moduleList != null) {
                var tempList = ArrayList<MeFragmentDataModel>()
                val meFragmentDataModel = MeFragmentDataModel()

                // 添加，第一个条目，好像是充值中心
                tempList.add(MeFragmentDataModel().apply {
                    // Fields are set through viewModel?., so if viewModel is null an entry keeps
                    // only its type.
                    itemViewType = 2
                    viewModel?.res_id = R.drawable.global_me_money
                    viewModel?.title = "充值中心"
                    viewModel?.module_id = 1
                })
                tempList.add(MeFragmentDataModel().apply {
                    itemViewType = 2
                    viewModel?.res_id = R.drawable.global_me_point
                    viewModel?.title = "我的积分"
                    viewModel?.module_id = 3
                })
                tempList.add(MeFragmentDataModel().apply {
                    itemViewType = 2
                    viewModel?.res_id = R.drawable.global_me_level
                    viewModel?.title = "我的等级"
                    viewModel?.module_id = 4
                    viewModel?.is_h5 = 1
                    // This entry alone is marked is_h5 = 1 and carries a URL built on
                    // ApiUrls.apiHost.
                    viewModel?.url = ApiUrls.apiHost + "vue/level"
                })
                tempList.add(MeFragmentDataModel().apply {
                    itemViewType = 2
                    viewModel?.res_id = R.drawable.global_me_video
                    viewModel?.title = "视频认证"
                    viewModel?.module_id = 6
                })
                tempList.add(MeFragmentDataModel().apply {
                    itemViewType = 2
                    viewModel?.res_id = R.drawable.line_switch
                    viewModel?.title = "线路切换"
                    viewModel?.module_id = 11
                })
                tempList.add(MeFragmentDataModel().apply {
                    itemViewType = 2
                    viewModel?.res_id = R.drawable.global_me_setting
                    viewModel?.title = "设置"
                    viewModel?.module_id = 8
                })

                tempList.add(MeFragmentDataModel().apply {
                    itemViewType = 2
                    viewModel?.res_id = R.drawable.account_card_icon
                    viewModel?.title = "领取身份卡片"
                    viewModel?.module_id = 12
                })

                // The entries are serialized with Gson only for the debug log.
                var jsonStr = Gson().toJson(tempList)
                printLogD("MeFragmentEum", jsonStr)
                moduleList!!.addAll(tempList)
            }

            // Only an attached adapter is refreshed; on first creation none is attached yet, and
            // onViewCreated attaches it.
            if (binding?.recyclerView?.adapter != null) {
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
            }
        }
        // The adapter is created once and holds the moduleList reference, so entries added to
        // moduleList show through it.
        if (adapter == null) {
            adapter = MeListAdapter()
            adapter?.items = moduleList
        }
        // 获取的用户的信息
        (PUtilsImp.contractProvider() as UserInfoRequester).request(UserInfoCallback(this))
        OkHttpUtils.post().url(ApiUrls.apiHost + "Sm/Focus/getRelationCount")
                .params(null)
                .build()
                .execute(CountCallback(this, context!!))

        return view
    }

    override fun onDestroyView() {
        // The adapter and moduleList outlive the view; only the binding and the RecyclerView link
        // are dropped here.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.adapter = adapter
    }
}
