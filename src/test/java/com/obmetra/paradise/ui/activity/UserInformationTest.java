/*
 * Drives the profile editor end to end against the in-process server. Each test starts a fresh
 * AppDriver and opens the editor from the user's own profile page. It then picks a constellation
 * from the list the server fills and checks what the server stored for that user.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ProfileEndpoints;

/** Job 17 (tag editor): the server's constellations are offered; the picked one is saved. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** From one's own profile page, its 编辑 marker of 个人资料. */
    @Test
    public void pickedConstellationIsSaved() {
        UserHomeActivity home = ProfileSession.profilePage(driver, "13900000071");
        home.findViewById(R.id.labelIcon).performClick();
        UserInformationActivity screen = driver.waitFor(UserInformationActivity.class, 5000);
        // The list is filled from the server asynchronously, so rows are tapped only once all 12
        // entries have arrived.
        assertTrue(driver.until(() -> screen.constellationAdapter.getItemCount() == 12, 5000));

        RecyclerView list = screen.constellationRecycler;
        // Row index 2 is the third entry in the server's order and must be 双子座 for the final
        // check. Tapping the title bar's right text then saves and closes the screen.
        AppDriver.row(list, 2).performClick();
        screen.rightText.performClick();

        // Finishing marks the end of the save round trip. Only then is the server's per-user
        // other-info map read, keyed by the user id looked up by phone.
        assertTrue(driver.until(screen::isFinishing, 5000));
        String me = driver.server.store().userByPhone("13900000071").user_id;
        assertEquals("双子座", ProfileEndpoints.state(driver.server.store()).otherInfo.get(me).get("constellation"));
    }
}
