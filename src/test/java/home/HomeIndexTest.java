package home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Job 15 (home index): after a login the main screen's first tab lays out the server's index and lists its users. */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexTest {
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
    public void homeTabShowsTheServersUsers() {
        Store store = driver.server.store();
        store.addUser("13900000002", "secret2").nickname = "小红";
        store.addUser("13900000003", "secret3").nickname = "小蓝";
        store.addUser("13900000001", PasswordSecurityUtils.getEncryptedPassword("secret1")).nickname = "我自己";

        MainActivity main = driver.logIn("13900000001", "secret1");
        assertTrue(driver.until(() -> main.viewPager.getAdapter() != null, 15000));

        assertTrue(driver.until(() -> driver.shows("小红") && driver.shows("小蓝"), 15000));
        assertTrue(driver.server.hits.containsKey("sm/system/getIndex"));
        assertFalse(driver.shows("我自己"));
    }
}
