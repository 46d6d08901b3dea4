/*
 * Holds a live room's views, presenter, context and setup model, and tears them down. release
 * stops the video player, cancels the banner and cookie banner animations, and empties the chat
 * messages. It then passes both gift observers to GiftService with false and drops the root view
 * and handler; destroy only calls release. refreshAnchorInfo shows the header and rebinds it and
 * the title to setupModel. PageAdapter serves a fixed list of page views to a ViewPager.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnonix.utils.StringUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.ui.widget.live.NEVideoView;

import anim.BannerAnimator;
import anim.CookieBannerAnimator;
import app.live.control.LiveControlBase;
import app.live.control.LiveControlListener;
import app.live.control.LiveControlView;
import app.live.view.BannerItemView;
import app.live.view.ChatView;
import liveview.CookieBannerView;
import app.live.view.GiftPanelPresenter;
import app.live.view.LiveActionBarView;
import app.live.view.LiveHeaderView;
import app.live.view.LiveSetupPanelView;
import livepanel.GiftAnimationView;
import livepanel.LiveVideoViews;
import app.live.view.SpectatorCard;
import app.live.view.SpectatorListView;
import app.live.view.SpectatorPanelView;
import app.live.view.TitleItemView;
import live.svga.EntranceAnimationPlayer;

import java.util.ArrayList;

public final class LiveRoomView implements LiveControlBase {

    /**
     * Used by SendMessageCallback to show toasts.
     */
    public LiveControlListener presenter;
    public View rootView;
    public Handler handler;

    /**
     * OpenInputRunnable casts this to an Activity, so it must be one for that path.
     */
    public Context context;

    @Override
    public void onAttach(LiveControlView view) {
        throw null;
    }

    /**
     * Requires videoViews, bannerView, messageList and giftHolder to be set. cookieBannerView is
     * created at declaration, so reading it here is always possible.
     */
    public void release() {
        if (videoViews.videoView != null) {
            NEVideoView.releasePlayer();
        }
        int roomLiveType = videoViews.setupModel.getRoomLiveType();
        NEVideoView videoView = videoViews.videoView;
        // For room live type 2 the video view is released without a null check, so it must exist
        // for that type. Other types release it only when it is present.
        if (roomLiveType == 2) {
            videoView.release();
            NEVideoView.releasePlayer();
        } else if (videoView != null) {
            videoView.release();
            NEVideoView.releasePlayer();
        }
        // The animator and its AnimatorSet may each be null; only the ones present are cancelled.
        BannerAnimator bannerAnimator = bannerView.animator;
        if (bannerAnimator != null) {
            AnimatorSet animatorSet = bannerAnimator.animatorSet;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }
        // Enter and exit sets are checked and cancelled separately, so either one can be absent.
        CookieBannerAnimator cookieAnimator = cookieBannerView.animator;
        if (cookieAnimator != null) {
            AnimatorSet enterAnimator = cookieAnimator.enterAnimator;
            if (enterAnimator != null) {
                enterAnimator.cancel();
            }
            AnimatorSet exitAnimator = cookieAnimator.exitAnimator;
            if (exitAnimator != null) {
                exitAnimator.cancel();
            }
        }
        // Clears the adapter's backing list directly.
        messageList.adapter.messages.clear();
        // Both gift observers held by giftHolder are handed to GiftService with the flag false.
        GiftService.getInstance().observeGiftMessage(giftHolder.giftMessageObserver, false);
        GiftService.getInstance().observeGiftAnimation(giftHolder.giftAnimationObserver, false);
        // After release, rootView and handler read as null.
        rootView = null;
        handler = null;
    }

    /**
     * Requires setupModel to be set. A null biscuit total is shown as an empty string.
     */
    public void refreshAnchorInfo() {
        headerView.container.setVisibility(View.VISIBLE);
        headerView.bind(setupModel);
        titleView.titleText.setText(StringUtils.nullToEmpty(setupModel.getAnchorUserInfoModel().getTotlaBiscuits()));
    }

    public View leftFrame;
    public View rightFrame;
    public View cardFrame;
    public View giftPopFrame;
    public View contributionFrame;
    public GiftAnimationView giftAnim;
    /** The chat list; messageList is the same view. */
    public ChatView chatView;

    /** Tears the room's views down (release). */
    public void destroy() {
        release();
    }

    public LiveVideoViews videoViews;
    public SpectatorPanelView spectatorPanel;
    public LiveHeaderView headerView;
    public BannerItemView bannerView;
    public SpectatorCard spectatorCard;
    public LiveActionBarView actionBarView;
    /**
     * Created eagerly, unlike the other views, and release reads its animator unconditionally.
     */
    public CookieBannerView cookieBannerView = new CookieBannerView();
    public ChatView messageList;
    public GiftPanelPresenter giftHolder;
    public SpectatorListView spectatorListView;
    public LiveSetupPanelView setupPanel;
    public TitleItemView titleView;

    /**
     * Source for the header bind and the title text in refreshAnchorInfo.
     */
    public LiveSetupModel setupModel;

    public ViewPager pager;
    public SVGAImageView giftAnimView;

    public View setupContainer;
    public View bannerContainer;
    public View headerContainer;
    public View actionBarContainer;
    public View spectatorContainer;

    public EntranceAnimationPlayer entranceAnimator;

    /**
     * 静态内部类
     */
    public static final class PageAdapter extends PagerAdapter {

        /**
         * Must be set before the adapter is attached; getCount reads its size.
         */
        public ArrayList<View> pages;

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            ArrayList<View> pages = this.pages;
            // Returns the page view itself as the key, which isViewFromObject compares by
            // identity.
            view.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the view up again by position; the object argument is not used.
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
