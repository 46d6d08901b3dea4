package com.obmetra.paradise.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dratafen.c_cplusplus.CXXTEA
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.jalnonix.badgeview.QBadgeView
import com.jalnonix.utils.SpUtils
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.ToastUtil
import com.jalnonix.utils.view_util.helper.observable.TemplateObservable
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.SystemMessageObserver
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.obmetra.paradise.R
import com.obmetra.paradise.app.InsetsMarginListener
import com.obmetra.paradise.app.MyApp
import com.obmetra.paradise.bean.BroadCastModel
import com.obmetra.paradise.bean.CustomNotifMessageModel
import com.obmetra.paradise.bean.live.LiveExistBean
import com.obmetra.paradise.bean.live.LiveJoinModel
import com.obmetra.paradise.bean.live.LiveSetupModel
import com.obmetra.paradise.bean.mipush_model.MiPushBaseModel
import com.obmetra.paradise.bean.mipush_model.PushLiveModel
import com.obmetra.paradise.chat.ChatRoomActivity
import com.obmetra.paradise.chat.SubscriptionActivity
import com.obmetra.paradise.chat.session.HiCookieAttachment
import com.obmetra.paradise.chat.session.extension.CookieAttachment
import com.obmetra.paradise.chat.session.extension.TextAttachment
import com.obmetra.paradise.chat.session.extension.VoiceAttachment
import com.obmetra.paradise.helper.LoginManager
import com.obmetra.paradise.helper.ToolbarHolder
import com.obmetra.paradise.server.BroadCastService
import com.obmetra.paradise.server.BroadcastOverlay
import com.obmetra.paradise.server.MainThreadHolder
import com.obmetra.paradise.server.PUtilsImp
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.server.ServiceStarterTask
import com.obmetra.paradise.server.broadcast.SessionBroadCastReceiver
import com.obmetra.paradise.ui.activity.base.BaseActivity
import com.obmetra.paradise.ui.fragment.MeFragment
import com.obmetra.paradise.ui.fragment.MessageFragment
import com.obmetra.paradise.ui.fragment.dynamic.SquareListFragment
import com.obmetra.paradise.ui.widget.NoScrollViewPager
import com.obmetra.paradise.utils.AppHolder
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionDenied
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionGranted
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionNeverAskAgain
import com.obmetra.paradisecore.P_ENU
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean
import com.UserSession
import app.analytics.events.RequestHelper
import permission.PermissionHelper
import liveroom.LiveApi
import dialog.DialogUtils
import dialog.DialogUtils.ConfirmListener
import app.live.join.LiveJoinController
import home.HomeFragment
import okhttp3.Call
import pub.devrel.easypermissions.EasyPermissions

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

/**
 * Host screen for the four-tab pager and bottom navigation. It owns the tab badges and registers
 * the receivers and observers that feed them; onDestroy removes them again.
 */
class MainActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    @JvmField var sessionReceiver: SessionBroadCastReceiver? = null
    @JvmField var unreadBadge: QBadgeView? = null
    @JvmField var noticeBadge: QBadgeView? = null
    @JvmField var fansBadge: QBadgeView? = null
    @JvmField var bottomNavigation: BottomNavigationViewEx? = null
    @JvmField var currentPage = 0
    @JvmField var viewPager: NoScrollViewPager? = null
    @JvmField var squareLiveBadge: QBadgeView? = null
    /**
     * Builds a badge attached to the bottom navigation item at index. An out-of-range index is
     * caught and the badge is bound to null instead of throwing. Requires bottomNavigation to be
     * set first, so it must run after findViewById in initView.
     */
    fun createBadge(index: Int, count: Int): QBadgeView {
        val badgeItem = QBadgeView(this)
        val navigation = bottomNavigation!!
        var target: BottomNavigationItemView?
        target = try {
            navigation.bottomNavigationItemViews[index]
        } catch (e: Exception) {
            null
        }
        badgeItem.c(target)
        badgeItem.a(count)
        badgeItem.m(27f, 1f)
        badgeItem.l(9f)
        badgeItem.i(resources.getColor(R.color.red_point_background))
        badgeItem.k(3f)
        badgeItem.b(true)
        return badgeItem
    }

    override fun setupTitleBar(holder: ToolbarHolder) {
        holder.setVisibilities(false, false, false, false, false, false)
    }

    fun initData() {
        if (MyApp.isDebug) {
        }
    }
    /**
     * 更新固定底部菜单未读数量：
     */
    fun updateUnreadBadge(totalUnreadCount: Int) {
        // Both count branches pass the raw total, so counts above 99 reach the badge unchanged.
        // Zero or a negative total is passed as 0.
        if (totalUnreadCount > 0) {
            if (totalUnreadCount > 99) {
                unreadBadge!!.a(totalUnreadCount)
            } else {
                unreadBadge!!.a(totalUnreadCount)
            }
        } else {
            unreadBadge!!.a(0)
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater): View {
        return layoutInflater.inflate(R.layout.activity_main, null)
    }

    fun onPageReady() {
    }

    override fun beforeViewInit() {
    }

    fun handlePushIntent(intent: Intent) {
        // Returns quietly when the intent has no push model. Only type 0 (live) is handled; other
        // types fall through without any action.
        val pushBaseModel = intent.getParcelableExtra<MiPushBaseModel<*, *>>("MiPushEnuType_PUSH_MODEL_PASS_KEY")
                ?: return

        if (pushBaseModel.type == 0) {
            // Joining is allowed only while MyApp.liveStatus is 3. Any other value shows the
            // in-show toast and stops.
            if (MyApp.liveStatus != 3) {
                ToastUtil.show(this, "秀场互动中无法进入其他直播间")
                return
            }
            val controller = LiveJoinController(this)
            val joinModel = LiveJoinModel()
            // Assumes a type-0 model carries PushLiveModel data; any other payload throws
            // ClassCastException here.
            joinModel.setTargetId((pushBaseModel.getData() as PushLiveModel).getUser_id())
            joinModel.setLiveId((pushBaseModel.getData() as PushLiveModel).getLive_id())
            joinModel.setLive_type((pushBaseModel.getData() as PushLiveModel).getLive_type())
            controller.checkBlacklist(joinModel)
        }
    }

    fun checkLiveExist() {
        LiveApi.openLive(object : LiveExistCallback(this) {
            @Throws(Exception::class)
            override fun onResponse(response: Any?) {
                // The response is cast to BaseNBean without a check. Code 200 with a non-empty
                // live id starts the user-info fetch, and isActivityInvalid keeps a finished
                // activity from reacting.
                val bean = response as BaseNBean<*>
                val code = bean.getC()
                //用户房间存在
                if (code == 200) { //是否已有直播
                    if (bean.getP() != null && !isActivityInvalid) {
                        if (!StringUtils.isNullOrEmpty((bean.getP() as LiveExistBean).getLive_id())) {
                            com.google.android.gms.common.internal.ToastHelper.show("直播ID：" + (bean.getP() as LiveExistBean).getLive_id() + "\n  房间名字：" + (bean.getP() as LiveExistBean).getRoom_name() + "\n  房间id：" + (bean.getP() as LiveExistBean).getRoom_id())
                            ServerApi.fetchUserInfo(UserInfoResultListener(this, bean))
                        }
                    }
                }
            }

            @Throws(Exception::class)
            override fun onError(call: Call, e: Exception) {}
        })
    }

    /**
     * 5秒内不重复执行
     */
    fun requestWithThrottle() {
        // Throttle is shared by every instance through the companion lastCheckTime. A call within
        // 5000 ms of the last accepted one is dropped; for example, calls at t=0 and t=4999 run
        // once, and t=5000 runs again.
        if (System.currentTimeMillis() - lastCheckTime < 5000L) {
            return
        }
        lastCheckTime = System.currentTimeMillis()
        MyApp.application!!.enqueue(androidx.media3.session.NoticeScreenHolder(this))
    }

    override fun initView(inflater: View) {
        inflater.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        val h5Test = findViewById<TextView>(R.id.h5Test)
        bottomNavigation = findViewById<BottomNavigationViewEx>(R.id.bnve)
        viewPager = findViewById<NoScrollViewPager>(R.id.mainViewPager)
        // pageLimit lives in the companion, so setting it here affects every instance.
        pageLimit = 3
        currentPage = 0
        // Tab order is 0 square/live, 1 notice, 2 messages, 3 fans. Square and notice start with
        // count -1, while messages and fans start at 0.
        squareLiveBadge = createBadge(0, -1)
        noticeBadge = createBadge(1, -1)
        unreadBadge = createBadge(2, 0)
        // The message badge is made visible again explicitly after creation and starts at zero;
        // the next recent-contact change refreshes it.
        unreadBadge!!.b(false)
        unreadBadge!!.a(0)
        fansBadge = createBadge(3, 0)
        val spUtils = SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME")
        // Notifications follow the saved switch, defaulting to on. onDestroy re-reads the same key
        // but defaults to off.
        NIMClient.toggleNotification(spUtils.getBoolean("notif_switch", true))
        ServerApi.getMessageObservable().registerObserver(notifyObserver, true)
        ServerApi.requestMainData(MainRequestCallback(this))
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavigation!!, InsetsMarginListener())
    }

    fun onPageSelected(position: Int) {}
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 101 is the overlay-permission screen. The overlay is checked again because
        // RESULT_OK alone does not prove it was granted.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            if (Settings.canDrawOverlays(this)) {
                BroadcastOverlay.init(this)
                // Double-checked creation keeps only one BroadCastService even if two callers race
                // here.
                if (BroadCastService.instance == null) {
                    synchronized(BroadCastService::class.java) {
                        if (BroadCastService.instance == null) {
                            BroadCastService.instance = BroadCastService(MyApp.appInstance)
                        }
                    }
                }
            } else {
                ToastUtil.show(this, "您拒绝了悬浮窗权限，请到设置或手机管家开启权限")
            }
        }
    }

    override fun onBackPressed() {
        try {
            val i = Intent(Intent.ACTION_MAIN)
            // Back sends the user to the home screen instead of finishing this activity. Default
            // back handling is used only if launching home throws.
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            i.addCategory(Intent.CATEGORY_HOME)
            startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    fun onClickToLiveActivity(view: View?) {
    }

    /**
     * Tab switches and the main setup refresh the app data: the online report with its update
     * and notice check, at most once in 5 s.
     */
    fun refreshAppData() {
        requestWithThrottle()
    }

    /** Finishing or gone: late replies leave the screen alone. */
    val isActivityInvalid: Boolean
        get() = !isAlive()

    /** The leftover live's owner info came back refused: the user hears the request failed. */
    fun onLiveInfoFailed() {
        ToastUtil.showError(this)
    }

    /** Tries left to close a leftover live the user chose not to restore. */
    @JvmField var closeRetryCount = 3

    /** The live-room check's reply handler; UserInfoResultListener reaches the screen through it. */
    abstract class LiveExistCallback(@JvmField val activity: MainActivity) : Callback<Any?>() {
        /** The reply is read as BaseNBean of LiveExistBean (onResponse casts it so). */
        override fun responseType(): java.lang.reflect.Type =
            object : com.google.gson.reflect.TypeToken<BaseNBean<LiveExistBean>>() {}.type
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // CXXTEA.init runs before super.onCreate, and needUserInfo is set before it, so the base
        // class sees both during its own setup.
        CXXTEA.init(this)
        needUserInfo = false
        super.onCreate(savedInstanceState)
        val data = UserSession.getInstance()
        data.initialized = true
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_login_out")
        sessionReceiver = SessionBroadCastReceiver()
        registerReceiver(sessionReceiver, intentFilter)
        ServerApi.init(this)
        // The battery-whitelist prompt is skipped once BATTER_IGNORE is saved, or when the app is
        // already exempt from battery optimization.
        if (!SpUtils.newInstance(MyApp.appInstance, "APP_SETTING_SP").getBoolean("BATTER_IGNORE", false)) {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            var hasIgnored = pm.isIgnoringBatteryOptimizations(packageName)
            if (!hasIgnored) {
                DialogUtils.showTitleDialog(this, "添加白名单", "添加\"乐园\"到白名单，可接收消息、音视频通知",
                        "添加", "取消", BatteryOptimizeListener(this))
            }
        }
        AppHolder.getInstance()
        // Without overlay permission a non-cancelable dialog is shown; the grant result comes back
        // through onActivityResult with request code 101.
        if (Settings.canDrawOverlays(this)) {
            BroadcastOverlay.init(this)
        } else {
            DialogUtils.showNonCancelableConfirm(this,
                    "是否开启悬浮窗权限？\n 如果不开启功能将受到限制",
                    "开启", OverlayPermissionListener(this), true)
        }
    }

    public override fun onDestroy() {
        //取消消息监听
        NIMClient.getService(SystemMessageObserver::class.java).observeUnreadCountChange(unreadCountObserver, false)
        registerObservers(false)
        val spUtils = SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME")
        NIMClient.toggleNotification(spUtils.getBoolean("notif_switch", false))
        //移除未读消息通知
        ServerApi.getMessageObservable().registerObserver(notifyObserver, false)
        if (sessionReceiver != null) {
            unregisterReceiver(sessionReceiver)
        }
        // miPushReceiver is only unregistered when it is non-null, so an unset receiver is
        // skipped.
        if (miPushReceiver != null) unregisterReceiver(miPushReceiver)
        ServerApi.getMessageObservable().registerObserver(customNotifyObserver, false)
        ServerApi.getMessageObservable().registerObserver(logoutObserver, false)
        ServerApi.getMessageObservable().registerObserver(notifyObserver, false)
        ServerApi.getLoginObservable().registerObserver(loginStatusObserver, false)
        // Clearing the adapter before dropping viewPager lets the pager release its fragments.
        if (viewPager != null) {
            viewPager!!.adapter = null
        }
        viewPager = null
        super.onDestroy()
    }

    @OnMPermissionDenied(100)
    @Keep
    fun onLivePermissionDenied() {
        DialogUtils.showCancelSureDialog(this,
                "当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。",
                "确定", object : ConfirmListener {
            override fun cancelListener() {
                finish()
            }

            override fun sureListener() {
                openAppSettings(this@MainActivity)
            }
        })
    }

    @OnMPermissionNeverAskAgain(100)
    @Keep
    fun onLivePermissionDeniedAsNeverAskAgain() {
        DialogUtils.showCancelSureDialog(this,
                "当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。",
                "确定", object : ConfirmListener {
            override fun cancelListener() {
                finish()
            }

            override fun sureListener() {
                openAppSettings(this@MainActivity)
            }
        })
    }

    @OnMPermissionGranted(100)
    @Keep
    fun onLivePermissionGranted() {
        // Debug builds skip starting the background services.
        if (MyApp.isDebug) {
            return
        }
        // The holder is created once, lazily, with the application context and a main-looper
        // handler. The lock is on OkHttpUtils, not on MainThreadHolder.
        if (MainThreadHolder.instance == null) {
            synchronized(OkHttpUtils::class.java) {
                if (MainThreadHolder.instance == null) {
                    val holder = MainThreadHolder()
                    holder.context = applicationContext
                    holder.handler = Handler(Looper.getMainLooper())
                    MainThreadHolder.instance = holder
                }
            }
        }
        Thread(ServiceStarterTask(MainThreadHolder.instance!!)).start()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleNotifyIntent()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        // Results go to EasyPermissions and PermissionHelper before super, so annotated handlers
        // such as code 100 get called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}

    public override fun onResume() {
        super.onResume()
        val status = NIMClient.getStatus()
        // A logged-in session triggers a VIP login request. Any other status retries the IM login
        // with freshly built info.
        if (!status.wontAutoLogin() && status === StatusCode.LOGINED) {
            val requestCall = RequestHelper.buildRequest(StringBuilder(), "Sm/user/vipLogin", OkHttpUtils.post())
            requestCall.execute(VipLoginCallback())
        } else {
            LoginManager.login2(LoginManager.buildLoginInfo(), null)
        }
    }

    fun handleNotifyIntent() {
        // Reads the latest intent (onNewIntent sets it, as a tapped notification reaches the open
        // main screen there).
        val intent = intent ?: return
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            @Suppress("UNCHECKED_CAST") val messages = getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as ArrayList<IMMessage>?
            if (messages != null && messages.size > 0) {
                val message = messages[0]
                //判断是否为订阅用户
                if (message.getSessionId().equals(P_ENU.subscriptionSessionId)) {
                    val subIntent = Intent(this@MainActivity, SubscriptionActivity::class.java)
                    subIntent.putExtra("user_id", message.getSessionId())
                    startActivity(subIntent)
                    return
                }
                // No chat opens when user info for the sender is unknown.
                val nameText = ServerApi.getUserInfoProvider().getUserInfo(message.getSessionId())
                if (nameText != null) {
                    var b: Boolean = false
                    //是否是消息接收限制类型的消息
                    if (message.getAttachment() != null) {
                        if (message.getAttachment() is TextAttachment) {
                            if ((message.getAttachment() as TextAttachment).limitType == 1) {
                                b = true
                            }
                        }
                        if (message.getAttachment() is VoiceAttachment) {
                            if ((message.getAttachment() as VoiceAttachment).limitType == 1) {
                                b = true
                            }
                        }
                        if (message.getAttachment() is CookieAttachment) {
                            if ((message.getAttachment() as CookieAttachment).limitType == 1) {
                                b = true
                            }
                        }
                        if (message.getAttachment() is HiCookieAttachment) {
                            if ((message.getAttachment() as HiCookieAttachment).limitType == 1) {
                                b = true
                            }
                        }
                    }
                    // A HiCookieAttachment never counts as limited, whatever limitType it carries,
                    // because this check overrides the one above.
                    if (message.getAttachment() is HiCookieAttachment) {
                        b = false
                    }
                    //选择聊天类型
                    val toIndent: Intent = Intent(this@MainActivity, ChatRoomActivity::class.java)
                    toIndent.putExtra("extra_user_info", message.getSessionId())
                    toIndent.putExtra("IS_CALL_CHAT_REPLAY", b)
                    toIndent.putExtra("extra_user_name", nameText.getName())
                    this@MainActivity.startActivity(toIndent)
                }
            }
        }
    }
    /**
     * 广场 直播
     */
    fun updateSquareLiveBadge() {
        if (squareLiveBadge == null) {
            return
        }
        val spUtils = SpUtils.newInstance(this@MainActivity, "CUSTOMNOTIFY_FILENAME")
        val redPoint = spUtils.getBoolean("sp_customnotify_square_live", false)
        // The saved flag true hides the red dot and false shows it, since b(true) hides elsewhere
        // too.
        if (redPoint) {
            squareLiveBadge!!.b(false)
        } else {
            squareLiveBadge!!.b(true)
        }
    }

    /**
     * Any recent-contact change recomputes the full total instead of using the list passed in.
     */
    @JvmField val recentContactObserver = Observer<List<RecentContact?>?> { o ->
        updateUnreadBadge(unReadTotal)
    }
    @JvmField val loginStatusObserver = MainBroadcastObserver(this)
    public override fun onStart() {
        super.onStart()
        updateFansBadge(fansCount)
    }

    /**
     * 订阅sdk登出监听
     */
    @JvmField val logoutObserver = LogoutObserver(this)
    @JvmField val unreadStateObserver = object : TemplateObserver<Any> {
        override fun observerMessage(data: Any) {
            updateFansBadge(fansCount)
        }
    }

    @JvmField val liveNotifyObserver: TemplateObserver<Any> = object : TemplateObserver<Any> {
        override fun observerMessage(data: Any) {
            val model = data as CustomNotifMessageModel?
            if (model != null && model.getType() == 11112) {
                updateFansBadge(fansCount)
            }
        }
    }
    @JvmField val customNotifyObserver: TemplateObserver<Any> = object : TemplateObserver<Any> {
        override fun observerMessage(data: Any) {
            val model = data as CustomNotifMessageModel?
            if (model != null && model.getType() == 1001) {
                updateFansBadge(fansCount)
            }
            // Types 10007, 10008 and 10009 make the notice badge visible; nothing here hides it
            // again.
            if (model != null && (model.getType() == 10009
                            || model.getType() == 10007 || model.getType() == 10008)) noticeBadge!!.b(false)
        }
    }

    fun updateFansBadge(fansTotal: Int) {
        // A zero or negative fan total hides the badge and leaves its last count as it was.
        if (fansTotal > 0) {
            fansBadge!!.b(false)
            fansBadge!!.a(fansTotal)
        } else {
            fansBadge!!.b(true)
        }
    }

    /**
     * 注册系统消息未读数变化
     */
    @JvmField val unreadCountObserver = UnreadCountObserver(this)
    /**
     * 未读消息数量观察者实现
     */
    @JvmField val notifyObserver = NotifyObserver(this)
    /**
     * 监听接收，此处监听接收到的推送
     */
    @JvmField var miPushReceiver: MIPushBroadcastReceiver? = null

    class HomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Positions outside 0 to 3 have no page; getCount keeps the pager within that range.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = null
            if (position == 0) {
                fragment = HomeFragment()
            } else if (position == 1) {
                fragment = SquareListFragment()
            } else if (position == 2) {
                fragment = MessageFragment()
            } else if (position == 3) {
                fragment = MeFragment()
            }
            return fragment!!
        }

        override fun getCount(): Int {
            return 4
        }
    }
    /**
     * 注册/注销网络登录状态变化监听
     */
    fun registerObservers(register: Boolean) {
        ServerApi.getMessageObservable().registerObserver(logoutObserver, register)
        ServerApi.getLoginObservable().registerObserver(loginStatusObserver, register)
        ServerApi.getMessageObservable().registerObserver(liveNotifyObserver, register)
        ServerApi.getMessageObservable().registerObserver(customNotifyObserver, register)
        // Lazily creates the shared observable so the first registration does not hit null.
        if (PUtilsImp.instance.observable == null) {
            PUtilsImp.instance.observable = TemplateObservable(PUtilsImp.instance.initialValue)
        }
        PUtilsImp.instance.observable!!.registerObserver(unreadStateObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java)
                .observeRecentContact(recentContactObserver, register)
    }

    open class MIPushBroadcastReceiver : BroadcastReceiver() {
        lateinit var activityRef: WeakReference<MainActivity>
        /**
         * Holds the activity through a weak reference so a late broadcast cannot keep it alive.
         * Work is posted to the UI thread, and activityRef must be set before registration or
         * onReceive throws.
         */
        final override fun onReceive(context: Context, intent: Intent) {
            val mainActivity = activityRef.get()
            if (mainActivity != null) {
                mainActivity.runOnUiThread(IntentDispatchRunnable(mainActivity, intent))
            }
        }

        companion object {
            const val DEFAULT_CODE = 0
        }
    }

    companion object {
        /** user info retries on the main screen before the session is dropped */
        @JvmField
        val MAX_RETRY_COUNT = 3
        const val REQUEST_CODE = 0
        @JvmField
        var pageLimit = 3
        @JvmField
        var lastCheckTime: Long = 0
        @JvmField
        val PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS)
        @JvmStatic
        fun promptRestoreLive(activity: MainActivity, model: LiveSetupModel?) {
            DialogUtils.showNonCancelableConfirm(activity, "是否要恢复上次放映？", "恢复", LiveSetupListener(activity, model), false)
        }

        /** Closing the leftover live failed: sent again while tries last, then the user is told. */
        @JvmStatic
        fun handleLiveCloseFailure(activity: MainActivity, model: LiveSetupModel?) {
            activity.closeRetryCount--
            if (activity.closeRetryCount > 0 && model != null) {
                LiveApi.deleteLive(model, LiveCloseCallback(activity, model))
            } else {
                ToastUtil.show(activity, "关闭直播失败，请检查网络")
            }
        }

        @JvmStatic
        fun openAppSettings(activity: MainActivity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + activity.packageName)
            activity.startActivity(intent)
        }

        /**
         * 获取全部未读消息数量
         */
        @JvmStatic
        @get:JvmName("getUnreadTotal")
        val unReadTotal: Int
            get() {
                // Total is IM unread plus the stored dynamic count plus 1 if the "11113" model
                // exists and is unread. For example, 5 + 2 + 1 = 8.
                val totalUnreadCount = NIMClient.getService(MsgService::class.java).totalUnreadCount
                val spUtils = SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME")
                val bindPhone = spUtils.getInt("sp_customnotify_dynamic_name", 0)
                val modelCount = ServerApi.getSpHelper().get("11113",
                        BroadCastModel::class.java)
                val liveAttention = if (modelCount != null && !modelCount.isRead) 1 else 0
                return totalUnreadCount + bindPhone + liveAttention
            }
    }

    val fansCount: Int
        get() {
            val sp = SpUtils.newInstance(this, "CUSTOMNOTIFY_FILENAME")
            // Fans count plus the number of entries in the stored "11112" map. Read failures count
            // as an empty map; for example, 3 fans and 2 entries give 5.
            val fans = sp.getInt("sp_customnotify_fans_name", 0)
            val spHelper = ServerApi.getSpHelper()
            val liveAttention = try {
                spHelper["11112", HashMap::class.java]
            } catch (e: Exception) {
                null
            }
            return fans + (liveAttention?.size ?: 0)
        }
}
