/*
 * Wraps each screen's layout in one of two shells, chosen by useActionBar at the moment
 * setContentView is called. One shell has a custom title bar whose views are looked up into public
 * fields; the other has no title bar. Both shells put the page into the baseContent frame, with an
 * empty-page view added above it. onCreate makes the window draw under a transparent status bar,
 * counts live instances and registers routeObserver; onDestroy undoes all three. onStop may fetch
 * user info. The class also keeps a shared handler, hides the keyboard on outside touches and sets
 * extra status bar icon flags by reflection.
 */
package com.obmetra.paradise.ui.activity.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.UserSession;
import com.dratafen.c_cplusplus.CXXTEA;
import com.dratafen.route.Router;
import com.jalnonix.LifeActivity;
import com.jalnonix.utils.CiphertextToDecode;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.handle.EmptyLayoutHandle;
import com.obmetra.paradise.utils.StatusBarUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import handlers.LeftButtonClickListener;
import observer.ObserverCenter;
import statusbar.StatusBarAdjuster;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 新的基础Activity类
 */
public class NewBasicActivity extends LifeActivity {

	/**
	 * Static and shared by every instance; pending callbacks are cleared and the handler dropped
	 * when the last live activity is destroyed.
	 */
	public static Handler mainHandler;
	/**
	 * Example: two activities are created, so the count is 2. Destroying one leaves 1 and the
	 * handler is kept; destroying the second reaches 0 and clears it.
	 */
	private static int liveActivityCount = 0;
	// 为 true 时跳过 setContentView 之后的状态栏适配
	public Boolean statusBarApplied = false;
	/**
	 * The title bar fields below are filled only by initActionBarViews, that is, when a layout is
	 * set with the bar; otherwise they stay null, which setTitleText and setActionBarVisibility
	 * check for.
	 */
	public TextView titleView;
	public Button leftButton;//title左边的
	public ImageView rightIcon;//title右边的图标
	public TextView rightText;//title右边的文字
	public View actionBar;
	public View dividerView;
	/**
	 * 想要使用自定义的actionBar，就把这个值改成true
	 */
	public boolean useActionBar = false;//使用自定义的ActionBar
	/**
	 * Both recreated on every setContentView call, replacing any earlier empty-page view.
	 */
	public EmptyLayoutHandle emptyLayoutHandle;
	public View emptyLayout;
	public FrameLayout baseContent;
	/** 自定义的 actionBar 的根布局 */
	public LinearLayout rootContent;
	// 为 false 时在 onStop 中拉取用户信息
	public boolean needUserInfo = true;
	public VariedTextView rightTextView;
	// 为 true 时不弹出邀请类弹窗（DialogUtils.showMicInvite）
	public boolean popupBlocked = false;

	public boolean isPopupBlocked() {
		return popupBlocked;
	}

	/**
	 * Uses leftButton directly, so it may run only after a bar layout is set; initBackButton
	 * guards that.
	 */
	public final void setupBackButton() {
		leftButton.setBackgroundResource(R.drawable.title_back);
		leftButton.setOnClickListener(new LeftButtonClickListener(this));
	}

	public final void initActionBarViews() {

		// Goes through findViewById, which subclasses may override; BaseActivity limits it to its
		// content view once that exists.
		actionBar = findViewById(R.id.myActionBar);
		rightTextView = findViewById(R.id.rightTextView);
		titleView = (TextView) findViewById(R.id.title);
		leftButton = (Button) findViewById(R.id.leftButton);
		rightIcon = (ImageView) findViewById(R.id.rightButton);
		rightText = (TextView) findViewById(R.id.rightText);
		dividerView = findViewById(R.id.dividerOther);
		rootContent = (LinearLayout) findViewById(R.id.rootViewContent);
		baseContent = (FrameLayout) findViewById(R.id.baseContent);
	}

