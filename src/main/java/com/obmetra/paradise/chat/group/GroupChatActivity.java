/*
 * Runs a team (group) chat screen for the group id passed in the intent. initView builds a
 * GroupInputBar and a MessageListController, loads the 20 most recent history messages, registers
 * the IM observers and then performs any actions the intent asks for. Incoming messages for this
 * group and messages the user sends are appended to one shared list that backs the adapter. Image,
 * video, voice and red-packet messages go through MediaUploadQueue, and other messages go straight
 * to the IM send service. onDestroy unregisters the same observer instances that were registered
 * and stops the background check thread.
 */
package com.obmetra.paradise.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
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
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.dratafen.route.Router;
import com.norrovan.VariedFrameLayout;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.dbbean.HiCookieBean;
import com.obmetra.paradise.chat.emoji.EmoticonPickerView;
import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.chat.gift_module.GiftsStateWarp;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewListModel;
import com.obmetra.paradise.chat.remote_control.ChatRemoteControl;
import com.obmetra.paradise.chat.session.HiCookieAttachment;
import com.obmetra.paradise.chat.session.SessionFactory;
import com.obmetra.paradise.chat.session.extension.CookieAttachment;
import com.obmetra.paradise.chat.session.extension.GroupCookieAttachment;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.chat.session.extension.MessageCardAttachment;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.obmetra.paradise.chat.session.extension.session_model.MessageCardBasicModel;
import com.obmetra.paradise.chat.session.extension.session_model.SessionModelHolder;
import com.obmetra.paradise.helper.MediaUploadQueue;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.StatisticsReporter;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.UriPathUtils;
import com.obmetra.paradise.utils.SpanUtils;
import com.obmetra.paradisecore.P_ENU;

import logging.ErrorLogger;
import app.gift.GiftAdapter;
import panel.ChatToolbarHolder;
import v4.JsonObjectReader;

import app.chat.adapter.ChatMessageAdapter;
import app.chat.list.GoldInitCallback;
import app.chat.list.*;
import app.chat.list.GroupInputBar;
import app.chat.list.ActionDownRefreshListener;
import app.chat.list.MessageListController;
import app.chat.list.LeaveGroupClickListener;
import app.chat.list.ScrollDownClickListener;
import app.chat.list.ScrollVisibilityListener;
import app.chat.list.VoiceRecordListener;
import chatpanel.ChatMessageSender;
import app.filecache.VoiceRecordView;
import app.mention.MentionTracker;
import app.mention.MentionWatcher;
import loading.dialog.LoadingDialog;
import loading.dialog.SimpleLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

/**
 * 群封装
 * <ul>
 *     <li/>列表
 *     <li/>输入框
 *     <li/>麦克风录音更多
 * </ul>
 */
public class GroupChatActivity extends BaseActivity implements ChatMessageSender {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Group (team) id read from the "extra_user_info" extra; used for history queries, unread
     * clearing, the chatting account, routing to group info and filtering incoming messages.
     */
    public String sessionId;
    public ImageView closeHintView;
    public View interruptView;
    /**
     * Display name from the "extra_user_name" extra; refreshUserName replaces it with the
     * provider's name when one is found.
     */
    public String userName;
    public View rootView;
    public Button focusButton; // 关注按钮
    // 消息列表
    public MessageListController messageListController;
    // 输入框
    public GroupInputBar inputController;
    public View followView;
    // 顶部导航工具条
    public ToolbarHolder titleBar2;
    /**
     * Created when the activity is constructed and handed to the input bar, so both post work to
     * the same looper.
     */
    public final Handler handler = new Handler();
    /**
     * Intent-supplied status string: "2" makes the input bar anonymous in initView, and "1" lets
     * inviteObserver close the screen.
     */
    @P_ENU.SESSION_TARGET_STATUS
    public String sessionTargetStatus;
    /**
     * When true, initView gives the input bar a ChatToolbarHolder built around a
     * LeaveGroupClickListener.
     */
    public boolean isCallChatReplay = false;
    /**
     * initView overwrites this with the "AUTO_SEND_MSG" extra, which may be null; it is sent only
     * when neither null nor empty.
     */
    public String autoSendMessage = "";

