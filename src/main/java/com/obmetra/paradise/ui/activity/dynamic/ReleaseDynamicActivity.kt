/*
 * Shows a screen for writing and posting a dynamic (photos, video or audio), with optional topic,
 * paid price, anonymous and only-to-self options. onCreate reads a DynamicInfo from the launching
 * intent and sets up the media list or the audio row according to its type. It also requests the
 * price list and wires the click, text and touch listeners. The click handler and onActivityResult
 * then change the String flags, priceId and topicId kept in fields. publish collects those fields
 * into form params and posts them, passing the reply to PublishCallback; the loading dialog is
 * shown for the request and closed through dismissLoading or onDestroy.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.ToastUtil
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.IntimateModel
import com.obmetra.paradise.bean.circle.CircleTopicListBean
import com.obmetra.paradise.bean.circle.DynamicInfo
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.obmetra.paradise.utils.VideoFrameLoader
import com.zhy.http.okhttp.OkHttpUtils

import app.config.ApiUrls
import app.databinding.PublishDynamicBaseBinding
import dialog.DialogUtils
import listener.AudioClickListener
import app.dynamic.listener.ExitConfirmListener
import listener.HeartbeatTask
import app.dynamic.listener.IntimateLoadCallback
import app.dynamic.listener.PriceListCallback
import app.dynamic.listener.PublishCallback
import app.dynamic.listener.ReleaseCancelListener
import app.dynamic.listener.ReleaseDynamicClickListener
import listener.ReleaseTextWatcher
import loading.dialog.LoadingDialog
import app.popup.IntimatePricePopup
import square.SendImageAdapter
import dialog.BaseViewDialog

/**
 * Acts as its own click listener for the option rows and its own touch listener for the edit text,
 * so onClick and onTouch both dispatch on the view id.
 */
class ReleaseDynamicActivity : NewBasicActivity(), View.OnClickListener, View.OnTouchListener {
    /**
     * Created in onCreate after the DynamicInfo check, and stays null if that check returns early,
     * which is why every use goes through a null-safe call.
     */
    var loadingDialog: LoadingDialog? = null
    @JvmField var priceId: String? = null
    /**
     * Sent as the length param only for type 2 dynamics.
     */
    var videoLength: Long = 0
    var releaseHelper: VideoFrameLoader? = null
    /**
     * Bound from the inflated layout in onCreate; DataBindingUtil.bind returns a nullable binding,
     * so access stays null-safe.
     */
    @JvmField var binding: PublishDynamicBaseBinding? = null

    @DYNAMIC_TYPE
    var dynamicType = 0
    var imageAdapter: SendImageAdapter? = null
    /**
     * Handed to the SendImageAdapter as its paths in onCreate.
     */
    var imageUrls: MutableList<String>? = ArrayList()
    /**
     * Adapter mode: 1 for photos and 2 for video; audio keeps the default 1 because its branch
     * never sets it.
     */
    var spanCount = 1
    /**
     * Posted as is_red; it also decides whether the price dialog opens and whether price_id is
     * sent.
     */
    var isRed: String = ""

    /**
     * Posted as is_anonymous and toggled by the anonymous row.
     */
    var isAnonymous: String = ""

    /**
     * Read from the jump_intent extra; it supplies the type, the preselected topic and the
     * paid-publish chance data.
     */
    var dynamicInfo: DynamicInfo? = null

    val selectedList: java.util.ArrayList<Any> = java.util.ArrayList()

    /**
     * Price options for the price dialog; the paid toggle takes entry 0 as the default count and
     * level.
     */
    val intimateModels: java.util.ArrayList<IntimateModel> = java.util.ArrayList()

    /**
     * Sent as topic_id when not empty; filled from the incoming DynamicInfo or from the topic
     * picker result.
     */
    var topicId: String = ""

    /**
     * Posted as is_release and toggled by the only-to-self row.
     */
    var isRelease: String = ""

