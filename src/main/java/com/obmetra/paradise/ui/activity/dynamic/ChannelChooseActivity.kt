/*
 * Lets the user pick one channel from a ListView. The title bar gets back and done buttons. A
 * ChannelChooseAdapter starts empty with chooseId "-1", and a POST to the topic-list path hands
 * its response to ChannelChooseTopicCallback along with this activity. Other screens open it
 * through ChannelChooserLauncher, which passes the current choice and waits for a result.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ListViewBinding
import app.config.ApiUrls
import app.dynamic.listener.ChannelChooseAdapter
import app.dynamic.listener.ChannelChooseBackListener
import app.dynamic.listener.ChannelChooseDoneListener
import app.dynamic.listener.ChannelChooseTopicCallback
import com.obmetra.paradise.R
import com.obmetra.paradise.app.InsetsMarginListener
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 频道选择
 */
class ChannelChooseActivity : NewBasicActivity() {

    private var binding: ListViewBinding? = null
    @JvmField var adapter: ChannelChooseAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutView = layoutInflater.inflate(R.layout.activity_channel_choose,null)
        setLayoutViewWithTitle(layoutView,"频道选择")
        binding = DataBindingUtil.bind<ListViewBinding>(layoutView)
        applyStatusBarDarkMode()

        leftButton.setBackgroundResource(R.drawable.title_back)
        // 完成
        rightIcon.visibility = View.VISIBLE
        rightIcon.setImageResource(R.drawable.accomplish)
        rightIcon.setOnClickListener(ChannelChooseDoneListener(this))
        // 返回
        leftButton.setOnClickListener(ChannelChooseBackListener(this))

        adapter = ChannelChooseAdapter().also {
            it.activity = this
            it.items = ArrayList()
            it.chooseId = "-1"
        }

        val header = View.inflate(this, R.layout.view_header,null)
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView after an adapter is set. The header also shifts ListView item positions by
        // one relative to adapter positions.
        binding?.listView?.addHeaderView(header)
        binding?.listView?.setAdapter(adapter)

        val params = HashMap<String, String>()
        val builder = OkHttpUtils.post()
        val baseUrl = ApiUrls.baseUrl
        val call = InsetsMarginListener.buildRequest(StringBuilder(), "Sm/Circle/topicList", builder, params)
        call.execute(ChannelChooseTopicCallback(this))
    }

    companion object {
        const val defaultIndex = 0
    }

    object ChannelChooserLauncher {
        fun start(activity: Activity?, chooseId: String) {
            // A null activity makes this a silent no-op.
            if (activity == null) return
            Intent(activity, ChannelChooseActivity::class.java).let{
                it.putExtra("channel_intent",chooseId)
                // The result comes back to the caller's onActivityResult under request code 105,
                // so the caller must check for that code.
                activity.startActivityForResult(it,105)
            }
        }
    }


}
