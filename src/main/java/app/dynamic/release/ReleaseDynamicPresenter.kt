/*
 * Drives a post-composing screen by keeping one NewReleaseDynamicModel as the draft, changing it
 * on view actions and rebinding the attached ModelHolder after most changes. The draft's
 * dynamicType holds the media kind (text only, photo, video, audio, web link or forward). Choosing
 * a new kind replaces the media list and resets any paid price. publish checks length, mentions
 * and paid rules, then either uploads media through ImageUploadHelper or calls postDynamic
 * directly. The paid path runs requestConditionThenSubmit, then submit, which relies on the
 * condition fetched by fetchMomentCondition. attachView must run before anything touches view,
 * because that getter throws while mViewModel is null.
 */
package app.dynamic.release

import android.content.Context
import android.text.TextUtils
import app.dynamic.view.ActionPresenter
import app.dynamic.view.ModelHolder
import app.config.ApiUrls
import media.AudioPlayInfo
import com.google.gson.Gson
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.EDLog
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver
import com.obmetra.paradise.bean.IntimateModel
import com.obmetra.paradise.bean.circle.CircleTopicListBean
import com.obmetra.paradise.bean.dynamic.MatchmakerPropertyBean
import com.obmetra.paradise.bean.user.relation.RelationListBean
import com.obmetra.paradise.helper.ImageUploadHelper
import com.obmetra.paradise.model_local.NewReleaseDynamicModel
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity
import com.obmetra.paradise.utils.VideoFrameLoader
import com.obmetra.paradise.utils.location.LocationHelper
import com.zhy.http.okhttp.OkHttpUtils

