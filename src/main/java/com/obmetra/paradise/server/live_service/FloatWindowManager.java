/*
 * Lazily created singleton that holds the floating live window's view and its state flags. show
 * registers a notification observer, builds the view once, sets the click listener and raises the
 * attached, shown and MyApp.inCall flags. hide removes the view from the window manager, clears
 * those flags, drops the singleton and calls registerObserver with false. Because hide sets
 * instance to null, the next getInstance call builds a fresh manager with a new observer.
 */
package com.obmetra.paradise.server.live_service;

import android.content.Context;
import android.view.WindowManager;

import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.widget.live.FloatNormalView;

public final class FloatWindowManager {
    public static FloatWindowManager instance;
    public Context context;
    public FloatNormalView floatView;
    /**
     * Type 0 makes the observer read notifications as float window messages and call hide on this
     * manager.
     */
    public MessageObserver observer = new MessageObserver(this, 0);
    public boolean shown;
    public boolean attached;
    public String pendingRoomId;

    public FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
            instance.shown = false;
            instance.attached = false;
        }

        return instance;
    }

    public final void show(Context context) {
        ServerApi.notificationObservable().registerObserver(this.observer, true);
        if (context == null) {
            EDLog.i("悬浮窗参数错误");
        } else {
            if (this.floatView == null) {
                this.floatView = new FloatNormalView(context);
            }

            this.floatView.setOnClicklListener(new androidx.media3.session.FloatWindowClickListener(this));
            this.attached = true;
            this.shown = true;
            MyApp.inCall = true;
        }
    }

    public final void hide(Context context) {
        if (context == null) {
            EDLog.i("悬浮窗参数错误");
        } else {
            if (this.floatView != null) {
                // A removal failure, such as a view that was never added, is swallowed so the rest
                // of the cleanup still runs.
                try {
                    ((WindowManager) context.getSystemService("window")).removeView(this.floatView);
                } catch (Exception e) {
                }

                if (this.floatView != null) {
                    FloatNormalView.currentView = null;
                }

                this.floatView = null;
            }

            this.attached = false;
            this.shown = false;
            if (instance != null) {
                instance = null;
            }

            if (this.context != null) {
                this.context = null;
            }

            MyApp.inCall = false;
            // Called with false, mirroring the true passed in show.
            ServerApi.notificationObservable().registerObserver(this.observer, false);
        }
    }
}
