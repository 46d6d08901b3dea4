/*
 * Runs a one-to-one chat screen with a single partner whose uid comes from the launching intent.
 * initView builds the notification-card state, the ChatBottomPanel input panel and the
 * MessageListHelper list. It then registers SDK and app observers, sends any card or auto message
 * from the intent, and asks ChatFocusManager to load the partner relation; ChatControlCallback
 * receives that result. Incoming, revoked and failed messages and receipts arrive through observer
 * fields that update the shared message list. Outgoing messages go through sendMessage2 or
 * sendRedPacketMessage, which append to that same list. onDestroy stops the timers and unregisters
 * everything that initView, createContentView and afterViewInit registered.
 */
package com.obmetra.paradise.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.ApiUrls;
import chat.bulletin.BulletinRotateTask;
import chat.bulletin.BulletinStopListener;
import chat.bulletin.NotifyHeadState;
import panel.ChatStatusHintHelper;
import panel.ChatToolbarHolder;
import app.chat.message.ChatBottomPanel;
import app.chat.message.ChatToolbarClickListener;
import chatpanel.ChatListTouchListener;
import chatpanel.ChatMessageSender;
import app.chat.message.ChatRoomInitCallback;
import app.chat.message.RedImageSendCallback;
import app.chat.message.RedVideoSendCallback;
import app.chat.message.VideoSendCallback;
import app.chat.message.ChatPanelCallback;
import app.chat.ChatFocusManager;
import com.CipherConfig;
import com.alibaba.fastjson.JSONObject;
import com.dratafen.c_cplusplus.CXXTEA;
import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.observable.TemplateObservable;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.CustomNotifMessageModel;
import com.obmetra.paradise.bean.dbbean.HiCookieBean;
import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.bean.user.focus.GetFocuseBean;
import com.obmetra.paradise.chat.bean.BlackBean;
import com.obmetra.paradise.chat.bean.RecommendBean;
import com.obmetra.paradise.chat.emoji.EmoticonPickerView;
import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.chat.gift_module.GiftsStateWarp;
import com.obmetra.paradise.chat.remote_control.ChatRemoteControl;
import com.obmetra.paradise.chat.session.HiCookieAttachment;
import com.obmetra.paradise.chat.session.SessionFactory;
import com.obmetra.paradise.chat.session.extension.CookieAttachment;
import com.obmetra.paradise.chat.session.extension.CustomAttachment;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.chat.session.extension.MessageCardAttachment;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.obmetra.paradise.chat.session.extension.session_model.MessageCardBasicModel;
import com.obmetra.paradise.chat.session.extension.session_model.SessionModelHolder;
import com.obmetra.paradise.helper.ChatMediaUploadManager;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.StatisticsReporter;
import com.obmetra.paradise.ui.activity.ReportActivity;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.UriPathUtils;
import com.obmetra.paradise.utils.ImageCropUtils;
import com.obmetra.paradise.utils.AppHolder;
import com.obmetra.paradise.utils.SpanUtils;
import com.obmetra.paradisecore.P_ENU;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.databinding.ItemCardBinding;
import dialog.DialogUtils;
import logging.ErrorLogger;
import app.gift.GiftAdapter;
import loading.dialog.LoadingDialog;
import loading.dialog.SimpleLoadingDialog;
import app.chat.adapter.MessageListAdapter;
import app.chat.history.HistoryCallback;
import app.chat.history.MessageListHelper;
import app.popup.BlackListPopup;
import app.filecache.VoiceRecordView;
import signature.SignatureCallback;
import signature.SignatureManager;
import v4.JsonObjectReader;
import app.chat.verify.MessageVerifier;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

/**
 * Implements ChatMessageSender so the bottom panel can route sends back here: initView sets
 * panel.imService to this activity.
 */
public class ChatRoomActivity extends BaseActivity implements ChatMessageSender {
    /**
     * 相关联的人的session ID
     */
    public String targetUid;

    /**
     * Read from the "extra_user_name" extra and used for the title and the panel.
     */
    public String targetName;
    /**
     * From the "IS_CALL_CHAT_REPLAY" extra; when true, initView adds a toolbar holder that offers
     * blocking the partner.
     */
    public boolean isCallChatReplay = false;
    /**
     * Text from the "AUTO_SEND_MSG" extra, sent once in initView when non-empty.
     */
    public String autoSendMessage = "";

    /**
     * 聊天状态
     *
     * @see P_ENU
     */
    @P_ENU.SESSION_TARGET_STATUS
    public String sessionTargetStatus;

    /**
     * Built in initView just before registerObservers(true); the message observers use it without
     * a null check, so that order must hold.
     */
    public MessageListHelper messageListHelper;

    public View rootView;
    /**
     * Hidden in initView and again, with its click listener cleared, in applyFocusState.
     */
    public View interruptView;

    /**
     * 聊天对话框顶部的未关注对方时的提示关注布局
     */
    public View followView;

    /**
     * 关注按钮
     */
    public Button focusButton;

    /**
     * 底部打招呼状态提示
     */
    public ChatStatusHintHelper hiCookieHint;

    public ImageView closeHintView;

    /**
     * 黑名单布局
     */
    public LinearLayout blackHintLayout;

    /**
     * The bottom input panel built in initView; most intent-driven paths null-check it, but the
     * observers do not.
     */
    public ChatBottomPanel chatPresenter;

    /**
     * 关注提示
     */
    public FollowHolder followHolder;