class ReleaseDynamicPresenter(
    val context: Context,
    forwardId: String?,
    transmitTitle: String?,
    transmitAvatar: String?,
    transmitAnonymity: Boolean?,
    frameId: String?,
    frameName: String?
) : ActionPresenter<NewReleaseDynamicModel, ModelHolder<NewReleaseDynamicModel>>, TemplateObserver<Any> {
    /**
     * The single draft that every method edits and that MomentConditionCallback fills with the
     * fetched condition.
     */
    @JvmField val releaseModel =  NewReleaseDynamicModel()
    /**
     * These three lists are plain fields for Java callers. Within this class only submit reads
     * them, and it takes the paid route only when all three are non-empty.
     */
    @JvmField val audioList = ArrayList<IntimateModel>()
    @JvmField val imageList = ArrayList<Any>()
    @JvmField val videoList = ArrayList<Any>()
    /**
     * Rebuilt from the mention list on every publish and sent as a JSON array under at_user.
     */
    val atUserIds = arrayListOf<String>()
    val pendingList = arrayListOf<String>()
    val dataHelper = VideoFrameLoader()
    /**
     * Null until attachView; read through the view getter.
     */
    var mViewModel: ModelHolder<NewReleaseDynamicModel>? = null

    /**
     * A non-empty forwardId puts the draft in forward mode, which blocks the paid, private,
     * preview, link and topic actions. The frame fields are copied even when null. The condition
     * is fetched at once with no callback, so a later paid submit can use the stored bean without
     * another request.
     */
    init {
        if (!StringUtils.isNullOrEmpty(forwardId)) {
            releaseModel.forward_id = forwardId
            releaseModel.transmitTitle = transmitTitle
            releaseModel.transmitAvatar = transmitAvatar
            releaseModel.transmitAnonymity = transmitAnonymity
            releaseModel.dynamicType = DYNAMIC_SCENE_TRANSMIT
        }
        releaseModel.frameId = frameId
        releaseModel.frameName = frameName
        fetchMomentCondition(null)
    }

    /**
     * Binds the draft once so the view shows the forward and frame fields set in the constructor.
     */
    override fun attachView(viewModel: ModelHolder<NewReleaseDynamicModel>) {
        mViewModel = viewModel
        view.bindPropertyFields(releaseModel)
    }

    /**
     * Posts with an empty parameter map. MomentConditionCallback stores the result in releaseModel
     * and reports success or failure to callback, if one is given.
     */
    fun fetchMomentCondition(callback: PayCountCallback?) {
        val params = HashMap<String, String>()
        OkHttpUtils.post()
                .url(ApiUrls.getApiHost() + "Sm/User/sendMomentCondition")
                .params(params).build().execute(MomentConditionCallback(this, callback,context))
    }
    fun refreshView(){
        val model = releaseModel
        view.showMediaList(model)
        view.bindContent(model)
    }

    /**
     * If no condition is stored yet, for example because the fetch in init failed, it fetches
     * again and passes a PayCountCallback. Otherwise it goes straight to submit.
     */
    override fun requestConditionThenSubmit() {
        val model = releaseModel
        if (model.getDynamicType() == DYNAMIC_SCENE_TRANSMIT) {
            view.showToast("小主转发动态下不可用")
            return
        }
        if (model.getMomentConditionBean() == null) {
            fetchMomentCondition(PayCountCallback(this))
        } else {
            submit()
        }
    }
    /**
     * When audio, image and video lists all hold items, the media list matching the current type
     * goes to submitPaidDynamic. Otherwise photo, video and audio drafts request the red-price
     * list, and ReleaseDynamicCallback handles the reply. Any other type only shows a toast.
     */
    fun submit() {
        val audioArray: ArrayList<IntimateModel> = audioList
        val imageArray: ArrayList<Any> = imageList
        val videoArray: ArrayList<Any> = videoList
        val model: NewReleaseDynamicModel = releaseModel
        if (audioArray.size != 0 && imageArray.size != 0 && videoArray.size != 0) {
            if (model.getDynamicType() == DYNAMIC_SCENE_PHOTO) {
                submitPaidDynamic(model, imageArray)
            } else if (model.getDynamicType() == DYNAMIC_SCENE_VIDEO) {
                submitPaidDynamic(model, videoArray)
            } else if (model.getDynamicType() == DYNAMIC_SCENE_AUDIO) {
                submitPaidDynamic(model, audioArray)
            } else {
                view.showToast("只有图片，视频，音频可以发\"付费动态\"")
            }
        } else if (model.getDynamicType() == DYNAMIC_SCENE_PHOTO || model.getDynamicType() == DYNAMIC_SCENE_VIDEO || model.getDynamicType() == DYNAMIC_SCENE_AUDIO) {
            val o = ReleaseDynamicCallback(this, context)
            val map: MutableMap<String, String> = HashMap()
            OkHttpUtils.post().url(ApiUrls.getRedPriceUrl()).params(map).build().execute(o)
        } else {
            view.showToast("只有图片，视频，音频可以发\"付费动态\"")
        }
    }

    val view: ModelHolder<NewReleaseDynamicModel>
        get() = mViewModel ?: throw UninitializedPropertyAccessException("mViewModel")

    /**
     * Needs getMomentConditionBean to be set by the flow above. red_chance is compared as the
     * string "0": a value of "0" stops with a toast, while "2" opens the price dialog.
     */
    fun submitPaidDynamic(model: NewReleaseDynamicModel, list: ArrayList<*>) {
        if (model.getMomentConditionBean().red_chance == "0") {
            view.showToast("小主，今天的付费次数已经用完")
            return
        }
        view.showPriceDialog(model, list)
    }
    /**
     * Builds the form map for the final post. Loading is switched on here, and
     * PublishDynamicCallback switches it off. Fields are added only when they apply to the current
     * type and settings.
     */
    fun postDynamic(content: String?, videoCover: String?, list: MutableList<String>?) {
        view.setLoading(true)
        val map = HashMap<String, String>()
        val model = releaseModel
        // price_id is added only when the draft is paid and a price is set. The value is the price
        // level turned into text.
        map["is_red"] = if (model.isSime) "1" else "0"
        if (model.isSime && model.price != null) {
            map["price_id"] = model.price?.level.toString()
        }
        // Both branches send the raw dynamicType number, so type is set in every case.
        if (list != null && list!!.size > 0) {
            map["type"] = model.dynamicType.toString()
        } else {
            map["type"] = model.dynamicType.toString()
        }
        // The uploaded list is sent as a JSON array, for example ["a.jpg","b.jpg"].
        if (list != null && list!!.size > 0) {
            map["url"] = Gson().toJson(list)
        }
        if (model.dynamicType == DYNAMIC_SCENE_AUDIO) {
            map["length"] = model.audioLength
        }
        // The value is the inverse of isPrivate, so a private draft sends is_release "0". A null
        // content or position is sent as an empty string.
        map["is_release"] = if (model.isPrivate) "0" else "1"
        map["content"] = StringUtils.nullToEmpty(content)
        map["is_anonymous"] = if (model.isAnonymity) "1" else "0"
        map["position"] = StringUtils.nullToEmpty(model.locationString)
        if (model.channelModel != null) {
            map["topic_id"] = model.channelModel.topic_id
        }
        if (model.dynamicType == DYNAMIC_SCENE_VIDEO && !TextUtils.isEmpty(videoCover)) {
            map["video_cover"] = videoCover!!
        }
        if (atUserIds.size != 0) {
            map["at_user"] = Gson().toJson(atUserIds)
        }
        // This runs after the list branch above, so for a web draft url becomes a one-item JSON
        // array holding the link URL. webUrlModel must be non-null here, or !! throws.
        if (model.dynamicType == DYNAMIC_SCENE_WEB) {
            val url: MutableList<String?> = ArrayList()
            url.add(model.webUrlModel!!.url)
            map["url_image"] = model.webUrlModel!!.imageUrl
            map["url_title"] = model.webUrlModel!!.title
            map["url"] = Gson().toJson(url)
        }
        if (model.dynamicType == DYNAMIC_SCENE_TRANSMIT) {
            map["forward_id"] = model.forward_id
        }
        // canComment stays null until setCanComment runs. After that it is always sent, as "1" or
        // "0".
        if (!StringUtils.isNullOrEmpty(model.canComment)) {
            map["forbidden"] = model.canComment
        }
        if (!StringUtils.isNullOrEmpty(model.frameId)) {
            map["wear_id"] = model.frameId!!
        }
        // Matchmaker fields are sent only from the matchmaker screen. The same check picks the
        // matchmaker endpoint below.
        if (view is NewMatchmakerReleaseActivity) {
            if (model.selfProperty != null) {
                map["property"] = model.selfProperty?.id.toString()
            }
            if (model.findProperty != null) {
                map["need"] = model.findProperty?.id.toString()
            }
            if (model.adPrice != null) {
                map["exposure"] = model.adPrice?.id.toString()
            }
        }
        val url:String
        if (view is NewMatchmakerReleaseActivity) {
            url = ApiUrls.getApiHost() + "Sm/matchmaker/add"
        }else{
            url = ApiUrls.getReleaseUrl()
        }
        OkHttpUtils.post().url(url).params(map)
            .build().execute(PublishDynamicCallback(this, context))
    }

    /**
     * Audio also stops the shared player before removal. Audio and video reset the paid price,
     * while photo keeps it. A web draft clears only its link model; because setWebUrl emptied the
     * media list, the size check below then drops it to text only. Removing the last item of any
     * kind likewise returns the draft to text only, clears the media area and resets the price.
     */
    override fun removeMedia(index: Int) {
        val model = releaseModel
        when (model.getDynamicType()) {
            DYNAMIC_SCENE_AUDIO -> {
                ServerApi.audioPlayer().stop()
                model.getMediaList().removeAt(index)
                setPaidPrice(null, false)
            }
            DYNAMIC_SCENE_PHOTO -> {
                model.getMediaList().removeAt(index)
            }
            DYNAMIC_SCENE_VIDEO -> {
                model.getMediaList().removeAt(index)
                setPaidPrice(null, false)
            }
            DYNAMIC_SCENE_WEB -> model.setWebUrlModel(null)
            else -> {}
        }
        view.removeMediaItem(index)
        if (model.getMediaList().size == 0) {
            model.setDynamicType(DYNAMIC_SCENE_TEXT_ONLY)
            view.clearMediaContent()
            setPaidPrice(null, false)
        }
    }

    /**
     * Like setFindProperty and setAdPrice, this only takes effect in postDynamic when the view is
     * the matchmaker screen.
     */
    override fun setSelfProperty(dto: MatchmakerPropertyBean.ConfigDTO?) {
        val model = releaseModel
        model.selfProperty = dto
        view.bindPropertyFields(model)
    }

    override fun setCoverPosition(position: Int) {
        view.previewMedia(position, releaseModel)
    }

    /**
     * Unchecking clears the topic whatever bean is passed. topic_id is sent only while a topic is
     * set.
     */
    override fun setTopic(
        bean: CircleTopicListBean?,
        checked: Boolean
    ) {
        val model = releaseModel
        if (checked) {
            model.channelModel = bean
        } else {
            model.channelModel = null
        }
        view.bindPropertyFields(model)
    }

    /**
     * Replaces any media with the audio paths. The paid price is reset because a price chosen for
     * another type no longer applies.
     */
    override fun setAudio(
        length: String,
        list: ArrayList<String>
    ) {
        val model = releaseModel
        model.setDynamicType(DYNAMIC_SCENE_AUDIO)
        if (model.getMediaList().size != 0) {
            model.getMediaList().clear()
        }
        setPaidPrice(null, false)
        model.getMediaList().addAll(list)
        model.setAudioLength(length)
        refreshView()
    }

    /**
     * Blocked in forward mode; otherwise opens the channel chooser.
     */
    override fun preview() {
        val model = releaseModel
        if (model.getDynamicType() == DYNAMIC_SCENE_TRANSMIT) {
            view.showToast("小主转发动态下不可用")
            return
        }
        view.chooseChannel(model)
    }

    override fun publish(list: ArrayList<String>, content: String) {
        // The limit is checked on the raw content, before mentions are rewritten. length counts
        // UTF-16 units, so 1001 units are rejected.
        if (StringUtils.nullToEmpty(content).length > GOODS_CONTENT_MAX_CHARACTER_COUNT) {
            view.showToast("字数不能超出$GOODS_CONTENT_MAX_CHARACTER_COUNT" + "字")
            return
        }

        // even someone deletes '@username' in edit text, the mentions will be fixed here
        val model = releaseModel
        val mentions = model.getAtMentionList().listIterator()
        while (mentions.hasNext()) {
            var in_edit_text = false
            val mention = mentions.next()
            for (userName in list) {
                // This is a substring match: a mention named "Li" is kept if any entry contains
                // it, such as "Lisa".
                if (userName.contains(mention.nickname)) {
                    in_edit_text = true
                    break
                }
            }
            if (!in_edit_text) {
                mentions.remove()
            }
        }
        var contentBuilder = content
        // reset atUserIds then build to prevent duplication
        atUserIds.clear()
        for (mention in model.getAtMentionList()) {
            // Each "@name " (with its trailing space) becomes "*!id!*", matched case-sensitively.
            // For example, "@Amy hi" with user_id 42 becomes "*!42!*hi". A mention without the
            // trailing space is left as typed, but its id is still added.
            contentBuilder = contentBuilder.replace(
                "@" + mention.nickname.toString() + " ",
                "*!" + mention.user_id.toString() + "!*",
                false
            )
            // Ids follow the mention list order. A user added twice through addAtMentions appears
            // twice.
            atUserIds.add(mention.user_id)
        }

        // Web drafts need a link. Forward and web drafts skip the text-or-media check, and every
        // other type needs rewritten text or at least one media item.
        if (model.getDynamicType() == DYNAMIC_SCENE_WEB && model.getWebUrlModel() == null) {
            view.showToast("您还未编辑任何内容")
        } else if ((model.getDynamicType() != DYNAMIC_SCENE_TRANSMIT && model.getDynamicType() != DYNAMIC_SCENE_WEB && TextUtils.isEmpty(contentBuilder) && model.getMediaList().size <= 0)) {
            view.showToast("您还未编辑任何内容")
        } else {
            // Paid photo posts need at least 5 items, and paid audio or video posts need at least
            // 1. Other types are not checked here.
            if (model.isSime()) {
                if (model.dynamicType == DYNAMIC_SCENE_PHOTO) {
                    if (model.getMediaList().size < 5) {
                        view.showToast("付费照片最少发布5张")
                        return
                    }
                } else if (model.dynamicType == DYNAMIC_SCENE_AUDIO) {
                    if (model.getMediaList().size < 1) {
                        view.showToast("您还没有添加语音")
                        return
                    }
                } else if (model.dynamicType == DYNAMIC_SCENE_VIDEO) {
                    if (model.getMediaList().size < 1) {
                        view.showToast("您还没有添加视频")
                        return
                    }
                }
            }
            // Photo maps to "0", video to "1" and every other type to "2", including audio and
            // web. uploadType uses the same mapping.
            val dynamicType =
                if (model.dynamicType == DYNAMIC_SCENE_PHOTO) "0" else if (model.dynamicType == DYNAMIC_SCENE_VIDEO) "1" else "2"
            // With media present, a copy of the media list is uploaded, so the upload does not see
            // later changes to the draft list. The callback carries the rewritten content and type
            // code. Without media, the post goes straight out with no url list.
            if (model.getMediaList().size > 0) {
                view.setLoading(true)
                val uploadType =
                    if (model.dynamicType == DYNAMIC_SCENE_PHOTO) "0" else if (model.dynamicType == DYNAMIC_SCENE_VIDEO) "1" else "2"
                val mediaModels = ArrayList<String>()
                mediaModels.addAll(model.getMediaList())
                ImageUploadHelper.upload(
                    mediaModels,
                    "2",
                    uploadType,
                    MediaUploadCallback(this, contentBuilder, dynamicType)
                )
            } else {
                postDynamic(contentBuilder, null, null)
            }
        }
    }

    /**
     * Clears any photo, video or audio items, stores the link, refreshes, and then resets the paid
     * price, which rebinds the view again.
     */
    override fun setWebUrl(model: NewReleaseDynamicModel.WebUrlModel) {
        val rm = releaseModel
        rm.setDynamicType(DYNAMIC_SCENE_WEB)
        rm.getMediaList().clear()
        rm.setWebUrlModel(model)
        refreshView()
        setPaidPrice(null, false)
    }

    /**
     * Blocked in forward mode; otherwise opens the link editor.
     */
    override fun openPreviewDialog()  {
        val model = releaseModel
        if (model.getDynamicType() == DYNAMIC_SCENE_TRANSMIT) {
            view.showToast("小主转发动态下不可用")
            return
        }
        view.openWebUrlEditor(model)
    }

    override fun refreshCounts() {
        view.updateCounts(releaseModel)
    }

    /**
     * The price is reset before the type switch. Existing items of any kind are replaced by the
     * video paths.
     */
    override fun setVideo(list: ArrayList<String>) {
        setPaidPrice(null, false)
        val model = releaseModel
        model.setDynamicType(DYNAMIC_SCENE_VIDEO)
        if (model.getMediaList().size != 0) {
            model.getMediaList().clear()
        }
        model.getMediaList().addAll(list)
        refreshView()
    }

    override fun setFindProperty(dto: MatchmakerPropertyBean.ConfigDTO?) {
        val model = releaseModel
        model.findProperty = dto
        view.bindPropertyFields(model)
    }

    /**
     * Staying on photo keeps the price and appends, so 3 photos plus 2 more gives 5, enough for a
     * paid post. Switching from another type resets the price and clears the old items first.
     */
    override fun setImageList(dataList: MutableList<String>) {
        val model = releaseModel
        if (model.dynamicType != DYNAMIC_SCENE_PHOTO) {
            setPaidPrice(null, false)
        }
        if (model.dynamicType != DYNAMIC_SCENE_PHOTO && model.getMediaList().size != 0) {
            model.getMediaList().clear()
        }
        model.dynamicType = DYNAMIC_SCENE_PHOTO
        model.getMediaList().addAll(dataList)
        refreshView()
    }

    override fun setAdPrice(dto: MatchmakerPropertyBean.ConfigDTO?) {
        val model = releaseModel
        model.adPrice = dto
        view.bindPropertyFields(model)
    }
    /**
     * Blocked in forward mode; otherwise opens the view's record view.
     */
    override fun showPaidOptions() {
        val model = releaseModel
        if (model.getDynamicType() == DYNAMIC_SCENE_TRANSMIT) {
            view.showToast("小主转发动态下不可用")
            return
        }
        view.showRecordView(model)
    }

    /**
     * When paid is false, model is ignored and both price and isSime are cleared. The media
     * setters use this to reset the price.
     */
    override fun setPaidPrice(
        model: IntimateModel?,
        paid: Boolean
    ) {
        val rm = releaseModel
        if (paid) {
            rm.price=model
            rm.isSime=true
        } else {
            rm.price=null
            rm.isSime=false
        }
        view.bindPropertyFields(rm)
    }



    /**
     * Casting a non-null object that is not AudioPlayInfo throws. The player state is handled only
     * when the media list has more than one item and its first item equals the playing URL. States
     * 4, 5 and 8 remove the audio content, 3 logs, 9 shows a toast, and any other state does
     * nothing.
     */
    override fun observerMessage(o: Any?) {
        val playInfo = o as AudioPlayInfo?
        val model = releaseModel
        if (model.getMediaList().size > 1 && StringUtils.nullToEmpty(model.getMediaList().get(0) as String) == playInfo?.url) {
            when (playInfo!!.state) {
                4, 5, 8 -> view.removeAudioContent(
                    model
                )
                3 -> EDLog.e("开始播放")
                9 -> com.google.android.gms.common.internal.ToastHelper.show("播放失败")
            }
        }
    }

    /**
     * Works as a toggle. If no location is set, it requests one: result 0 stores the city, which
     * may be null, and any other result stores a fixed text. If a location is set, it clears it.
     */
    override fun toggleLocation() {
        val model = releaseModel
        if (StringUtils.isNullOrEmpty(model.locationString)) {
            LocationHelper.getInstance().requestLocation(object : SimpleCallback<LocationHelper.LoctaionModel<LocationHelper.LocationEntity>?> {
                override fun onResult(requestId: Int, loctaionModel: LocationHelper.LoctaionModel<LocationHelper.LocationEntity>?, result: Int) {
                    if (result == 0) {
                        val rm = releaseModel
                        rm.locationString =loctaionModel?.location?.city
                        view.bindPropertyFields(rm)
                    } else {
                        releaseModel.locationString="在火星"
                        view.bindPropertyFields(releaseModel)
                    }
                }
            })
        } else {
            model.locationString=null
            view.bindPropertyFields(model)
        }
    }

    override fun showSettings() {
        view.openSettings(releaseModel)
    }

    /**
     * Appends without removing duplicates. publish later drops mentions whose nickname is no
     * longer in the text.
     */
    override fun addAtMentions(list: ArrayList<RelationListBean.UserListBean>) {
        releaseModel.getAtMentionList().addAll(list)
    }


    override fun showAtUsers( list: ArrayList<RelationListBean.UserListBean>) {
        view.insertMentions(list)
    }

    /**
     * Blocked in forward mode; otherwise hands the draft to the view's pickMedia.
     */
    override fun showTopicChooser() {
        val model = releaseModel
        if (model.getDynamicType() == DYNAMIC_SCENE_TRANSMIT) {
            view.showToast("小主转发动态下不可用")
            return
        }
        view.pickMedia(model)
    }

    override fun refreshIfForwarded() {
        if (releaseModel.getDynamicType() == DYNAMIC_SCENE_TRANSMIT) {
            refreshView()
        }
    }

    /**
     * Stored as "1" or "0" and sent as forbidden by postDynamic.
     */
    override fun setCanComment(canComment: Boolean) {
        releaseModel.canComment=if (canComment) "1" else "0"
    }

    /**
     * Deselecting clears both fields. wear_id is sent only while frameId is non-empty.
     */
    override fun setFrame(
        frameId: String?,
        frameName: String?,
        selected: Boolean
    ) {
        val model = releaseModel
        if (selected) {
            model.frameName = frameName
            model.frameId = frameId
        } else {
            model.frameName = null
            model.frameId = null
        }
        view.bindPropertyFields(model)
    }
    /**
     * Blocked in forward mode, unlike toggleAnonymity, which is always allowed.
     */
    override fun togglePrivate() {
        val model = releaseModel
        if (model.getDynamicType() == DYNAMIC_SCENE_TRANSMIT) {
            view.showToast("小主转发动态下不可用")
            return
        }
        model.setPrivate(!model.isPrivate)
        view.bindPropertyFields(model)
    }

    override fun toggleAnonymity() {
        val model = releaseModel
        model.isAnonymity=!model.isAnonymity
        view.bindPropertyFields(model)
    }

    /**
     * The photo, video and audio codes 0, 1 and 2 match the type strings publish computes.
     * postDynamic sends the raw number as type for every kind, so text only sends 3, web 4 and
     * forward 5.
     */
    companion object {

        const val DYNAMIC_SCENE_TEXT_ONLY = 3
        const val DYNAMIC_SCENE_PHOTO = 0
        const val DYNAMIC_SCENE_VIDEO = 1
        const val DYNAMIC_SCENE_AUDIO = 2
        const val DYNAMIC_SCENE_WEB = 4
        const val DYNAMIC_SCENE_TRANSMIT = 5
        const val GOODS_CONTENT_MAX_CHARACTER_COUNT=1000
    }
}
