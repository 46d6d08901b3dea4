/*
 * Checks the label editor reached from one's own profile page. One label id is seeded in the
 * server's label map under kind use. The screen must preselect it, and picks in the is and love
 * grids must be saved beside it. Each grid's picks are saved under its own kind in
 * ProfileEndpoints' userLabels map, which is keyed by user id.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnonix.utils.PasswordSecurityUtils;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapter.LabelAdapter;

import server.ProfileEndpoints;
import server.Store;

/** Job 17 (labels): the label screen shows the server's labels; the picked ones are saved, each grid under its own kind. */
@RunWith(RobolectricTestRunner.class)
public class LabelsTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** From one's own profile page: 我爱玩 shows one's use label picked; a 我是 and a 我喜欢 pick are saved, each under its kind, beside it. */
    @Test
    public void eachGridPreselectsAndSavesItsOwnKind() {
        Store.User me = driver.server.store().addUser("13900000012", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        // Label ids are strings grouped by kind; here only kind use is seeded, with id "7".
        Map<String, List<String>> mine = new LinkedHashMap<>();
        mine.put("use", Arrays.asList("7"));
        ProfileEndpoints.state(driver.server.store()).userLabels.put(me.user_id, mine);
        UserHomeActivity home = ProfileSession.profilePage(driver, "13900000012");
        home.findViewById(R.id.rlLableTitle).performClick();
        MyLableActivity screen = driver.waitFor(MyLableActivity.class, 5000);
        // All grids load from the server, so the test waits until both the like and the is grids
        // have adapters with items before tapping.
        assertTrue(driver.until(() -> screen.likeRecycler.getAdapter() != null
                && screen.likeRecycler.getAdapter().getItemCount() > 0
                && screen.iAmRecycler.getAdapter() != null && screen.iAmRecycler.getAdapter().getItemCount() > 0, 5000));

        LabelAdapter use = (LabelAdapter) screen.loveUseRecycler.getAdapter();
        AppDriver.row(screen.loveUseRecycler, 0);
        // The seeded id "7" must appear checked at position 0 of the use grid.
        assertTrue("王者荣耀 picked", use.labels.get(0).isChecked());
        // rl_label_bg is the tap target of a label cell; the first cell of the is grid and the
        // first of the like grid are picked.
        AppDriver.row(screen.iAmRecycler, 0).findViewById(R.id.rl_label_bg).performClick();
        AppDriver.row(screen.likeRecycler, 0).findViewById(R.id.rl_label_bg).performClick();
        // The title bar's right text saves the picks and closes the screen.
        screen.titleBar.rightText.performClick();

        assertTrue(driver.until(screen::isFinishing, 5000));
        Map<String, List<String>> saved = ProfileEndpoints.state(driver.server.store()).userLabels.get(me.user_id);
        // The saved map holds is ["1"] and love ["12"] from the taps, while use keeps the seeded
        // ["7"]: saving one grid does not wipe another.
        assertEquals(Arrays.asList("1"), saved.get("is"));
        assertEquals(Arrays.asList("7"), saved.get("use"));
        assertEquals(Arrays.asList("12"), saved.get("love"));
    }
}
