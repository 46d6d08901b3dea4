/*
 * Configures an open chat room from the loaded relation and pass data of its partner. onResult
 * gets a ChatControlFocusBean and a result id. Id 0 starts the first history query, then applies
 * the wallpaper, the session status or signature, the bulletin card, and the block, hi-cookie and
 * follow state. Any other id closes the activity. The callback writes straight into fields of
 * ChatRoomActivity, its ChatBottomPanel, MessageListHelper and NotifyHeadState, so
 * ChatRoomActivity.initView must have built those objects before a result arrives.
 */
package com.obmetra.paradise.chat;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import chat.bulletin.BulletinRotateTask;
import chat.bulletin.NotifyHeadState;
import chathint.BuyCookiesClickListener;
import panel.ChatStatusHintHelper;
import chathint.CookieCountCallback;
import panel.ChatPageHelper;
import chathint.HiCookiesRootClickListener;
import app.chat.message.BackClickListener;
import app.chat.message.ChatBottomPanel;
import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallbackTwo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.BulletinModel;
import com.obmetra.paradise.bean.message_session_list.ChatStatusBean;
import com.obmetra.paradise.bean.user.focus.GetFocuseBean;
import com.obmetra.paradise.chat.bean.ChatControlFocusBean;
import com.obmetra.paradise.contract.imp.SystemConfigContractImp;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import dialog.DialogUtils;
import image.ImageLoadHelper;
import app.chat.history.MessageListHelper;
import app.chat.history.HistoryRefreshListener;
import signature.SignatureManager;
import sysconfig.SystemConfigContract;

import java.util.List;

/**
 * Set as ChatFocusManager's callback by ChatRoomActivity, so each relation load started through
 * loadFocus ends here.
 */
public final class ChatControlCallback implements SimpleCallbackTwo {
    /**
     * The activity whose views and helper objects this callback changes; this callback is itself a
     * field of that activity.
     */
    public final ChatRoomActivity activity;