    @Override
    public final boolean needsKeyboardDismiss() {
        return false;
    }

    @Override
    public final void setupTitleBar(ToolbarHolder toolbarHolder) {
        this.titleBar2 = toolbarHolder;
        toolbarHolder.setVisibilities(true, true, false, true, false, true);
        // String concatenation turns a null userName into the text "null" instead of throwing.
        toolbarHolder.setTitle("" + userName);
        toolbarHolder.setRightIconRes(R.drawable.right_black_point);
    }

    @Override
    public final void onRightIconClick() {
        // Builds the route string from sessionId, so a null id yields a route ending in "null".
        Router.getInstance().route(this, "groupinfo://group_id=" + sessionId).onAction();
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        needUserInfo = false;
        // Registered here with true and unregistered in onDestroy with false, separately from the
        // observers handled by registerObservers.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container here.
        return inflater.inflate(R.layout.group_chat_message, null);
    }

    @Override
    public final void afterViewInit() {
        // The observer is registered before loadCookieList is called, so a result delivered
        // through giftObservable reaches giftObserver.
        GiftService.getInstance().giftObservable.registerObserver(giftObserver, true);
        GiftService.getInstance().loadCookieList();
        // The thread is kept in loadThread so onDestroy can interrupt it.
        loadThread = new Thread(new SessionCheckRunnable(this));
        loadThread.start();
    }

    @Override
    public final void beforeViewInit() {
        closeHintView.setOnClickListener(new ChatGroupDispatchClickListener(this, 0));
        focusButton.setOnClickListener(new BaseDispatchClickListener(this, 0));
    }

