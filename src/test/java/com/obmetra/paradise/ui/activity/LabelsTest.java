package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.person.PersonDynamicBean;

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

    /** From one's own profile page: 我爱玩 shows one's use label picked, and a 我喜欢 pick is saved as a love label beside it. */
    @Test
    public void eachGridPreselectsAndSavesItsOwnKind() {
        Store.User me = driver.server.store().addUser("13900000012", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        Map<String, List<String>> mine = new LinkedHashMap<>();
        mine.put("use", Arrays.asList("7"));
        ProfileEndpoints.state(driver.server.store()).userLabels.put(me.user_id, mine);
        UserHomeActivity home = ProfileSession.myHome(driver, "13900000012");
        home.binding.tabLayout.getTabAt(5).select();
        assertTrue("the profile page", driver.until(() -> {
            View title = home.findViewById(R.id.rlLableTitle);
            return title != null && title.hasOnClickListeners();
        }, 10000));
        home.findViewById(R.id.rlLableTitle).performClick();
        MyLableActivity screen = driver.waitFor(MyLableActivity.class, 5000);
        assertTrue(driver.until(() -> screen.likeRecycler.getAdapter() != null
                && screen.likeRecycler.getAdapter().getItemCount() > 0, 5000));

        LabelAdapter use = (LabelAdapter) screen.loveUseRecycler.getAdapter();
        AppDriver.row(screen.loveUseRecycler, 0);
        assertTrue("王者荣耀 picked", use.labels.get(0).isChecked());
        AppDriver.row(screen.likeRecycler, 0).findViewById(R.id.rl_label_bg).performClick();
        screen.titleBar.rightText.performClick();

        assertTrue(driver.until(screen::isFinishing, 5000));
        Map<String, List<String>> saved = ProfileEndpoints.state(driver.server.store()).userLabels.get(me.user_id);
        assertEquals(Arrays.asList("7"), saved.get("use"));
        assertEquals(Arrays.asList("12"), saved.get("love"));
    }
}