    /**
     * Can be called before the dialog exists or more than once, since it checks both null and
     * isShowing.
     */
    override fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Builds the form params from the activity's fields and the arguments, then posts them. The
     * loading dialog is shown first, and nothing in this method dismisses it.
     */
    fun publish(content: String?, mediaType: String?, coverUrl: String?, imageUrls: List<*>?) {
        loadingDialog?.show()
        val params = HashMap<String, String?>()
        params["is_red"] = isRed

        // price_id is added only when priceId is set and the isRed check passes.
        if (isRed == "" && priceId != null) {
            params["price_id"] = priceId
        }

        // With no media the type falls back to "3", whatever mediaType was passed; for example, a
        // null or empty imageUrls gives type=3 and no url param.
        if (imageUrls != null && imageUrls.isNotEmpty()) {
            params["type"] = mediaType
        } else {
            params["type"] = "3"
        }
        if (imageUrls != null && imageUrls.isNotEmpty()) {
            // All media URLs are sent as one JSON array string, e.g. ["a.jpg","b.jpg"].
            params["url"] = Gson().toJson(imageUrls)
        }

        if (dynamicType == 2) {
            params["length"] = videoLength.toString()
        }

        params["is_release"] = isRelease

        params["content"] = StringUtils.nullToEmpty(content)

        params["is_anonymous"] = isAnonymous


        if (topicId != "") {
            params["topic_id"] = topicId
        }

        // The cover is sent only for type 1 and only when coverUrl is non-empty; TextUtils.isEmpty
        // treats null as empty.
        if (dynamicType == 1 && !TextUtils.isEmpty(coverUrl)) {
            params["video_cover"] = coverUrl
        }
        // PublishCallback is given this activity, so the server reply is handled outside this
        // class.
        OkHttpUtils
                .post()
                .url(ApiUrls.releaseDynamicUrl())
                .params(params)
                .build()
                .execute(PublishCallback(this))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that are RESULT_OK with request code 105 are handled; any other result
        // leaves topicId and the label unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 105) {
                var topicListBean: CircleTopicListBean? = null
                if (data != null) {
                    // The cast is nullable, so a missing back_intent extra gives null instead of
                    // throwing.
                    topicListBean =
                        data.getParcelableExtra<Parcelable>("back_intent") as CircleTopicListBean?
                }
                // topicId is replaced only when the returned topic has an id, but the label below
                // is set to its title, or cleared, in either case.
                if (topicListBean?.topic_id != null) {
                    topicId = topicListBean.topic_id
                }
                binding?.channelText?.text =
                    if (topicListBean != null) topicListBean.title else null
                if (binding != null) {
                    if (binding?.channelText != null) {
                        binding!!.channelText!!.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.p_333333
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlChoose -> {
                ChannelChooseActivity.ChannelChooserLauncher.start(this, topicId)
            }
            R.id.llIntimateDynamic -> {
                // When red_chance is present and converts to 0 or less, a toast says today's
                // chances are used up and the toggle is skipped. For example, 0 blocks the toggle,
                // 2 lets it through, and a null value skips the check.
                if (dynamicInfo?.bean?.red_chance?.toInt() != null) {
                    if (dynamicInfo?.bean?.red_chance?.toInt()!! <= 0) {
                        ToastUtil.show(this, "今天次数已用完，请明天再来")
                        return
                    }
                }

                // One branch picks the first price option as the default, shows its count, darkens
                // the price texts and makes the price row clickable. The other greys them, shows a
                // dash placeholder and clears priceId, so publish leaves out price_id.
                if (isRed == "") {
                    isRed = ""
                    binding?.isRedIcon?.setImageResource(R.drawable.choice_dynamic)
                    if (intimateModels.isNotEmpty()) {
                        binding?.priceContentText?.text = intimateModels[0].count.toString()
                        priceId = intimateModels[0].level.toString()
                    }
                    if (binding?.priceContentText != null) {
                        binding?.priceContentText?.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.p_333333
                            )
                        )
                    }
                    if (binding?.priceText != null) {
                        binding?.priceText?.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.p_333333
                            )
                        )
                    }
                    binding?.priceLayout?.isClickable = true

                } else {
                    isRed = ""
                    binding?.isRedIcon?.setImageResource(R.drawable.unselected)
                    binding?.priceText?.setTextColor(ContextCompat.getColor(this, R.color.p_999999))
                    binding?.priceLayout?.isClickable = false
                    binding?.priceContentText?.text = "————"
                    binding?.priceContentText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.p_999999
                        )
                    )
                    priceId = null
                }
            }
            R.id.rlPrice -> {
                // The dialog opens only when the paid flag check passes and the price list holds
                // at least one model.
                if (isRed != "" && intimateModels.isNotEmpty()) {
                    // Bottom dialog listing the available prices for the current dynamic type
                    val type = dynamicType
                    val callback = IntimateLoadCallback(this)
                    // Skipped once the activity is destroyed, so no dialog is attached to a
                    // finished window.
                    if (!isDestroyed) {
                        val priceDialog = BaseViewDialog<View>(this, R.layout.pop_intimate)
                        priceDialog.setCanceledOnTouchOutside(true)
                        if (type == 0) {
                            priceDialog.contentView.findViewById<TextView>(R.id.textView14).text = ""
                        } else if (type == 2) {
                            priceDialog.contentView.findViewById<TextView>(R.id.textView14).text = ""
                        } else {
                            priceDialog.contentView.findViewById<TextView>(R.id.textView14).text = ""
                        }
                        priceDialog.gravity = Gravity.BOTTOM
                        val recyclerView =
                            priceDialog.contentView.findViewById<RecyclerView>(R.id.recyclePrice)
                        // Shows the price cells in a two-column grid.
                        recyclerView.layoutManager = GridLayoutManager(this, 2)
                        recyclerView.addItemDecoration(IntimatePricePopup.PriceAdapter.PriceItemDecoration())
                        val priceAdapter = IntimatePricePopup.PriceAdapter(this, callback)
                        recyclerView.adapter = priceAdapter
                        // The adapter receives the type, the dialog and the intimateModels list;
                        // the IntimateLoadCallback built above is passed to its constructor.
                        priceAdapter.dynamicType = type.toLong()
                        priceAdapter.dialog = priceDialog
                        priceAdapter.models = intimateModels
                        priceAdapter.notifyDataSetChanged()
                        priceDialog.show()
                    }
                }
            }

            R.id.llAnonymousRelease -> {

                // Toggles the anonymous flag and switches the icon between the anonymous and
                // unselected drawables.
                if (isAnonymous == "") {
                    isAnonymous = ""
                    binding?.anonymousIcon?.setImageResource(R.drawable.choice_anonymous)
                } else {
                    isAnonymous = ""
                    binding?.anonymousIcon?.setImageResource(R.drawable.unselected)

                }
            }
            R.id.llOnlyToSelf -> {
                // Toggles the only-to-self flag and switches the icon between its own drawable and
                // the unselected one.
                if (isRelease == "") {
                    isRelease = ""
                    binding?.onlyToSelfIcon?.setImageResource(R.drawable.only_you_can_see_it)
                } else {
                    isRelease = ""
                    binding?.onlyToSelfIcon?.setImageResource(R.drawable.unselected)

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //使用DataBinding加载布局

        val layoutInflater = layoutInflater
        // The layout is inflated first and then bound, because setLayoutViewWithTitle takes the
        // root View and the binding is attached to that same view.
        val view = layoutInflater.inflate(R.layout.activity_new_dynamic_publish, null)
        setLayoutViewWithTitle(view, "")
        binding = DataBindingUtil.bind(view)

        applyStatusBarDarkMode()
        //从前一个页面接收数据
        val intent = intent
        val jumpIntent =
            intent.getParcelableExtra<Parcelable>("jump_intent") as DynamicInfo?

        dynamicInfo = jumpIntent
        // Without a DynamicInfo the method returns after a toast, so no loading dialog, adapter,
        // price request or listeners are set up.
        if (dynamicInfo == null) {
            ToastUtil.show(this, "")
            return
        }

        // A topic preselected by the caller is applied, and its label darkened, before the user
        // can open the picker.
        if (dynamicInfo?.topicListBean?.topic_id != null) {
            topicId =
                dynamicInfo?.topicListBean?.topic_id!!
            binding?.channelText?.text = dynamicInfo?.topicListBean?.title
            if (binding != null) {
                if (binding?.channelText != null) {
                    binding!!.channelText!!.setTextColor(ContextCompat.getColor(this, R.color.p_333333))
                }

            }
        }

        // The !! cannot fail here because of the early return above.
        dynamicType = dynamicInfo!!.type

        loadingDialog = LoadingDialog(this)
        releaseHelper = VideoFrameLoader()
        // Type 2 hides the media list and shows the audio row with its two click listeners; other
        // types show a horizontal media list.
        if (dynamicType == 2) {

            binding?.mediaRecycler?.visibility = View.GONE

            binding?.audioItemBinding?.root?.visibility = View.VISIBLE
            binding?.dateText?.setText(R.string.audio)
            binding?.audioItemBinding?.iconView?.setOnClickListener(AudioClickListener(this))
            binding?.audioItemBinding?.voiceLayout?.setOnClickListener(
                ReleaseDynamicClickListener(
                    this
                )
            )

        } else {
            binding?.mediaRecycler?.visibility = View.VISIBLE
            binding?.dateText?.setText(
                if (dynamicType == 0) R.string.photos else R.string.video
            )
            spanCount = if (dynamicType == 0) 1 else 2
            toggleKeyboard(false)
            // Outside the audio branch the price row starts unclickable; only turning the paid
            // option on makes it clickable.
            binding?.priceLayout?.isClickable = false
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding?.mediaRecycler?.layoutManager = layoutManager
        }

        val releaseBean = dynamicInfo?.bean
        // The paid section and divider appear only when display_red is true; the count line shows
        // red_chance converted with toInt.
        if (releaseBean != null && releaseBean.display_red == true) {
            binding?.simeLayout?.visibility = View.VISIBLE
            binding?.divider?.visibility = View.VISIBLE
            binding?.remainingCountText?.text =
                "今日剩余付费动态发布次数：${dynamicInfo?.bean?.red_chance?.toInt()}"
        } else {
            binding?.simeLayout?.visibility = View.GONE
            binding?.divider?.visibility = View.GONE
        }
        // leftButton and rightIcon belong to the base activity's title bar and are asserted
        // non-null with !!.
        leftButton!!.setBackgroundResource(R.drawable.title_back)
        rightIcon!!.visibility = View.VISIBLE
        rightIcon!!.setImageResource(R.drawable.release)
        // The release icon's click goes to HeartbeatTask and the back button's click goes to
        // ReleaseCancelListener; each is given this activity.
        rightIcon!!.setOnClickListener(HeartbeatTask(this))
        leftButton!!.setOnClickListener(ReleaseCancelListener(this))
        val adapter = SendImageAdapter()
        adapter.context = this
        imageAdapter = adapter
        // The adapter's mode follows spanCount, and its mediaType is set from isRed.
        adapter.mode = spanCount
        adapter.paths = imageUrls
        adapter.mediaType = isRed
        binding?.mediaRecycler?.adapter = adapter
        val priceListCallback = PriceListCallback(this)
        // The price list is requested with an empty params map, and PriceListCallback is given
        // this activity to handle the reply.
        val priceParams = HashMap<String, String>()
        OkHttpUtils
                .post()
                .url(ApiUrls.priceListUrl())
                .params(priceParams)
                .build()
                .execute(priceListCallback)

        binding?.channelChooseLayout?.setOnClickListener(this)
        binding?.intimateLayout?.setOnClickListener(this)
        binding?.priceLayout?.setOnClickListener(this)
        binding?.anonymousLayout?.setOnClickListener(this)
        binding?.onlyToSelfLayout?.setOnClickListener(this)

        binding?.editText?.addTextChangedListener(ReleaseTextWatcher(this))
        // Lets the edit text scroll inside a scrolling parent; see onTouch.
        binding?.editText?.setOnTouchListener(this)
    }

    /**
     * Closes the loading dialog before stopping and then releasing ServerApi.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
        ServerApi.stop()
        ServerApi.release()
    }




    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Back is consumed: the keyboard is hidden and a dialog asks whether to give up
        // publishing, with ExitConfirmListener handling the answer. Returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toggleKeyboard(false)
            DialogUtils.showCustomConfirm(
                this,
                "要放弃发布动态吗？",
                "",
                "",
                ExitConfirmListener(this)
            )
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        if (binding != null && binding?.editText != null) {
            if (v != null && v.id == R.id.editText) {
                // Keep the parent from stealing the touch while the text can still scroll vertically
                val editText = binding?.editText!!
                val scrollY = editText.scrollY
                // Height of the text beyond the visible area; for example, a 600px layout in a
                // 300px view with 20px top and bottom padding gives 600 - 260 = 340.
                val scrollDifference = editText.layout.height -
                        (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
                // With a difference of 340, scrollY 0 passes scrollY < 339, so the parent is told
                // not to intercept. Text shorter than the view, such as a difference of -100,
                // fails both tests at scrollY 0, and the parent keeps handling the scroll.
                if (scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // Interception is given back to the parent when the finger lifts.
                    if (event != null && event.action == MotionEvent.ACTION_UP) {
                        v.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }

        // Returning false lets the EditText still handle the event itself.
        return false
    }

    companion object {
        @JvmField
        val defaultType = 0

        /**
         * Marker annotation placed on dynamicType; it declares no values and performs no checks
         * itself.
         */
        annotation class DYNAMIC_TYPE
    }
}
