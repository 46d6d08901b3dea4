package com.obmetra.paradise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.obmetra.paradise.ui.activity.LoginActivity;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.recommend.RecommendActivitiesActivity;
import com.obmetra.paradise.ui.fragment.MeFragment;
import com.obmetra.paradise.ui.fragment.MessageFragment;
import com.obmetra.paradise.ui.fragment.dynamic.SquareListFragment;

import app.filecache.LongClickHandler;
import app.filecache.VoiceRecordView;
import feed.FeedListFragment;
import page.NewGlobalMeetFragment;
import server.AppServer;
import server.AppSetup;
import server.Reply;
import server.TopicEndpoints;

/**
 * Drives the app in Robolectric the way a device and a user do: the server stand-in runs on
 * 127.0.0.1 and the app is pointed at it (AppSetup), the launcher starts, every activity the app
 * starts is created and shown, finished ones are destroyed, and time runs on the main looper while
 * the app waits for the network or its timers. Tests type and tap through the app's own screens.
 */
public final class AppDriver {
    public final Application app;
    public final AppServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    private AppDriver(AppServer server) {
        this.app = RuntimeEnvironment.getApplication();
        this.server = server;
        AppSetup.pointApp(app, server);
    }

    /** A fresh server stand-in and IM cloud, with the app pointed at them. */
    public static AppDriver start() {
        NimCloud.reset();
        return new AppDriver(AppServer.start());
    }

    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        stack.clear();
        server.stop();
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        show(intent);
        settle();
        return top();
    }

    /** Launcher -> splash -> the user agrees to the privacy terms -> the login screen. */
    public void toLogin() {
        launch();
        tapInDialog(R.id.tv_hint_sure);
        waitFor(LoginActivity.class, 15000);
    }

    /**
     * Logs in from the start as the user does, with an account the server holds (made with the
     * password as the app sends it when there is none), and returns the main screen.
     */
    public MainActivity logIn(String phone, String password) {
        if (server.store().userByPhone(phone) == null) {
            server.store().addUser(phone, PasswordSecurityUtils.getEncryptedPassword(password));
        }
        toLogin();
        type(R.id.et_login_phone, phone);
        type(R.id.et_login_pwd, password);
        tap(R.id.bt_login);
        return waitFor(MainActivity.class, 15000);
    }

    /**
     * Logs in from the start while the server holds a notice linking to route, which the main
     * screen shows after the login (its first check in a fresh process), and taps the notice.
     */
    public MainActivity logInAndTapNotice(String phone, String password, String route) {
        List<Object> notices = new ArrayList<>();
        notices.add(Reply.map("contentImageUrl", "", "routeUrl", route, "clearAlert", true));
        server.store().bag.put("notices", notices);
        MainActivity.lastCheckTime = 0;
        MainActivity main = logIn(phone, password);
        until(() -> dialog() != null && dialog().findViewById(R.id.contentImage) != null, 10000);
        tapInDialog(R.id.contentImage);
        return main;
    }

    /**
     * Logs in from the start while the server's home index holds an image floor linking to route
     * (the index's floors lead to the online list, the live list, the comics ...), and taps the
     * floor on the home tab; returns the screen it opens.
     */
    public Activity logInAndTapFloor(String phone, String password, String route) {
        TopicEndpoints.state(server.store()).floors.add(Reply.map("type", 4, "title", "", "second_title", "",
                "data_key", "", "data_url", "", "link_url", route, "bg_image", ""));
        MainActivity main = logIn(phone, password);
        until(() -> homeIndex(main) != null, 15000);
        RecyclerView list = homeIndex(main).recyclerView.getRecyclerView();
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 15000);
        row(list, 0).findViewById(R.id.floorImage).performClick();
        until(() -> top() != main, 5000);
        return top();
    }

    /** The home tab's index page of the main screen, once its list is made; null before. */
    public static NewGlobalMeetFragment homeIndex(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof NewGlobalMeetFragment && ((NewGlobalMeetFragment) child).recyclerView != null) {
                    return (NewGlobalMeetFragment) child;
                }
            }
        }
        return null;
    }

    /** The main screen's square tab, tapped in its bottom bar: its first page (the recommended posts). */
    public FeedListFragment squareTab(MainActivity main) {
        until(() -> main.viewPager.getAdapter() != null, 15000);
        main.bottomNavigation.getBottomNavigationItemViews()[1].performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SquareListFragment) {
                return (FeedListFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        throw new AssertionError("no square tab");
    }

    /** The main screen's me tab, tapped in its bottom bar: its list (one's header, then one's pages). */
    public RecyclerView meTab(MainActivity main) {
        until(() -> main.viewPager.getAdapter() != null, 15000);
        main.bottomNavigation.getBottomNavigationItemViews()[3].performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return ((MeFragment) f).getBinding().recyclerView;
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Taps the row titled title on the main screen's me tab, as the user does. */
    public void tapMeRow(MainActivity main, String title) {
        RecyclerView list = meTab(main);
        if (!until(() -> shownRow(list, title) != null, 15000)) {
            throw new AssertionError("no row " + title + " on the me tab");
        }
        if (!tapShown(shownRow(list, title), title)) {
            throw new AssertionError("the me tab's row " + title + " did not take the tap");
        }
        settle();
    }

    /**
     * Logs in and opens the official activities as the user does: a broadcast of new activities
     * (type 11113, from the IM's server) puts the 活动推荐 row on the message tab (the user let
     * the app draw over other screens earlier), and the user taps it.
     */
    public RecommendActivitiesActivity logInToOfficialActivities(String phone, String password) {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = logIn(phone, password);
        until(() -> main.viewPager.getAdapter() != null, 15000);
        main.bottomNavigation.getBottomNavigationItemViews()[2].performClick();
        settle();
        MessageFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                tab = (MessageFragment) f;
            }
        }
        RecyclerView list = tab.messageList;
        MsgServiceImpl.broadcastFromServer("{\"type\":11113}");
        if (!until(() -> shownRow(list, "活动推荐") != null, 5000)) {
            throw new AssertionError("no 活动推荐 row on the message tab");
        }
        shownRow(list, "活动推荐").performClick();
        return waitFor(RecommendActivitiesActivity.class, 5000);
    }

    /** The activity on top (resumed), or null. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity a = top();
        if (!type.isInstance(a)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, but it is "
                    + (a == null ? "nothing" : a.getClass().getSimpleName()) + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
        return (T) a;
    }

    /** Lets the app run for about ms of its time (and the network real time), following its screens. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** The user leaves the app (the home button) for about ms, then comes back to the same screen. */
    public void leaveAndReturn(long ms) {
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        c.pause().stop();
        run(ms);
        c.restart().resume();
        settle();
    }

    /** Runs until the app is quiet: no new screen, no pending main-looper work, for a while. */
    public void settle() {
        run(300);
    }

    /** Runs until cond holds, at most timeoutMs; false when it never did. */
    public boolean until(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step();
            if (cond.getAsBoolean()) {
                settle();
                return true;
            }
        }
        return cond.getAsBoolean();
    }

    /** Runs until an activity of type is on top; fails with what is on top instead. */
    public <T extends Activity> T waitFor(Class<T> type, long timeoutMs) {
        until(() -> type.isInstance(top()), timeoutMs);
        return top(type);
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        follow();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Creates the screens the app started and destroys the ones it finished. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    stack.remove(i);
                    boolean wasTop = i == stack.size();
                    if (wasTop) {
                        c.pause();
                    }
                    // as on a device: the screen below comes back (restart() runs its onRestart and onStart)
                    // before the finished one stops
                    if (wasTop && !stack.isEmpty()) {
                        ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
                        giveResult(c.get(), under.get());
                        under.restart().resume();
                    }
                    c.stop().destroy();
                    changed = true;
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                show(next);
                changed = true;
            }
        }
    }

    /** As on a device: a screen started for a result hands what it set to the one that asked. */
    private static void giveResult(Activity finished, Activity asker) {
        if (!giveResult(finished, asker, finished.getIntent()) && finished.getIntent().getAction() != null) {
            // a route's implicit intent: show() started a copy on the class it resolved to
            giveResult(finished, asker, new Intent(finished.getIntent()).setComponent(null));
        }
    }

    private static boolean giveResult(Activity finished, Activity asker, Intent asked) {
        try {
            shadowOf(asker).receiveResult(asked, shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
            return true;
        } catch (RuntimeException e) {
            if (e.getMessage() == null || !e.getMessage().startsWith("No intent matches")) {
                throw e;
            }
            // started without a request code: no result to give
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent) {
        if (intent.getComponent() == null) {
            // an implicit intent of the app's own (a route: action P_PAGE, paradise://...)
            android.content.pm.ResolveInfo own = app.getPackageManager().resolveActivity(intent, 0);
            if (own != null && app.getPackageName().equals(own.activityInfo.packageName)) {
                intent = new Intent(intent).setClassName(app, own.activityInfo.name);
            }
        }
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            return; // an implicit intent (browser, settings ...): no screen of this app
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app started " + name + ", which is not in the build", e);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        } else {
            below = null;
        }
        // as on a device: the new screen starts before the one below stops, so the app stays in
        // the foreground (Foreground's count never drops to 0 on the way)
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (below != null) {
            below.stop();
        }
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        if (clearTask) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                stack.get(i).get().finish();
            }
        }
        stack.add(c);
        if (clearTask) {
            follow();
        }
    }

    // ---- the user's hands ----

    public <V extends View> V view(int id) {
        V v = top().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + top().getClass().getSimpleName());
        }
        return v;
    }

    public void type(int id, String text) {
        EditText edit = view(id);
        edit.setText(text);
    }

    public void tap(int id) {
        View v = view(id);
        if (!v.performClick()) {
            throw new AssertionError(app.getResources().getResourceEntryName(id) + " did not take the click");
        }
        settle();
    }

    /** The dialog shown last, when it is still up. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps the view of the dialog on top. */
    public void tapInDialog(int id) {
        Dialog d = dialog();
        if (d == null) {
            throw new AssertionError("no dialog is showing");
        }
        View v = d.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " in the dialog");
        }
        v.performClick();
        settle();
    }

    public void typeInDialog(int id, String text) {
        EditText edit = dialog().findViewById(id);
        edit.setText(text);
    }

    /** The text of the last toast, a plain one or one with its own view. */
    public String lastToast() {
        String text = ShadowToast.getTextOfLatestToast();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() != null) {
            text = firstText(toast.getView());
        }
        return text;
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = firstText(g.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Holds "按住说话" on the screen for two seconds while the recorder writes a short clip, then lets go. */
    public void recordVoice(Activity screen) throws IOException {
        View hold = find(screen.getWindow().getDecorView(), "按住说话");
        hold.performLongClick();
        VoiceRecordView recorder = ((LongClickHandler) shadowOf(hold).getOnLongClickListener()).owner;
        try (FileOutputStream out = new FileOutputStream(recorder.recorder.filePath)) {
            out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        }
        run(2000);
        long now = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Pulls the list down: the spinner shows, and its end (which Robolectric does not animate)
     * calls the layout's refresh listener.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        layout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The TextView under v that shows text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * A finger on the text shown under root: the tap goes to the nearest view around it that takes
     * taps (as a touch does); false when the text is not shown or nothing around it takes taps.
     */
    public static boolean tapShown(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null && v.performClick();
    }

    /** The row (child view) of list that shows text, or null. */
    public static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of list that shows text, with the list laid out at a phone's size as the screen shows it. */
    public static View shownRow(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return rowWith(list, text);
    }

    /** A finger held on the text shown under root: the nearest view around it that takes long presses gets it. */
    public static boolean longPressShown(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isLongClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null && v.performLongClick();
    }

    /** The row at position of list, with the list laid out at a phone's size as the screen shows it. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** True when a visible TextView on the top screen shows text. */
    public boolean shows(String text) {
        return shown(top().getWindow().getDecorView(), text);
    }

    private static boolean shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shown(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