	/**
	 * @return mainHandler
	 */
	public final Handler getMainHandler() {
		if (mainHandler == null) {
			// Recreated lazily after onDestroy has dropped it because the live count reached zero.
			mainHandler = new Handler(this.getMainLooper());
		}
		return mainHandler;
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard(EditText keyBoardText){
		InputMethodManager inputManager =
				(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// keyBoardText must be non-null; its window token tells the input method which window to
		// hide the keyboard from.
		inputManager.hideSoftInputFromWindow(keyBoardText.getWindowToken(), 0);
	}

	/**
	 *
	 * @param actionBar
	 *  is the actionbar needed
	 */
	public final void setLayoutResWithBar(int layoutResId, boolean actionBar) {
		// Must be set before setContentView, which reads it to pick the shell.
		useActionBar = actionBar;
		setContentView(layoutResId);
	}

	/**
	 * The title bar's right text button (its rightTextView), there once the layout is set with
	 * the bar.
	 */
	public VariedTextView rightButton;

	public final void setContentLayout(int layoutResId, boolean actionBar) {
		setLayoutResWithBar(layoutResId, actionBar);
		// Copied after the layout is set, because rightTextView is looked up only in the bar
		// shell; without the bar, rightButton gets whatever rightTextView already held.
		rightButton = rightTextView;
	}

	public final void initBackButton() {
		if (leftButton != null) setupBackButton();
	}

	public final void initRightButton() {
		rightButton = rightTextView;
	}

	public final void setLayoutViewWithTitle(View view, String title) {
		useActionBar = true;
		setContentView(view);
		setTitleText(title);
	}

	public final void setLayoutViewWithFlag(View view, boolean actionBar){
		useActionBar = actionBar;
		setContentView(view);
	}

	public void applyStatusBarDarkMode() {
		// StatusBarUtils applies its mode first. Each reflective block below then adds a
		// device-specific flag, and each is skipped silently when its class or field does not
		// exist.
		StatusBarUtils.applyStatusBarMode(this, StatusBarUtils.setStatusBarDarkMode(this));

		Window mWindow = getWindow();
		if (mWindow != null) {
			Class<?> clazz = mWindow.getClass();
			try {
				int darkModeFlag = 0;
				// Looked up by name; when the class is absent, the exception ends the block before
				// any flag changes.
				Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				darkModeFlag = field.getInt(layoutParams);

				Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
				// The flag is passed as both value and mask, so only that bit is set.
				extraFlagField.invoke(mWindow, darkModeFlag, darkModeFlag);

				//浅色状态栏（深色图标）
				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			} catch (Exception ignored) {
			}
		}

		Window window = getWindow();
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The bit comes from a static field, hence null. It is ORed into the private flags
				// of the current attributes, which take effect only once written back with
				// setAttributes.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				value |= bit;
				meizuFlags.setInt(lp, value);
				window.setAttributes(lp);
			} catch (Exception ignored) {
			}
		}
	}

	public final void setActionBarVisibility(int visible) {
		if (actionBar != null) actionBar.setVisibility(visible);
	}