    /**
     * 通知布局
     */
    public NotifyHeadState notifyHeadState;

    public ToolbarHolder titleHelper;

    /**
     * The relation data from ChatControlCallback; it can be null when the response had no focus
     * part.
     */
    public GetFocuseBean focusBean;

    public ImageView wallpaperView;

    /**
     * Mode code for a chat room, as noted in beforeViewInit.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Tells a crop result apart from the wallpaper pick result, whose code is 123.
     */
    public final int cropRequestCode = 12342;

    /**
     * Created on the thread that builds the activity, the main thread, and handed to the panel as
     * its uiHandler.
     */
    public final Handler handler = new Handler();

    //    消息状态回调
    public final Observer<IMMessage> msgStatusObserver = message -> {
        // Only failed sends react here, by reloading the relation through ChatFocusManager in the
        // same synchronized way as initView; other status changes are ignored.
        if (message.getStatus() == MsgStatusEnum.fail) {
            ChatFocusManager focusManager = ChatFocusManager.getInstance();
            String uid = targetUid;
            synchronized (focusManager) {
                focusManager.activity = this;
                focusManager.loadFocus(uid);
            }
        }
    };

    /**
     * Holds the text view of the follow bar whose wording applyFocusState switches.
     */
    public static final class FollowHolder {
        public TextView tipText;
    }


    @Override
    public final void setupTitleBar(ToolbarHolder titleHolder) {
        // Kept so the typing indicator in blackStatusObserver can change the title later.
        this.titleHelper = titleHolder;
        titleHolder.setVisibilities(true, true, false, true, false, true);
        // The "" + concatenation turns a null name into the text "null" instead of throwing.
        titleHolder.setTitle("" + targetName);
        titleHolder.setRightIconRes(R.drawable.right_black_point);
    }


    /**
     * Attaches listeners to closeHintView and focusButton, which initView assigns, so the base
     * class must run initView before this method.
     */
    @Override
    public final void beforeViewInit() {
        // What DispatchClickListener and SwitchClickListener do for mode DEFAULT_CODE (a chat
        // room): close the follow hint, follow the partner.
        closeHintView.setOnClickListener(v -> followView.setVisibility(View.GONE));
        focusButton.setOnClickListener(v -> ServerApi.follow(this, targetUid, new ChatFollowCallback(this)));
    }

    @Override
    public final void afterViewInit() {
        // Routes relation results from ChatFocusManager to chatStatusCallback.
        ChatFocusManager.getInstance().callback = chatStatusCallback;

        // Registers the cookie-list observer before loading starts, so the loaded list reaches
        // giftObserver.
        GiftService.getInstance().cookieListState.registerObserver(giftObserver, true);
        GiftService.getInstance().loadCookieList();

        // Kept in a field so onDestroy can interrupt it.
        loadThread = new Thread(new ChatRoomRunnable(this));
        loadThread.start();
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        needUserInfo = false;

//        注册观察 关系状态
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(relationObserver, true);


        // Inflated with no parent; the base class uses the returned view as the screen content.
        View inflate = inflater.inflate(R.layout.fragment_chat_message, null);

        return inflate;
    }

