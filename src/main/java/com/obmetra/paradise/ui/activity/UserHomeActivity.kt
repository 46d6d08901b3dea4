/*
 * Shows a user's profile page. onCreate reads the target user from the launch intent, compares it
 * with the signed-in user, and builds one of two layouts for the tabs, toolbar menu, bottom bar
 * and image wall, with a fragment pager below them. Each onResume calls loadUserInfo, whose
 * network callback stores the result in personBean and fills the collapsing header. The click
 * handlers for chat, edit, share card, follow and avatar preview read that bean later. Image wall
 * events come back through onRootLoaded and onWallPlayLoaded, and onActivityResult refreshes
 * either the header or the current moments fragment.
 */
package com.obmetra.paradise.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.config.ApiUrls as ApiConfig
import ui.binding.ViewHolderInstance
import userhome.wall.WallPlayCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.zxing.WriterException
import com.jalnonix.utils.ListUtils
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.ToastUtil
import com.jalnonix.utils.view_util.VectorImageUtils
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.norrovan.VariedTextView
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.person.PersonDynamicBean
import com.obmetra.paradise.bean.user.UserInfoBean
import com.obmetra.paradise.bean.userhome.UserImageWallModel
import com.obmetra.paradise.bean.userhome.UserImageWallRootModel
import com.obmetra.paradise.bean.userhome.WallPlayModel
import com.obmetra.paradise.chat.ChatRoomActivity
import com.obmetra.paradise.chat.session.HiCookieAttachment
import com.obmetra.paradise.chat.session.extension.CookieAttachment
import com.obmetra.paradise.chat.session.extension.TextAttachment
import com.obmetra.paradise.chat.session.extension.VoiceAttachment
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity
import com.obmetra.paradise.ui.adapter.square.SquarePagerAdapter
import com.obmetra.paradise.ui.widget.DebouncedClickListener
import com.obmetra.paradise.ui.widget.WearAvatarView
import com.obmetra.paradise.ui.widget.WearMedalView
import com.obmetra.paradise.utils.CircleCropTransformation
import com.obmetra.paradise.utils.ImageUrlFormatter as ImageClipUtils
import com.obmetra.paradise.utils.LayerParserUtils
import com.obmetra.paradise.utils.NumberFormatUtils
import com.obmetra.paradise.utils.ResourceImageCallback
import com.obmetra.paradise.utils.VersionsControl
import com.zhouwei.mzbanner.MZBannerView
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import dialog.DialogUtils
import app.chat.dialog.HobbyAvatarCallback
import app.chat.dialog.SaveBitmapClickListener
import app.databinding.HomeBinding
import dialog.BaseViewDialog
import fragment.BaseSquareFragment
import util.ActivityUtils
import image.ImageLoadHelper
import image.ImageLoader
import ui.BackClickListener
import okhttp3.Call
import presenter.ImageWallPresenter
import qrcode.QrImageDecoder
import square3.PrivateMomentsFragment
import square3.SquareRecommendFragment
import com.obmetra.paradise.utils.StatusBarUtils
import com.obmetra.paradise.utils.AgeUtils
import presenter.ImageWallAdapter as SquareAdapter

import java.util.ArrayList
import java.util.HashMap

/**
 * The activity is its own click listener for the header and bottom-bar views and its own callback
 * for the image wall presenter and the pager fragments. stopRefresh is the hook that lets a caller
 * end the pull-to-refresh spinner.
 */
