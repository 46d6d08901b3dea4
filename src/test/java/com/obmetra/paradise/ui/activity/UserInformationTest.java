package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.bean.person.PersonDynamicBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ProfileEndpoints;
import server.Store;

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

    @Test
    public void pickedConstellationIsSaved() {
        Store.User me = ProfileSession.signIn(driver, "13900000071");
        UserInformationActivity screen = ProfileSession.open(driver, UserInformationActivity.class, "jump_intent", new PersonDynamicBean());
        assertTrue(driver.until(() -> screen.constellationAdapter.getItemCount() == 12, 5000));

        RecyclerView list = screen.constellationRecycler;
        AppDriver.row(list, 2).performClick();
        screen.rightText.performClick();

        assertTrue(driver.until(screen::isFinishing, 5000));
        assertEquals("双子座", ProfileEndpoints.state(driver.server.store()).otherInfo.get(me.user_id).get("constellation"));
    }
}
