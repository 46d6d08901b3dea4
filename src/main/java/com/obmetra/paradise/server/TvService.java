/*
 * Queues TV cards taken from incoming IM messages and shows them one at a time as a TvView pinned
 * to the top of the current activity's content view. The shared static state is the queue and the
 * shown view: showNext only starts a banner when nothing is shown, and each banner's main-looper
 * timer removes it after SHOW_TIME, clears shown and calls showNext again, which chains the queue.
 * init must run before cards can arrive, since it registers the IM observer. For example, three
 * cards in one batch appear at 0, 5000 and 10000 ms.
 */
package com.obmetra.paradise.server;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.TvAndBroadcastBean;
import com.obmetra.paradise.chat.session.extension.TVCardAttachment;
import com.obmetra.paradise.ui.widget.TvView;

import java.util.LinkedList;
import java.util.List;

/**
 * The TV banners (gift shout-outs): the IM's TV cards wait here in the order they came and run one
 * at a time over the current screen (TvView).
 */
public final class TvService {
    /** How long one banner stays, in ms. */
    static final long SHOW_TIME = 5000;

    /**
     * Set once by init; kept as the application context when there is one, so no activity is held.
     */
    public static Context context;
    /** The banners waiting to be shown. */
    static final LinkedList<TvItem> items = new LinkedList<>();
    /** The banner on screen, or null. */
    public static TvView shown;

    /** Received IM messages: their TV cards join the queue. */
    private static final Observer<List<IMMessage>> cardObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (message.getAttachment() instanceof TVCardAttachment) {
                    // Only messages whose attachment is a TVCardAttachment are queued; other
                    // messages in the same batch are ignored.
                    add(new TvItem(((TVCardAttachment) message.getAttachment()).getData()));
                }
            }
        }
    };

    private TvService() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Queue and shown banner are reset so a new init starts with nothing pending.
        items.clear();
        shown = null;
        // The second argument true registers the observer; until this runs no card is ever queued.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(cardObserver, true);
    }

    public static void add(TvItem item) {
        items.add(item);
        // The new item is only shown right away when nothing is on screen; otherwise it waits for
        // the running banner's timer to call showNext.
        showNext();
    }

    /** Shows the next banner over the current screen unless one is up (or no screen is). */
    static void showNext() {
        Activity screen = MyApp.appInstance.currentActivity;
        // With no current activity the queue is left as it is; those items only show when a later
        // add or timer call finds a screen.
        if (shown != null || items.isEmpty() || screen == null) {
            return;
        }
        // poll takes the oldest item, so banners appear in arrival order.
        final TvView view = new TvView(screen, items.poll());
        // shown is set before the view is attached, so any showNext call during attaching returns
        // at the guard above.
        shown = view;
        ((ViewGroup) screen.getWindow().findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The timer runs on the main looper, and its end always clears shown and calls showNext,
        // so the queue keeps moving even if the banner's screen is gone.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removal is skipped when the view has no parent.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                shown = null;
                showNext();
            }
        }, SHOW_TIME);
    }

    /** One banner. */
    public static final class TvItem {
        public final TvAndBroadcastBean bean;

        public TvItem(TvAndBroadcastBean bean) {
            this.bean = bean;
        }
    }
}
