/*
 * Drives the message tab: the recent-session list, the inbox, outbox and group-notice entries, a
 * row of recommended users, and the user's chat status selector. onCreateView sorts the recent
 * contacts and registers four observers. It binds the adapters at once when the system config is
 * loaded, or else requests the config with a ConfigLoadCallback. A chat status goes from
 * loadChatStatus through ChatStatusCallback, and showChatStatusMenu builds a popup from it.
 * applyImSwitch asks for a price for the "乐币可撩" label, and setImSwitch posts the change and
 * updates local state. onDestroyView unregisters the observers and clears every view field.
 */
package com.obmetra.paradise.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratafen.route.Router;
import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.jalnonix.utils.view_util.helper.observable.TemplateObservable;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.CustomNotifMessageModel;
import com.obmetra.paradise.bean.RecommendsBean;
import com.obmetra.paradise.bean.message_session_list.ChatStatusBean;
import com.obmetra.paradise.chat.poputil.CookieSelectorDialog$Dialogallback;
import com.obmetra.paradise.contract.imp.ConfirmAlertDialog;
import com.obmetra.paradise.contract.imp.RecentContactManager;
import com.obmetra.paradise.contract.imp.SystemConfigContractImp;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.live_service.MessageObserver;
import com.obmetra.paradise.utils.DoubleClickScrollListener;
import com.obmetra.paradise.utils.DensityUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ui.fragment.BaseFragment;
import dialog.DialogUtils;
import app.chat.dialog.PriceOptionsPopulator;
import app.popmenu.PopMenuItem;
import app.adapter.FriendsAdapter;
import request.RequestBuilderHelper;
import service.DialogFactory;
import chat.recent.RecentContactAdapter;