    public ChatControlCallback(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    @Override
    public final void onResult(@Nullable Object bean, int id) {
        // The cast assumes the loader always passes a ChatControlFocusBean; on id 0 it must also
        // be non-null, because getPassInfo is called on it straight away.
        ChatControlFocusBean chatBean = (ChatControlFocusBean) bean;
        // Runs on every path and closes the loading state that initView opened before it called
        // loadFocus.
        activity.hideLoading();


        // Id 0 is the only path that sets anything up; every other id closes the screen at the
        // bottom of the method.
        if (id == 0) {
            // Without pass info there is nothing to configure, so the user sees a data-error toast
            // and the room closes before history is loaded.
            if (chatBean.getPassInfo() == null) {
                ToastHelper.show("数据错误");
                activity.finish();
                return;
            }

            MessageListHelper listHelper = activity.messageListHelper;
            // Receipts are skipped unless readSwitch is exactly "1"; a null switch counts as "".
            // Example: readSwitch "1" gives skipReceipt false, so receiveMessageObserver then
            // sends read receipts.
            listHelper.skipReceipt = !StringUtils.nullToEmpty(chatBean.getReadSwitch()).equals("1");
            // Clears the loading flag before the first page is requested, so the history helper
            // starts from a known state.
            listHelper.loadingHistory = false;

            // Requests the first page of at most 20 messages, in the direction set in initView
            // (QUERY_OLD), from the helper's anchor; the result goes to historyCallback.
            NIMClient.getService(MsgService.class)
                    .queryMessageListEx(listHelper.getAnchorMessage(), listHelper.queryDirection, 20, true)
                    .setCallback(listHelper.historyCallback);

            // Pull-to-refresh is attached only after the first query has been issued, so later
            // pages load through HistoryRefreshListener.
            listHelper.refreshLayout.setOnRefreshListener(new HistoryRefreshListener(listHelper));

            //                    消息壁纸
            String imBackground = chatBean.getImBackground();
            // The wallpaper view is shown only for a non-empty background URL and is hidden
            // otherwise, so an old image never stays visible.
            if (!StringUtils.isNullOrEmpty(imBackground)) {
                activity.wallpaperView.setVisibility(View.VISIBLE);
                ImageLoadHelper.displayImage(activity, activity.wallpaperView, chatBean.getImBackground(), "!500");
            } else {
                activity.wallpaperView.setVisibility(View.GONE);
            }

            // The branch depends on the signature. With no signature, the pass status controls
            // what the user may do. With a signature, the status is cleared and the signature is
            // cached.
            if (StringUtils.isNullOrEmpty(chatBean.getPassInfo().getSignature())) {
                // The status is stored on both the activity and the panel, so both read the same
                // value later.
                String sessionTargetStatus = StringUtils.nullToEmpty(chatBean.getPassInfo().getStatus());
                activity.sessionTargetStatus = sessionTargetStatus;

                ChatBottomPanel chatPresenter = activity.chatPresenter;
                chatPresenter.sessionStatus = sessionTargetStatus;
                // Status "2" switches the panel into pay-chat mode; other values leave payChatMode
                // untouched.
                if (!StringUtils.isNullOrEmpty(sessionTargetStatus) && sessionTargetStatus.equals("2")) {
                    chatPresenter.payChatMode = true;
                }

                // Status "1" offers a two-button choice handled by ReportConfirmListener. Status
                // "3" shows a confirm dialog handled by ExitDialogListener.
                if (StringUtils.nullToEmpty(activity.sessionTargetStatus).equals("1")) {
//                        弹窗
                    DialogUtils.showChoice(activity, "对方设置了需要先打招呼，VIP特权可直接开撩〜", "成为VIP", "Say Hi", true, false, new ReportConfirmListener(this));
                } else if (StringUtils.nullToEmpty(activity.sessionTargetStatus).equals("3")) {
                    DialogUtils.showCustomConfirm(activity, "对方设置了VIP可撩", "成为VIP", "取消", new ExitDialogListener(this));
                }

                // For statuses "1" and "3" the method stops here. Bulletin, block, hi-cookie and
                // follow handling are skipped, and the bottom panel stays hidden as initView left
                // it.
                if (StringUtils.nullToEmpty(activity.sessionTargetStatus).equals("1") || StringUtils.nullToEmpty(activity.sessionTargetStatus).equals("3")) {
                    return;
                }

            } else {
                // Clearing the status to "" makes the dispatch further down take its final branch,
                // which shows the bottom input.
                activity.sessionTargetStatus = "";
                activity.chatPresenter.sessionStatus = "";
                boolean empty = StringUtils.isNullOrEmpty("");
                // Caches the signature under the partner's uid; sendMessage2 and the red-packet
                // paths later read it back through getSignature.
                SignatureManager.Holder.INSTANCE.saveSignature(activity.targetUid, chatBean.getPassInfo().getSignature());
            }

//                    通知信息
            NotifyHeadState notifyHeadState = activity.notifyHeadState;
            BulletinModel bulletinModel = chatBean.getBulletinModel();
            // The bulletin is applied only while the head state is not stopped and the response
            // carries a model.
            if (!notifyHeadState.stopped && bulletinModel != null) {
//                        获取 通知信息
                notifyHeadState.bulletin = bulletinModel;

                boolean empty = ListUtils.isEmpty(bulletinModel.getList());
                // List entries go in first and the warning is appended last, so the rotation shows
                // the warning after the regular items.
                if (!empty) {
                    notifyHeadState.items.addAll(notifyHeadState.bulletin.getList());
                }
                if (notifyHeadState.bulletin.getWarning() != null) {
                    notifyHeadState.items.add(notifyHeadState.bulletin.getWarning());
                }
                boolean isEmpty = ListUtils.isEmpty(notifyHeadState.items);
                // With no items the card is hidden and no rotation starts.
                if (isEmpty) {
                    notifyHeadState.binding.cardView.setVisibility(View.GONE);
                } else {
                    notifyHeadState.binding.cardView.setVisibility(View.VISIBLE);
                    // 开始定时器
                    if (notifyHeadState.running) {
                        // 避免多次启动
                        EDLog.d("ChatNotifyHeadHelper", "Timer is already running.");
                    } else {
                        // The running flag guards against posting a second rotate task. onDestroy
                        // resets it and removes the task.
                        notifyHeadState.running = true;
                        // The task is kept on the state object so onDestroy can remove it from the
                        // handler.
                        BulletinRotateTask rotateTask = notifyHeadState.rotateTask = new BulletinRotateTask(notifyHeadState);
                        notifyHeadState.handler.post(rotateTask);
                    }
                }
            }

            // The focus bean is stored even when null; the rest only runs when it is non-null and
            // the activity is still alive.
            GetFocuseBean focusBean2 = chatBean.getFocus();
            activity.focusBean = focusBean2;

            if (focusBean2 != null && activity.isAlive()) {


                // A banned account gets an alert whose listener closes the room. Block, status and
                // follow handling below are all skipped.
                if (activity.focusBean.isGossip()) {
                    DialogUtils.showAlert(activity, "您已被平台封禁，当前功能暂时无法使用", "确定", new FinishDialogListener(activity));
                } else {
                    GetFocuseBean user = activity.focusBean;

                    boolean isBlackSelf = user.is_black_self();
                    boolean isBlackTarget = user.is_black_target();
                    // If either side has blocked the other, the input and follow bar are hidden
                    // and the block hint is shown in their place. The empty click listener is
                    // attached to that hint.
                    if (isBlackSelf || isBlackTarget) {
                        activity.chatPresenter.setBottomVisibility(View.GONE);

                        activity.blackHintLayout.setVisibility(View.VISIBLE);
                        activity.blackHintLayout.setOnClickListener(new EmptyClickListener());
                        activity.followView.setVisibility(View.GONE);

                        String content = null;

                        // isBlackSelf is tested first, so when both flags are true the user sees
                        // the "blocked by the other side" text.
                        if (isBlackSelf) {
                            content = "你已经被对方拉黑";
                        } else if (isBlackTarget) {
                            content = "对方已经被你拉黑";
                        }

                        if (content != null) {
                            DialogUtils.showAlert(activity, content, "确定", new NoOpDialogListener());
                        }

                    } else {

                        // Only status "2" keeps the input hidden and builds the hi-cookie hint;
                        // every other value, including empty, shows the bottom input.
                        if (!StringUtils.isNullOrEmpty(activity.sessionTargetStatus)) {
                            if (activity.sessionTargetStatus.equals("1")) {
                                activity.chatPresenter.setBottomVisibility(View.VISIBLE);
                            } else if (activity.sessionTargetStatus.equals("2")) {
//                        打招呼饼干的提示与价格面板
                                View view1 = activity.rootView;
                                // The hint helper is shared: the activity keeps it as hiCookieHint
                                // and the panel as statusHintHelper.
                                ChatStatusHintHelper hiCookieHint = new ChatStatusHintHelper();

                                LinearLayout chatStatusHintRootView = hiCookieHint.rootLayout = (LinearLayout) view1.findViewById(R.id.chatStatusHintRootView);

                                TextView top = (TextView) view1.findViewById(R.id.chatStatusHintTop);
                                TextView bottom = (TextView) view1.findViewById(R.id.chatStatusHintBottom);
                                activity.hiCookieHint = hiCookieHint;


                                String hintText0 = activity.getResources().getString(R.string.session_target_status_hi_cookies_chat_hint_text_top);
                                String hintText1 = activity.getResources().getString(R.string.session_target_status_hi_cookies_chat_hint_text_bottom);

                                chatStatusHintRootView.setVisibility(View.VISIBLE);
                                top.setText(hintText0);
                                bottom.setText(hintText1);
                                ChatBottomPanel chatPresenter = activity.chatPresenter;
                                // Puts the panel into hi-cookie mode, which is separate from
                                // payChatMode set earlier.
                                chatPresenter.hiCookiesMode = true;
                                chatPresenter.statusHintHelper = activity.hiCookieHint;

                                List<ChatStatusBean.PriceMapDTO> priceMap = activity.focusBean.getPriceMap();
                                // The price panel is built only for a non-empty price map;
                                // otherwise only the two-line text hint is shown.
                                if (!ListUtils.isEmpty(priceMap)) {
                                    BackClickListener backListener = new BackClickListener(chatPresenter, 0);
                                    ChatPageHelper priceHelper = new ChatPageHelper();

                                    priceHelper.priceMap = priceMap;
                                    View view = (ViewGroup) chatPresenter.rootView;
                                    ViewStub viewStub = (ViewStub) view.findViewById(R.id.hiCookiesView);
                                    // On the first call the ViewStub is still in the tree and is
                                    // inflated. Once inflated, a stub is replaced and is no longer
                                    // found, so later calls look up hiCookiesRootView directly.
                                    if (viewStub != null) {
                                        priceHelper.rootView = (ConstraintLayout) viewStub.inflate();
                                    } else if (priceHelper.rootView == null) {
                                        priceHelper.rootView = (ConstraintLayout) view.findViewById(R.id.hiCookiesRootView);
                                    }
                                    priceHelper.rootView.setVisibility(View.VISIBLE);
                                    ConstraintLayout hiView = (ConstraintLayout) view.findViewById(R.id.hiCookiesRootView);
                                    hiView.setOnClickListener(new HiCookiesRootClickListener());

                                    priceHelper.cookie1View = (VariedTextView) view.findViewById(R.id.cookie1);
                                    priceHelper.cookie9View = (VariedTextView) view.findViewById(R.id.cookie9);
                                    priceHelper.cookie29View = (VariedTextView) view.findViewById(R.id.cookie29);
                                    priceHelper.cookie59View = (VariedTextView) view.findViewById(R.id.cookie59);
                                    priceHelper.cookie99View = (VariedTextView) view.findViewById(R.id.cookie99);

                                    if (!ListUtils.isEmpty(priceMap)) {
                                        // Each entry with select == 1 reveals the tier view whose
                                        // price matches 1, 9, 29, 59 or 99; other prices are
                                        // ignored. Example: {9, select 1} and {29, select 0}
                                        // reveal only cookie9View. Views are never hidden here.
                                        for (int i = 0; i < priceHelper.priceMap.size(); i++) {
                                            if (priceHelper.priceMap.get(i).getPrice() == 1 && priceHelper.priceMap.get(i).getSelect() == 1) {
                                                priceHelper.cookie1View.setVisibility(View.VISIBLE);
                                            }
                                            if (priceHelper.priceMap.get(i).getPrice() == 9 && priceHelper.priceMap.get(i).getSelect() == 1) {
                                                priceHelper.cookie9View.setVisibility(View.VISIBLE);
                                            }
                                            if (priceHelper.priceMap.get(i).getPrice() == 29 && priceHelper.priceMap.get(i).getSelect() == 1) {
                                                priceHelper.cookie29View.setVisibility(View.VISIBLE);
                                            }
                                            if (priceHelper.priceMap.get(i).getPrice() == 59 && priceHelper.priceMap.get(i).getSelect() == 1) {
                                                priceHelper.cookie59View.setVisibility(View.VISIBLE);
                                            }
                                            if (priceHelper.priceMap.get(i).getPrice() == 99 && priceHelper.priceMap.get(i).getSelect() == 1) {
                                                priceHelper.cookie99View.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }

                                    priceHelper.countView = (TextView) view.findViewById(R.id.cookiesCount);
                                    TextView buyBtn = (TextView) view.findViewById(R.id.toBuyCookies);

                                    // One BackClickListener in mode 0 is shared by the panel root,
                                    // every tier view and the count view.
                                    priceHelper.rootView.setOnClickListener(backListener);
                                    priceHelper.cookie1View.setOnClickListener(backListener);
                                    priceHelper.cookie9View.setOnClickListener(backListener);
                                    priceHelper.cookie29View.setOnClickListener(backListener);
                                    priceHelper.cookie59View.setOnClickListener(backListener);
                                    priceHelper.cookie99View.setOnClickListener(backListener);
                                    priceHelper.countView.setOnClickListener(backListener);

                                    // The cookie count is fetched asynchronously;
                                    // CookieCountCallback receives the same priceHelper so it can
                                    // reach countView.
                                    ServerApi.requestUserInfo(new CookieCountCallback(priceHelper, 0));

                                    buyBtn.setOnClickListener(new BuyCookiesClickListener());
                                    // The panel keeps the helper so later interactions can reach
                                    // the same views and price map.
                                    chatPresenter.pageHelper = priceHelper;
                                }

//                        打招呼
                                activity.chatPresenter.setBottomVisibility(View.GONE);
                            } else if (activity.sessionTargetStatus.equals("3")) {
                                activity.chatPresenter.setBottomVisibility(View.VISIBLE);
                            } else if (activity.sessionTargetStatus.equals("0")) {
                                activity.chatPresenter.setBottomVisibility(View.VISIBLE);
                            } else {
                                activity.chatPresenter.setBottomVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.chatPresenter.setBottomVisibility(View.VISIBLE);
                        }

                    }

//                        关注状态
                    if (StringUtils.nullToEmpty(activity.focusBean.getStatus()).equals("1")) {
                        ToastHelper.show("对方已被平台封禁");
                        activity.finish();
                    }
                    // If system info is already loaded, the follow state is applied now. Otherwise
                    // the config is loaded first and SystemConfigCallback takes over.
                    if (ServerApi.getSystemInfo() != null) {
                        ServerApi.getSystemInfo().getSystem_uid();
                        ChatRoomActivity.applyFocusState(activity, activity.focusBean);
                    } else {
                        SystemConfigContract systemConfig = PUtilsImp.getSystemConfigContract();
                        ((SystemConfigContractImp) systemConfig).loadConfig(new SystemConfigCallback(this));
                    }
                }
            }
        } else {
            // Any non-zero id means the relation load did not succeed, and the chat is closed.
            activity.finish();
        }
    }
}
