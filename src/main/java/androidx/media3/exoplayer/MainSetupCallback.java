/*
 * Holds a target object and an int type, and acts on the target from the callbacks it implements.
 * b(Object) tells a Player.Listener a playback suppression reason: taken from a PlaybackInfo for
 * type 0, and fixed at 0 otherwise. onUserInfoResult treats the target as a MainActivity. It
 * either resends the user info request through a new type-2 instance over the same activity, or
 * runs the main screen setup, which builds the tabs, registers observers and a receiver, and
 * starts location or hides the position. The type given to the constructor must match what the
 * target is, or the casts fail.
 */
package androidx.media3.exoplayer;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.media3.common.Player;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.jalnonix.utils.DownloadAndDecodeUtils;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.app.UserInfoResultCallback;
import com.obmetra.paradise.bean.system.ConfigBean;
import com.obmetra.paradise.contract.imp.SystemConfigContractImp;
import com.obmetra.paradise.contract.imp.UserInfoRequester;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.ui.activity.LoginActivity;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.MainConfigCallback;
import com.obmetra.paradise.ui.activity.MainStatusBarLayoutListener;
import com.obmetra.paradise.ui.activity.MainTabSelectListener;
import com.obmetra.paradise.ui.activity.SplashDelayRunnable;
import com.obmetra.paradise.utils.AdDownloadState;
import com.obmetra.paradise.utils.AdReadyCallback;
import com.obmetra.paradise.utils.DensityUtils;
import com.obmetra.paradise.utils.location.LocationHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import manager.NetworkManagerHolder;
import app.location.HiddenPositionApi;

public final class MainSetupCallback implements y0.m_2.a_2, MyApp.EmptyMarkerOne, MyApp.ResultListener {
  /**
   * Selects the branch in b; onUserInfoResult does not consult it.
   */
  public final int type;
  /**
   * Cast on use: to PlaybackInfo for type 0 in b, to m0_2 for other types, and to MainActivity in
   * onUserInfoResult.
   */
  public final Object target;