public class MessageFragment extends BaseFragment {
    public View rootView;
    /**
     * Kept across view recreation: onCreateView creates it only when null, and onDestroyView only
     * detaches it and clears its fragment and listener references.
     */
    public RecentContactAdapter sessionAdapter;
    /**
     * Same list object as the RecentContactManager's contacts, sorted in place in onCreateView.
     * Removals in onActivityResult therefore change the manager's list too.
     */
    public List<RecentContact> recentContacts;
    public RecyclerView messageList;
    /**
     * Null until a chat status has been received. im_switch holds the index of the current label
     * within getMap() and is parsed with Integer.parseInt wherever it is read.
     */
    public ChatStatusBean chatStatus = null;
    public static final int DEFAULT_INDEX = 0;
    public TextView chatStatusNameView;
    public ImageView inboxTipsView;
    public VariedTextView groupMsgCountView;
    public FrameLayout groupNoticeRootView;
    public RecyclerView recommendFriendsList;
    public FriendsAdapter recommendAdapter;
    public VariedTextView refreshRecommendFriendsView;
    /**
     * Rebuilt from chatStatus on every showChatStatusMenu call.
     */
    public ArrayList<PopMenuItem> menuItems;
    /**
     * Shared by the inbox, outbox and group-notice views and dispatched by view id. Opening the
     * inbox hides its red tip. Opening group notices stores false under
     * SP_CUSTOMNOTIFY_GROUP_POINT, the key that refreshGroupNoticeDot reads.
     */
    public final View.OnClickListener boxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.inbox) {
                inboxTipsView.setVisibility(View.GONE);
                Router.getInstance().route(getHostContext(), "userinbox://").onAction();
            } else if (v.getId() == R.id.outbox) {
                Router.getInstance().route(getHostContext(), "useroutbox://").onAction();
            } else if (v.getId() == R.id.groupNoticeBox) {
                Router.getInstance().route(getHostContext(), "groupnotice://").onAction();
                SpUtils.newInstance(getContext(), "CUSTOMNOTIFY_FILENAME").putBoolean("SP_CUSTOMNOTIFY_GROUP_POINT", false);
            }
        }
    };

    /**
     * Held as fields so that registerObservers passes the same instances when registering and when
     * unregistering.
     */
    public final MessageObserver userStatusObserver = new MessageObserver(this, 1);
    public final RefreshMessageObserver chatSwitchObserver = new RefreshMessageObserver(this);
    public final RefreshUserInfoObserver imListObserver = new RefreshUserInfoObserver(this);
    public final CustomNotifObserver chatStatusObserver = new CustomNotifObserver(this);

    // Shows the chat status options as a popup menu below the anchor view
    public static void showChatStatusMenu(MessageFragment fragment, View anchorView) {
        // Does nothing until chatStatus is loaded. One item is built per map entry, and the entry
        // whose position equals the parsed im_switch is marked selected; for example, im_switch
        // "2" with three labels selects the third.
        if (fragment.chatStatus != null) {
            fragment.menuItems = new ArrayList<>();
            for (int i = 0; i < fragment.chatStatus.getMap().size(); i++) {
                boolean selected = i == Integer.parseInt(fragment.chatStatus.getIm_switch());
                fragment.menuItems.add(new PopMenuItem(fragment.chatStatus.getMap().get(i), selected, "#665BFF"));
            }
            com.zaaach.toprightmenu.TopRightMenu menu = new com.zaaach.toprightmenu.TopRightMenu(fragment.getActivity());
            int width = DensityUtils.dpToPx(fragment.getContext(), 190);
            // The converted width is used unless it is zero, or negative other than -1 and -2, in
            // which case 480 is stored instead.
            if (width <= 0 && width != -1 && width != -2) {
                menu.g = 480;
            } else {
                menu.g = width;
            }
            int height = DensityUtils.dpToPx(fragment.getContext(), 106);
            // Same guard for the height: a value of zero or below, except -1, is replaced by -2.
            if (height <= 0 && height != -1) {
                menu.h = -2;
            } else {
                menu.h = height;
            }
            menu.j = true;
            menu.l = R.style.TRM_ANIM_STYLE;
            menu.f.addAll(fragment.menuItems);
            menu.k = true;
            menu.i = false;
            menu.e.h = new ChatStatusMenuListener(fragment);
            menu.b(anchorView, -DensityUtils.dpToPx(fragment.getContext(), 45));
        }
    }

    /**
     * Shows the group notice count view only while SP_CUSTOMNOTIFY_GROUP_POINT is true in the
     * CUSTOMNOTIFY_FILENAME store, and a missing key counts as false. Does nothing once
     * onDestroyView has cleared the view.
     */
    public void refreshGroupNoticeDot() {
        if (groupMsgCountView != null) {
            if (SpUtils.newInstance(getHostContext(), "CUSTOMNOTIFY_FILENAME").getBoolean("SP_CUSTOMNOTIFY_GROUP_POINT", false)) {
                groupMsgCountView.setVisibility(View.VISIBLE);
            } else {
                groupMsgCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * CHAT_PRICE_SET_FLAG lives in the per-user store, defaults to true, and is set to false by
     * setImSwitch after a successful "乐币可撩" change. While it is still true and the current label
     * is "乐币可撩", the current index is applied again, which opens the price picker.
     */
    public void checkPriceSetting() {
        SpUtils spUtils = SpUtils.newInstance(MyApp.instance, ServerApi.getUserSpName());
        boolean isFirst = spUtils.getBoolean("CHAT_PRICE_SET_FLAG", true);
        if (chatStatus != null && chatStatus.getMap() != null) {
            if (StringUtils.nullToEmpty(chatStatus.getMap().get(Integer.parseInt(chatStatus.getIm_switch()))).equals("乐币可撩") && isFirst) {
                applyImSwitch(Integer.parseInt(chatStatus.getIm_switch()));
            }
        }
    }

    /**
     * Does nothing before onCreateView has set recentContacts. Without a loaded system config, the
     * adapter is updated only after getSystemConfig answers, whatever the result code.
     */
    public void refreshSessions() {
        if (recentContacts == null) {
            return;
        }
        if (ServerApi.getConfig() != null) {
            sessionAdapter.recentContacts = recentContacts;
            sessionAdapter.notifyDataSetChanged();
        } else {
            ((SystemConfigContractImp) PUtilsImp.getSystemConfigContract()).getSystemConfig(new SimpleCallback() {
                @Override
                public void onResult(int code, @Nullable Object value, int count) {
                    sessionAdapter.recentContacts = recentContacts;
                    sessionAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The flag is passed through to each of the four observables. onCreateView passes true, and
     * onDestroyView and onDestroy both pass false.
     */
    public void registerObservers(boolean register) {
        ServerApi.getLiveStatusObservable().registerObserver(userStatusObserver, register);
        PUtilsImp.getMessageObservable().registerObserver(chatSwitchObserver, register);
        // The shared observable is created on first use
        if (PUtilsImp.imListObservable == null) {
            PUtilsImp.imListObservable = new TemplateObservable<>(PUtilsImp.observableOwner);
        }
        TemplateObservable<List<String>> imListObservable = PUtilsImp.imListObservable;
        imListObservable.registerObserver(imListObserver, register);
        ServerApi.getCustomNotifObservable().registerObserver(chatStatusObserver, register);
    }

    /**
     * Requires a loaded chatStatus. For the "乐币可撩" label the user first picks a price from
     * getPriceMap, and setImSwitch receives it as a string. An empty price map goes straight to
     * the callback with null, which shows the failure toast and sends nothing. Any other label is
     * sent without a price.
     */
    public void applyImSwitch(final int index) {
        if (StringUtils.nullToEmpty(chatStatus.getMap().get(index)).equals("乐币可撩")) {
            Context context = getHostContext();
            List<ChatStatusBean.PriceMapDTO> priceMap = chatStatus.getPriceMap();
            CookieSelectorDialog$Dialogallback priceCallback = new CookieSelectorDialog$Dialogallback() {
                @Override
                public void onResult(Object result) {
                    ChatStatusBean.PriceMapDTO dto = (ChatStatusBean.PriceMapDTO) result;
                    if (dto == null) {
                        ToastHelper.show("设置失败");
                    } else {
                        setImSwitch(index, "" + dto.getPrice());
                    }
                }
            };
            if (ListUtils.isEmpty(priceMap)) {
                priceCallback.onResult(null);
            } else {
                DialogUtils.showPopup(context, new PriceOptionsPopulator(context, priceCallback, priceMap));
            }
        } else {
            setImSwitch(index, null);
        }
    }

    /**
     * Posts im_switch as the index, together with the price, to Sm/Chat/setImChat. Local state
     * changes only on result code 200, so a failed request leaves chatStatus and the label
     * unchanged.
     */
    public void setImSwitch(final int index, @Nullable String price) {
        PostFormBuilder builder = OkHttpUtils.post();
        android.support.v4.media.RequestCallHelper.addParamAndBuild(price,
                android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "Sm/Chat/setImChat", builder)
                        .addParams("im_switch", index + ""), "price").execute(new Callback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                // A network error shows a toast only when an exception object is present.
                if (e != null) {
                    ToastHelper.show("网络错误，稍后重试");
                }
            }

            @Override
            public void onResponse(Object response) {
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.getC() == 200) {
                    ToastHelper.show("设置成功");
                    // Clearing CHAT_PRICE_SET_FLAG stops checkPriceSetting from reopening the
                    // price picker.
                    if (chatStatus.getMap().get(index).equals("乐币可撩")) {
                        SpUtils.newInstance(MyApp.instance, ServerApi.getUserSpName()).putBoolean("CHAT_PRICE_SET_FLAG", false);
                    }
                    // The cached index and the visible label follow the accepted change, and the
                    // label is skipped once its view is gone.
                    chatStatus.setIm_switch(index + "");
                    if (chatStatusNameView != null) {
                        chatStatusNameView.setText(chatStatus.getMap().get(index));
                    }

                    String tips ;
                    String flag;
                    // Each of the three known labels picks a warning text and a per-user flag key,
                    // and the first two share CHAT_WARN_1. Any other label returns here with no
                    // dialog.
                    String status = StringUtils.nullToEmpty(chatStatus.getMap().get(index));
                    if (status.equals("先打招呼")) {
                        tips = "对方需要先打招呼，你通过后对方才能跟你聊天，VIP可以直接聊天";
                        flag = "CHAT_WARN_1";
                    } else if (status.equals("乐币可撩")) {
                        tips = "对方发送Hi乐币才可以和你聊天。12小时对方不回复，Hi乐币自动退回,VIP可以直接聊天";
                        flag = "CHAT_WARN_1";
                    } else if (status.equals("VIP可撩")){
                        tips = "设置VIP可撩，只有VIP用户可以和你聊天。";
                        flag = "CHAT_WARN_3";
                    } else {
                        return;
                    }

                    //弹出警告
                    if (SpUtils.newInstance(MyApp.instance, ServerApi.getUserSpName()).getBoolean(flag, true)) {
                        if (!StringUtils.isNullOrEmpty(tips) && getActivity() != null) {
                            ConfirmAlertDialog dialog=((DialogFactory) ServerApi.getService(getActivity(),DialogFactory.class)).createConfirmDialog(StringUtils.nullToEmpty(tips));
                            dialog.setAffirmClickListener(new ClearNotifyFlagListener(flag));
                            dialog.show();
                        }
                    }
                } else {
                    ToastHelper.show("设置失败");
                }
            }
        });
    }

    /**
     * ChatStatusCallback gets the anchor view and whether to open the menu afterwards, so
     * onCreateView can load silently with a null anchor and false.
     */
    public void loadChatStatus(@Nullable View anchorView, boolean needShowMenu) {
        PostFormBuilder builder = OkHttpUtils.post();
        RequestBuilderHelper.build(new StringBuilder(), "Sm/Chat/getImChat", builder)
                .execute(new ChatStatusCallback(this, needShowMenu, anchorView));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView runs before this lifecycle step and creates the adapter, so the session
        // listener is attached here.
        if (sessionAdapter != null) {
            sessionAdapter.listener = new MessageSessionListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 666 with RESULT_OK and dynamic_is_clear set to true. The loop
        // removes the first contact whose extension holds a dynamict_details entry and then stops,
        // so later matches stay. The break also keeps the removal from shifting the remaining
        // indexes mid-loop.
        if (resultCode == Activity.RESULT_OK && requestCode == 666 && data.getBooleanExtra("dynamic_is_clear", false)) {
            if (recentContacts == null || recentContacts.size() <= 0) {
                return;
            }
            for (int i = 0; i < recentContacts.size(); i++) {
                Map<String, Object> map = recentContacts.get(i).getExtension();
                if (map != null && map.get("dynamict_details") != null) {
                    recentContacts.remove(i);
                    refreshSessions();
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message, null);
        ((TextView)rootView.findViewById(R.id.title)).setText(getString(R.string.message));
        chatStatusNameView = rootView.findViewById(R.id.chatStatusName);
        ((LinearLayout)rootView.findViewById(R.id.selectButton)).setOnClickListener(new ChatStatusClickListener(this));
        recommendFriendsList = rootView.findViewById(R.id.recommendFriends);
        refreshRecommendFriendsView = rootView.findViewById(R.id.refreshRecommendFriends);
        View inboxView = rootView.findViewById(R.id.inbox);
        inboxView.setOnClickListener(boxClickListener);
        View outboxView = rootView.findViewById(R.id.outbox);
        outboxView.setOnClickListener(boxClickListener);
        View  groupBoxView = rootView.findViewById(R.id.groupNoticeBox);
        groupBoxView.setOnClickListener(boxClickListener);

        inboxTipsView = rootView.findViewById(R.id.inboxTips);
        groupMsgCountView = rootView.findViewById(R.id.groupMsgCount);
        groupNoticeRootView = rootView.findViewById(R.id.groupNoticeRootView);
        // The group notice entry stays hidden until the system config is loaded, and then it
        // follows the config's group switch.
        if (ServerApi.getConfig() == null) {
            groupNoticeRootView.setVisibility(View.GONE);
        } else {
            if (ServerApi.getConfig().getGroup_switch()) {
                groupNoticeRootView.setVisibility(View.VISIBLE);
            } else {
                groupNoticeRootView.setVisibility(View.GONE);
            }
        }

        messageList = rootView.findViewById(R.id.recycler_message_list);
        View.OnClickListener scrollTopListener = new DoubleClickScrollListener(messageList);
        rootView.findViewById(R.id.rlBarBg).setOnClickListener(scrollTopListener);
        messageList.setLayoutManager(new LinearLayoutManager(getHostContext()));
        if (sessionAdapter == null) {
            sessionAdapter = new RecentContactAdapter(getHostContext());
        }
        // Sorting with RecentContactManager.contactComparator reorders the manager's own list,
        // since recents is that same object.
        List<RecentContact> recents = ServerApi.getRecentContactManager().contacts;

        if (recents.size() != 0) {
            Collections.sort(recents, RecentContactManager.contactComparator);
        }
        recentContacts = recents;
        // With a config, the session and recommendation lists are bound at once; otherwise the
        // config is requested with a ConfigLoadCallback holding this fragment.
        if (ServerApi.getConfig() != null) {
            sessionAdapter.recentContacts = recentContacts;
            messageList.setAdapter(sessionAdapter);
            sessionAdapter.fragment = this;
            refreshGroupNoticeDot();
            recommendFriendsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            loadRecommendFriends();
            refreshRecommendFriendsView.setOnClickListener(new RecommendRetryClickListener(this));
        } else {
            ((SystemConfigContractImp) PUtilsImp.getSystemConfigContract()).getSystemConfig(new ConfigLoadCallback(this));
        }
        // Observers are registered whether or not the config has loaded.
        registerObservers(true);
        // A chatStatus kept from an earlier view is reused and its current label is shown;
        // otherwise it is loaded without opening the menu.
        if (chatStatus == null) {
            loadChatStatus(null, false);
        } else {
            if (chatStatusNameView != null) {
                chatStatusNameView.setText(chatStatus.getMap().get(Integer.parseInt(chatStatus.getIm_switch())));
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the observers, detaches the adapters and clears all view fields, so the
        // fragment holds no views after this point; onDestroy unregisters again.
        super.onDestroyView();
        registerObservers(false);
        sessionAdapter.fragment = null;
        sessionAdapter.listener = null;
        rootView = null;
        messageList.setAdapter(null);
        messageList = null;
        chatStatusNameView = null;
        inboxTipsView = null;
        groupMsgCountView = null;
        groupNoticeRootView = null;
        if (recommendFriendsList != null) {
            recommendFriendsList.setAdapter(null);
        }
        recommendFriendsList = null;
        refreshRecommendFriendsView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        EDLog.i("life", "pause");
    }

    @Override
    public void onResume() {
       super.onResume();
        // Each resume asks Sm/chat/getBoxRed for the inbox tip, and RedDotCallback shows or hides
        // inboxTipsView from the answer.
        PostFormBuilder builder = OkHttpUtils.post();
        RequestBuilderHelper.build(new StringBuilder(), "sm/chat/getBoxRed", builder)
                .execute(new RedDotCallback(this));

        // A type 1004 CustomNotifMessageModel is pushed through the custom notification
        // observable, so every observer registered there receives it, chatStatusObserver included.
        CustomNotifMessageModel customNotifMessageModel = new CustomNotifMessageModel();
        customNotifMessageModel.type = 1004;
        ServerApi.getCustomNotifObservable().notifyChanged(customNotifMessageModel);

        EDLog.i("life", "onResume ");
    }

    @Override
    public void onStop() {
        super.onStop();
        EDLog.i("life", "stop");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLazyLoad() {
    }

    /**
     * Needs recommendFriendsList to be set. The adapter is created once and reused. On result code
     * 200 its users are replaced with those from Sm/matchmaker/recommendUser; errors are only
     * logged.
     */
    public void loadRecommendFriends() {
        if (recommendAdapter == null) {
            recommendAdapter = new FriendsAdapter();
        }
        recommendFriendsList.setAdapter(recommendAdapter);
        PostFormBuilder builder = OkHttpUtils.post();
        RequestBuilderHelper.build(new StringBuilder(), "Sm/matchmaker/recommendUser", builder).execute(new Callback<BaseModel<RecommendsBean>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                if (e != null) {
                    EDLog.e(e.toString());
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(BaseModel<RecommendsBean> response) {
                BaseModel model = (BaseModel) response;
                if (model.getC() == 200) {
                    recommendAdapter.users = ((RecommendsBean)model.getP()).getUser();
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