    //    监听 关注状态
    public final Observer<CustomNotification> relationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            // Reads the nested "data" object; a missing "type" reads as 0 in fastjson's
            // getIntValue, so only an explicit 1006 matches.
            JSONObject data = JsonObjectReader.parseObject(customNotification.getContent()).getJSONObject("data");
            if (data != null && data.getIntValue("type") == 1006) {
                // A relation-change notification points the manager's callback back at this room's
                // ChatControlCallback.
                ChatFocusManager.getInstance().callback = chatStatusCallback;
            }
        }
    };

    //    接收消息回执监听
    public final Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> receipts) {
            // Any batch of receipts simply redraws the list so read marks update.
            messageListHelper.adapter.refreshMessages();
        }
    };

    //    自定义 消息通知
    public final Observer<CustomNotification> customNotifObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            EDLog.i("TAG", "message");
            // Only logs and checks the session; no state changes for custom notifications here.
            if (targetUid.equals(message.getSessionId())) {
                message.getSessionType();
            }
        }
    };


    public final TemplateObserver giftObserver = new TemplateObserver() {
        @Override
        public void observerMessage(Object o) {
            GiftsStateWarp warp = (GiftsStateWarp) o;
            // Only a SUCCESS state replaces the panel's cookie list and builds a new GiftAdapter,
            // with the panel as its listener; other states are ignored.
            if (warp.status == GiftsStateWarp.Status.SUCCESS) {
                ChatBottomPanel panel = chatPresenter;
                List list = panel.cookieList = (List) warp.data;
                (panel.cookieAdapter = new GiftAdapter(panel.context, list)).listener = panel;
            }
        }
    };

    /**
     * 接收消息回调
     */
    public final Observer<List<IMMessage>> receiveMessageObserver = message -> {
        EDLog.i("TAG", "message");
        if (message == null || message.isEmpty()) {
            return;
        }

        // Every incoming cookie message is reported, including those from other sessions, because
        // this loop does not check the session id.
        for (IMMessage imMessage : message) {
            if (imMessage.getAttachment() instanceof CookieAttachment && imMessage.getDirect() == MsgDirectionEnum.In) {
                StatisticsReporter.getInstance().report("0", imMessage.getFromAccount(), ((CookieAttachment) imMessage.getAttachment()).getObject_id(), null);
            }
        }

        MessageListHelper listHelper = messageListHelper;
        for (IMMessage imMessage : message) {
            // Only P2P messages for this session that MessageVerifier allows are shown; the rest
            // of the batch is dropped from the view.
            if (imMessage.getSessionType() == SessionTypeEnum.P2P && imMessage.getSessionId() != null
                    && imMessage.getSessionId().equals(listHelper.sessionId) && MessageVerifier.isAllowedMessage(imMessage)) {
                listHelper.messages.add(imMessage);
            }
        }
        listHelper.adapter.refreshMessages();
        // Scrolls to the last row after the refresh so new messages are visible.
        listHelper.recyclerView.scrollToPosition(listHelper.adapter.getMessageCount() - 1);

        // 对最后一条收到的消息发送已读回执
        String sessionId = listHelper.sessionId;
        // Receipts need a session id; without one nothing more is done.
        if (sessionId == null) {
            return;
        }
        IMMessage lastIncoming = null;
        // Searches the whole list from the end for the newest incoming message, not just the new
        // batch. Example: [in A, out B, out C] scans C and B, then finds A at index 0.
        for (int i = listHelper.messages.size() - 1; i >= 0; i--) {
            IMMessage item = (IMMessage) listHelper.messages.get(i);
            if (item != null && item.getDirect() == MsgDirectionEnum.In) {
                lastIncoming = (IMMessage) listHelper.messages.get(i);
                break;
            }
        }
        // A receipt is sent only when readSwitch was "1" in the relation data; until that arrives
        // skipReceipt stays true.
        if (lastIncoming != null && lastIncoming.getDirect() == MsgDirectionEnum.In && !listHelper.skipReceipt) {
            NIMClient.getService(MsgService.class).sendMessageReceipt(sessionId, lastIncoming);
        }
    };

    /**
     * Background loader started in afterViewInit.
     */
    public Thread loadThread = null;

    /**
     * 消息撤回观察者
     */
    public final Observer<RevokeMsgNotification> revokeObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification notification) {
            MessageListHelper listHelper = messageListHelper;
            IMMessage revoked = notification.getMessage();
            // Removes only the first entry that matches the revoked message and refreshes once;
            // with no match the list is not redrawn.
            if (revoked != null) {
                ArrayList list = listHelper.messages;
                if (list != null && !list.isEmpty()) {
                    Iterator iterator = listHelper.messages.iterator();
                    while (iterator.hasNext()) {
                        if (((IMMessage) iterator.next()).isTheSame(revoked)) {
                            iterator.remove();
                            listHelper.adapter.refreshMessages();
                            return;
                        }
                    }
                }
            }
        }
    };

    /**
     * 注册或注销 消息相关的观察者
     */
    public final void registerObservers(boolean register) {
        ServerApi.getNotifyObservable().registerObserver(blackStatusObserver, register);

        PUtilsImp.getBannerObservable().registerObserver(bannerObserver, register);

        //        这个 是订阅消息
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);

        service.observeCustomNotification(customNotifObserver, register);
        service.observeReceiveMessage(receiveMessageObserver, register);
        service.observeRevokeMessage(revokeObserver, register);
        service.observeMsgStatus(msgStatusObserver, register);

