/*
 * Checks the main screen's first tab against a scripted server. Each test fills the server's Store
 * with users or index floors, or replaces the sm/system/getIndex handler. It then logs in through
 * AppDriver and polls the screen for the expected text. The user who logs in is always stored with
 * getEncryptedPassword of the password given to logIn, while listed users keep plain passwords
 * since nobody logs in as them. A fresh driver per test keeps the store and handlers from carrying
 * over between tests.
 */
package home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.cartoon.ComicListActivity;
import com.obmetra.paradise.ui.activity.LiveActivity;
import com.obmetra.paradise.ui.activity.OnLineActivity;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Reply;
import server.Store;
import server.TopicEndpoints;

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
        // Waits for the pager's adapter first, so a slow screen setup fails here on its own rather
        // than inside the text checks.
        assertTrue(driver.until(() -> main.viewPager.getAdapter() != null, 15000));

        assertTrue(driver.until(() -> driver.shows("小红") && driver.shows("小蓝"), 15000));
        // hits records the request paths the app called, so this proves the index was fetched.
        assertTrue(driver.server.hits.containsKey("sm/system/getIndex"));
        // The logged-in user is left out of the listed users.
        assertFalse(driver.shows("我自己"));
    }

    @Test
    public void changeBatchShowsTheUsersAfterTheIndexs() {
        Store store = driver.server.store();
        String[] names = {"Ada", "Bea", "Cora", "Dina", "Eva", "Fay", "Gina"};
        for (int i = 0; i < names.length; i++) {
            // Phones 13900000010 to 13900000016: seven users with distinct numbers, none equal to
            // the login phone 13900000001.
            store.addUser("1390000001" + i, "secret1").nickname = names[i];
        }
        store.addUser("13900000001", PasswordSecurityUtils.getEncryptedPassword("secret1")).nickname = "我自己";
        MainActivity main = driver.logIn("13900000001", "secret1");
        assertTrue(driver.until(() -> driver.shows("Ada"), 15000));
        // Gina, the seventh user, is not in the first batch, so a batch holds fewer than seven of
        // them.
        assertFalse(driver.shows("Gina"));

        // 換一批 is a text inside the home index list; tapping it must bring Gina in and drop Ada.
        assertTrue(AppDriver.tapShown(AppDriver.homeIndex(main).recyclerView, "换一批"));
        assertTrue("the next batch", driver.until(() -> driver.shows("Gina"), 5000));
        assertFalse(driver.shows("Ada"));
    }

    @Test
    public void aGridFloorWithFiveSlotsShowsTheFirstFour() {
        Store store = driver.server.store();
        store.addUser("13900000001", PasswordSecurityUtils.getEncryptedPassword("secret1")).nickname = "我自己";
        List<Object> slots = new ArrayList<>();
        for (String name : new String[]{"格一", "格二", "格三", "格四", "格五"}) {
            slots.add(Reply.map("icon", "", "name", name, "link_url", ""));
        }
        List<Object> floors = new ArrayList<>();
        // One floor of type 1 whose data_key, "grid", names its entry in floor_data.
        floors.add(Reply.map("type", 1, "title", "", "second_title", "", "data_key", "grid",
                "data_url", "", "link_url", "", "bg_image", ""));
        // Replaces the getIndex reply. floor_data is itself a JSON string keyed by data_key, so
        // the floor's five slots are found under "grid".
        driver.server.on("sm/system/getIndex", req -> Reply.ok(Reply.map("floor", floors,
                "floor_data", new Gson().toJson(Reply.map("grid", slots)))));
        driver.logIn("13900000001", "secret1");
        assertTrue(driver.until(() -> driver.shows("格四"), 15000));
        // Of the five slots only the first four are drawn, so 格五 stays hidden.
        assertFalse(driver.shows("格五"));
    }

    @Test
    public void floorLinksOpenTheirScreens() {
        Store store = driver.server.store();
        store.addUser("13900000001", PasswordSecurityUtils.getEncryptedPassword("secret1")).nickname = "我自己";
        // an ad floor, a TV floor and a comic floor, each an image with its route link
        String[][] links = {{"4", "online://"}, {"10", "livelist://"}, {"8", "comiclist://"}};
        for (String[] link : links) {
            // Appends to the floors kept in the store's topic state instead of replacing the
            // getIndex handler as the grid test does.
            TopicEndpoints.state(store).floors.add(Reply.map("type", Integer.parseInt(link[0]), "title", "", "second_title", "",
                    "data_key", "", "data_url", "", "link_url", link[1], "bg_image", ""));
        }
        MainActivity main = driver.logIn("13900000001", "secret1");
        assertTrue(driver.until(() -> AppDriver.homeIndex(main) != null, 15000));
        RecyclerView list = AppDriver.homeIndex(main).recyclerView.getRecyclerView();
        // Four rows in all; the loop below expects the three linked floors at rows 0 to 2, in the
        // order they were added.
        assertTrue(driver.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4, 15000));

        Class<?>[] screens = {OnLineActivity.class, LiveActivity.class, ComicListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            AppDriver.row(list, i).findViewById(R.id.floorImage).performClick();
            // asSubclass turns the Class<?> into a Class of an Activity for waitFor. The opened
            // screen is finished so that MainActivity is back before the next floor is tapped.
            driver.waitFor(screens[i].asSubclass(Activity.class), 5000).finish();
            driver.waitFor(MainActivity.class, 5000);
        }
    }
}
