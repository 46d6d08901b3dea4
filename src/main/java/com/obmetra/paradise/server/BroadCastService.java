/*
 * Listens to the IM service from construction on. Received messages carrying a
 * BroadcastCardAttachment are queued as banners, and broadcast messages are parsed from JSON,
 * stored in the model cache under their type and pushed to the login observers. Banners show one
 * at a time: showNext adds the head of the queue as a top-aligned overlay window, and a
 * main-thread timer removes it after SHOW_TIME and calls showNext again, so the queue drains by
 * itself. The shown field alone keeps a second banner off the screen.
 */
package com.obmetra.paradise.server;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.bean.BroadCastModel;
import com.obmetra.paradise.bean.TvAndBroadcastBean;
import com.obmetra.paradise.chat.session.extension.BroadcastCardAttachment;
import com.obmetra.paradise.ui.widget.BroadcastView;

import java.util.LinkedList;
import java.util.List;

/**
 * The IM's broadcasts; made once the overlay may be drawn. Live cards wait here in the order they
 * came and run one at a time in the overlay over the screens (BroadcastView); the IM's broadcast
 * messages are kept by type (ServerApi.getCache) and told on ServerApi.getLoginObservable.
 */
public final class BroadCastService {
    /** How long one banner stays, in ms. */
    static final long SHOW_TIME = 5000;

    /**
     * Set once by BroadcastOverlay.init under a lock on this class; volatile lets the unlocked
     * null check there see a fully built object.
     */
    public static volatile BroadCastService instance;

    public final Context context;
    /** The banners waiting to be shown. */
    final LinkedList<BroadcastItem> items = new LinkedList<>();
    /** The banner on screen, or null. */
    public BroadcastView shown;

    /** Received IM messages: their live cards join the queue. */
    private final Observer<List<IMMessage>> cardObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Messages without a card attachment are skipped. One batch can add several cards, and
            // each add calls showNext, but only the first can start a banner while shown is null.
            for (IMMessage message : messages) {
                if (message.getAttachment() instanceof BroadcastCardAttachment) {
                    add(new BroadcastItem(((BroadcastCardAttachment) message.getAttachment()).getData()));
                }
            }
        }
    };

    /** A broadcast message's content is a BroadCastModel (its type, e.g. 11113 for new official activities). */
    private final Observer<BroadcastMessage> broadcastObserver = new Observer<BroadcastMessage>() {
        @Override
        public void onEvent(BroadcastMessage message) {
            BroadCastModel model = new Gson().fromJson(message.getContent(), BroadCastModel.class);
            // Keyed by the type as text, so a model of type 11113 lands under "11113" and replaces
            // the previous one of that type.
            ServerApi.getCache().put(String.valueOf(model.getType()), model);
            ServerApi.getLoginObservable().notifyChanged(model);
        }
    };

    public BroadCastService(Context context) {
        this.context = context;
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        // The true argument registers the observer; from here on both observers run for every
        // matching event.
        observe.observeReceiveMessage(cardObserver, true);
        observe.observeBroadcastMessage(broadcastObserver, true);
    }

    public void add(BroadcastItem item) {
        items.add(item);
        showNext();
    }

    /** Shows the next banner at the top of the overlay unless one is up. */
    void showNext() {
        // Returns at once while a banner is up; the timer that removes that banner calls showNext,
        // which then takes the next item.
        if (shown != null || items.isEmpty()) {
            return;
        }
        final BroadcastView view = new BroadcastView(context, items.poll());
        shown = view;
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission, which is why the service
        // is made only once that is granted; FLAG_NOT_FOCUSABLE leaves key input with the windows
        // below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(view, params);
        // The removal runs on the main looper after SHOW_TIME, whichever thread called showNext;
        // three queued banners take 3 × 5000 = 15000 ms to pass.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                windowManager.removeView(view);
                shown = null;
                showNext();
            }
        }, SHOW_TIME);
    }

    /** One banner. */
    public static final class BroadcastItem {
        public final TvAndBroadcastBean bean;

        public BroadcastItem(TvAndBroadcastBean bean) {
            this.bean = bean;
        }
    }
}
