/*
 * Robolectric test that seeds the fake server's store with two official activities and a user,
 * logs in through the driver, then taps each activity row and checks where it leads. The store and
 * its topic state are filled before the login so that the first list request already returns them.
 * The same RecyclerView reference is reused for both taps, so the test returns to the activities
 * screen in between. Server-side effects are checked through the server's hit counts and the
 * store's bag.
 */
package com.obmetra.paradise.ui.activity.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.WebViewActivity;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import server.TopicEndpoints;

/**
 * Job 28: the official activities, opened from the message tab's 活动推荐 row after a login on
 * the login screen, list the server's activities; a topic activity opens its topic, and an H5
 * activity its page with the share icon, whose share is reported to the server (job 30).
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialActivitiesTest {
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
    public void listsActivitiesAndOpensATopicOneAndAnH5One() {
        Store store = driver.server.store();
        TopicEndpoints.TopicState st = TopicEndpoints.state(store);
        // The H5 activity links to a page served by the fake server itself; although it is added
        // first, the test expects it in the second row and the topic activity in the first.
        st.addOfficial("年末晚会", "3", "", driver.server.baseUrl() + "h5/bridge.html");
        st.addOfficial("年末话题：今年最难忘的事", "1", "42", "");
        // The stored password is encrypted the same way the app encrypts it on login, so the login
        // on the login screen matches this user.
        store.addUser("13900000001", PasswordSecurityUtils.getEncryptedPassword("secret1"));

        driver.logInToOfficialActivities("13900000001", "secret1");
        assertTrue(driver.until(() -> driver.shows("年末话题：今年最难忘的事") && driver.shows("年末晚会"), 8000));

        RecyclerView list = ((PullLoadMoreRecyclerView) driver.view(R.id.rootViewRecycler)).getRecyclerView();
        AppDriver.row(list, 0).performClick();
        TopicOrHaveDetailsActivity topic = driver.waitFor(TopicOrHaveDetailsActivity.class, 5000);
        assertEquals("42", topic.topicId);
        // A hit on the comment list endpoint shows the topic screen fetched its content from the
        // server, not just that it opened.
        assertTrue(driver.until(() -> driver.server.hits.containsKey("Sm/Topic/commentList"), 5000));
        topic.finish();
        // Waiting for the activities screen to return before tapping row 1 keeps the earlier list
        // reference valid.
        driver.waitFor(RecommendActivitiesActivity.class, 5000);

        AppDriver.row(list, 1).performClick();
        WebViewActivity page = driver.waitFor(WebViewActivity.class, 5000);
        page.rightIcon.performClick();
        // The share report is asynchronous, so the test polls for the entry first and then checks
        // that exactly one share is recorded under key "4".
        assertTrue(driver.until(() -> store.bag.get("shares") != null, 5000));
        assertEquals(java.util.Collections.singletonMap("4", 1), store.bag.get("shares"));
    }
}
