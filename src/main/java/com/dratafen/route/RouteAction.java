/*
 * Maps each action-URL scheme to a factory method that builds the matching Route. Each public
 * start method carries an @ActionMethod key, takes a Context and the full action URL, and returns
 * a new Route, so code reading the keys by reflection can pick the method whose key matches a URL.
 * The class is a lazily created singleton, and @Keep stops code shrinking from removing or
 * renaming it, so its methods and annotations stay reachable by reflection.
 */
package com.dratafen.route;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class RouteAction {

	private static final int EBOOK_CMS_PAGE_ID = 303;

	/**
	 * volatile makes the instance written inside the lock visible to threads that read it in the
	 * unlocked first check.
	 */
	private static volatile RouteAction instance;

	/**
	 * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
	 * second check inside the lock stops two threads that both saw null from each creating one.
	 */
	public static RouteAction getInstance() {
		if (instance == null) {
			synchronized (RouteAction.class) {
				if (instance == null) {
					instance = new RouteAction();
				}
			}
		}

		return instance;
	}

	/**
	 * Each factory method builds a fresh Route on every call and passes the URL through unchanged;
	 * the key alone links a scheme to its route class.
	 */
	@ActionMethod(key = "buygold://")
	public Route startBuyGlobActivity(Context context, String actionUrl) {
		return new BuyGoldRoute(context, actionUrl);
	}

	@ActionMethod(key = "buyvip://")
	public Route startBuyVipActivity(Context context, String actionUrl) {
		return new BuyVipRoute(context, actionUrl);
	}

	@ActionMethod(key = { "chatgroupcreate://"})
	public Route startChatGroupCreate(Context context, String actionUrl) {
		return new ChatGroupCreateRoute(context, actionUrl);
	}

	@ActionMethod(key = "chatofgroup://")
	public Route startChatOfGroup(Context context, String actionUrl) {
		return new ChatOfGroupRoute(context, actionUrl);
	}

	@ActionMethod(key = "grouplist://")
	public Route startChatOfGroupHome(Context context, String actionUrl) {
		return new GroupListRoute(context, actionUrl);
	}

	/**
	 * Routes that parse query values get the URL twice, once as the base URL and once as their own
	 * actionUrl field, which their parseArgs reads.
	 */
	@ActionMethod(key = "chatroom://")
	public Route startChatroom(Context context, String actionUrl) {
		return new ChatRoomRoute(context, actionUrl,actionUrl);
	}

	@ActionMethod(key = "comiclist://")
	public Route startComicActivity(Context context, String actionUrl) {
		return new ComicListRoute(context, actionUrl);
	}

	@ActionMethod(key = "mallhome://")
	public Route startDressActivity(Context context, String actionUrl) {
		return new MallHomeRoute(context, actionUrl);
	}

	@ActionMethod(key = "entergrouppreview://")
	public Route startEnterGroupPreview(Context context, String actionUrl) {
		return new EnterGroupPreviewRoute(context, actionUrl);
	}

	@ActionMethod(key = "groupchatroom://")
	public Route startGroupChat(Context context, String actionUrl) {
		return new GroupChatRoute(context, actionUrl);
	}

	@ActionMethod(key = "groupinfo://")
	public Route startGroupInfo(Context context, String actionUrl) {
		return new GroupInfoRoute(context, actionUrl,actionUrl);
	}

	@ActionMethod(key = "groupmedia://")
	public Route startGroupMedia(Context context, String actionUrl) {
		return new GroupMediaRoute(context, actionUrl);
	}

	@ActionMethod(key = "groupnotice://")
	public Route startGroupNotice(Context context, String actionUrl) {
		return new GroupNoticeRoute(context, actionUrl);
	}

	@ActionMethod(key = "grouppeopleinvite://")
	public Route startGroupPeopleControl(Context context, String actionUrl) {
		return new GroupPeopleInviteRoute(context, actionUrl);
	}

	@ActionMethod(key = "grouppeoplepreview://")
	public Route startGroupPeoplePreview(Context context, String actionUrl) {
		return new GroupPeoplePreviewRoute(context, actionUrl);
	}

	@ActionMethod(key = "heatchatgroup://")
	public Route startHeatChatGroup(Context context, String actionUrl) {
		return new HeatChatGroupRoute(context, actionUrl);
	}

	@ActionMethod(key = "userinbox://")
	public Route startInBoxActivity(Context context, String actionUrl) {
		return new InBoxRoute(context, actionUrl);
	}

	@ActionMethod(key = "livelist://")
	public Route startLiveActivity(Context context, String actionUrl) {
		return new LiveRoute(context, actionUrl);
	}

	@ActionMethod(key = "momentdetail://")
	public Route startMomentDetail(Context context, String actionUrl) {
		return new MomentDetailRoute(context, actionUrl,actionUrl);
	}

	@ActionMethod(key = "localwebview://")
	public Route startNativeH5Activity(Context context, String actionUrl) {
		return new LocalWebviewRoute(context, actionUrl, actionUrl);
	}

	@ActionMethod(key = "online://")
	public Route startOnline(Context context, String actionUrl) {
		return new OnlineRoute(context, actionUrl);
	}

	@ActionMethod(key = "useroutbox://")
	public Route startOutBoxActivity(Context context, String actionUrl) {
		return new OutBoxRoute(context, actionUrl);
	}

	@ActionMethod(key = "bokelist://")
	public Route startPodcastActivity(Context context, String actionUrl) {
		return new PodcastRoute(context, actionUrl, actionUrl);
	}

	@ActionMethod(key={"scanactivity://"})
	public Route startScan(Context context, String actionUrl) {
		return new ScanRoute(context, actionUrl);
	}

	@ActionMethod(key = "shoppingwear://")
	public Route startShopOrnamentActivity(Context context, String actionUrl) {
		return new ShopOrnamentRoute(context, actionUrl, actionUrl);
	}

	@ActionMethod(key = "hottoplistgroup://")
	public Route startTopListGroup(Context context, String actionUrl) {
		return new TopListGroupRoute(context, actionUrl, actionUrl);
	}

	@ActionMethod(key = "userhome://")
	public Route startUserHome(Context context, String actionUrl) {
		return new UserHomeRoute(context, actionUrl, actionUrl);
	}

	@ActionMethod(key = "mallbuyrecord://")
	public Route startUserPurchaseRecordActivity(Context context, String actionUrl) {
		return new UserPurchaseRecordRoute(context, actionUrl);
	}

	@ActionMethod(key = "usersearch://")
	public Route startUserSearchActivity(Context context, String actionUrl) {
		return new UserSearchRoute(context, actionUrl);
	}

	@ActionMethod(key = "videoauth://")
	public Route startVideoAuthActivity(Context context, String actionUrl) {
		return new VideoAuthRoute(context, actionUrl);
	}

	@ActionMethod(key = "webview://")
	public Route startWebview(Context context, String actionUrl) {
		return new WebviewRoute(context, actionUrl, actionUrl);
	}

	@ActionMethod(key = "webviewin://")
	public Route startWebviewIn(Context context, String actionUrl) {
		return new WebviewInRoute(context, actionUrl,actionUrl);
	}

}