//        回执
        service.observeMessageReceipt(receiptObserver, register);

        // The pass observable is created on first use with the shared observer owner, so
        // registering never hits a null observable.
        if (PUtilsImp.passObservable == null) {
            PUtilsImp.passObservable = new TemplateObservable<>(PUtilsImp.observerOwner);
        }
        TemplateObservable<String> passObservable = PUtilsImp.passObservable;
        passObservable.registerObserver(passObserver, register);
    }

    //    已打过招呼的观察者
    public final TemplateObserver passObserver = new TemplateObserver() {
        @Override
        public void observerMessage(Object o) {
            // The value is the uid of a partner already greeted; a null targetUid means the room
            // is not set up yet, so it is ignored.
            String target_uid = (String) o;
            if (targetUid == null) {
                return;
            }
            if (target_uid.equals(targetUid)) {
                // Leaves only when the greeted uid is this partner and the status is "1", after
                // telling the user to wait for a reply.
                if (sessionTargetStatus.equals("1")) {
                    Toast.makeText(MyApp.appContext, "您已向Ta打过招呼，请耐心等待", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    };

    /**
     * Registered with the banner observable in registerObservers.
     */
    public final ChatRoomObserver bannerObserver = new ChatRoomObserver(this);

    //    聊天状态观察者
    public final TemplateObserver blackStatusObserver = new TemplateObserver() {
        @Override
        public void observerMessage(Object o) {
            CustomNotifMessageModel notifMessageModel = (CustomNotifMessageModel) o;

            // Relation notification: relation 1 makes the panel follow the partner.
            if (notifMessageModel.getType() == 1006) {
                RecommendBean recommendBean = GsonTools.getInstance().fromJson(notifMessageModel.getCustomNotification().getContent(), RecommendBean.class);
                if (recommendBean.getData().getContent().getRelation() == 1) {
                    chatPresenter.followUser();
                }
            }
//            被对方 拉黑 的通知
            if (notifMessageModel.getType() == 1007) {
                BlackBean blackBean = GsonTools.getInstance().fromJson(notifMessageModel.getCustomNotification().getContent(), BlackBean.class);
                if (blackBean.getData().getContent().isResult()) {
                    ToastHelper.show("您已经被对方拉黑");
//                    隐藏 输入框
                    chatPresenter.moreContainer.setVisibility(View.GONE);
                }

            }
//            对方输入状态
            if (notifMessageModel.getType() == 11114) {
                // Typing notifications count only from the partner. The pending reset is removed
                // and posted again with a 5000 ms delay. Example: notices 2 s apart reset the
                // title 5 s after the second one.
                if (notifMessageModel.getCustomNotification().getFromAccount().equals(StringUtils.nullToEmpty(targetUid))) {
                    getMainHandler().removeCallbacks(typingHideTask);
                    if (titleHelper != null) {
                        titleHelper.setTitle("对方正在输入...");
                    }
                    getMainHandler().postDelayed(typingHideTask, 5000);
                }
            }
        }
    };


    /**
     * Posted on the main handler by the typing indicator and removed in onDestroy;
     * UpdateTitleRunnable runs on the UI thread.
     */
    public final Runnable typingHideTask = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new UpdateTitleRunnable(ChatRoomActivity.this));
        }
    };


    //    选择 壁纸图片
    public final int pickImageRequestCode = 123;

    @Override
    public void initView(View view) {
        // Reports online presence before any view setup.
        AppHolder.reportOnline();

        rootView = view;

        targetUid = getIntent().getStringExtra("extra_user_info");
        targetName = getIntent().getStringExtra("extra_user_name");
        isCallChatReplay = getIntent().getBooleanExtra("IS_CALL_CHAT_REPLAY", false);
        autoSendMessage = getIntent().getStringExtra("AUTO_SEND_MSG");

        // Requests user info as soon as the partner's uid and name are known.
        ServerApi.requestUserInfo(new UserInfoLoadCallback(this));

        sessionTargetStatus = getIntent().getStringExtra("SESSION_TARGET_CHAT_STATUS");

        // 绑定顶部通知布局，缺少子控件时抛出异常
        View notifyView = view.findViewById(R.id.notify_view);
        NotifyHeadState headState = new NotifyHeadState();
        ChatRemoteControl.RemoteControlAction action = null;
        headState.handler = null;
        headState.index = 0;
        headState.running = false;
        headState.stopped = false;
        // missingId always holds the id being looked up, so the exception names the first missing
        // child, in the order check_look, guideline2, iv_close_hint, text_tips, title.
        int missingId = R.id.check_look;
        VariedTextView checkLookView = (VariedTextView) ViewFinder.findChildViewById(R.id.check_look, notifyView);
        ImageView closeNotifyView = null;
        TextView tipsView = null;
        TextView titleView = null;
        if (checkLookView != null) {
            missingId = R.id.guideline2;
            if ((Guideline) ViewFinder.findChildViewById(R.id.guideline2, notifyView) != null) {
                missingId = R.id.iv_close_hint;
                closeNotifyView = (ImageView) ViewFinder.findChildViewById(R.id.iv_close_hint, notifyView);
                if (closeNotifyView != null) {
                    missingId = R.id.text_tips;
                    tipsView = (TextView) ViewFinder.findChildViewById(R.id.text_tips, notifyView);
                    if (tipsView != null) {
                        missingId = R.id.title;
                        titleView = (TextView) ViewFinder.findChildViewById(R.id.title, notifyView);
                    }
                }
            }
        }
        // titleView is non-null only when every earlier lookup succeeded, so this one check covers
        // all five children.
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(notifyView.getResources().getResourceName(missingId)));
        }
        headState.binding = new ItemCardBinding((CardView) notifyView, checkLookView, closeNotifyView, tipsView, titleView);
        headState.items = new ArrayList<>();
        Looper mainLooper = Looper.getMainLooper();
        // Rotation tasks are posted on a main-looper handler created here; onDestroy removes them
        // from it.
        headState.handler = new Handler(mainLooper);
        // closeNotifyView is non-null here because the title check above passed.
        closeNotifyView.setOnClickListener(new BulletinStopListener(headState));
        notifyHeadState = headState;

        wallpaperView = (ImageView) findViewById(R.id.chat_wallpaper);
        interruptView = findViewById(R.id.interrupt);
        interruptView.setVisibility(View.GONE);

        closeHintView = (ImageView) findViewById(R.id.iv_close_hint);

        followView = findViewById(R.id.followView);
        followHolder = new FollowHolder();
        followHolder.tipText = (TextView) followView.findViewById(R.id.textView3);

        focusButton = (Button) findViewById(R.id.rl_focus);
        blackHintLayout = (LinearLayout) findViewById(R.id.ll_message_black);
        SpanUtils.setLinkText((TextView) findViewById(R.id.tv_message_description), getResources().getString(R.string.chat_black));

        // 底部输入面板
        Handler panelHandler = handler;
        String uid = targetUid;
        String name = targetName;
        // The panel's inner observers and tasks are created before any of them is registered or
        // posted.
        ChatBottomPanel panel = new ChatBottomPanel();
        panel.hiCookiesMode = false;
        ChatBottomPanel.BackpackGiftObserver backpackObserver = panel.backpackObserver = panel.new BackpackGiftObserver();
        panel.giftListObserver = panel.new GiftListObserver();
        panel.showCookieTask = panel.new ShowCookiePanelTask();
        panel.showEmoticonTask = panel.new ShowEmoticonTask();
        panel.showKeyboardTask = panel.new ShowKeyboardTask();
        panel.showMoreTask = panel.new ShowMorePanelTask();
        panel.showPanelTask = panel.new ShowPanelLayoutTask();
        panel.rootView = view;
        panel.context = this;
        panel.uiHandler = panelHandler;
        panel.imService = this;
        panel.targetUid = uid;
        panel.targetName = name;
        new LoadingDialog(this);
        new SimpleLoadingDialog(this);
        panel.inputEditText = (EditText) view.findViewById(R.id.editTextMessage);
        panel.inputHintLayout = (FrameLayout) view.findViewById(R.id.fm_send_cookie);
        panel.sendIcon = (ImageView) view.findViewById(R.id.buttonSendMessage);
        (panel.moreButton = (ImageButton) view.findViewById(R.id.moreButton)).setVisibility(View.VISIBLE);
        panel.emoticonButton = (ImageButton) view.findViewById(R.id.emojiButton);
        panel.emoticonPicker = (EmoticonPickerView) view.findViewById(R.id.emoticonPickerView);
        panel.moreContainer = (LinearLayout) view.findViewById(R.id.messageActivityBottomLayout);
        panel.chatRecycler = (RecyclerView) view.findViewById(R.id.chat_root_recycler);
        panel.goldText = (TextView) view.findViewById(R.id.tv_chat_cookie_num);
        panel.inputFrame = view.findViewById(R.id.inputFrame);
        // The input starts hidden; ChatControlCallback decides later whether to show it.
        panel.setBottomVisibility(View.GONE);
        panel.emoticonButton.setOnClickListener(panel);
        panel.sendIcon.setOnClickListener(panel);
        panel.moreButton.setOnClickListener(panel);
        panel.inputHintLayout.setOnClickListener(panel);
        panel.chatRecycler.setOnTouchListener(new ChatListTouchListener(panel));
        panel.setupEditText(panel.inputEditText);
        // The more-panel layout is inflated into moreContainer before ll_message_more_bottom is
        // looked up, because that view only exists after inflation.
        View.inflate(this, R.layout.activity_message_bottom_more, panel.moreContainer);
        panel.moreBottomLayout = (LinearLayout) view.findViewById(R.id.ll_message_more_bottom);
        (panel.giftButton = (ImageButton) view.findViewById(R.id.imageSelectButton))
                .setOnClickListener(panel);
        (panel.sayHiButton = (ImageButton) view.findViewById(R.id.videoSelectButton))
                .setOnClickListener(panel);
        (panel.panelToggleButton = (ImageButton) view.findViewById(R.id.voiceButton))
                .setOnClickListener(panel::onClick);
        panel.redPacketButton = (ImageButton) view.findViewById(R.id.simeMedia);
        // The record view's hint goes into the hint frame and its button into moreContainer;
        // ChatPanelCallback receives its recording events.
        VoiceRecordView recordView = new VoiceRecordView(view.getContext());
        ((FrameLayout) view.findViewById(R.id.recordHintRootView)).addView(recordView.hintView);
        panel.moreContainer.addView(recordView.recordView);
        (panel.panelLayout = (ConstraintLayout) view.findViewById(R.id.recordRootView))
                .setVisibility(View.GONE);
        panel.redPacketButton.setOnClickListener(panel);
        recordView.recordListener = new ChatPanelCallback(panel);
        panel.videoCallLayout = (LinearLayout) view.findViewById(R.id.ll_call_video);
        panel.voiceCallLayout = (LinearLayout) view.findViewById(R.id.ll_call_voice);
        panel.moreBottomLayout.setVisibility(View.GONE);
        // These two gift registrations are undone at the end of onDestroy with the same observer
        // objects.
        GiftService.getInstance().observeBackpackGifts(backpackObserver, true);
        GiftService.getInstance().registerGiftObserver(panel.giftListObserver, true);
        ServerApi.requestUserInfo(new ChatRoomInitCallback(panel));
        chatPresenter = panel;
        // Replayed call chats get a toolbar holder whose block action asks for confirmation before
        // blacklisting.
        if (isCallChatReplay) {
            View.OnClickListener blockListener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    DialogUtils.showCustomConfirm(ChatRoomActivity.this, "是否确定拉黑对方？", "确定", "取消", new BlacklistDialogListener(ChatRoomActivity.this));
                }
            };
            ChatToolbarClickListener hintClickHandler = new ChatToolbarClickListener(panel, blockListener);
            panel.checkRedPanel = new ChatToolbarHolder(hintClickHandler, view);
        }

        // 消息列表
        String sessionId = targetUid;
        MessageListHelper listHelper = new MessageListHelper();
        listHelper.noMoreDataNotified = false;
        listHelper.loadingHistory = false;
        // Receipts stay off until ChatControlCallback reads readSwitch.
        listHelper.skipReceipt = true;
        listHelper.historyCallback = new HistoryCallback(listHelper);
        listHelper.rootView = view;
        listHelper.anchorMessage = null;
        listHelper.sessionId = sessionId;
        listHelper.recyclerView = (RecyclerView) view.findViewById(R.id.chat_root_recycler);
        listHelper.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        (listHelper.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)).setStackFromEnd(true);
        listHelper.recyclerView.setLayoutManager(listHelper.layoutManager);
        MessageListAdapter adapter = new MessageListAdapter();
        adapter.context = this;
        listHelper.adapter = adapter;
        // The helper and the adapter share one ArrayList, so observers adding through
        // listHelper.messages and sends adding through adapter.messages change the same data.
        ArrayList messages = listHelper.messages = new ArrayList<>();
        MessageListAdapter listAdapter = listHelper.adapter;
        listAdapter.messages = messages;
        listHelper.recyclerView.setAdapter(listAdapter);
        listHelper.queryDirection = QueryDirectionEnum.QUERY_OLD;
        messageListHelper = listHelper;

        // Registered only after the list helper and panel exist, since the observers use both.
        registerObservers(true);

        Intent intent = getIntent();
        //        分享视频来的 msg card
        MessageCardBasicModel messageCardBasicModel;
        if (intent == null) {
            ErrorLogger.warn(SessionModelHolder.class, "Intent cannot null");
            messageCardBasicModel = null;
        } else {
            messageCardBasicModel = (MessageCardBasicModel) intent.getSerializableExtra("INTENT_KEY_TO_CHAT_ROOM_ACTIVITY_MSG_CARD");
        }
        // A shared video card is sent as a custom message of type 1111, with the trimmed input
        // text as body, through sendMessage2, so it also waits for the signature.
        if (messageCardBasicModel != null) {
            ChatBottomPanel presenter = chatPresenter;
            if (presenter != null) {
                if (SessionFactory.instance == null) {
                    SessionFactory.instance = new SessionFactory();
                }
                MessageCardAttachment attachment = new MessageCardAttachment();
                attachment.setType(1111);
                String toAccount = presenter.targetUid;
                attachment.setTo(toAccount);
                attachment.setTitle(messageCardBasicModel.getTitle());
                attachment.setContent(messageCardBasicModel.getContent());
                attachment.setCover(messageCardBasicModel.getCover());
                IMMessage cardMessage = MessageBuilder.createCustomMessage(toAccount, SessionTypeEnum.P2P,
                        presenter.inputEditText.getText().toString().trim(), attachment);
                presenter.imService.sendMessage2(cardMessage);
            }
        }

        // The auto message is sent once per launch through the panel.
        if (!StringUtils.isNullOrEmpty(autoSendMessage)) {
            if (chatPresenter != null) {
                chatPresenter.sendTextMessage(autoSendMessage);
            }
        }


        Intent actionIntent = getIntent();
        if (actionIntent == null) {
            ErrorLogger.warn(ChatRemoteControl.class, "Intent cannot null");
        } else {
            action = (ChatRemoteControl.RemoteControlAction) actionIntent.getSerializableExtra("INTENT_KEY_TO_CHAT_EXPAND_ACTION");
        }
        // Only action type 1 triggers the panel's expand action; other actions are ignored.
        if (action != null && action.actionType == 1) {
            if (chatPresenter != null) {
                chatPresenter.performExpandAction(1);
            }
        }

        // Closed by ChatControlCallback.onResult on every path.
        showLoading();


        ChatFocusManager focusManager = ChatFocusManager.getInstance();
        String statusUid = targetUid;
        // The manager is a singleton, so setting its activity and starting the load hold its lock
        // together.
        synchronized (focusManager) {
            focusManager.activity = this;
            focusManager.loadFocus(statusUid);
        }
    }

    @Override
    public final void onRightIconClick() {
        // Offers block, report and wallpaper. Block asks for confirmation, report opens the report
        // screen with type 2, and wallpaper picks any image for request code 123.
        BlackListPopup.showBlackListPopup(this, true, new BlackListPopup.BlackListCallback() {
            @Override
            public final void onBlockClick(View v) {
                DialogUtils.showCustomConfirm(ChatRoomActivity.this, "是否确定拉黑对方？", "确定", "取消", new BlacklistDialogListener(ChatRoomActivity.this));

            }

            @Override
            public final void onReportClick(View v) {
                ReportModel reportModel = new ReportModel();
                reportModel.setType(2);
                reportModel.setTarget_uid(targetUid);
                ReportActivity.start(ChatRoomActivity.this, reportModel);
            }

            @Override
            public final void onWallpaperClick() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, pickImageRequestCode);
            }
        });
    }


    /**
     * Posts target_uid to "Sm/chat/getHi"; HiStatusCallback handles the response.
     */
    public final void requestHiStatus() {
        HashMap params = new HashMap<>();
        params.put("target_uid", targetUid);
        PostFormBuilder builder = OkHttpUtils.post();
        String host = ApiUrls.HOST;
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/chat/getHi", builder, params)
                .execute(new HiStatusCallback(this));
    }

    @Override
    public final void sendMessage2(IMMessage message) {
        // Every send waits for the partner's signature. On failure nothing happens: the message is
        // neither sent nor added to the list.
        SignatureManager.Holder.INSTANCE.getSignature(targetUid, new SignatureCallback() {

            @Override
            public final void onFailure(RuntimeException e) {
            }

            @Override
            public final void onSuccess(String pass) {
                // The signature is written into custom attachments as their pass before sending or
                // uploading.
                if (message.getAttachment() != null) {
                    MsgAttachment attachment = message.getAttachment();
                    if (attachment instanceof CustomAttachment) {
                        ((CustomAttachment) attachment).setPass(pass);
                    }
                }

                CipherConfig.getInstance();
                CXXTEA.checkPress(CipherConfig.value, 45);
                // Image, video and voice messages go to the upload manager with types "0", "1" and
                // "2" and a one-path list; every other attachment is sent directly with resend
                // false.
                if (message.getAttachment() instanceof ImageAttachment) {
                    ImageAttachment file = (ImageAttachment) message.getAttachment();
                    ArrayList<String> photoList = new ArrayList<>(1);
                    photoList.add(file.getPath());
                    ChatMediaUploadManager.getInstance().addUpload("0", message, photoList);


                } else if (message.getAttachment() instanceof VideoAttachment) {
                    VideoAttachment file = (VideoAttachment) message.getAttachment();
                    ArrayList<String> photoList = new ArrayList<>(1);
                    photoList.add(file.getPath());
                    ChatMediaUploadManager.getInstance().addUpload("1", message, photoList);
                } else if (message.getAttachment() instanceof VoiceAttachment) {
                    VoiceAttachment voiceAttachment = (VoiceAttachment) message.getAttachment();
                    ArrayList<String> photoList = new ArrayList<>(1);
                    photoList.add(voiceAttachment.getPath());
                    ChatMediaUploadManager.getInstance().addUpload("2", message, photoList);

                } else if (message.getAttachment() instanceof CookieAttachment) {
                    NIMClient.getService(MsgService.class).sendMessage(message, false);

                } else if (message.getAttachment() instanceof HiCookieAttachment) {
                    //                    发送hi
                    NIMClient.getService(MsgService.class).sendMessage(message, false);


                    HiCookieBean hiCookieBean = new HiCookieBean();
                    hiCookieBean.setSession_id(message.getSessionId());
                    // The saved session record's result is only logged; the hi message has already
                    // been sent either way.
                    if (hiCookieBean.save()) {
                        EDLog.i("TAG", "true");
                    } else {
                        EDLog.i("TAG", "false");
                    }
                } else {
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                }

                MessageListHelper messageListHelper = ChatRoomActivity.this.messageListHelper;
                List<IMMessage> messageList = messageListHelper.adapter.messages;
                if (messageList != null) {
                    // The message is shown right away; adapter.messages is the same list as
                    // listHelper.messages.
                    messageList.add(message);
                }
                messageListHelper.adapter.refreshMessages();
                messageListHelper.recyclerView.scrollToPosition(messageListHelper.adapter.getMessageCount() - 1);


                // enabledFlag is cleared by any HiStatusCallback response and set again in
                // onDestroy. Each send asks for hi status until the first response arrives; later
                // sends in the room skip the request.
                if (MyApp.enabledFlag) {
                    requestHiStatus();
                }
            }
        });

    }

    //    红包消息
    @Override
    public final void sendRedPacketMessage(IMMessage im, List<String> list) {
        // The sender's uid goes into the push payload before the upload.
        HashMap<String, Object> map = new HashMap<>();
        map.put("from_uid", ServerApi.getUid());
        im.setPushPayload(map);

        // Red images upload as type "0". Any other attachment is treated as a red video, type "1",
        // so callers must pass one of these two kinds or the cast throws.
        if (im.getAttachment() instanceof RedImageAttachMent) {
            RedImageAttachMent file = (RedImageAttachMent) im.getAttachment();
            ChatMediaUploadManager.getInstance().addUpload("0", im, list);


        } else {
            RedVideoAttachment file = (RedVideoAttachment) im.getAttachment();
            ChatMediaUploadManager.getInstance().addUpload("1", im, list);
        }

        MessageListHelper messageListHelper = ChatRoomActivity.this.messageListHelper;
        List<IMMessage> messageList = messageListHelper.adapter.messages;
        if (messageList != null) {
            messageList.add(im);
        }
        messageListHelper.adapter.refreshMessages();
        messageListHelper.recyclerView.scrollToPosition(messageListHelper.adapter.getMessageCount() - 1);
        // Unlike sendMessage2, this asks for hi status every time and ignores enabledFlag.
        requestHiStatus();

    }

    //        根据关注状态 更改 关注按钮的状态
    public static void applyFocusState(ChatRoomActivity chatRoomActivity, GetFocuseBean focusBean) {
        // 风险提示
        if (SignatureManager.Holder.INSTANCE.signatureCache.get(chatRoomActivity.targetUid) == null
                && StringUtils.nullToEmpty(chatRoomActivity.sessionTargetStatus).equals("0")) {
            chatRoomActivity.chatPresenter.sendTextMessage("邀请去微信QQ或其它平台大概率为诈骗行为");
        }

        chatRoomActivity.chatPresenter.focusBean = focusBean;

        boolean focus = focusBean.is_focus();
        // If the user already follows the partner, the follow bar is hidden. Otherwise it is
        // shown, with text chosen by whether the partner follows the user.
        if (focus) {
            chatRoomActivity.followView.setVisibility(View.GONE);
        } else {
            chatRoomActivity.followView.setVisibility(View.VISIBLE);
            boolean affectedBy = focusBean.isBe_focused();
            if (affectedBy) {
                chatRoomActivity.followHolder.tipText.setText("对方关注了小主,您要回关吗?");
            } else {
                chatRoomActivity.followHolder.tipText.setText("快点关注TA,别让TA跑掉");
            }
        }


        // Hides the interrupt view and removes its click listener once the relation is applied.
        chatRoomActivity.interruptView.setVisibility(View.GONE);
        chatRoomActivity.interruptView.setOnClickListener(null);
    }

    //    加载关注状态的回调
    public final ChatControlCallback chatStatusCallback = new ChatControlCallback(this);

    /**
     * Path of the cropped wallpaper, filled from the crop result and passed to the upload
     * listener.
     */
    public String cropImagePath = "";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pick and crop results count only when RESULT_OK. A cancelled pick or crop falls into the
        // last branch, which ignores codes other than 25 and 23.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK) {
            if (data == null) {
                ToastHelper.show("取消选择照片");
                return;
            }

