/*
 * Tests the message settings screen against the fake server: each test logs Bob in, opens the
 * screen through the settings screen, flips switches, and reads back what the server stored. The
 * stored map is read straight from the store's bag, and the screen is checked again after a
 * reopen. `open()` can start from the main screen or from the settings screen, so a test may
 * finish the message settings screen and open it again. Every wait is bounded by `until` or
 * `waitFor`, because loading and saving finish asynchronously.
 */
package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.MessageSettingActivity;
import com.obmetra.paradise.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Store;

/**
 * The message settings screen: the switches show the server's settings; a switch the user flips
 * is saved with the others, turning one category on turns notifications on, turning them off
 * clears every category.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingTest {
    /**
     * Driver, user and account helper are rebuilt for every test in `setUp` and released in
     * `tearDown`, so no state carries over between tests.
     */
    private AppDriver d;
    private Store.User b;
    private ChatAccounts accounts;

    @Before
    public void setUp() {
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
        b = accounts.user("13800000002", "Bob");
        accounts.logIn(b);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** The message settings, from the settings screen's row (the me tab's 设置). */
    private MessageSettingActivity open() {
        // After the message settings screen is finished, the settings screen is on top again, so a
        // second `open()` skips the me-tab route and only taps the row.
        if (!(d.top() instanceof SettingActivity)) {
            d.tapMeRow(accounts.backToMain(), "设置");
            d.waitFor(SettingActivity.class, 5000);
        }
        d.tap(R.id.rl_setting_message);
        MessageSettingActivity screen = d.waitFor(MessageSettingActivity.class, 5000);
        // Settling lets the screen start its load of the server's settings before callers poll the
        // switches.
        d.settle();
        return screen;
    }

    private boolean on(int id) {
        return ((CompoundButton) d.view(id)).isChecked();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> saved() {
        // Stays null until the app saves, which is why the tests wait for non-null to know a save
        // reached the server.
        return (Map<String, Object>) d.server.store().bag.get("settings:" + b.user_id);
    }

    @Test
    public void aFlippedSwitchIsSavedAndShownNextTime() {
        MessageSettingActivity screen = open();
        // Both switches must be on before the tap, because a tap flips them; the wait covers the
        // asynchronous load of the server's values.
        assertTrue("the server's settings show", d.until(() -> on(R.id.switch_message) && on(R.id.switch_message_chart), 5000));

        d.tap(R.id.switch_message_chart);
        assertTrue("saved", d.until(() -> saved() != null, 5000));
        // `assertEquals(Object, Object)` compares the boxed `Integer` 0, so the stored values must
        // be `Integer`s rather than strings or longs.
        assertEquals(0, saved().get("chat"));
        assertEquals(1, saved().get("total"));
        assertEquals(1, saved().get("comment"));
        assertEquals("设置成功", d.lastToast());
        // Finishing and reopening makes the second check come from a fresh load of the saved
        // settings, not from the switch left on screen.
        screen.finish();
        d.settle();

        open();
        assertTrue(d.until(() -> on(R.id.switch_message), 5000));
        assertFalse("chat messages stay off", on(R.id.switch_message_chart));
        assertTrue(on(R.id.switch_message_zan));
    }

    @Test
    public void notificationsOffClearsEveryCategoryAndOneCategoryTurnsThemOn() {
        open();
        assertTrue(d.until(() -> on(R.id.switch_message), 5000));

        // This is the notifications switch, so the single tap turns every category off at once.
        d.tap(R.id.switch_message);
        assertTrue(d.until(() -> saved() != null, 5000));
        assertEquals(0, saved().get("total"));
        for (String key : new String[] {"detail", "chat", "comment", "income", "subscription"}) {
            assertEquals(key, 0, saved().get(key));
        }
        assertFalse(on(R.id.switch_message_chart));

        d.tap(R.id.switch_message_zan);
        // The bag already holds the earlier save with total 0, so waiting for non-null would pass
        // at once; this wait is for the second save, with total 1.
        assertTrue(d.until(() -> Integer.valueOf(1).equals(saved().get("total")), 5000));
        assertTrue("notifications are on again", on(R.id.switch_message));
        assertEquals(1, saved().get("comment"));
        // Only the tapped category comes back on; chat, cleared earlier, stays 0.
        assertEquals(0, saved().get("chat"));
    }
}