  public MainSetupCallback(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void b(Object obj) {
    int type = this.type;
    Object target = this.target;
    // Type 0 expects a PlaybackInfo target and forwards its playbackSuppressionReason; any other type
    // expects an m0_2 target and always reports 0.
    switch (type) {
      case 0:
        PlaybackInfo playerState = (PlaybackInfo) target;
        ((Player.Listener) obj).onPlaybackSuppressionReasonChanged(playerState.playbackSuppressionReason);
        return;
      default:
        androidx.media3.session.m0_2 session = (androidx.media3.session.m0_2) target;
        Player.Listener listener = (Player.Listener) obj;
        // Calling getClass makes a null session throw NullPointerException before the listener is
        // told anything.
        session.getClass();
        listener.onPlaybackSuppressionReasonChanged(0);
        return;
    }
  }

  /**
   * A non-null str counts another attempt in currentPage; a null str runs the main screen setup
   * and resets that counter.
   */
  public final void onUserInfoResult(String str) {
    // The cast throws ClassCastException if this instance was built over anything but a
    // MainActivity.
    MainActivity mainActivity = (MainActivity) this.target;
    // A non-null value retries the request until the limit is passed, then the user is logged out.
    if (str != null) {
      int attempt = mainActivity.currentPage + 1;
      mainActivity.currentPage = attempt;
      // If the count starts at 0 and MAX_RETRY_COUNT is 3, the first three non-null results resend
      // the request and the fourth clears userInfo, logs out and opens LoginActivity.
      if (attempt > MainActivity.MAX_RETRY_COUNT) {
        // The stored user info is cleared before the messaging logout and the launch of the login
        // screen.
        SpUtils.newInstance(MyApp.appInstance, "userInfo").clear();
        NIMClient.getService(AuthService.class).logout();
        mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
        // After logout the method returns without finishing mainActivity or resending, and the
        // counter stays above the limit.
        return;
      }
      MyApp app = MyApp.firstInstance;
      // The new callback wraps the same activity, so the counter in currentPage carries across
      // attempts.
      MainSetupCallback retryCallback = new MainSetupCallback(mainActivity, 2);
      // These getClass calls only throw if app or the companion is null; neither takes any other
      // part here.
      app.getClass();
      PUtilsImp.Companion.getClass();
      ((UserInfoRequester) PUtilsImp.getUserInfoContract()).request(new UserInfoResultCallback(retryCallback));
      return;
    }
    mainActivity.getClass();
    SplashDelayRunnable splashDelayRunnable = new SplashDelayRunnable(mainActivity);
    // The splash delay runs on its own thread, so the setup below does not wait for it.
    new Thread(splashDelayRunnable).start();
    // Without a config, the ad check is skipped entirely and setup goes on.
    ConfigBean bean = ServerApi.getConfig();
    if (bean != null) {
      bean.getRoom_id();
      AdDownloadState adDownloadState = AdDownloadState.getInstance();
      adDownloadState.getClass();
      // The ad file name is read from the key adDownloadState.status; a download starts only if it
      // is non-empty.
      if (!StringUtils.isNullOrEmpty(SpUtils.newInstance(MyApp.appInstance, "ad_file_name").getString(adDownloadState.status, ""))) {
        // Starts the download with the same stored name checked above, with a new AdReadyCallback
        // passed as its callback.
        DownloadAndDecodeUtils.getInstance().start(SpUtils.newInstance(MyApp.appInstance, "ad_file_name").getString(adDownloadState.status, ""), new AdReadyCallback());
      }
    }
    NetworkManagerHolder.getInstance().setEnabled(false);
    BottomNavigationViewEx bottomNavigationViewEx = mainActivity.bottomNavigation;
    // Item height is 56 dp, converted to pixels for this activity's display.
    int itemHeightPx = DensityUtils.dp2px(mainActivity, 56);
    bottomNavigationViewEx.getClass();
    // The menu view exposes no setter for its item height, so it is set through reflection.
    try {
      BottomNavigationMenuView bottomNavigationMenuView = bottomNavigationViewEx.getBottomNavigationMenuView();
      Class<?> cls = bottomNavigationMenuView.getClass();
      Integer itemHeight = Integer.valueOf(itemHeightPx);
      try {
        // This depends on a private field named itemHeight; if it is missing, the trace is
        // printed, the height stays as it was, and updateMenuView still runs.
        Field declaredField = cls.getDeclaredField("itemHeight");
        declaredField.setAccessible(true);
        declaredField.set(bottomNavigationMenuView, itemHeight);
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
      // Asks the menu view to refresh its items after the field change. Any other exception from
      // this block is dropped, and the bar keeps its earlier look.
      bottomNavigationMenuView.updateMenuView();
    } catch (Exception ignored) {
    }
    mainActivity.bottomNavigation.getClass();
    // Each styling call has its own try, so one failure does not skip the others.
    try {
      // Turning horizontal translation off keeps the items from shifting sideways when one is
      // selected.
      mainActivity.bottomNavigation.setItemHorizontalTranslationEnabled(false);
    } catch (Exception ignored) {
    }
    mainActivity.bottomNavigation.getClass();
    try {
      // LABELED shows the label under every item, not only under the selected one.
      mainActivity.bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    } catch (Exception ignored) {
    }
    // Resets the attempt counter, so a later failed request starts counting again from zero.
    mainActivity.currentPage = 0;
    // Runs only while requestCode is 0; it is then set to the display height, so later calls skip
    // this block, and the layout listener is not added twice.
    if (MyApp.requestCode == 0) {
      MyApp.retryCount = mainActivity.getWindowManager().getDefaultDisplay().getWidth();
      MyApp.requestCode = mainActivity.getWindowManager().getDefaultDisplay().getHeight();
      DisplayMetrics displayMetrics = new DisplayMetrics();
      mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      // density is the display's scale factor; for example 2.0 on a screen where 1 dp is 2 pixels.
      MyApp.scaleFactor = displayMetrics.density;
      mainActivity.bottomNavigation.getViewTreeObserver().addOnGlobalLayoutListener(new MainStatusBarLayoutListener(mainActivity));
    }
    // The true flag registers the observer; passing false with the same observer would remove it.
    NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(mainActivity.unreadCountObserver, true);
    mainActivity.handleNotifyIntent();
    // checkLiveExist runs only when no float window is attached.
    if (!FloatWindowManager.getInstance().attached) {
      mainActivity.checkLiveExist();
    }
    ServerApi.getCustomNotifyObserve().registerObserver(mainActivity.customNotifyObserver, true);
    mainActivity.refreshAppData();
    // A new HomePagerAdapter over the activity's support fragment manager is built each time this
    // branch runs, and setNoScroll(true) is applied before the adapter is attached.
    MainActivity.HomePagerAdapter homePagerAdapter = new MainActivity.HomePagerAdapter(mainActivity.getSupportFragmentManager());
    mainActivity.viewPager.setNoScroll(true);
    mainActivity.viewPager.setAdapter(homePagerAdapter);
    // The bar becomes visible only after the pager has its adapter, and before its tab listener is
    // set.
    mainActivity.bottomNavigation.setVisibility(View.VISIBLE);
    mainActivity.updateSquareLiveBadge();
    mainActivity.bottomNavigation.setOnNavigationItemSelectedListener(new MainTabSelectListener(mainActivity));
    // The system config request is sent after the tab listener is in place, with a
    // MainConfigCallback over this activity as its callback.
    PUtilsImp.Companion.getClass();
    ((SystemConfigContractImp) PUtilsImp.getSystemConfigContract()).getSystemConfig(new MainConfigCallback(mainActivity));
    // The launch intent is handled only after the tabs and the pager exist.
    mainActivity.handlePushIntent(mainActivity.getIntent());
    IntentFilter intentFilter = new IntentFilter();
    // The receiver only hears broadcasts that carry this exact action string.
    intentFilter.addAction("MiPushEnuType_MI_PUSH_BROADCAST_RECEI_RECEIVER_KEY");
    MainActivity.MIPushBroadcastReceiver mIPushBroadcastReceiver = new MainActivity.MIPushBroadcastReceiver();
    mIPushBroadcastReceiver.activityRef = null;
    // The receiver holds the activity only weakly, so registering it does not keep the activity
    // from being collected.
    mIPushBroadcastReceiver.activityRef = new WeakReference<>(mainActivity);
    // The same receiver instance is needed later to unregister it.
    mainActivity.miPushReceiver = mIPushBroadcastReceiver;
    mainActivity.registerReceiver(mIPushBroadcastReceiver, intentFilter);
    // Badges are filled from the current counts before registerObservers(true) runs.
    mainActivity.updateFansBadge(mainActivity.getFansCount());
    mainActivity.updateUnreadBadge(MainActivity.getUnreadTotal());
    mainActivity.registerObservers(true);
    // The hide flag is stored per account, with the key prefix joined to ServerApi.getAccount().
    // It defaults to false, which starts location updates.
    if (SpUtils.newInstance(MyApp.appInstance, ServerApi.getUserSpName()).getBoolean("sp_customnotify_hide_place".concat(ServerApi.getAccount()), false)) {
      HiddenPositionApi.hidePosition();
    } else {
      LocationHelper.getInstance().startLocation();
    }
  }
}