    /**
     * Looks the group id up in the user info provider and, on a hit, pushes the name into the
     * input bar, the toolbar title and the list. With a null sessionId or no provider entry
     * nothing changes. When initView calls this, the controllers are still null, so only userName
     * (and the title, if setupTitleBar already ran) is updated.
     */
    public final void refreshUserName() {
        if (sessionId != null) {
            final UserInfo r = ServerApi.getUserInfoProvider().getUserInfo(sessionId);
            if (r != null) {
                userName = r.getName();
                if (messageListController != null){
                    inputController.extraInfo = userName;
                }
                if (titleBar2 != null) {
                    titleBar2.setTitle("" + userName);
                }
                if (messageListController != null) {
                    messageListController.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void initView(View rootView) {
        this.rootView = rootView;
        sessionId = getIntent().getStringExtra("extra_user_info");
        userName = getIntent().getStringExtra("extra_user_name");
        isCallChatReplay = getIntent().getBooleanExtra("IS_CALL_CHAT_REPLAY", false);
        autoSendMessage = getIntent().getStringExtra("AUTO_SEND_MSG");
        refreshUserName();
        sessionTargetStatus = getIntent().getStringExtra("SESSION_TARGET_CHAT_STATUS");
        interruptView = findViewById(R.id.interrupt);
        // Starts hidden; delayedRunnable hides it again later.
        interruptView.setVisibility(View.GONE);
        closeHintView = (ImageView) findViewById(R.id.iv_close_hint);
        followView = findViewById(R.id.followView);
        focusButton = (Button) findViewById(R.id.rl_focus);
        LinearLayout ll_message_black = (LinearLayout) findViewById(R.id.ll_message_black);
        TextView tv_message_description = (TextView) findViewById(R.id.tv_message_description);
        SpanUtils.setLinkText(tv_message_description, getResources().getString(R.string.chat_black));

        // 输入框
        GroupInputBar inputBar = new GroupInputBar();
        inputBar.inputLocked = false;
        // Kept in a field because it is registered with GiftService at the end of the input setup
        // and unregistered in onDestroy.
        giftListObserver = new GiftListObserver(inputBar);
        inputBar.backpackObserver = new BackpackGiftObserver(inputBar);
        inputBar.inputMode = 1;
        inputBar.showCookieTask = new ShowCookieTask(inputBar);
        inputBar.showEmoticonTask = new ShowEmoticonTask(inputBar);
        inputBar.showGiftTask = new ShowGiftPanelTask(inputBar);
        inputBar.showKeyboardTask = new ShowKeyboardTask(inputBar);
        inputBar.showMoreTask = new ShowMoreTask(inputBar);
        inputBar.rootView = rootView;
        inputBar.context = this;
        inputBar.handler = handler;
        inputBar.messageSender = this;
        inputBar.groupId = sessionId;
        inputBar.extraInfo = userName;
        new LoadingDialog(this);
        new SimpleLoadingDialog(this);
        // The MentionWatcher starts with mentions disabled and is bound to this group. It owns a
        // MentionTracker whose records map starts empty. The input bar is both its listener and
        // its holder (as mentionWatcher and cookiePresenter).
        MentionWatcher mentionTracker = new MentionWatcher();
        mentionTracker.mentionEnabled = false;
        mentionTracker.context = this;
        mentionTracker.groupId = sessionId;
        mentionTracker.suppressed = mentionTracker.suppressed;
        MentionTracker mentionWatcher = new MentionTracker();
        mentionWatcher.records = new HashMap<>();
        mentionTracker.tracker = mentionWatcher;
        inputBar.mentionWatcher = mentionTracker;
        mentionTracker.listener = inputBar;
        inputBar.cookiePresenter = mentionTracker;
        List<Integer> cookieIcons = new ArrayList<>();
        cookieIcons.add(R.drawable.hi_cookie1);
        cookieIcons.add(R.drawable.hi_cookie11);
        cookieIcons.add(R.drawable.hi_cookie99);
        // These views are looked up under rootView. chat_root_recycler is the same RecyclerView
        // that the list controller uses below.
        inputBar.inputEditText = (EditText) rootView.findViewById(R.id.editTextMessage);
        inputBar.overlayLayout = (FrameLayout) rootView.findViewById(R.id.fm_send_cookie);
        inputBar.sendButton = (ImageView) rootView.findViewById(R.id.buttonSendMessage);
        inputBar.moreButton = (ImageButton) rootView.findViewById(R.id.moreButton);
        // The button is hidden but still gets the bar as click listener.
        inputBar.moreButton.setVisibility(View.GONE);
        inputBar.emoticonButton = (ImageButton) rootView.findViewById(R.id.emojiButton);
        inputBar.emoticonPicker = (EmoticonPickerView) rootView.findViewById(R.id.emoticonPickerView);
        inputBar.bottomContainer = (LinearLayout) rootView.findViewById(R.id.messageActivityBottomLayout);
        inputBar.recyclerView = (RecyclerView) rootView.findViewById(R.id.chat_root_recycler);
        inputBar.balanceText = (TextView) rootView.findViewById(R.id.tv_chat_cookie_num);
        inputBar.inputFrame = rootView.findViewById(R.id.inputFrame);
        inputBar.emoticonButton.setOnClickListener(inputBar);
        inputBar.sendButton.setOnClickListener(inputBar);
        inputBar.moreButton.setOnClickListener(inputBar);
        inputBar.overlayLayout.setOnClickListener(inputBar);
        inputBar.recyclerView.setOnTouchListener(new ActionDownRefreshListener(inputBar));
        inputBar.initEditText(inputBar.inputEditText);
        // The "more" layout must be inflated into bottomContainer before its children
        // (ll_message_more_bottom, imageSelectButton and so on) can be found; otherwise the
        // lookups below return null.
        View.inflate(this, R.layout.activity_message_bottom_more, inputBar.bottomContainer);
        inputBar.moreLayout = (LinearLayout) rootView.findViewById(R.id.ll_message_more_bottom);
        inputBar.giftButton = (ImageButton) rootView.findViewById(R.id.imageSelectButton);
        inputBar.giftButton.setOnClickListener(inputBar);
        inputBar.videoButton = (ImageButton) rootView.findViewById(R.id.videoSelectButton);
        // A method reference to onClick dispatches the same way as passing the bar itself.
        inputBar.videoButton.setOnClickListener(inputBar::onClick);
        inputBar.giftPanelButton = (ImageButton) rootView.findViewById(R.id.voiceButton);
        inputBar.giftPanelButton.setOnClickListener(inputBar::onClick);
        inputBar.redPacketButton = (ImageButton) rootView.findViewById(R.id.simeMedia);
        // VoiceRecordView supplies two views: its hint view goes into the recordHintRootView frame
        // and its record view into the bottom container.
        VoiceRecordView voiceRecordView = new VoiceRecordView(rootView.getContext());
        ((FrameLayout) rootView.findViewById(R.id.recordHintRootView)).addView(voiceRecordView.hintView);
        inputBar.bottomContainer.addView(voiceRecordView.recordView);
        inputBar.giftLayout = (ConstraintLayout) rootView.findViewById(R.id.recordRootView);
        inputBar.giftLayout.setVisibility(View.GONE);
        inputBar.redPacketButton.setOnClickListener(inputBar);
        voiceRecordView.recordListener = new VoiceRecordListener(inputBar);
        inputBar.callVideoLayout = (LinearLayout) rootView.findViewById(R.id.ll_call_video);
        inputBar.callVoiceLayout = (LinearLayout) rootView.findViewById(R.id.ll_call_voice);
        inputBar.moreLayout.setVisibility(View.GONE);
        // The gold amount is loaded asynchronously, and GoldInitCallback is handed the input bar.
        ServerApi.loadGold(new GoldInitCallback(inputBar));
        // Registered with true here and unregistered in onDestroy.
        GiftService.getInstance().registerGiftObserver(giftListObserver, true);
        this.inputController = inputBar;
        final String status = sessionTargetStatus;
        inputBar.sessionTargetStatus = status;
        // Example: status "2" sets isAnonymous. "1", an empty string or null leave it false.
        if (!StringUtils.isNullOrEmpty(status) && status.equals("2")) {
            inputBar.isAnonymous = true;
        }
        if (isCallChatReplay) {
            final GroupInputBar bar = this.inputController;
            NoOpClickListener noOpClickListener = new NoOpClickListener();
            LeaveGroupClickListener replayClickListener = new LeaveGroupClickListener(bar, noOpClickListener);
            View barRoot = bar.rootView;
            // In replay mode the bar gets a toolbar holder whose click listener is a
            // LeaveGroupClickListener wrapping a listener that does nothing.
            bar.messageAdapter = new ChatToolbarHolder(replayClickListener, barRoot);
        }

        // 消息列表
        MessageListController listController = new MessageListController();
        listController.firstLoad = true;
        // The chained assignment stores one callback both in the controller and in the local used
        // for the first history query below.
        HistoryLoadCallback historyLoadCallback =
                listController.historyCallback = new HistoryLoadCallback(listController);
        listController.rootView = rootView;
        listController.anchorMessage = null;
        listController.sessionId = sessionId;
        listController.recyclerView = (RecyclerView) rootView.findViewById(R.id.chat_root_recycler);
        listController.loadingLayout = (VariedFrameLayout) rootView.findViewById(R.id.up_down_messages);
        listController.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        listController.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // stackFromEnd anchors content to the bottom, so a short history sits next to the input
        // area as in a chat.
        listController.layoutManager.setStackFromEnd(true);
        listController.recyclerView.setLayoutManager(listController.layoutManager);
        ChatMessageAdapter chatMessageAdapter = new ChatMessageAdapter();
        chatMessageAdapter.context = this;
        listController.adapter = chatMessageAdapter;
        chatMessageAdapter.useAltLayout = true;
        // The same ArrayList is both controller.messages and adapter.messages. messageObserver
        // adds through the controller and the send methods add through the adapter, and both land
        // in one list.
        ArrayList<IMMessage> messageList = listController.messages = new ArrayList<>();
        listController.adapter.messages = messageList;
        listController.recyclerView.setAdapter(listController.adapter);
        listController.queryDirection = QueryDirectionEnum.QUERY_OLD;
        // Loads up to 20 messages older than the controller's query anchor; the final true asks
        // for ascending order so the newest ends up last. HistoryLoadCallback receives the result.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(listController.getQueryAnchor(), listController.queryDirection, 20, true)
                .setCallback(historyLoadCallback);
        listController.refreshLayout.setOnRefreshListener(new RefreshListener(listController));
        listController.loadingLayout.setOnClickListener(new ScrollDownClickListener(listController));
        listController.recyclerView.addOnScrollListener(new ScrollVisibilityListener(listController));
        messageListController = listController;
        // Adapter item clicks are delivered to the input bar.
        final ChatMessageAdapter listAdapter = listController.adapter;
        if (listAdapter != null) {
            listAdapter.clickCallback = this.inputController;
        }
        // Registration comes only after messageListController is assigned, because messageObserver
        // and receiptObserver dereference it.
        registerObservers(true);
        final var intent1 = getIntent();
        MessageCardBasicModel hand = null;
        if (intent1 == null) { ErrorLogger.logError(SessionModelHolder.class, "Intent cannot null"); }
        else { hand = (MessageCardBasicModel) intent1.getSerializableExtra("INTENT_KEY_TO_CHAT_ROOM_ACTIVITY_MSG_CARD"); }
        // With a message card extra, one custom team message of type 1111 is sent through
        // sendMessage2 right away. Its text is whatever the edit box holds, trimmed, at this
        // point.
        if (hand != null) {
            if(this.inputController != null) {
                // The SessionFactory singleton is created lazily if nothing has set it yet.
                if (SessionFactory.instance == null) {
                    SessionFactory.instance = new SessionFactory();
                }
                MessageCardAttachment attachment = new MessageCardAttachment();
                attachment.setType(1111);
                final String groupId = this.inputController.groupId;
                attachment.setTo(groupId);
                attachment.setTitle(hand.getTitle());
                attachment.setContent(hand.getContent());
                attachment.setCover(hand.getCover());
                IMMessage iMMessage = MessageBuilder.createCustomMessage(groupId, SessionTypeEnum.Team,
                        this.inputController.inputEditText.getText().toString().trim(), attachment);
                this.inputController.messageSender.sendMessage2(iMMessage);
            }
        }
        if(!StringUtils.isNullOrEmpty(autoSendMessage)){
            if(this.inputController != null) {
                this.inputController.sendTextMessage(autoSendMessage);
            }
        }
        final var intent2 = getIntent();
        ChatRemoteControl.RemoteControlAction action = null;
        if (intent2 == null) { ErrorLogger.logError(ChatRemoteControl.class, "Intent cannot null"); }
        else { action = (ChatRemoteControl.RemoteControlAction) intent2.getSerializableExtra("INTENT_KEY_TO_CHAT_EXPAND_ACTION"); }
        // Only actionType 1 does anything: it sends a greeting through the input bar.
        if (action != null) {
            if (action.actionType == 1) {
                if (this.inputController != null) {
                    this.inputController.sendHi();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final GroupInputBar inputBar = this.inputController;
        if (requestCode == 25 && data != null) {
            final ChatMessageSender sender = inputBar.messageSender;
            final String groupId = inputBar.groupId;
            // Result code 13 means photos. Any other result code with data is handled as videos.
            if (resultCode == 13) {
                ArrayList<String> photoList = data.getStringArrayListExtra("photo_red_list");
                // Defaults to -1 when the price extra is absent.
                int price = data.getIntExtra("red_price", -1);
                EDLog.i("TAG", "price == " + price);
                // A red-packet image message needs at least five photos. Example: 4 paths shows
                // the toast and sends nothing; 6 paths sends one message with num 6 that carries
                // all six paths.
                if (!ListUtils.isEmpty(photoList) && photoList.size() >= 5) {
                    RedImageAttachMent attachMent = new RedImageAttachMent();
                    attachMent.setRedUrl(photoList);
                    attachMent.setTo(groupId);
                    attachMent.setFrom(ServerApi.getUid());
                    attachMent.setType(104);
                    attachMent.setNum(photoList.size());
                    attachMent.setPrice(price);
                    sender.sendRedPacketMessage(MessageBuilder.createCustomMessage(groupId, SessionTypeEnum.Team,
                            "[\u7ea2\u5305\u7167\u7247]", attachMent), photoList);
                } else {
                    com.google.android.gms.common.internal.ToastHelper.show("\u7ea2\u5305\u56fe\u7247\u4e0d\u80fd\u5c11\u4e8e5\u5f20\uff01");
                }
            } else {
                ArrayList<String> videoList = data.getStringArrayListExtra("video_red_list");
                int price = data.getIntExtra("red_price", -1);
                // Videos are sent one message per file, each with num 1 and its own one-item path
                // list. Example: 3 videos become 3 separate messages at the same price.
                for (int i = 0; i < videoList.size(); i++) {
                    String videoPath = videoList.get(i);
                    RedVideoAttachment attachment = new RedVideoAttachment();
                    attachment.setPrice(price);
                    attachment.setNum(1);
                    attachment.setType(105);
                    attachment.setFrom(ServerApi.getUid());
                    attachment.setTo(groupId);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(videoPath);
                    sender.sendRedPacketMessage(MessageBuilder.createCustomMessage(groupId, SessionTypeEnum.Team,
                            "[\u7ea2\u5305\u89c6\u9891]", attachment), list);
                }
            }
        } else if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            // Each picked item's URI is resolved to a file path and sent separately through
            // ImageSendCallback as a single-item list.
            ArrayList<MediaItem> mediaItemSelected = MediaPickerActivity.getMediaItemSelected(data);
            for (int i = 0; i < mediaItemSelected.size(); i++) {
                Uri uriOrigin = mediaItemSelected.get(i).getUriOrigin();
                new ImageSendCallback(inputBar).onResult(0, java.util.Collections.singletonList(UriPathUtils.getPath(inputBar.context, uriOrigin)), 0);
            }
        }
        // 选择 @ 的群成员
        final MentionWatcher tracker = inputBar.mentionWatcher;
        // Result code 11 carries the chosen members as a serialized list under "data". Each
        // member's user id and nickname are inserted as a mention.
        if (requestCode == 2321 && resultCode == 11) {
            ArrayList selected = (ArrayList) data.getSerializableExtra("data");
            if (selected != null && !ListUtils.isEmpty(selected)) {
                int size = selected.size();
                for (int i = 0; i < size; i++) {
                    // The selection start is read again for each member, so each insertion uses
                    // the cursor position current at that moment.
                    tracker.insertMention(((GroupPeoplePreviewListModel) selected.get(i)).getManageListDTO().getUserId(),
                            ((GroupPeoplePreviewListModel) selected.get(i)).getManageListDTO().getNickname(), inputBar.inputEditText.getSelectionStart(), false);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // 线程终止
        loadThread.interrupt();
        // Removes any pending post of delayedRunnable from the main handler so it cannot run after
        // destruction.
        getMainHandler().removeCallbacks(delayedRunnable);
        // 移除
        registerObservers(false);
        // 重置
        MyApp.enabledFlag = true;
        // Clears this group's unread count as the screen closes.
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, SessionTypeEnum.Team);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver,false);
        ServerApi.resetState();
        ServerApi.clearChatState();
        ServerApi.reset();
        // Unregisters the two gift observers registered in afterViewInit and initView.
        GiftService.getInstance().giftObservable.registerObserver(giftObserver, false);
        GiftService.getInstance().registerGiftObserver(giftListObserver, false);
        super.onDestroy();
    }

    /**
     * One flag drives all five registrations, so the calls with true (initView) and false
     * (onDestroy) always pair up over the same observer instances. inviteObservable is created
     * lazily on PUtilsImp.dispatcher the first time it is needed.
     */
    public final void registerObservers(boolean register) {
        PUtilsImp.getObservable().registerObserver(activityObserver, register);
        final MsgServiceObserve msgService = NIMClient.getService(MsgServiceObserve.class);
        msgService.observeCustomNotification(sessionNotificationObserver, register);
        msgService.observeReceiveMessage(messageObserver, register);
        msgService.observeMessageReceipt(receiptObserver, register);
        if (PUtilsImp.inviteObservable == null) {
            PUtilsImp.inviteObservable = new TemplateObservable<>(PUtilsImp.dispatcher);
        }
        final TemplateObservable<String> inviteObservable = PUtilsImp.inviteObservable;
        inviteObservable.registerObserver(inviteObserver, register);
    }

    /**
     * 已打过招呼时提示并关闭当前会话
     */
    public final TemplateObserver inviteObserver = new TemplateObserver() {
        @Override
        public void observerMessage(Object sessionId) {
            final String target_session_id = (String) sessionId;
            final String current = GroupChatActivity.this.sessionId;
            if (current != null && target_session_id.equals(current) && sessionTargetStatus.equals("1")) {
                Toast.makeText(MyApp.instance, "您已向Ta打过招呼，请耐心等待", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    };
    /**
     * Registered and unregistered with PUtilsImp's observable by registerObservers.
     */
    public final GroupChatObserver activityObserver = new GroupChatObserver(this);

    /**
     * Wraps the hide in runOnUiThread, so it is safe to touch the view whichever thread runs this
     * runnable.
     */
    public final Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    interruptView.setVisibility(View.GONE);
                }
            };
            runOnUiThread(r);
        }
    };

    /**
     * Parses the notification content with JsonObjectReader and looks for a nested "data" object.
     */
    public final Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            final String s = customNotification.getContent();
            JSONObject j = JsonObjectReader.parseObject(s);
            JSONObject dataObject = j.getJSONObject("data");
            if (dataObject != null) {
                dataObject.getIntValue("type");
            }
        }
    };
    /**
     * Any batch of receipts redraws the whole list, so read states shown by the adapter refresh
     * together.
     */
    public final Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            messageListController.adapter.notifyDataSetChanged();
        }
    };

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Notifications for other sessions return early.
     */
    public final Observer<CustomNotification> sessionNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            EDLog.i("TAG", "message");
            if (!sessionId.equals(customNotification.getSessionId())) {
                return;
            }
            customNotification.getSessionType();
        }
    };

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the chatting account while the screen is hidden, so the IM service no longer
        // treats this team session as open.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.Team);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Marks the team session as the one being chatted with while visible; onPause reverses
        // this.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.Team);
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.Team);
    }

    /**
     * Processes each incoming batch in three passes. First it reports cookie messages to
     * statistics, then it appends only this group's team messages and scrolls, then it sends a
     * read receipt for the newest incoming message in the list.
     */
    public final Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            EDLog.i("TAG", "message");
            if (messages == null || messages.isEmpty()) { return; }
            for (final IMMessage m : messages) {
                // The report runs for every cookie message in the batch, before the group filter,
                // using the sender account and the cookie's object id.
                if (m.getAttachment() instanceof CookieAttachment) {
                    final var stat_r = StatisticsReporter.getInstance();
                    final var uuid = m.getFromAccount();
                    final var card_id = ((CookieAttachment) m.getAttachment()).getObject_id();
                    stat_r.report("3", uuid, card_id, null);
                }
            }
            // 只追加当前群的消息
            final MessageListController controller = messageListController;
            // Example: with controller.sessionId "g1", a team message for "g2" or a message whose
            // session id is null is skipped.
            for (final IMMessage m : messages) {
                if (m.getSessionType() == SessionTypeEnum.Team && m.getSessionId() != null
                        && m.getSessionId().equals(controller.sessionId)) {
                    controller.messages.add(m);
                }
            }
            // Called even when nothing from this batch was appended.
            controller.autoScrollToBottom();
            // 对最后一条收到的消息发送已读回执
            final MessageListController readController = messageListController;
            final String target = readController.sessionId;
            if (target == null) {
                return;
            }
            IMMessage lastIncoming = null;
            // Scans the whole list backwards, not just this batch. Example: [in A, out B, in C,
            // out D] picks C.
            for (int i = readController.messages.size() - 1; i >= 0; i--) {
                final IMMessage m = (IMMessage) readController.messages.get(i);
                if (m != null && m.getDirect() == MsgDirectionEnum.In) {
                    lastIncoming = (IMMessage) readController.messages.get(i);
                    break;
                }
            }
            if (lastIncoming != null && lastIncoming.getDirect() == MsgDirectionEnum.In) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(target, lastIncoming);
            }
        }
    };

    @Override
    public final void sendMessage2(IMMessage iMMessage) {
        if (iMMessage.getAttachment() instanceof ImageAttachment) {
            ImageAttachment imageAttachment = (ImageAttachment) iMMessage.getAttachment();
            ArrayList<String> imageUrls = new ArrayList<>(1);
            imageUrls.add(imageAttachment.getUrl());
            MediaUploadQueue.getInstance().enqueueMedia("0", iMMessage, imageUrls);
        } else if (iMMessage.getAttachment() instanceof VideoAttachment) {
            VideoAttachment videoAttachment = (VideoAttachment) iMMessage.getAttachment();
            ArrayList<String> videoUrls = new ArrayList<>(1);
            videoUrls.add(videoAttachment.getUrl());
            MediaUploadQueue.getInstance().enqueueMedia("1", iMMessage, videoUrls);
        } else if (iMMessage.getAttachment() instanceof VoiceAttachment) {
            VoiceAttachment voiceAttachment = (VoiceAttachment) iMMessage.getAttachment();
            ArrayList<String> voiceUrls = new ArrayList<>(1);
            voiceUrls.add(voiceAttachment.getUrl());
            MediaUploadQueue.getInstance().enqueueMedia("2", iMMessage, voiceUrls);
        } else if (iMMessage.getAttachment() instanceof CookieAttachment) {
            NIMClient.getService(MsgService.class).sendMessage(iMMessage, false);
        } else if (iMMessage.getAttachment() instanceof GroupCookieAttachment) {
            NIMClient.getService(MsgService.class).sendMessage(iMMessage, false);
        } else if (iMMessage.getAttachment() instanceof HiCookieAttachment) {
            NIMClient.getService(MsgService.class).sendMessage(iMMessage, false);
            // After a greeting is sent, the session id is saved in a HiCookieBean record. save()
            // reports success, and the result is only logged.
            HiCookieBean bean = new HiCookieBean();
            bean.setSession_id(iMMessage.getSessionId());
            boolean success = bean.save();
            if (success) {
                EDLog.i("TAG", "true");
            } else {
                EDLog.i("TAG", "false");
            }
        } else {
            NIMClient.getService(MsgService.class).sendMessage(iMMessage, false);
        }
        // This is the same list the controller holds, so the new message shows up alongside
        // received ones.
        final List<IMMessage> messages = this.messageListController.adapter.messages;
        if (messages != null) {
            messages.add(iMMessage);
        }
        this.messageListController.autoScrollToBottom();
    }

    @Override
    public final void sendRedPacketMessage(IMMessage iMMessage, List<String> imageUrlList) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("from_uid", ServerApi.getUid());
        iMMessage.setPushPayload(stringObjectHashMap);
        if (iMMessage.getAttachment() instanceof RedImageAttachMent) {
            MediaUploadQueue.getInstance().enqueueMedia("0", iMMessage, imageUrlList);
        } else {
            MediaUploadQueue.getInstance().enqueueMedia("1", iMMessage, imageUrlList);
        }
        final List<IMMessage> messages = this.messageListController.adapter.messages;
        if (messages != null) {
            messages.add(iMMessage);
        }
        this.messageListController.autoScrollToBottom();
    }

    public Thread loadThread = null;
    private GiftListObserver giftListObserver;
    /**
     * On a SUCCESS state it stores the delivered list on the input bar and builds a GiftAdapter
     * whose listener is the bar. Other statuses leave the bar unchanged.
     */
    public final TemplateObserver giftObserver = new TemplateObserver() {
        @Override
        public void observerMessage(Object giftsStateWarp) {
            final GiftsStateWarp warp = (GiftsStateWarp) giftsStateWarp;
            if (warp.status == GiftsStateWarp.Status.SUCCESS) {
                final GroupInputBar inputBar = GroupChatActivity.this.inputController;
                inputBar.cookies = (List) warp.data;
                inputBar.cookieAdapter = new GiftAdapter(inputBar.context, inputBar.cookies);
                inputBar.cookieAdapter.listener = inputBar;
            }
        }
    };

}