class UserHomeActivity : NewBasicActivity(), View.OnClickListener,
    BaseSquareFragment.FragmentCallback, WallPlayCallback {

    /**
     * Set in onCreate to 1 when the target id equals ServerApi.currentUserId() (own profile) and 0
     * otherwise. Later it picks the fallback for the intimate avatar in loadUserInfo.
     */
    var relationType = 0
    lateinit var binding: HomeBinding
    lateinit var titleList: ArrayList<String>
    /**
     * Stays uninitialized when onCreate returns early for a missing id, which is why loadUserInfo
     * checks isInitialized before using it.
     */
    lateinit var targetId: String
    /**
     * Forwarded to the pager fragments as target_moment_id only when it is non-empty.
     */
    var momentId: String? = null
    /**
     * From the launch extras. When true on another user's profile, the bottom bar is hidden right
     * after it was made visible.
     */
    var bottomShow = false
    lateinit var squarePagerAdapter: SquarePagerAdapter
    var collapsingState = CollapsingToolbarLayoutState.EXPANDED
    @JvmField
    var personBean: PersonDynamicBean? = null
    /**
     * Parsed from the profile's color string and used as the collapsing toolbar's content scrim.
     */
    var themeColor = 0
    /**
     * Reused for every avatar preview. onClick clears it first, so it only ever carries the one
     * current avatar URL.
     */
    val selectedImages = ArrayList<String>()
    @JvmField
    var imageWallPresenter: ImageWallPresenter? = null

    /**
     * Passed to registerObserver with true in onCreate (on both the early-return path and the
     * normal path) and with false in onDestroy.
     */
    val statusObserver = UserHomeObserver(this)
    /**
     * Moves the pager to the tapped tab with smooth scrolling. It is kept in a field so onDestroy
     * can remove this same instance from the TabLayout.
     */
    val tabSwitchListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabSelected(tab: TabLayout.Tab) {
            binding.viewPager.setCurrentItem(tab.position, true)
        }
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
    /**
     * One shared instance, attached to the intimate avatar view again on every successful profile
     * load.
     */
    val avatarClickListener = IntimateClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // initializes.
        statusBarApplied = false
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and then bound, so the binding and
        // setContentView refer to the same view tree.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_user_home, null)
        binding = DataBindingUtil.bind<HomeBinding>(view)!!
        setContentView(view)

        // A parcelable UserInfo under "jump_intent", as written by start, takes precedence.
        // Otherwise the separate extras are read. If target_id is null or empty, only the observer
        // is registered and onCreate returns, leaving the tabs, pager and presenter unset.
        val jumpInfo = intent.getParcelableExtra<UserInfo>("jump_intent") ?: run {
            val id = intent.getStringExtra("target_id")
            val mid = intent.getStringExtra("moment_id")
            val bs = intent.getBooleanExtra("bottom_show", false)
            if (StringUtils.isNullOrEmpty(id)) {
                ServerApi.observerManager().registerObserver(statusObserver, true)
                return
            }
            UserInfo(id ?: "", mid ?: "", bs)
        }

        // Example: opening your own id gives 1, so the edit and share buttons show and the bottom
        // bar hides; any other id gives 0, which reverses all three.
        relationType = if (jumpInfo.targetUserId == ServerApi.currentUserId()) 1 else 0
        targetId = jumpInfo.targetUserId
        momentId = jumpInfo.momentId
        bottomShow = jumpInfo.isBottomShow

        val isPerson = relationType == 1
        binding.headUser?.ivEdit?.visibility = if (isPerson) View.VISIBLE else View.GONE
        binding.headUser?.shareCard?.visibility = if (isPerson) View.VISIBLE else View.GONE
        binding.bottomBar.visibility = if (isPerson) View.GONE else View.VISIBLE
        binding.toolbar.inflateMenu(if (isPerson) R.menu.person_toolbar_menu else R.menu.user_toolbar_menu)
        // The pull-to-refresh spinner scales in and travels from 50 to 150 pixels from the top.
        // This keeps it clear of the collapsing header.
        binding.swipeRefresh.setProgressViewOffset(true, 50, 150)
        binding.swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT)
        binding.viewPager.setPadding(0, 0, 0, 0)

        // Every title is an empty string, so the tabs are created without text and titleList only
        // fixes how many entries the pager adapter receives.
        titleList = ArrayList()
        // The fragments' arguments are wrapped under the key "bundle" in the extra map that the
        // pager adapter receives.
        val arguments = Bundle()
        arguments.putString("target_uid", targetId)
        if (!TextUtils.isEmpty(momentId)) arguments.putString("target_moment_id", momentId)
        val extra = HashMap<String, Any>()
        extra["bundle"] = arguments

        // This value goes to the pager adapter apart from the tabs added here: 4 for one's own
        // profile, where six tabs are added, and 1 for others, where three are added.
        val tabCount: Int
        if (isPerson) {
            titleList.let { t ->
                for (i in 0 until 6) t.add("")
                binding.tabLayout.addTab(binding.tabLayout.newTab().also { it.text = t[0] })
                binding.tabLayout.addTab(binding.tabLayout.newTab().also { it.text = t[1] })
                binding.tabLayout.addTab(binding.tabLayout.newTab().also { it.text = t[2] })
                binding.tabLayout.addTab(binding.tabLayout.newTab().also { it.text = t[3] })
                binding.tabLayout.addTab(binding.tabLayout.newTab().also { it.text = t[4] })
                binding.tabLayout.addTab(binding.tabLayout.newTab().also { it.text = t[5] })
                tabCount = 4
            }
        } else {
            titleList.let { t ->
                for (i in 0 until 3) t.add("")
                binding.tabLayout.addTab(binding.tabLayout.newTab().also { it.text = t[0] })
                binding.tabLayout.addTab(binding.tabLayout.newTab().also { it.text = t[1] })
                binding.tabLayout.addTab(binding.tabLayout.newTab().also { it.text = t[2] })
                if (bottomShow) binding.bottomBar.visibility = View.GONE
                tabCount = 1
            }
        }

        // The presenter and its adapter point at each other, and the presenter reports back to
        // this activity through callback. loadImageWall is called last, after host, targetId,
        // context, model, adapter and callback have all been assigned.
        val presenter = ImageWallPresenter()
        presenter.host = this
        presenter.targetId = targetId
        val headUser = binding.headUser
        if (headUser != null) {
            presenter.context = headUser.root.context
        }
        val wallModel = UserImageWallModel()
        presenter.wallModel = wallModel
        // The wall model is told to show its add button for every profile.
        wallModel.setShowAddButton(true)
        headUser.imageWallContainer.layoutManager =
            LinearLayoutManager(presenter.context, LinearLayoutManager.HORIZONTAL, false)
        val wallAdapter = SquareAdapter()
        presenter.adapter = wallAdapter
        wallAdapter.presenter = presenter
        headUser.imageWallContainer.adapter = wallAdapter
        imageWallPresenter = presenter
        presenter.callback = this
        presenter.loadImageWall()

        val fm = supportFragmentManager
        // The titles, the tab count and the wrapped bundle go to the adapter. jumpParams is set
        // before the adapter is attached to the pager.
        val adapter = SquarePagerAdapter(fm, titleList, tabCount, extra)
        squarePagerAdapter = adapter
        adapter.jumpParams = targetId
        adapter.notifyDataSetChanged()
        binding.viewPager.offscreenPageLimit = 0
        binding.viewPager.adapter = squarePagerAdapter

        binding.tabLayout.addOnTabSelectedListener(tabSwitchListener)
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        // Pull-to-refresh, app bar offset changes and debounced toolbar taps are each delegated to
        // a small listener that holds this activity.
        binding.swipeRefresh.setOnRefreshListener(UserHomeRefreshListener(this))
        binding.appBar.addOnOffsetChangedListener(UserHomeAppBarOffsetListener(this))
        binding.toolbar.setOnClickListener(DebouncedClickListener(UserHomeSquareRefreshListener(this)))

        // keep the toolbar below the status bar
        val lp = binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        // Pushes the toolbar down by the status bar height so it sits below the status bar while
        // the header extends behind it.
        lp.topMargin = StatusBarUtils.getStatusBarHeight(this)
        binding.toolbar.layoutParams = lp

        // Page changes are reported to a listener that holds this activity. Tab-to-page syncing in
        // the other direction is done by tabSwitchListener.
        binding.viewPager.setOnPageChangeListener(UserHomePageChangeListener(this))
        showLoading()
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        binding.toolbar.setOnMenuItemClickListener(UserHomeMenuListener(this))

        binding.chatLayout.setOnClickListener(this)
        binding.followLayout.setOnClickListener(this)
        binding.headUser?.ivEdit?.setOnClickListener(this)
        binding.headUser?.shareCard?.setOnClickListener(this)
        binding.followLayout.setOnClickListener(this)
        binding.headUser.ivAvatar.setOnClickListener(this)
        // A long press on the displayed id is handled by CopyIdLongClickListener.
        binding.headUser.tvSimeCode.setOnLongClickListener(CopyIdLongClickListener(this))

        ServerApi.observerManager().registerObserver(statusObserver, true)
    }

    override fun stopRefresh() { binding.swipeRefresh.isRefreshing = false }

    /**
     * The tab listener is removed and the observer is passed with false before the base class
     * tears down.
     */
    override fun onDestroy() {
        binding.tabLayout.removeOnTabSelectedListener(tabSwitchListener)
        ServerApi.observerManager().registerObserver(statusObserver, false)
        super.onDestroy()
    }

    /**
     * The header banner is paused while the activity is not in the foreground and restarted in
     * onResume.
     */
    override fun onPause() { super.onPause(); binding.headUser.mzBanner?.pause() }
    /**
     * Reloading the profile on every resume also refreshes the header after the user returns from
     * chat, preview or any other screen.
     */
    override fun onResume() { super.onResume(); loadUserInfo(); binding.headUser.mzBanner?.start() }

    /**
     * Posts target_uid to ApiConfig.userInfo(). On error it only stops the refresh spinner. On
     * success, a non-empty message m shows a tip dialog and nothing else. Only c == 200 with no
     * message fills the header.
     */
    fun loadUserInfo() {
        if (!::targetId.isInitialized) return
        val callback = object : Callback<BaseModel<PersonDynamicBean>>(this) {
            override fun onError(call: Call?, e: Exception?) {
                binding.swipeRefresh.isRefreshing = false
            }

            override fun onResponse(model: BaseModel<PersonDynamicBean>?) {
                val activity = this@UserHomeActivity
                binding.swipeRefresh.isRefreshing = false
                if (!TextUtils.isEmpty(model?.m)) {
                    DialogUtils.showTipDialog(activity, model?.m, "", ErrorDialogListener(activity))
                } else if (model != null && model.c == 200) {
                    // The hobby flag is stored before the color check, so it is updated even when
                    // the rest of the response is ignored.
                    VersionsControl.getInstance().setHobby(model.p.getCheck_hobby())
                    // An empty color ends processing before personBean is assigned, so the chat
                    // layout stays as it was and the header is not redrawn.
                    if (TextUtils.isEmpty(model.p.getColor())) return
                    binding.chatLayout.visibility = View.VISIBLE
                    personBean = model.p
                    // Color.parseColor takes "#RRGGBB" or "#AARRGGBB". For example, "#3366FF"
                    // becomes the opaque color 0xFF3366FF.
                    themeColor = Color.parseColor(StringUtils.nullToEmpty(model.p.getColor()))
                    // The bean and color are already stored at this point. Only the view updates
                    // below are skipped once the activity is destroyed.
                    if (ActivityUtils.isDestroyed(activity)) return

                    val bean = personBean
                    if (bean != null) {
                        // Only the exact string "1" shows the video-auth tag. Null, empty or any
                        // other value hides it.
                        if (StringUtils.nullToEmpty(bean.getNew_is_auth()) == "1") {
                            binding.headUser.videoAuthTag.visibility = View.VISIBLE
                        } else {
                            binding.headUser.videoAuthTag.visibility = View.GONE
                        }
                    }
                    val statusLoader = ImageLoader.withActivity(activity)
                    statusLoader.url = personBean?.getIm_switch_img()
                    statusLoader.clipType = "!160"
                    statusLoader.into2(binding.headUser.chatStatus)
                    binding.headUser.ivContribute.visibility = View.GONE

                    // There are three cases. A close_info with a close_id shows the partner's
                    // avatar with a border. Otherwise, one's own profile shows a placeholder
                    // drawable, and another user's profile hides the avatar entirely.
                    if (personBean?.getClose_info() != null && personBean?.getClose_info()?.getClose_id() != null) {
                        binding.headUser.ivIntimate.visibility = View.VISIBLE
                        val avatarLoader = ImageLoader.withActivity(activity)
                        avatarLoader.url = personBean?.getClose_info()?.getClose_user_info()?.getAvatar()
                        avatarLoader.clipType = "!origin"
                        val options = RequestOptions()
                        val borderColor = ContextCompat.getColor(activity, R.color.white)
                        // white circular border around the intimate friend's avatar
                        val transformation = CircleCropTransformation()
                        // The border is 1 dp converted to pixels with the system density. For
                        // example, density 3.0 gives a 3 px border, and the stroke width of the
                        // paint is set to match.
                        transformation.borderWidth = Resources.getSystem().displayMetrics.density * 1
                        val paint = Paint()
                        transformation.borderPaint = paint
                        paint.isDither = true
                        paint.isAntiAlias = true
                        paint.color = borderColor
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = transformation.borderWidth
                        avatarLoader.requestOptions = options.transform(transformation)
                        avatarLoader.into2(binding.headUser.root.findViewById<ImageView>(R.id.intimateAvatar))
                    } else if (relationType == 1) {
                        binding.headUser.ivIntimate.visibility = View.GONE
                        binding.headUser.root.findViewById<ImageView>(R.id.intimateAvatar).setImageDrawable(
                            VectorImageUtils.getVectorImage(activity, R.drawable.ic_p_intimate_button)
                        )
                    } else {
                        binding.headUser.ivIntimate.visibility = View.GONE
                        binding.headUser.root.findViewById<ImageView>(R.id.intimateAvatar).visibility = View.GONE
                    }
                    // The listener is attached in all three cases, including when the view was
                    // just hidden.
                    binding.headUser.root.findViewById<ImageView>(R.id.intimateAvatar).setOnClickListener(avatarClickListener)

                    // The medal, avatar and hobby views are updated only while the activity is
                    // alive. The text fields below are set regardless.
                    if (!ActivityUtils.isDestroyed(activity)) {
                        binding.headUser.medalView.bindMedals(personBean?.getWear())
                        (binding.headUser.ivAvatar as WearAvatarView).setData(personBean?.getAvatar(), personBean?.getWear())
                        ServerApi.loadResourceConfig(HobbyLoadCallback(activity))
                    }
                    binding.headUser.tvName.text = personBean?.getNickname()
                    binding.headUser.textView23.text = personBean?.getSignature()
                    binding.headUser.tvPosition.text = personBean?.getPosition()
                    binding.headUser.tvSimeCode.text = "" + personBean?.getD_uid()
                    val focused = personBean
                    // The follow button shows when the bean is null or the viewer does not yet
                    // follow this user, and hides once is_focus() is true.
                    binding.followLayout.visibility =
                        if (focused == null || !focused.is_focus()) View.VISIBLE else View.GONE
                    binding.headUser.tvAge.text = AgeUtils.getAge(personBean?.getBirthday()).toString()
                    // A gender of "1" selects the man icon. Any other value, including null,
                    // selects the woman icon.
                    binding.headUser.ivGender.setImageResource(
                        if (personBean?.getGender() == "1") R.drawable.icon_man_person else R.drawable.icon_woman_person
                    )
                    val gender = personBean?.getGender()
                    val wealthLevel = personBean?.getWealth_level()
                    val charmLevel = personBean?.getCharm_level()
                    val levelImage = binding.headUser.imageLevel
                    // The level image is requested only when gender is non-empty. Missing wealth
                    // or charm levels are passed as empty strings.
                    if (!TextUtils.isEmpty(gender) && levelImage != null) {
                        ServerApi.loadResourceConfig(ResourceImageCallback(activity, levelImage, gender!!, wealthLevel ?: "", charmLevel ?: ""))
                    }
                    val vipIcon = binding.headUser.ivVip
                    val vipImage = personBean!!.getVip_image()
                    ImageLoadHelper.displayImage(vipIcon.context, vipIcon, vipImage, null)

                    // The background list fills the header banner. The page indicator shows only
                    // for more than one image. Tapping any page opens the preview with every
                    // background converted through ApiConfig.imageUrl, while the banner itself
                    // receives the raw strings.
                    if (personBean?.getBackground() != null) {
                        val pages = ArrayList<String>()
                        val size = personBean?.getBackground()?.size
                        if (size != null && size > 0) {
                            binding.headUser.mzBanner.setIndicatorVisible(size > 1)
                            pages.addAll(personBean?.getBackground()!!)
                            val previewUrls = ArrayList<String>()
                            for (url in personBean?.getBackground()!!) {
                                previewUrls.add(ApiConfig.imageUrl(StringUtils.nullToEmpty(url)))
                            }
                            binding.headUser.mzBanner.setBannerPageClickListener { _ ->
                                val intent = Intent(activity, PreviewPhotoActivity::class.java)
                                intent.putStringArrayListExtra("select_list_photo", previewUrls)
                                activity.startActivity(intent)
                            }
                            binding.headUser.mzBanner.setDelayedTime(3000)
                            @Suppress("UNCHECKED_CAST")
                            val banner = binding.headUser.mzBanner as MZBannerView<String>
                            // Each page gets a new BannerViewHolder, which turns the raw string
                            // into a clipped image URL itself.
                            banner.setPages(pages) { BannerViewHolder() }
                        }
                    }

                    // The collapsed and expanded titles are both white and show the nickname, or
                    // an empty title when it is missing. The scrim takes the profile's theme
                    // color.
                    binding.collapsingToolbar.title = StringUtils.nullToEmpty(personBean?.getNickname())
                    binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(activity, R.color.white))
                    binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(activity, R.color.white))
                    binding.collapsingToolbar.setContentScrimColor(themeColor)
                    binding.headUser.tvFollow.text = NumberFormatUtils.formatCountWithUnit(1000, 100, personBean?.getFocus())
                    binding.headUser.tvFans.text = NumberFormatUtils.formatCountWithUnit(1000, 100, personBean?.getFans())
                }
            }
        }
        val params = HashMap<String, String>()
        params["target_uid"] = targetId
        OkHttpUtils.post().url(ApiConfig.userInfo()).params(params).build().execute(callback)
    }

    /**
     * Does nothing until a profile has loaded. The chat status extra is added only when it is
     * non-empty. Request code 111 has no branch in onActivityResult, so the chat's result is not
     * acted on here.
     */
    fun startChat(chatStatus: String?) {
        if (personBean == null) return
        val intent = Intent(this, ChatRoomActivity::class.java)
        intent.putExtra("extra_user_info", personBean?.getUser_id())
        intent.putExtra("extra_user_name", personBean?.getNickname())
        if (!StringUtils.isNullOrEmpty(chatStatus)) intent.putExtra("SESSION_TARGET_CHAT_STATUS", chatStatus)
        intent.putExtra("IS_CALL_CHAT_REPLAY", false)
        startActivityForResult(intent, 111)
    }

    /**
     * A null root model is ignored. Otherwise the signed-in user's info is fetched. A VIP flag of
     * exactly "1" opens the image/video editor, and anything else shows a confirm dialog whose
     * positive action goes to OpenVipListener.
     */
    override fun onRootLoaded(model: UserImageWallRootModel?) {
        if (model == null) return
        ServerApi.getUserInfo(object : SimpleCallback<Any> {
            override fun onResult(resultCode: Int, data: Any?, dataSize: Int) {
                // A null or missing user info ends the callback without any dialog.
                val b = data as UserInfoBean? ?: return
                val vip = "1" == StringUtils.nullToEmpty(b.isVip())
                if (vip) {
                    startActivity(Intent(this@UserHomeActivity, ImageVideoEditActivity::class.java))
                } else {
                    DialogUtils.showConfirmDialog(this@UserHomeActivity, "成为乐园VIP后可解锁功能", "", "", OpenVipListener(this@UserHomeActivity))
                }
            }
        })
    }

    /**
     * Hands the model's video and user key to PlayVideoActivity.
     */
    override fun onWallPlayLoaded(model: WallPlayModel?) {
        PlayVideoActivity.startPlayVideo(this, model!!.getVideo(), model.getUserKey())
    }

    /**
     * Code 120 comes back from the edit screen and reloads the header. Code 133 reloads the
     * current moments fragment. RESULT_OK applies to the recommend fragment, and every other
     * result code applies to the private moments fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val adapter = squarePagerAdapter
        val currentFragment = adapter.currentFragment
        if (requestCode == 120) loadUserInfo()
        else if (requestCode == 133) {
            if (resultCode == Activity.RESULT_OK) {
                if (currentFragment != null && currentFragment is SquareRecommendFragment) {
                    val momentList = currentFragment.squareList
                    if (momentList != null) {
                        // The list is cleared and the cleared list is handed back to the adapter
                        // before loadMoments(null) runs, so the old moments disappear before the
                        // new load fills the list.
                        momentList.clear()
                        val listAdapter = currentFragment.adapter
                        listAdapter.items = currentFragment.squareList
                        listAdapter.notifyDataSetChanged()
                    }
                    currentFragment.loadMoments(null)
                }
            } else if (currentFragment != null && currentFragment is PrivateMomentsFragment) {
                val moments = currentFragment.moments
                if (moments != null) {
                    moments.clear()
                    val listAdapter = currentFragment.adapter
                    listAdapter.items = currentFragment.moments as MutableList<com.obmetra.paradise.bean.square.SquareListBean>
                    listAdapter.notifyDataSetChanged()
                }
                currentFragment.loadMoments(null)
            }
        }
    }

    /**
     * Dispatches on view id. Ids that are not listed, including the share and edit buttons on a
     * profile where they are hidden, fall through to the empty else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlChat -> {
                // While isInSensitiveScreen() is true, a toast is shown and the chat does not
                // open.
                if (LayerParserUtils.isInSensitiveScreen()) { ToastUtil.show(this, "请退出秀场后重试"); return }
                // A recent contact with this user opens the chat directly with status "0". Without
                // one, a loading indicator is shown and applyChat is posted, and its reply goes to
                // CheckTargetStatusCallback.
                val conversation = ServerApi.recentContacts().findRecentContact(targetId)
                if (conversation != null) {
                    ServerApi.recentContacts()
                    if (conversation.attachment != null) {
                        if (conversation.attachment is TextAttachment) {
                            (conversation.attachment as TextAttachment).getLimitType()
                        } else if (conversation.attachment is VoiceAttachment) {
                            (conversation.attachment as VoiceAttachment).getLimitType()
                        } else if (conversation.attachment is CookieAttachment) {
                            (conversation.attachment as CookieAttachment).getLuck()
                        } else if (conversation.attachment is HiCookieAttachment) {
                            (conversation.attachment as HiCookieAttachment).getLimitType()
                        }
                    }
                    startChat("0")
                } else {
                    showLoading()
                    OkHttpUtils.post().url(ApiConfig.apiHost + "Sm/Chat/applyChat").addParams("target_uid", targetId).build().execute(CheckTargetStatusCallback(this))
                }
            }
            R.id.ivEdit -> {
                // The current bean is passed as a Parcelable (possibly null) with request code
                // 120, so returning from the editor reloads the profile.
                val intent = Intent(this, EditUserInfoActivity::class.java)
                intent.putExtra("person_info_bean", personBean as Parcelable?)
                startActivityForResult(intent, 120)
            }
            // The card opens only when a profile has loaded, a dialog may be shown and the
            // activity is not finishing. It copies the header fields into the pop-up card, but
            // shows getUser_id where the header shows getD_uid.
            R.id.shareCard -> {
                val data = personBean
                if (data != null && DialogUtils.canShowDialog(this) && !isFinishing) {
                    val dialog = BaseViewDialog<View>(this, R.layout.pop_share_card)
                    dialog.gravity = Gravity.CENTER
                    dialog.setCanceledOnTouchOutside(false)
                    val popView = dialog.contentView
                    val cardView = popView.findViewById<View>(R.id.cardView)
                    val orcImage = popView.findViewById<ImageView>(R.id.orcImage)
                    val inviteCode = popView.findViewById<TextView>(R.id.inviteCode)
                    val statusLoader = ImageLoader.withContext(this)
                    statusLoader.url = data.getIm_switch_img()
                    statusLoader.clipType = "!160"
                    statusLoader.into2(cardView.findViewById<ImageView>(R.id.chatStatus))
                    if (!ActivityUtils.isDestroyed(this)) {
                        cardView.findViewById<WearMedalView>(R.id.medalView).bindMedals(data.getWear())
                        cardView.findViewById<WearAvatarView>(R.id.ivAvatar).setData(data.getAvatar(), data.getWear())
                        val iv_hobby = cardView.findViewById<ImageView>(R.id.ivHobby)
                        ServerApi.loadResourceConfig(HobbyAvatarCallback(data, this, iv_hobby))
                    }
                    (cardView.findViewById<View>(R.id.tvName) as TextView).setText(data.getNickname())
                    (cardView.findViewById<View>(R.id.textView23) as TextView).setText(data.getSignature())
                    (cardView.findViewById<View>(R.id.tvPosition) as TextView).setText(data.getPosition())
                    (cardView.findViewById<View>(R.id.tvSimeCode) as TextView).setText("" + data.getUser_id())
                    (cardView.findViewById<View>(R.id.tvAge) as TextView).setText("" + AgeUtils.getAge(data.getBirthday()))
                    val gender: Int = if (data.getGender().equals("1")) R.drawable.icon_man_person else R.drawable.icon_woman_person
                    (cardView.findViewById<View>(R.id.ivGender) as ImageView).setImageResource(gender)
                    val gender_show = data.getGender()
                    val wealthLevel = data.getWealth_level()
                    val charmLevel = data.getCharm_level()
                    val imageLevel = cardView.findViewById<ImageView>(R.id.imageLevel)
                    if (!TextUtils.isEmpty(gender_show) && imageLevel != null) ServerApi.loadResourceConfig(ResourceImageCallback(this, imageLevel, gender_show, wealthLevel, charmLevel))
                    val ivVip = cardView.findViewById<ImageView>(R.id.ivVip)
                    ImageLoadHelper.displayImage(ivVip.context, ivVip, data.getVip_image(), null)
                    // Only the first background image is used on the card, loaded into a plain
                    // ImageView rather than a banner.
                    if (data.getBackground() != null && !ListUtils.isEmpty(data.getBackground())) {
                        val mzBanner = cardView.findViewById<ImageView>(R.id.mzBanner)
                        val bannerLoader = ImageLoader.withContext(this)
                        bannerLoader.url = data.getBackground()!![0]
                        bannerLoader.clipType = "!origin"
                        bannerLoader.into2(mzBanner)
                    }
                    (cardView.findViewById<View>(R.id.tvFollow) as TextView).setText(NumberFormatUtils.formatCountWithUnit(1000, 100, data.getFocus()))
                    (cardView.findViewById<View>(R.id.tvFans) as TextView).setText(NumberFormatUtils.formatCountWithUnit(1000, 100, data.getFans()))
                    val save_image = popView.findViewById<VariedTextView>(R.id.saveImage)
                    inviteCode.text = data.getInvite_token()
                    // The QR bitmap encodes the share URL. If encoding throws WriterException,
                    // onClick returns, so the save listener is not attached and the dialog is
                    // never shown.
                    try {
                        val qrCodeDecode = QrImageDecoder()
                        qrCodeDecode.context = this
                        val encodeAsBitmap = qrCodeDecode.encodeAsBitmap(data.getShare_url())
                        orcImage.setImageBitmap(encodeAsBitmap)
                    } catch (e: WriterException) {
                        e.printStackTrace()
                        return
                    }
                    // The save button is given the card view, which is the part of the pop-up that
                    // gets saved rather than the whole dialog.
                    save_image.setOnClickListener(SaveBitmapClickListener(this, cardView))
                    dialog.show()
                }
            }
            R.id.rlFollow -> {
                // When personBean is null, the elvis operator yields true and nothing happens. The
                // follow request is sent only when the loaded bean says the user is not yet
                // followed.
                if (!(personBean?.is_focus() ?: true)) {
                    ServerApi.follow(this, targetId, FollowCallback(this))
                }
            }
            R.id.ivAvatar -> {
                // The shared list is rebuilt to hold just the one avatar URL before it is handed
                // to the preview screen.
                selectedImages.clear()
                selectedImages.add(ApiConfig.imageUrl(personBean?.getAvatar()))
                val i = Intent(this, PreviewPhotoActivity::class.java)
                i.putStringArrayListExtra("select_list_photo", selectedImages)
                startActivity(i)
            }
            else -> {}
        }
    }

    /**
     * createView inflates the page and remembers its ImageView. bind then loads the "!720" clipped
     * form of the full image URL into it. If bind runs before createView on an instance,
     * bannerImage is null and nothing loads.
     */
    class BannerViewHolder : ViewHolderInstance<String> {
        var bannerImage: ImageView? = null
        override fun bind(context: Context, position: Int, data: String) {
            val cropUrl = ImageClipUtils.buildClipUrl(ApiConfig.imageUrl(data), "!720")
            val builder = Glide.with(context).load(cropUrl)
            val imageView = bannerImage
            imageView?.let { builder.into(it) }
        }
        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.banner_item, null)
            bannerImage = view.findViewById<ImageView>(R.id.banner_image)
            return view
        }
    }

    /**
     * start wraps the UserInfo under "jump_intent", the key onCreate reads first. With a null
     * context the intent is built but no activity is started.
     */
    companion object IntentLauncher {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun start(context: Context?, info: UserInfo?) {
            val intent = Intent(context, UserHomeActivity::class.java)
            intent.putExtra("jump_intent", info)
            context?.startActivity(intent)
        }
    }
}