	public final void setTitleText(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * Whether or not to close the keyboard when tapping the activity background<br>
	 * default: true
	 * @return To dismiss the keyboard when clicking on the blank space, this needs to return true.
	 */
	public boolean needsKeyboardDismiss(){
		// False only for ChatRoomActivity and its subclasses, where the keyboard stays open on
		// outside taps.
		return !(this instanceof ChatRoomActivity);
	}

	/** 打开或关闭软键盘
	 *  注意：当前若焦点不在输入框中，强制隐藏键盘可能无效
	 * @param off  传入true,打开键盘。传入false，关闭键盘；若焦点不在输入框中，该无效。
	 */
	public final void toggleKeyboard( boolean off) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (off) {
			// true with no focus toggles the input method; true with focus shows it for the
			// focused view; false with no focus does nothing.
			if(getCurrentFocus() == null){
				inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
			}else{
				inputMethodManager.showSoftInput(getCurrentFocus(), 0);
			}
		} else {
			if(getCurrentFocus() != null){
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {

		if (needsKeyboardDismiss()) {

			try {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					//获得当前得到焦点的View
					View currentView = getCurrentFocus();
					if (currentView != null && (currentView instanceof EditText)) {
						//EditText有焦点，获得EditText在窗口中的坐标
						int[] location = new int[2];
						currentView.getLocationInWindow(location);

						int left = location[0];
						int top = location[1];
						// Bounds are exclusive. An EditText at (20,100) sized 300x50 keeps the
						// keyboard for touches strictly inside x 20–320 and y 100–150. A tap at
						// (10,120), or on the edge at x=20, hides it.
						int bottom = top + currentView.getHeight();
						int right = left + currentView.getWidth();
						//判断点击位置是否在EditText范围内
						if (!(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
							//隐藏键盘
							toggleKeyboard(false);
						}
					}
				}

			} catch (Exception e) {
				// A failure here is logged and never stops the touch from being dispatched below.
				e.printStackTrace();
			}
		}

		try {
			return super.dispatchTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when dispatch threw; false reports the event as not consumed.
		return false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// These calls and the window flags all run before super.onCreate, so they are in place
		// before any subclass sets its layout.
		OkHttpUtils.init(this);
		ServerApi server = ServerApi.getInstance();
		server.onLifecycleEvent();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		// 透明状态栏，内容延伸到状态栏下
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// Clearing the translucent flags lets setStatusBarColor below take effect, and the layout
		// flags let content extend under the status bar.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		window.setStatusBarColor(Color.TRANSPARENT);

		super.onCreate(savedInstanceState);
		// Counted only after super.onCreate returns; onDestroy decrements it.
		liveActivityCount++;

		// 注册观察者
		ObserverCenter.instance.observable.registerObserver(routeObserver, true);
	}

	/**
	 * Per-instance state for routeObserver's one-second repeat filter; only messages that get
	 * routed update it.
	 */
	public String lastRouteUrl = null;
	public long lastRouteTime = 0;

	public final TemplateObserver routeObserver = new TemplateObserver() {
		@Override
		public void observerMessage(Object msg) {

			// Messages must be Strings, since the cast fails otherwise; null or empty ones are
			// ignored.
			String aliasUrl = (String) msg;

			if (!StringUtils.isNullOrEmpty(aliasUrl)) {
				long current = System.currentTimeMillis();
				// 同一地址一秒内只处理一次
				if (!aliasUrl.equals(lastRouteUrl) || (current - lastRouteTime) >= 1000) {
					// Example: "a" at t=0 is routed. "a" at t=400 is dropped without touching the
					// time, and "a" at t=1000 is routed again. "b" at t=400 is routed at once.
					lastRouteUrl = aliasUrl;
					lastRouteTime = current;
					Router.getInstance().route(NewBasicActivity.this, aliasUrl).onAction();
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		ServerApi server = ServerApi.getInstance();
		server.onLifecycleEvent();

		// Clamped at zero so an extra destroy cannot drive the count negative. Callbacks are
		// cleared only when no instance remains, so posts pending for another live activity
		// survive.
		liveActivityCount = Math.max(0, liveActivityCount - 1);
		if (liveActivityCount == 0 && mainHandler != null) {

			mainHandler.removeCallbacksAndMessages(null);
			mainHandler = null;
		}

		// Pairs with the onCreate registration, passing false for the same observer.
		ObserverCenter.instance.observable.registerObserver(routeObserver, false);

		super.onDestroy();
	}

	@Override
	public void onStop() {
		ServerApi server = ServerApi.getInstance();
		server.onLifecycleEvent();

		super.onStop();

		// Runs after the superclass stop; it does anything only when needUserInfo is false.
		fetchUserInfo();
	}

	/**
	 * 根据 useActionBar 选择带标题栏或不带标题栏的基础布局
	 */
	@Override
	public final void setContentView(int layoutResID) {

		/* 创建空白页布局 */
		emptyLayout = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
		emptyLayoutHandle = new EmptyLayoutHandle(emptyLayout);

		if (useActionBar) {

			// 标题栏布局
			super.setContentView(R.layout.activity_base_bar_layout);
			initActionBarViews();
			// 内容layout容器
			View realView = LayoutInflater.from(this).inflate(layoutResID, baseContent, false);
			if (realView.getLayoutParams() == null) {
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// The page goes in first so the empty-page view added next is drawn above it in the
			// FrameLayout.
			baseContent.addView(realView);
			// 加入空白页布局
			baseContent.addView(emptyLayout);

			// 标题栏返回按钮
			if (leftButton != null) leftButton.setOnClickListener(new LeftButtonClickListener(this));
		} else {

			// 主要内容布局
			super.setContentView(R.layout.activity_base_no_bar_layout);
			// Only baseContent is looked up in this shell; the title bar fields keep any earlier
			// values.
			baseContent = (FrameLayout) findViewById(R.id.baseContent);
			LayoutInflater.from(this).inflate(layoutResID, baseContent, true);
			// 空白异常页布局
			baseContent.addView(emptyLayout);
		}

		if (!statusBarApplied) {
			StatusBarAdjuster.attach(this);
		}
	}

	@Override
	public final boolean isActivityDestroyed() {
		// Delegates to the platform's isDestroyed.
		return super.isDestroyed();
	}

	/**
	 * 拉取用户信息
	 */
	public final void fetchUserInfo() {

		if (!needUserInfo) {
			ServerApi.getUserInfo(new SimpleCallback() {

				@Override
				public void onResult(int requestCode, @Nullable Object data, int code) {

					UserInfoBean userInfoBean = (UserInfoBean) data;
					// Any nonzero code ends here; only code 0 with a non-empty user id goes on.
					if (code != 0) {
						return;
					}
					if (userInfoBean != null && !StringUtils.isNullOrEmpty(userInfoBean.getUser_id())) {

						// The id is stored in the session first. The session's static access token
						// is then read, both are passed to CiphertextToDecode.startService, and
						// CXXTEA.init follows.
						UserSession.getInstance().userId = userInfoBean.getUser_id();

						String userId = userInfoBean.getUser_id();
						UserSession.getInstance();
						String accessToken = UserSession.accessToken;
						CiphertextToDecode.startService(NewBasicActivity.this, userId, accessToken);
						CXXTEA.init(NewBasicActivity.this);


					}
				}
			});
		}
	}

	/**
	 * 代码中使用layout的方式，兼容父类
	 */
	@Override
	public void setContentView(View view) {

		/* 创建空白页布局 */
		emptyLayout = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
		emptyLayoutHandle = new EmptyLayoutHandle(emptyLayout);

		if (useActionBar) {
			super.setContentView(R.layout.activity_base_bar_layout);
			initActionBarViews();
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			// Keeps the view's own params, defaulting to full-size LinearLayout params when it has
			// none.
			view.setLayoutParams(layoutParams == null ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : layoutParams);
			baseContent.addView(view);
			// 添加空白页面
			baseContent.addView(emptyLayout);
			rootContent.setClipToPadding(true);
		} else {
			// 主要内容布局
			super.setContentView(R.layout.activity_base_no_bar_layout);
			baseContent = (FrameLayout) findViewById(R.id.baseContent);
			// Added without a params check; FrameLayout gives a view without params its default
			// full-size params.
			baseContent.addView(view);
			// 空白异常页布局
			baseContent.addView(emptyLayout);
		}

		if (!statusBarApplied) {
			StatusBarAdjuster.attach(this);
		}
	}
}
