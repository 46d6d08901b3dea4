/*
 * Runs the screen for composing and publishing a post, and is the view that the presenter drives.
 * onCreate binds the layout, reads the forward, anonymity and frame extras from the intent, builds
 * a ReleaseDynamicPresenter from them and attaches this activity to it. The presenter then calls
 * back through the ModelHolder methods. bindDynamicType picks a media holder for the post type,
 * bindContent fills it, and renderModel repaints the option rows. User taps go through listener
 * objects that hold this activity. Screens started for a result report back in onActivityResult
 * under request codes 105, 10432, 10000 and 10001, which are forwarded to the presenter. The
 * presenter's online-status observer is registered in onCreate and removed in onDestroy.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.media3.session.LinkMicReplyCallback
import com.dratafen.route.Router
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.EDLog
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.kyleduo.switchbutton.SwitchButton
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.circle.CircleTopicListBean
import com.obmetra.paradise.bean.user.UserInfoBean
import com.obmetra.paradise.bean.user.relation.RelationListBean
import com.obmetra.paradise.model_local.NewReleaseDynamicModel
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity
import com.obmetra.paradise.utils.MentionEditText
import dialog.DialogUtils
import app.chat.dialog.DynamicTypePopulator
import app.dynamic.listener.PublishClickListener
import app.dynamic.listener.ReleaseCloseClickListener
import app.dynamic.listener.ReleaseEighthOptionClickListener
import app.dynamic.listener.ReleaseFifthOptionClickListener
import app.dynamic.listener.ReleaseFirstOptionClickListener
import app.dynamic.listener.ReleaseFourthOptionClickListener
import app.dynamic.listener.ReleaseSecondOptionClickListener
import app.dynamic.listener.ReleaseSeventhOptionClickListener
import app.dynamic.listener.ReleaseSixthOptionClickListener
import app.dynamic.listener.ReleaseThirdOptionClickListener
import app.dynamic.release.ReleaseDynamicPresenter
import app.dynamic.view.ActionPresenter
import app.dynamic.view.ModelHolder
import app.filecache.VoiceRecordView
import app.databinding.ActivityNewDynamicReleaseBinding
import app.popup.IntimatePricePopup
import presenter.ControllerHolder
import presenter.NewReleaseDynamicList
import presenter.AudioItemHolder
import presenter.ImageListHolder
import presenter.PageHost
import presenter.TransmitHolder

class NewDynamicReleaseActivity : NewBasicActivity(), ModelHolder<NewReleaseDynamicModel> {

    /**
     * Every lateinit view below is assigned from the binding in onCreate, and reading one before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var editText: MentionEditText
    private lateinit var inputCount: TextView

    lateinit var mediaContentView:FrameLayout

    lateinit var channelLine:View
    lateinit var mediaContentViewLine:View
    lateinit var contentRootView:LinearLayout
    private lateinit var contentView:FrameLayout

    private lateinit var locationButton: LinearLayout
    private lateinit var locationIcon:ImageView
    private lateinit var location:TextView


    private lateinit var channelIcon:ImageView
    lateinit var channelName:TextView
    private lateinit var deleteChannelButton:ImageView

    private lateinit var simeIcon:ImageView
    lateinit var simeName:TextView
    private lateinit var deletePriceButton:ImageView


    private lateinit var frameIcon:ImageView
    lateinit var frameName:TextView
    private lateinit var deleteFrame:ImageView

    private lateinit var dynamicReleaseStatus:LinearLayout
    private lateinit var releaseIcon:ImageView
    private  lateinit var releaseName:TextView

    private lateinit var dynamicHideStatus:LinearLayout
    private lateinit var releaseHideIcon:ImageView
    private  lateinit var releaseHideName:TextView
    /**
     * Created lazily on the first showRecordPanel call, so showRecordPanel and onDestroy check
     * isInitialized before touching it.
     */
    private lateinit var recordViewHolder: VoiceRecordView

    private lateinit var switch_message: SwitchButton


    /**
     * Assigned once in onCreate with a ReleaseDynamicPresenter, and the casts in onCreate and
     * onDestroy depend on that concrete type.
     */
    lateinit var mPresenter: ActionPresenter<NewReleaseDynamicModel, ModelHolder<NewReleaseDynamicModel>>

    /**
     * Holds the media holder for the current post type and is reset by each bindDynamicType call.
     * It stays null for types with no branch there, and bindContent, removeItem and removeAudio
     * assume it is set.
     */
    private var dynamicList:NewReleaseDynamicList<*>?=null

    private lateinit var mBind: ActivityNewDynamicReleaseBinding

    val presenter get() = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarDarkMode()

        // The layout is inflated without a parent and bound by hand, and the same root view is
        // then handed to setLayoutViewWithTitle.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_new_dynamic_release_layout, null)
        mBind = ActivityNewDynamicReleaseBinding.bind(view)

        setLayoutViewWithTitle(view, "")

        editText=mBind.editText
        inputCount=mBind.inputCount
        mediaContentView=mBind.mediaContentView

        channelLine=mBind.channelLine
        mediaContentViewLine=mBind.mediaContentViewLine
        contentRootView=mBind.newDynamicReleaseBottomViewId.contentRootView
        contentView=mBind.newDynamicReleaseBottomViewId.contentView
        locationButton =mBind.linearLayout8
        locationIcon=mBind.locationIcon
        location=mBind.location
        channelIcon=mBind.channelIcon
        channelName=mBind.channelName
        deleteChannelButton=mBind.deleteChannelButton
        simeIcon=mBind.simeIcon
        simeName=mBind.simeName
        deletePriceButton=mBind.deletePriceButton
        frameIcon=mBind.frameIcon
        frameName=mBind.frameName
        deleteFrame =mBind.deleteFrame


        dynamicReleaseStatus =mBind.dynamicReleaseStatus
        releaseIcon=mBind.releaseIcon
        releaseName=mBind.releaseName


        dynamicHideStatus=mBind.dynamicHideStatus
        releaseHideIcon=mBind.releaseHideIcon
        releaseHideName=mBind.releaseHideName

        switch_message =mBind.switchMessage

        leftButton.setBackgroundResource(R.drawable.title_back)
        leftButton.setOnClickListener(ReleaseCloseClickListener(this))
        // A missing string extra comes back as null and is passed on to the presenter as is, while
        // a missing IS_ANONYMITY defaults to false.
        var forwardId = intent.getStringExtra("FORWARD_ID")
        var transmitTitle = intent.getStringExtra("TRANSMIT_TITLE")
        var transmitAvatar = intent.getStringExtra("TRANSMIT_AVATAR")
        var isAnonymity = intent.getBooleanExtra("IS_ANONYMITY", false)



        var dynamicFrameId = intent.getStringExtra("DYNAMIC_FRAME_ID")
        var dynamicFrameName = intent.getStringExtra("DYNAMIC_FRAME_NAME")
        // attachView runs before the observer is registered, so the presenter already has its view
        // when the first status callback can arrive. The registration flag true here is undone
        // with false in onDestroy.
        mPresenter = ReleaseDynamicPresenter(this, forwardId, transmitTitle, transmitAvatar, isAnonymity, dynamicFrameId, dynamicFrameName)
        mPresenter.attachView(this)
        ServerApi.getOnlineStatusManager().registerObserver(mPresenter as ReleaseDynamicPresenter, true)

        val bottomView = mBind.newDynamicReleaseBottomViewId
        // Hands the bottom bar's buttons and the presenter to a ControllerHolder, which this class
        // does not keep in a field.
        ControllerHolder().apply {
            audioButton=bottomView.audioButton
            imageButton=bottomView.imageButton
            videoButton=bottomView.videoButton
            atMentionButton=bottomView.atMentionButton
            webUrl=bottomView.webUrl

            setPresenter(this@NewDynamicReleaseActivity.mPresenter)
        }
        rightText.visibility=View.VISIBLE
        rightText.text=""
        rightText.setTextColor(ContextCompat.getColor(this, R.color.uikit_accent))
        // The right title text serves as the publish action.
        rightText.setOnClickListener(PublishClickListener(this))

        editText.setMentionTextColor(ContextCompat.getColor(this, R.color.uikit_accent))
        // Only afterTextChanged does work, updating the counter after every edit, including the
        // setText done by appendAtMentions.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The count is the full text length, mention text included. At 850 characters the
                // label reads 850/1000 in the normal colour. At 1005 the label is built from the
                // excess, 1005 - 1000 = 5, and drawn in red.
                val length = editText.text.toString().length
                if (length > 1000) {
                    inputCount.text = "" + (length - 1000) + ""
                    inputCount.setTextColor(Color.RED)
                } else {
                    inputCount.text = "$length/1000"
                    inputCount.setTextColor(ContextCompat.getColor(this@NewDynamicReleaseActivity,R.color.color_square_topic_text1))
                }
            }

        })
        // Each option row gets its own listener object that holds this activity, and the presenter
        // calls that follow from a tap happen in those classes.
        channelName.setOnClickListener(ReleaseFirstOptionClickListener(this))
        simeName.setOnClickListener(ReleaseSecondOptionClickListener(this))
        dynamicReleaseStatus.setOnClickListener(ReleaseThirdOptionClickListener(this))
        dynamicHideStatus.setOnClickListener(ReleaseFourthOptionClickListener(this))
        deleteChannelButton.setOnClickListener(ReleaseFifthOptionClickListener(this))
        deletePriceButton.setOnClickListener(ReleaseSixthOptionClickListener(this))
        locationButton.setOnClickListener(ReleaseSeventhOptionClickListener(this))
        // Opens the ornament shop route for the dynamic ornament product type with request code
        // 10001, and the chosen frame comes back in onActivityResult under 10001.
        frameName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var type=OrnamentShopContract.PRODUCT_TYPE.DYNAMIC_ORNAMENT

                Router.getInstance()
                    .route(this@NewDynamicReleaseActivity, "shoppingwear://type=${type.value}&title=动态卡片&origin=1")
                    .requestCode(10001)
                    .onAction()
            }
        })
        deleteFrame.setOnClickListener(ReleaseEighthOptionClickListener(this))



        // Runs after every listener is wired, so any callbacks it triggers find the views ready.
        mPresenter.refreshIfForwarded()
        // The switch state is passed straight to the presenter as the permission to comment.
        switch_message.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                mPresenter.setCanComment(isChecked)
            }
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Active text gets the accent colour and inactive text a fixed grey. renderModel uses this
         * on every row so that a row which becomes unset is repainted grey again.
         */
        fun tintTextByState(textView: TextView, active: Boolean) {
            if (active) {
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.uikit_accent))
            } else {
                textView.setTextColor(Color.parseColor("#ABABAB"))
            }
        }
    }

    /**
     * Types 0 and 1 both use ImageListHolder, 2 uses AudioItemHolder, 4 uses PageHost and 5 uses
     * TransmitHolder. Any other value, such as 3, leaves dynamicList null. The method then returns
     * false after the media area has been cleared, with its visibility unchanged.
     */
    override fun bindDynamicType(model: NewReleaseDynamicModel): Boolean {
        dynamicList=null

        if (model.dynamicType==0) {
           dynamicList= ImageListHolder().apply {
                selectedIndex=model.dynamicType
            }
        } else if (model.dynamicType == 1) {
            dynamicList= ImageListHolder().apply {
                selectedIndex=model.dynamicType
            }
        } else if (model.dynamicType == 2) {
            dynamicList= AudioItemHolder().apply {
                selectedIndex=model.dynamicType
            }
        } else if (model.dynamicType == 4) {
            dynamicList= PageHost().apply {
                selectedIndex=model.dynamicType
            }
        } else if (model.dynamicType == 5) {
            dynamicList= TransmitHolder().apply {
                selectedIndex=model.dynamicType
            }
        }


        // Clears the old holder's views on every call, so switching type never leaves two holders
        // attached.
        mediaContentView.removeAllViews()
        if (dynamicList!=null) {
            // Type 5 hides the channel divider and leaves the media divider alone, while other
            // types show the media divider. Neither branch restores the other line.
            if (model.dynamicType!=5){
                mediaContentViewLine.visibility=View.VISIBLE
            }else{
                channelLine.visibility=View.GONE
            }
            mediaContentView.visibility=View.VISIBLE
            // The holder's view is added first. Its index and presenter are set before bindViews,
            // so bindViews sees a fully set up holder whose view is already attached.
            mediaContentView.addView(dynamicList!!.createView(mediaContentView))
            dynamicList!!.selectedIndex=model.dynamicType
            dynamicList!!.dynamicPresenter=mPresenter
            dynamicList!!.bindViews(mediaContentView)
        }
        return dynamicList != null
    }

    /**
     * Casts dynamicList to the class that bindDynamicType chose for the same type. Calling it with
     * a different type, or while dynamicList is null, throws a ClassCastException. Types without a
     * branch are ignored.
     */
    override fun bindContent(model: NewReleaseDynamicModel) {
        if (model.dynamicType == 0 || model.dynamicType == 1){
            (dynamicList as ImageListHolder).bindData(model.mediaList)
        }else if (model.dynamicType == 2){
            (dynamicList as AudioItemHolder).bindData(model)
        }else if (model.dynamicType == 4){
            (dynamicList as PageHost).bindData(model.getWebUrlModel())
        }else if (model.dynamicType == 5){
            (dynamicList as TransmitHolder).bindData(model)
        }
    }

    /**
     * Collapses the bottom panel and opens the web URL editor, whose result arrives in
     * onActivityResult under 10432.
     */
    override fun openWebUrlEditor(model: NewReleaseDynamicModel) {
        contentRootView.visibility = View.GONE
        val intent = Intent().apply {
            setClass(this@NewDynamicReleaseActivity, ReleaseDynamicWebUrlActivity::class.java)
        }
        startActivityForResult(intent, 10432)
    }

    override fun onAtMentionsLoaded(model: NewReleaseDynamicModel) {
        contentRootView.visibility = View.GONE
        val atList = editText.getAtList()
        val atMentionList = model.atMentionList
        val iterator = atMentionList.listIterator()
        // Drop mentioned users whose nickname no longer appears in the text
        loop@ while (iterator.hasNext()) {
            val userListBean = iterator.next()
            for (atNickName in atList) {
                if (atNickName.contains(userListBean.nickname)) {
                    continue@loop
                }
            }
            iterator.remove()
        }

        // With nine or more mentions left, only a toast is shown. Otherwise the picker opens with
        // the surviving list, which is cast to ArrayList.
        if (model.atMentionList.size >= 9) {
            ToastHelper.show("")
        } else
            SelectMentionActivity.Launcher.launch(this, model.atMentionList as ArrayList<RelationListBean.UserListBean>)
    }

    /**
     * Sets both the active and the inactive state for the channel, price, private, anonymity,
     * location and frame rows. Calling it again with the same model gives the same screen.
     */
    override fun renderModel(model: NewReleaseDynamicModel) {
        if (model.channelModel != null) {
            val title = model.channelModel!!.title
            channelName.text = title
            tintTextByState(channelName, true)
            channelIcon.setImageResource(R.drawable.ic_release_dynamic_channel_yes)
            deleteChannelButton.visibility = View.VISIBLE
        } else {
            channelName.text = ""
            tintTextByState(channelName, false)
            channelIcon.setImageResource(R.drawable.ic_release_dynamic_channel_no)
            deleteChannelButton.visibility = View.GONE
        }

        if (model.price != null) {
            // The suffix after the price count is chosen by post type: 0, 1 or any other value.
            val price = when (model.dynamicType) {
                0 -> ""
                1 -> ""
                else -> ""
            }
            simeName.text = "" + model.price.count + "" + price
            tintTextByState(simeName, true)
            simeIcon.setImageResource(R.drawable.ic_release_dynamic_p_icon_yes)
            deletePriceButton.visibility = View.VISIBLE
        } else {
            simeName.text = ""
            tintTextByState(simeName, false)
            simeIcon.setImageResource(R.drawable.ic_release_dynamic_p_icon_no)
            deletePriceButton.visibility = View.GONE
        }


        when (model.isPrivate) {
            true -> {
                releaseIcon.setImageResource(R.drawable.ic_release_dynamic_private_yes)
                tintTextByState(releaseName, true)
            }

            false -> {
                releaseIcon.setImageResource(R.drawable.ic_release_dynamic_private_no)
                tintTextByState(releaseName, false)
            }
        }


        when (model.isAnonymity) {
            true -> {
                releaseHideIcon.setImageResource(R.drawable.ic_release_dynamic_hide_yes)
                tintTextByState(releaseHideName, true)
            }

            false -> {
                releaseHideIcon.setImageResource(R.drawable.ic_release_dynamic_hide_no)
                tintTextByState(releaseHideName, false)
            }
        }

        // A location that is null or empty counts as unset.
        if (StringUtils.isNullOrEmpty(model.getLocationString())) {
            location.text = ""
            tintTextByState(location, false)
            locationIcon.setImageResource(R.drawable.ic_release_location_icon_no)
        } else {
            location.text = "" + model.getLocationString()
            tintTextByState(location, true)
            locationIcon.setImageResource(R.drawable.ic_release_location_icon_yes)
        }

        // A frame counts as set only when frameId is non-empty, and frameName is shown as given.
        when (!StringUtils.isNullOrEmpty(model.frameId)) {
            true -> {
                frameName.text = model.frameName
                tintTextByState(frameName, true)
                frameIcon.setImageResource(R.drawable.ic_release_dynamic_channel_yes)
                deleteFrame.visibility = View.VISIBLE
            }

            false -> {
                frameName.text = ""
                tintTextByState(frameName, false)
                frameIcon.setImageResource(R.drawable.ic_release_dynamic_channel_no)
                deleteFrame.visibility = View.GONE
            }
        }

    }

    override fun appendAtMentions(list: ArrayList<RelationListBean.UserListBean>) {
        var s = editText.text.toString()
        for (userListBean in list) {
            s = "$s@${userListBean.nickname} "
        }
        editText.setText(s)
    }

    /**
     * Reports RESULT_OK to the caller and closes the screen.
     */
    override fun onPublished() {
        setResult(RESULT_OK)
        finish()
    }

    override fun showToast(message: String) {
        ToastHelper.show(message)
    }

    /**
     * Only the views are hidden and cleared, and dynamicList keeps its holder until the next
     * bindDynamicType.
     */
    override fun hideMediaContent() {
        mediaContentViewLine.visibility=View.GONE
        mediaContentView.visibility=View.GONE
        mediaContentView.removeAllViews()
    }

    /**
     * The index argument is ignored, and the current holder's remove is called. If no holder is
     * bound, the !! throws a NullPointerException.
     */
    override fun removeItem(selectedIndex: Int) {
        dynamicList!!.remove()
    }

    /**
     * Throws a ClassCastException unless the bound holder is the audio one.
     */
    override fun removeAudio(model: NewReleaseDynamicModel) {
        val audioVHolder = dynamicList as AudioItemHolder
        audioVHolder.remove()
    }

    /**
     * A loading indicator stays up while recording is active.
     */
    override fun onRecordingToggled(recording: Boolean) {
        if (recording) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * The first call builds the recorder, puts its panel at index 0 of contentRootView and its
     * overlay in contentView, then shows the panel. Later calls only toggle the panel's
     * visibility. The listener is assigned again on every call, so the last one wins.
     */
    override fun showRecordPanel(model: NewReleaseDynamicModel) {
        if (!::recordViewHolder.isInitialized) {
            contentRootView.visibility = View.VISIBLE
            recordViewHolder = VoiceRecordView(this, contentRootView)
            contentRootView.addView(recordViewHolder.panelView,0)
            contentView.addView(recordViewHolder.overlayView)
            contentRootView.visibility = View.VISIBLE
        } else {
            if (contentRootView.visibility == View.VISIBLE) {
                contentRootView.visibility = View.GONE
            } else {
                contentRootView.visibility = View.VISIBLE
            }
        }
        recordViewHolder.recordListener = object : VoiceRecordView.RecordListener {
            override fun onRecordStart() {

            }

            override fun onRecordCancel() {

            }

            override fun onRecordStop() {

            }

            // Duration is in milliseconds and truncated to whole seconds, so 2999 becomes 2. It is
            // passed as a string together with a one-element path list.
            override fun onRecordFinish(duration: Long, audioPath: String) {
                contentRootView.visibility = View.GONE
                val list = ArrayList<String>()
                list.add(audioPath)
                val timeLength = (duration / 1000).toInt()
                mPresenter.setAudio(timeLength.toString(), list)
            }

            override fun onRecordError() {}
        }
    }


    /**
     * Passes the current topic_id, or an empty id when no channel is chosen, so the chooser can
     * mark the current selection.
     */
    override fun pickChannel(model: NewReleaseDynamicModel) {
        contentRootView.visibility = View.GONE
        val id = if (model.channelModel != null)  model.channelModel.topic_id else ""
        ChannelChooseActivity.ChannelChooserLauncher.start(this, id)
    }

    /**
     * The pick limit is what remains of nine slots: with 3 items already chosen, 6 more can be
     * picked. The callback casts userData to a list of strings whatever the code or errorCode is.
     */
    override fun pickMedia(model: NewReleaseDynamicModel) {
        contentRootView.visibility = View.GONE
        val limit = 9 - model.mediaList.size
        ServerApi.pickImages(this, limit, object : SimpleCallback<Any?> {
            override fun onResult(code: Int, userData: Any?, errorCode: Int) {
                val paths = userData as List<String>
                mPresenter.setImageList(paths)
            }
        })
    }

    /**
     * Type 0 previews every media path, starting at the tapped position. Type 1 plays only the
     * first item as a video, and type 2 plays the first item as audio. Other types do nothing.
     * Every media item is cast to String.
     */
    override fun onMediaClick(position: Int, model: NewReleaseDynamicModel) {
        if (model.dynamicType == 0) {
            val paths = ArrayList<String>()
            for (i in model.mediaList.indices) {
                paths.add(model.mediaList[i] as String)
            }
            val intent = Intent(this, PreviewPhotoActivity::class.java)
            intent.putStringArrayListExtra("select_list_photo", paths)
            intent.putExtra("select_current_pos", position)
            startActivity(intent)
        } else if (model.dynamicType == 1) {
            val intent = Intent(this, PlayVideoActivity::class.java)
            intent.putExtra("video_file_path", model.mediaList[0] as String)
            startActivity(intent)
        } else if (model.dynamicType == 2) {
            ServerApi.getInstance().playAudio(model.mediaList[0] as String, null)
            ServerApi.getInstance().start()
        }
    }

    /**
     * Branches only on requestCode, and resultCode is never checked. A null data intent skips each
     * branch through the let calls.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode){
            105->{
                // The chosen topic is passed to the presenter with the true flag.
                var topic= data?.let { it.getParcelableExtra<CircleTopicListBean>("back_intent") }
                topic?.let {
                    mPresenter.setTopic(it,true)
                }
            }
            10432->{
                var webUrlModel= data?.let { it.getParcelableExtra<NewReleaseDynamicModel.WebUrlModel>("dsdsadaRESULT_DATA_KEY") }
                webUrlModel?.let {
                    mPresenter.setWebUrl(it)
                }
            }
            10000 -> {
                // Returned mentions are first added to the presenter and then shown, in that
                // order.
                val atList = data?.let { it.getParcelableArrayListExtra<RelationListBean.UserListBean>("dsdsadaRESULT_DATA_KEY") }

                EDLog.e("")

                if (atList!=null) {
                    mPresenter.addAtMentions(atList as ArrayList<RelationListBean.UserListBean>)
                    mPresenter.showAtUsers(atList as ArrayList<RelationListBean.UserListBean>)
                }

            }

            // Frame id and name may be null if the extras are missing, and they are passed to
            // setFrame unchanged with the true flag.
            10001->{
                mPresenter.let {
                    data?.let {
                        var frameId=it.getStringExtra("DATA_WEAR_ID_KEY")
                        var frameName=it.getStringExtra("DATA_WEAR_NAME_KEY")
                        mPresenter.setFrame(frameId,frameName,true)
                    }
                }
            }
        }
    }

    /**
     * Picks one path and hands it to setVideo as a one-element list. A null result makes the !!
     * throw.
     */
    override fun pickFile(model: NewReleaseDynamicModel) {
        contentRootView.visibility = View.GONE
        ServerApi.pickSingleText(object : SimpleCallback<Any?> {
            override fun onResult(code: Int, userData: Any?, errorCode: Int) {
                val path = userData as String?
                val paths = ArrayList<String>()
                paths.add(path!!)
                mPresenter.setVideo(paths)
            }
        })
    }

    /**
     * The popup gets this activity wrapped in a LinkMicReplyCallback, along with the model's
     * condition and type.
     */
    override fun onPriceConditionResult(model: NewReleaseDynamicModel, modelPrice: ArrayList<Any>) {
        IntimatePricePopup.showPricePopup(this, modelPrice, model.getMomentConditionBean(),  model.getDynamicType(), LinkMicReplyCallback(this))
    }

    /**
     * Loads the user info asynchronously first. The user counts as VIP only when isVip equals "1"
     * exactly, and a null user or null isVip gives false. The chooser is then built with that flag
     * and a callback that carries every launch argument.
     */
    object ReleaseStarter {
        fun startRelease(
            context: Context,
            type: String? = "",
            forwardId: String? = "",
            webUrl: String? = "",
            isAnonymity: Boolean? = false,
        ) {
            ServerApi.loadUserInfo(object : SimpleCallback<Any?> {
                override fun onResult(code: Int, userData: Any?, errorCode: Int) {
                    val userInfoBean = userData as UserInfoBean?
                    val isVip = userInfoBean?.isVip
                    val include = isVip.equals("1", false)
                    val callback = ReleaseConditionCallback(context, type, forwardId, webUrl, isAnonymity)
                    context?.let {
                        DialogUtils.showBottomChoose(
                            it,
                            DynamicTypePopulator(it, callback, include)
                        )
                    }
                }
            })
        }
    }

    /**
     * Clears pending ServerApi work and unregisters the observer added in onCreate. Recording is
     * stopped only if the recorder was ever created.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServerApi.clearPending()
        ServerApi.getOnlineStatusManager().registerObserver(mPresenter as ReleaseDynamicPresenter, false)
        if (::recordViewHolder.isInitialized) recordViewHolder.stopRecording(true)
    }

}
