/*
 * Opens a single channel. start() packs a SpecificChannelModel into the intent under
 * "jump_intent", and onCreate reads it back. onCreate passes the model to a
 * SpecificChannelFragment in the fragment's arguments under the same key and adds the fragment to
 * R.id.rootView. The title bar gets a title derived from the model, plus a back button and a right
 * icon, each with a listener that receives this activity.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import channel.SpecificChannelFragment
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.circle.SpecificChannelModel
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import app.dynamic.listener.SpecificChannelBackClickListener
import app.dynamic.listener.SpecificChannelStartClickListener

class SpecificChannelActivity : NewBasicActivity() {
    var channelModel: SpecificChannelModel? = null
    lateinit var fragment: SpecificChannelFragment

    companion object {
        @JvmField
        val defaultIntValue = 0

        @JvmField
        val DEFAULT_FLAG = 0

        fun start(ctx: Context?, model: SpecificChannelModel?) {
            // A null context makes this a no-op instead of a crash.
            if (ctx == null) return
            val intent = Intent(ctx, SpecificChannelActivity::class.java)
            intent.putExtra("jump_intent", model)
            ctx.startActivity(intent)
        }

        @Retention(AnnotationRetention.RUNTIME)
        annotation class SPECTIFIC_TYPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.taks_activity_layout, null)
        channelModel = intent.getParcelableExtra("jump_intent")
        if (channelModel == null) finish()

        // title
        val title = when {
            // Only type 0 takes its title from the model's topic data, which may itself be null;
            // every other branch yields a fixed literal.
            channelModel?.type == 0 ->
                channelModel?.topicData?.title
            channelModel?.payType == "" ->
                ""
            channelModel?.payType == "" -> ""
            else -> ""

        }

        val specificChannelFragment = SpecificChannelFragment()
        val args = Bundle()
        args.putParcelable("jump_intent", channelModel)
        specificChannelFragment.arguments = args
        fragment = specificChannelFragment

        // commit only schedules the add, so it runs after onCreate returns, by which time the
        // layout holding the container has been passed to setLayoutViewWithTitle.
        supportFragmentManager.beginTransaction()
            .add(R.id.rootView, fragment)
            .commit()

        setLayoutViewWithTitle(rootView, title)
        applyStatusBarDarkMode()

        leftButton.setBackgroundResource(R.drawable.title_back)
        leftButton.setOnClickListener(SpecificChannelBackClickListener(this))

        rightIcon.visibility = View.VISIBLE
        rightIcon.setImageResource(R.drawable.llaunch)
        rightIcon.setOnClickListener(SpecificChannelStartClickListener(this))
    }
}