//        选择照片
            Uri uri = data.getData();
            int dip = getResources().getDisplayMetrics().heightPixels;
//        设置壁纸 的 缩放 和 裁剪
            ImageCropUtils.cropImage(this, uri, cropRequestCode, getResources().getDisplayMetrics().widthPixels, dip);
        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK) {
//        确认裁剪
            final Uri uri = UCrop.getOutput(data);

            cropImagePath = UriPathUtils.getPath(MyApp.appContext, uri);


            // A missing crop output shows a failure toast; otherwise the image is uploaded, and
            // WallpaperPickListener receives the path.
            if (uri != null) {
                showLoading();
//                上传图片
                String imagePath = cropImagePath;
                ImageUploadHelper.uploadFile(imagePath, "0", "0", new WallpaperPickListener(this, imagePath));
            } else {
                ToastHelper.show("壁纸设置失败，请重试");
            }
        } else {
            // 红包与媒体选择结果
            ChatBottomPanel panel = chatPresenter;
            int index = 0;
            if (requestCode == 25 && data != null) {
                String uid = panel.targetUid;
                if (resultCode == 13) {
                    ArrayList<String> photoList = data.getStringArrayListExtra("photo_red_list");
                    int price = data.getIntExtra("red_price", -1);
                    EDLog.i("TAG", "price == " + price);
                    // Red image packets need at least five photos. Example: 4 paths show the
                    // toast; 5 paths request one signature carrying all five.
                    if (!ListUtils.isEmpty(photoList) && photoList.size() >= 5) {
                        SignatureManager.Holder.INSTANCE.getSignature(uid, new RedImageSendCallback(panel, photoList, price));
                    } else {
                        ToastHelper.show("红包图片不能少于5张！");
                    }
                } else {
                    ArrayList<String> videoList = data.getStringArrayListExtra("video_red_list");
                    int price = data.getIntExtra("red_price", -1);
                    // Red videos request one signature, and so one send, per selected path, all
                    // with the same price.
                    for (; index < videoList.size(); index++) {
                        String videoPath = videoList.get(index);
                        SignatureManager.Holder.INSTANCE.getSignature(uid, new RedVideoSendCallback(panel, price, videoPath));
                    }
                }
            } else if (requestCode == 23 && resultCode == RESULT_OK) {
                ArrayList<MediaItem> mediaItemSelected = MediaPickerActivity.getMediaItemSelected(data);
                // Each picked media item is resolved to a file path and sent through its own
                // signature request.
                for (; index < mediaItemSelected.size(); index++) {
                    Uri uriOrigin = mediaItemSelected.get(index).getUriOrigin();
                    String mediaPath = UriPathUtils.getPath(panel.context, uriOrigin);
                    SignatureManager manager = SignatureManager.Holder.INSTANCE;
                    VideoSendCallback sendCallback = new VideoSendCallback(panel, mediaPath);
                    manager.getSignature(panel.targetUid, sendCallback);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While the room is not in front, no account is marked as the current chat.
        NIMClient.getService(MsgService.class).setChattingAccount(
                MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(
                targetUid, SessionTypeEnum.P2P);
        NIMClient.getService(MsgService.class).setChattingAccount(
                "all", SessionTypeEnum.None);
    }

    @Override
    public final void onDestroy() {
        //        停止通知轮播的计时器
        NotifyHeadState headState = notifyHeadState;
        headState.running = false;
        BulletinRotateTask rotateTask = headState.rotateTask;
        if (rotateTask != null) {
            headState.handler.removeCallbacks(rotateTask);
            headState.rotateTask = null;
        }
        headState.index = 0;
        EDLog.d("ChatNotifyHeadHelper", "stopTimer");

        // Stops the background loader and any pending typing reset before observers are removed.
        loadThread.interrupt();
        getMainHandler().removeCallbacks(typingHideTask);

        registerObservers(false);
        // Sets the flag again so the next chat room asks for hi status on its first send.
        MyApp.enabledFlag = true;
        // Marks this partner's messages as read when the room closes.
        NIMClient.getService(MsgService.class).clearUnreadCount(targetUid, SessionTypeEnum.P2P);

        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(relationObserver, false);

        ServerApi.clearChatState();
        ServerApi.resetState();
        ServerApi.reset();

        super.onDestroy();
        // Clears the singleton's call, callback and activity and drops the instance, so it no
        // longer points at this destroyed activity.
        ChatFocusManager focusManager = ChatFocusManager.getInstance();
        if (focusManager.call != null) {
            focusManager.call = null;
        }
        if (focusManager.callback != null) {
            focusManager.callback = null;
        }
        ChatFocusManager.instance = null;
        focusManager.activity = null;

        GiftService.getInstance().cookieListState.registerObserver(giftObserver, false);

        // Unregisters the panel's gift observers only when the panel was built.
        if (chatPresenter != null) {
            GiftService.getInstance().observeBackpackGifts(chatPresenter.backpackObserver, false);
            GiftService.getInstance().registerGiftObserver(chatPresenter.giftListObserver, false);
        }


    }
}
