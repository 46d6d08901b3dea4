/*
 * Shows the full channel list. The screen gets its title and back button, and a vertical
 * RecyclerView gets a ChannelTitleAdapter that starts with an empty list. A POST to the topic-list
 * path is then sent, and its response goes to AllChannelsTopicCallback, which is given this
 * activity.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBinding
import app.config.ApiUrls
import app.dynamic.listener.AllChannelsBackListener
import app.dynamic.listener.AllChannelsTopicCallback
import com.obmetra.paradise.R
import com.obmetra.paradise.app.InsetsMarginListener
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 全部频道
 */
class AllChannelsActivity : NewBasicActivity() {
    private var binding: RecyclerBinding? = null
    var adapter: ChannelTitleAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutView = layoutInflater.inflate(R.layout.activity_all_channels, null)
        setLayoutViewWithTitle(layoutView, "全部频道")
        // The binding wraps the view that setLayoutViewWithTitle has just put in place, so its
        // recyclerView is the one shown on screen.
        binding = DataBindingUtil.bind<RecyclerBinding>(layoutView)
        applyStatusBarDarkMode()

        leftButton.setBackgroundResource(R.drawable.title_back)
        leftButton.setOnClickListener(AllChannelsBackListener(this))

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding?.recyclerView?.setLayoutManager(linearLayoutManager)

        // The adapter starts empty and is public, so any code holding this activity can reach it.
        adapter = ChannelTitleAdapter().also {
            it.context = this
            it.items = ArrayList()
        }
        binding?.recyclerView?.setAdapter(adapter)

        val params = HashMap<String, String>()
        val builder = OkHttpUtils.post()
        val baseUrl = ApiUrls.baseUrl
        val call = InsetsMarginListener.buildRequest(StringBuilder(), "Sm/Circle/topicList", builder, params)
        call.execute(AllChannelsTopicCallback(this))

    }

    companion object {
        const val defaultIndex = 0
    }
}
