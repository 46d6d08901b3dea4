/*
 * Shared navigation for tests that need the profile screens. Each helper starts from a logged-in
 * MainActivity, reaches its screen by taps, and waits until the screen is loaded or takes taps
 * before returning it. myHome by phone logs in and hands over to myHome by main screen, which goes
 * through meHeader and meList; profilePage builds on myHome. Every wait goes through the driver's
 * until or waitFor, so a screen that never becomes ready fails with its assertion message.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import app.adapter.UserInfoViewHolder;

/**
 * The profile screens as the user reaches them after a login (the me tab, one's own home, a
 * user's home from the home tab, the profile page).
 */
public final class ProfileSession {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ProfileSession() {
    }

    /** The me tab's list, the tab picked on the main screen. */
    static RecyclerView meList(AppDriver driver, MainActivity main) {
        return driver.meTab(main);
    }

    /** Logs in from the start and opens one's own home from the me tab's header. */
    static UserHomeActivity myHome(AppDriver driver, String phone) {
        // Every user this helper logs in must have the password secret1.
        return myHome(driver, driver.logIn(phone, "secret1"));
    }

    /** The me tab's header (one's avatar and name, the follow, fans and visitor counts), once it takes taps. */
    static UserInfoViewHolder meHeader(AppDriver driver, MainActivity main) {
        RecyclerView list = meList(driver, main);
        assertTrue("the me tab's header", driver.until(() -> {
            // Measuring and laying out inside the wait lets view holders appear as the adapter
            // fills; without it, position 0 could stay unbound.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // Ready means position 0 is the header holder and its item view has a click listener,
            // so the click in myHome takes effect.
            return list.findViewHolderForAdapterPosition(0) instanceof UserInfoViewHolder
                    && ((UserInfoViewHolder) list.findViewHolderForAdapterPosition(0)).itemView.hasOnClickListeners();
        }, 15000));
        return (UserInfoViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /** One's own home, from the me tab's header. */
    public static UserHomeActivity myHome(AppDriver driver, MainActivity main) {
        meHeader(driver, main).itemView.performClick();
        UserHomeActivity home = driver.waitFor(UserHomeActivity.class, 5000);
        // personBean is set once the home's data has loaded; callers read it, so the helper waits
        // for it.
        assertTrue("my page loaded", driver.until(() -> home.personBean != null, 10000));
        return home;
    }

    /** The home of the user named nickname, whom the home tab lists, opened by a tap on her. */
    static UserHomeActivity userHome(AppDriver driver, MainActivity main, String nickname) {
        assertTrue("the home tab lists " + nickname, driver.until(() -> driver.shows(nickname), 15000));
        // Taps the first shown view in the main window with that text.
        assertTrue(AppDriver.tapShown(main.getWindow().getDecorView(), nickname));
        return driver.waitFor(UserHomeActivity.class, 5000);
    }

    /** The profile page (the last tab) of one's own home, once its parts take taps. */
    static UserHomeActivity profilePage(AppDriver driver, String phone) {
        UserHomeActivity home = myHome(driver, phone);
        // Tab index 5 is the profile page.
        home.binding.tabLayout.getTabAt(5).select();
        assertTrue("the profile page", driver.until(() -> {
            View title = home.findViewById(R.id.rlLableTitle);
            // Ready once the label title exists and takes clicks.
            return title != null && title.hasOnClickListeners();
        }, 10000));
        return home;
    }
}
