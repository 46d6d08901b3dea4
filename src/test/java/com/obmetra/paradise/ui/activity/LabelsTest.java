package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.person.PersonDynamicBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.ProfileEndpoints;
import server.Store;

/** Job 17 (labels): the label screen shows the server's labels; the picked ones are saved. */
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

    @Test
    public void pickALabelAndSave() {
        Store.User me = ProfileSession.signIn(driver, "13900000011");
        MyLableActivity screen = ProfileSession.open(driver, MyLableActivity.class, "my_label_bean", new PersonDynamicBean());
        assertTrue(driver.until(() -> screen.iAmRecycler.getAdapter() != null
                && screen.iAmRecycler.getAdapter().getItemCount() > 0, 5000));

        RecyclerView list = screen.iAmRecycler;
        AppDriver.row(list, 0).findViewById(R.id.rl_label_bg).performClick();
        screen.titleBar.rightText.performClick();

        assertTrue(driver.until(screen::isFinishing, 5000));
        assertEquals(Arrays.asList("1"), ProfileEndpoints.state(driver.server.store()).userLabels.get(me.user_id).get("is"));
    }
}
