/*
 * Builds every view helper of the live room screen in one pass and hands the result to the
 * presenter. The constructor reads the setup model from LiveController.instance. Without one, it
 * only calls release() on a new LiveRoomView. Otherwise it looks up views in the root view and
 * inflates the two pager pages and three popup layouts. It then fills each helper (video, header,
 * spectators, banner, user card, action bar, gift animation, chat, gift panel, contribution list,
 * setup panel, title) with its views, adapter, the presenter as listener and the setup model. Both
 * paths end by publishing the LiveRoomView and calling presenter.attachController(this).
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.opensource.svgaplayer.SVGAImageView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.chat.DispatchClickListener;
import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import com.obmetra.paradise.ui.widget.WearAvatarView;
import com.obmetra.paradise.ui.widget.WearMedalView;
import com.obmetra.paradise.ui.widget.live.NEVideoView;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import app.livegift.AirborneChatManager;
import app.livegift.CookieBannerManager;
import app.live.view.ActionClickListener;
import app.live.view.BannerItemView;
import app.live.view.ChatScrollListener;
import livepanel.ChatTouchListener;
import app.live.view.ChatView;
import app.live.view.ContributionLoadMoreListener;
import app.live.view.DelegatingClickListener;
import livepanel.GiftAnimationView;
import livepanel.GiftPanelClickListener;
import app.live.view.GiftPanelPresenter;
import app.live.view.LiveActionBarView;
import app.live.view.LiveHeaderView;
import app.live.view.LiveSetupPanelView;
import livepanel.LiveVideoViews;
import app.live.view.PopupDismissListener;
import app.live.view.SpectatorCard;
import app.live.view.SpectatorListView;
import app.live.view.SpectatorPanelView;
import app.live.view.TabClickListener;
import app.live.view.TitleItemView;
import ui.live.ContributionAdapter;
import app.live.control.LiveControlListener;
import app.live.control.LiveControlView;

import java.util.ArrayList;

public final class LiveRoomController implements LiveControlView {

    /**
     * This is the LiveRoomView built in the constructor. roomView and activity point to the same
     * object, so a change made through one field shows through all three.
     */
    public LiveRoomView state;
    /**
     * True while the constructor runs, and cleared only after attachController returns, so any
     * code reached from attachController still sees true.
     */
    public boolean initialized = true;
    /** The same views, under the names the controller and the session read them by. */
    public LiveRoomView roomView;
    /**
     * Holds the LiveRoomView, not an Activity; the Activity itself is kept in the view's context
     * field.
     */
    public LiveRoomView activity;
    /** Set once the views have been torn down (LiveController.detachView). */
    public boolean released;

    /**
     * On the non-null setup path, rootView must contain the pager, gift SVGA view and video views
     * looked up below. The setup model must also have non-null self user, anchor user and room
     * models, because these are dereferenced without checks.
     */
    public LiveRoomController(Activity context, View rootView, LiveControlListener presenter) {
        LiveRoomView liveRoomView = new LiveRoomView();
        liveRoomView.context = context;
        liveRoomView.rootView = rootView;
        liveRoomView.presenter = presenter;
        // A missing LiveController instance is treated as a missing setup model, so the null setup
        // check below handles it.
        LiveSetupModel endRestartOrParttimeResponse = LiveController.instance != null ? LiveController.instance.setupModel : null;
        liveRoomView.setupModel = endRestartOrParttimeResponse;
        // On the null path, only context, rootView, presenter and setupModel are set on the
        // LiveRoomView. Every view field stays null, yet attachController below is still called.
        if (endRestartOrParttimeResponse == null) {
            liveRoomView.release();
        } else {
            liveRoomView.pager = (ViewPager) liveRoomView.rootView.findViewById(R.id.viewPager);
            liveRoomView.giftAnimView = (SVGAImageView) liveRoomView.rootView.findViewById(R.id.giftSvg);
            // All five layouts are inflated without a parent. The two frames become pager pages,
            // and the card, gift and contribution layouts are handed to the spectator card, gift
            // panel and contribution list helpers.
            liveRoomView.leftFrame = LayoutInflater.from(context).inflate(R.layout.live_left_frame_layout, (ViewGroup) null);
            liveRoomView.rightFrame = LayoutInflater.from(context).inflate(R.layout.live_right_frame_layout, (ViewGroup) null);
            liveRoomView.cardFrame = LayoutInflater.from(context).inflate(R.layout.pop_user_card, (ViewGroup) null);
            liveRoomView.giftPopFrame = LayoutInflater.from(context).inflate(R.layout.pop_live_gift, (ViewGroup) null);
            liveRoomView.contributionFrame = LayoutInflater.from(context).inflate(R.layout.pop_contribution, (ViewGroup) null);
            ArrayList<View> arrayList = new ArrayList<>();
            // Page order matters: rightFrame is page 0 and leftFrame is page 1.
            arrayList.add(liveRoomView.rightFrame);
            arrayList.add(liveRoomView.leftFrame);
            LiveRoomView.PageAdapter pagerAdapter = new LiveRoomView.PageAdapter();
            pagerAdapter.pages = arrayList;
            liveRoomView.pager.setAdapter(pagerAdapter);
            // Opens on page 1, the left frame, which holds the header, spectator list, banner,
            // action bar, gift layers and chat wired below.
            liveRoomView.pager.setCurrentItem(1);
            LiveVideoViews liveVideoViews = new LiveVideoViews(context);
            liveVideoViews.context = context;
            AVChatSurfaceViewRenderer aVChatSurfaceViewRenderer = (AVChatSurfaceViewRenderer) liveRoomView.rootView.findViewById(R.id.video_render);
            liveVideoViews.videoView = (NEVideoView) liveRoomView.rootView.findViewById(R.id.video_view);
            liveVideoViews.anchorBackground = (ImageView) liveRoomView.rootView.findViewById(R.id.anchorBackground);
            // The renderer is looked up only for this call and is not stored; media-overlay Z
            // ordering is turned off for its surface.
            aVChatSurfaceViewRenderer.setZOrderMediaOverlay(false);
            liveRoomView.videoViews = liveVideoViews;
            liveVideoViews.setupModel = endRestartOrParttimeResponse;
            LiveHeaderView liveHeaderView = new LiveHeaderView(context);
            liveHeaderView.context = context;
            liveHeaderView.container = (LinearLayout) liveRoomView.leftFrame.findViewById(R.id.constraintLayoutBg);
            liveHeaderView.avatar = (ImageView) liveRoomView.leftFrame.findViewById(R.id.roundImage);
            liveHeaderView.nameText = (TextView) liveRoomView.leftFrame.findViewById(R.id.textView6);
            liveHeaderView.onlineText = (TextView) liveRoomView.leftFrame.findViewById(R.id.textView10);
            liveHeaderView.followButton = (Button) liveRoomView.leftFrame.findViewById(R.id.button3);
            liveHeaderView.cpList = (RecyclerView) liveRoomView.leftFrame.findViewById(R.id.recycle_cp);
            // The manager is created vertical and then switched to horizontal, so the CP list
            // scrolls sideways; the spectator list below is set up the same way.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            liveHeaderView.cpList.setLayoutManager(linearLayoutManager);
            LiveHeaderView.CpAdapter cpAdapter = new LiveHeaderView.CpAdapter();
            cpAdapter.context = context;
            // Each adapter in this constructor starts with its own new, empty list.
            cpAdapter.items = new ArrayList();
            liveHeaderView.cpAdapter = cpAdapter;
            liveHeaderView.cpList.setAdapter(cpAdapter);
            liveHeaderView.followButton.setOnClickListener(new DelegatingClickListener(liveHeaderView, 0));
            liveHeaderView.avatar.setOnClickListener(new DispatchClickListener(liveHeaderView, 2));
            liveRoomView.headerView = liveHeaderView;
            // The presenter receives clicks from the header and from its CP adapter, set through
            // separate listener fields.
            liveHeaderView.listener = presenter;
            liveHeaderView.cpAdapter.listener = presenter;
            // The header, spectator list, banner and action bar all start hidden, and other code
            // reveals them later.
            liveRoomView.headerView.container.setVisibility(View.GONE);
            // The spectator panel uses the left frame's horizontal recycler and keeps the same
            // setup model instance as the other helpers.
            SpectatorPanelView spectatorPanelView = new SpectatorPanelView(context);
            spectatorPanelView.list = (RecyclerView) liveRoomView.leftFrame.findViewById(R.id.spectatorRecycleView);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            spectatorPanelView.list.setLayoutManager(linearLayoutManager2);
            SpectatorPanelView.SpectatorAdapter spectatorAdapter = new SpectatorPanelView.SpectatorAdapter();
            spectatorAdapter.context = context;
            spectatorAdapter.items = new ArrayList();
            spectatorPanelView.adapter = spectatorAdapter;
            spectatorPanelView.list.setAdapter(spectatorAdapter);
            liveRoomView.spectatorPanel = spectatorPanelView;
            // The spectator adapter reports to the presenter directly, not through the panel.
            spectatorPanelView.adapter.listener = presenter;
            spectatorPanelView.setup = endRestartOrParttimeResponse;
            spectatorPanelView.list.setVisibility(View.GONE);
            BannerItemView bannerItemView = new BannerItemView(context);
            bannerItemView.container = (LinearLayout) liveRoomView.leftFrame.findViewById(R.id.airborneBg);
            // The airborne chat manager is given the banner's container to work in.
            bannerItemView.panel = new AirborneChatManager(bannerItemView.container);
            liveRoomView.bannerView = bannerItemView;
            bannerItemView.container.setVisibility(View.GONE);
            SpectatorCard spectatorCard = new SpectatorCard(context);
            spectatorCard.spareView = liveRoomView.cardFrame;
            // The card background is wired to the card's click handler but is not kept in a field.
            LinearLayout cardBackground = (LinearLayout) liveRoomView.cardFrame.findViewById(R.id.ll_card_bg);
            spectatorCard.controlLabel = (TextView) liveRoomView.cardFrame.findViewById(R.id.iv_card_report);
            spectatorCard.avatar = (WearAvatarView) liveRoomView.cardFrame.findViewById(R.id.iv_card_head);
            spectatorCard.nicknameView = (TextView) liveRoomView.cardFrame.findViewById(R.id.tv_card_head);
            spectatorCard.levelIcon = (ImageView) liveRoomView.cardFrame.findViewById(R.id.iv_card_level);
            spectatorCard.introView = (TextView) liveRoomView.cardFrame.findViewById(R.id.tv_card_introduction);
            spectatorCard.genderIcon = (ImageView) liveRoomView.cardFrame.findViewById(R.id.iv_card_gender);
            spectatorCard.ageView = (TextView) liveRoomView.cardFrame.findViewById(R.id.tv_card_age);
            spectatorCard.placeView = (TextView) liveRoomView.cardFrame.findViewById(R.id.tv_card_place);
            spectatorCard.idView = (TextView) liveRoomView.cardFrame.findViewById(R.id.tv_card_code);
            spectatorCard.attentionView = (TextView) liveRoomView.cardFrame.findViewById(R.id.tv_card_attention);
            spectatorCard.muteView = (TextView) liveRoomView.cardFrame.findViewById(R.id.tv_card_banned);
            spectatorCard.upMicroView = (TextView) liveRoomView.cardFrame.findViewById(R.id.tv_card_upmicro);
            spectatorCard.controlView = (TextView) liveRoomView.cardFrame.findViewById(R.id.tv_card_control);
            spectatorCard.reportView = liveRoomView.cardFrame.findViewById(R.id.view_devider1);
            spectatorCard.extraView = liveRoomView.cardFrame.findViewById(R.id.view_devider2);
            spectatorCard.kickView = liveRoomView.cardFrame.findViewById(R.id.view_devider3);
            spectatorCard.actionRow = (LinearLayout) liveRoomView.cardFrame.findViewById(R.id.ll_bottom_button);
            spectatorCard.ageBadge = (LinearLayout) liveRoomView.cardFrame.findViewById(R.id.ll_age);
            spectatorCard.genderBadge = (ImageView) liveRoomView.cardFrame.findViewById(R.id.iv_gender);
            spectatorCard.ageText = (TextView) liveRoomView.cardFrame.findViewById(R.id.tv_age);
            spectatorCard.medalView = (WearMedalView) liveRoomView.cardFrame.findViewById(R.id.medalRootView);
            spectatorCard.titleContainer = (LinearLayout) liveRoomView.cardFrame.findViewById(R.id.iconRootView);
            // The card itself is the click listener for its five action texts, its background and
            // its avatar, so one onClick handles every card action.
            spectatorCard.attentionView.setOnClickListener(spectatorCard);
            spectatorCard.muteView.setOnClickListener(spectatorCard);
            spectatorCard.upMicroView.setOnClickListener(spectatorCard);
            spectatorCard.controlView.setOnClickListener(spectatorCard);
            spectatorCard.controlLabel.setOnClickListener(spectatorCard);
            cardBackground.setOnClickListener(spectatorCard);
            spectatorCard.avatar.setOnClickListener(spectatorCard);
            spectatorCard.titleWidget = new MedalRowLayout();
            liveRoomView.spectatorCard = spectatorCard;
            // Card actions go to the presenter through actionHandler, and the card also keeps the
            // setup model.
            spectatorCard.actionHandler = presenter;
            spectatorCard.liveSetup = endRestartOrParttimeResponse;
            LiveActionBarView liveActionBarView = new LiveActionBarView(context);
            liveActionBarView.root = (RelativeLayout) liveRoomView.leftFrame.findViewById(R.id.rl_live_contribution_bg);
            liveActionBarView.contributionIcon = (ImageView) liveRoomView.leftFrame.findViewById(R.id.iv_live_contribution);
            liveActionBarView.photoIcon = (ImageView) liveRoomView.leftFrame.findViewById(R.id.iv_live_select_photo);
            liveActionBarView.voiceIcon = (ImageView) liveRoomView.leftFrame.findViewById(R.id.iv_live_voice_banned);
            // sendIcon is bound to the iv_live_gift view and voiceBannedIcon to iv_live_send. Like
            // the other three icons, both report clicks to the action bar itself.
            liveActionBarView.sendIcon = (ImageView) liveRoomView.leftFrame.findViewById(R.id.iv_live_gift);
            liveActionBarView.voiceBannedIcon = (ImageView) liveRoomView.leftFrame.findViewById(R.id.iv_live_send);
            liveActionBarView.contributionIcon.setOnClickListener(liveActionBarView);
            liveActionBarView.photoIcon.setOnClickListener(liveActionBarView);
            liveActionBarView.voiceIcon.setOnClickListener(liveActionBarView);
            liveActionBarView.sendIcon.setOnClickListener(liveActionBarView);
            liveActionBarView.voiceBannedIcon.setOnClickListener(liveActionBarView);
            liveRoomView.actionBarView = liveActionBarView;
            liveActionBarView.listener = presenter;
            // The self user is set as the spectator and the anchor as the selected spectator. Both
            // are set before bind(), which receives the full setup model.
            liveActionBarView.spectator = endRestartOrParttimeResponse.getSelfUserInfoModel();
            liveActionBarView.selectedSpectator = endRestartOrParttimeResponse.anchorUserInfoModel;
            liveActionBarView.bind(endRestartOrParttimeResponse);
            liveRoomView.actionBarView.root.setVisibility(View.GONE);
            GiftAnimationView giftAnimationView = new GiftAnimationView(context);
            giftAnimationView.animationLayerUp = (RelativeLayout) liveRoomView.leftFrame.findViewById(R.id.gift_animation_view_up);
            giftAnimationView.animationLayer = (RelativeLayout) liveRoomView.leftFrame.findViewById(R.id.gift_animation_view);
            // One CookieBannerManager drives both animation layers, the normal one and the upper
            // one.
            CookieBannerManager cookieBannerManager = new CookieBannerManager(context, giftAnimationView.animationLayer, giftAnimationView.animationLayerUp);
            giftAnimationView.animationManager = cookieBannerManager;
            liveRoomView.giftAnim = giftAnimationView;
            com.loc.i_2.b(false, new View[]{giftAnimationView.animationLayerUp, giftAnimationView.animationLayer});
            ChatView chatView = new ChatView(context);
            // The chat list and its container both come from the left frame.
            chatView.chatList = (RecyclerView) liveRoomView.leftFrame.findViewById(R.id.chat_recycle_view);
            chatView.chatContainer = (LinearLayout) liveRoomView.leftFrame.findViewById(R.id.chat_bg);
            chatView.chatList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            ChatView.ChatAdapter chatAdapter = new ChatView.ChatAdapter();
            // The adapter starts with userScrolling false, and the scroll listener added below is
            // bound to this same chat view.
            chatAdapter.userScrolling = false;
            chatAdapter.context = context;
            chatAdapter.messages = new ArrayList();
            chatView.adapter = chatAdapter;
            chatView.chatList.setAdapter(chatView.adapter);
            chatView.chatList.addOnScrollListener(new ChatScrollListener(chatView));
            chatView.chatList.setOnTouchListener(new ChatTouchListener());
            // chatView and messageList refer to one ChatView object.
            liveRoomView.chatView = liveRoomView.messageList = chatView;
            chatView.adapter.actionHandler = presenter;
            // Seed the chat with the room's network police notice
            LiveChatModel liveChatModel = new LiveChatModel();
            ArrayList<LiveChatModel> arrayList2 = new ArrayList<>();
            LiveChatModel.DataBean dataBean = new LiveChatModel.DataBean();
            liveChatModel.setType(5);
            // A null police notice becomes an empty string, so the type 5 seed message is still
            // appended, possibly with no text.
            dataBean.setSendText(StringUtils.nullToEmpty(endRestartOrParttimeResponse.getRoomModel().getNetWorkPolice()));
            liveChatModel.setData(dataBean);
            arrayList2.add(liveChatModel);
            // The seed goes through the adapter directly, before the presenter is attached.
            liveRoomView.chatView.adapter.appendMessages(arrayList2);
            GiftPanelPresenter giftPanelPresenter = new GiftPanelPresenter(context);
            // Both observers are created before the backpack observer is subscribed further down.
            giftPanelPresenter.backpackObserver = new GiftPanelPresenter.BackpackObserver(giftPanelPresenter);
            giftPanelPresenter.giftSendObserver = new GiftPanelPresenter.GiftSendObserver(giftPanelPresenter);
            giftPanelPresenter.cookieLayout = (RelativeLayout) liveRoomView.giftPopFrame.findViewById(R.id.rl_cookie_layout);
            giftPanelPresenter.goVipView = (TextView) liveRoomView.giftPopFrame.findViewById(R.id.tv_go_vip);
            giftPanelPresenter.cookieList = (RecyclerView) liveRoomView.giftPopFrame.findViewById(R.id.recycler_cookie);
            giftPanelPresenter.bottomNumView = (TextView) liveRoomView.giftPopFrame.findViewById(R.id.tv_bottom_num);
            LinearLayout linearLayout = (LinearLayout) liveRoomView.giftPopFrame.findViewById(R.id.rl_recharge);
            giftPanelPresenter.giftTab = (TextView) liveRoomView.giftPopFrame.findViewById(R.id.gift_paper);
            giftPanelPresenter.backpackTab = (TextView) liveRoomView.giftPopFrame.findViewById(R.id.backpack_paper);
            giftPanelPresenter.context = context;
            giftPanelPresenter.rootView = liveRoomView.giftPopFrame;
            // Gift items are laid out five per row.
            giftPanelPresenter.cookieList.setLayoutManager(new GridLayoutManager(context, 5));
            GiftPanelPresenter.GiftCookieAdapter giftCookieAdapter = new GiftPanelPresenter.GiftCookieAdapter();
            giftCookieAdapter.context = context;
            giftCookieAdapter.items = new ArrayList();
            giftPanelPresenter.adapter = giftCookieAdapter;
            giftPanelPresenter.cookieList.setAdapter(giftCookieAdapter);
            // The gift tab starts selected and the backpack tab does not.
            giftPanelPresenter.giftTab.setSelected(true);
            giftPanelPresenter.backpackTab.setSelected(false);
            giftPanelPresenter.giftTab.setOnClickListener(new TabClickListener(giftPanelPresenter, 0));
            giftPanelPresenter.backpackTab.setOnClickListener(new ActionClickListener(0, giftPanelPresenter, context));
            // The backpack observer built above is subscribed to the GiftService singleton, with
            // the flag true, while the panel is still being wired.
            GiftService.getInstance().observeBackpackGifts(giftPanelPresenter.backpackObserver, true);
            // The recharge row, the go-VIP text and the cookie layout share the panel as their
            // click listener. A click on the popup frame itself goes to a separate
            // GiftPanelClickListener.
            linearLayout.setOnClickListener(giftPanelPresenter);
            giftPanelPresenter.goVipView.setOnClickListener(giftPanelPresenter);
            giftPanelPresenter.cookieLayout.setOnClickListener(giftPanelPresenter);
            liveRoomView.giftPopFrame.setOnClickListener(new GiftPanelClickListener(giftPanelPresenter));
            liveRoomView.giftHolder = giftPanelPresenter;
            giftPanelPresenter.listener = presenter;
            giftPanelPresenter.adapter.listener = presenter;
            // Only the exact string "1" counts as VIP; null or any other value shows the go-VIP
            // entry. Calling equals on the literal keeps a null flag from throwing.
            if ("1".equals(endRestartOrParttimeResponse.getSelfUserInfoModel().getIsVip())) {
                giftPanelPresenter.goVipView.setVisibility(View.GONE);
            } else {
                giftPanelPresenter.goVipView.setVisibility(View.VISIBLE);
            }
            SpectatorListView spectatorListView = new SpectatorListView(context);
            spectatorListView.list = (PullLoadMoreRecyclerView) liveRoomView.contributionFrame.findViewById(R.id.plmr_contribution);
            spectatorListView.emptyView = (ImageView) liveRoomView.contributionFrame.findViewById(R.id.iv_contribution_nodata);
            ImageView imageView = (ImageView) liveRoomView.contributionFrame.findViewById(R.id.iv_contribution_close);
            spectatorListView.context = context;
            spectatorListView.headerView = liveRoomView.contributionFrame;
            // The pull-load-more list wraps a RecyclerView: the layout manager is set on that
            // inner view, and the ContributionAdapter is also kept as the list view's controller.
            spectatorListView.list.getRecyclerView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            ContributionAdapter contributionAdapter = new ContributionAdapter(context);
            spectatorListView.controller = contributionAdapter;
            spectatorListView.list.setAdapter(contributionAdapter);
            // Pull-to-refresh is disabled, so the contribution list only loads more through its
            // load-more listener.
            spectatorListView.list.setPushRefreshEnable(false);
            spectatorListView.list.setOnPullLoadMoreListener(new ContributionLoadMoreListener(spectatorListView));
            imageView.setOnClickListener(new PopupDismissListener(spectatorListView));
            liveRoomView.spectatorListView = spectatorListView;
            // The setup panel gets only a context, the presenter and the setup model here; this
            // constructor inflates no views for it.
            liveRoomView.setupPanel = new LiveSetupPanelView(context);
            liveRoomView.setupPanel.listener = presenter;
            liveRoomView.setupPanel.setup = endRestartOrParttimeResponse;
            TitleItemView titleItemView = new TitleItemView(context);
            // The biscuits row is looked up, but only its count text is kept.
            LinearLayout linearLayout2 = (LinearLayout) liveRoomView.leftFrame.findViewById(R.id.rl_biscuits);
            titleItemView.titleText = (TextView) liveRoomView.leftFrame.findViewById(R.id.tv_number_biscuits);
            liveRoomView.titleView = titleItemView;
            // A null anchor biscuit total shows as empty text. The anchor model itself must not be
            // null.
            String nullToEmpty = StringUtils.nullToEmpty(endRestartOrParttimeResponse.getAnchorUserInfoModel().getTotlaBiscuits());
            liveRoomView.titleView.titleText.setText(nullToEmpty);
        }
        // This runs on both paths, so the three fields are never left null after construction.
        this.state = this.roomView = this.activity = liveRoomView;
        // The presenter is attached while initialized is still true. On the null-setup path, it
        // receives a controller whose view fields are null.
        presenter.attachController(this);
        // This is cleared last, so if attachController throws, the flag stays true.
        this.initialized = false;

    }

}
