package home;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.server.PUtilsImp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.config.ApiUrls;
import server.Store;

/** Job 15 (home index): the main screen's first tab lays out the server's index and lists its users. */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexTest {
    private AppDriver driver;
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        driver.stop();
    }

    @Test
    public void homeTabShowsTheServersUsers() {
        Store store = driver.server.store();
        store.addUser("13900000002", "secret2").nickname = "小红";
        store.addUser("13900000003", "secret3").nickname = "小蓝";
        Store.User me = store.addUser("13900000001", "secret1");
        me.nickname = "我自己";
        ApiUrls.updateApi(driver.server.baseUrl());
        driver.app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("session_key", store.issueSession(me.user_id)).putString("user_uid", me.user_id).commit();
        PUtilsImp.refreshUserCache();

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        ViewGroup frame = new android.widget.FrameLayout(activity);
        frame.setId(View.generateViewId());
        activity.setContentView(frame);
        activity.getSupportFragmentManager().beginTransaction().add(frame.getId(), new HomeFragment()).commitNow();
        View root = activity.getWindow().getDecorView();

        assertTrue(driver.until(() -> shows(root, "小红") && shows(root, "小蓝"), 8000));
        assertTrue(driver.server.hits.containsKey("sm/system/getIndex"));
        assertTrue(!shows(root, "我自己"));
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
