package com.obmetra.paradise.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;
import server.TopicEndpoints;

/** Job 9: a comment written on a topic's comment screen is kept by the server and shown in the list. */
@RunWith(RobolectricTestRunner.class)
public class TopicCommentTest {
    private AppDriver driver;
    private Store.User me;

    @Before
    public void setUp() {
        driver = AppDriver.start();
        Store store = driver.server.store();
        me = store.addUser("13900000001", "secret1");
        me.nickname = "评论者";
        driver.session(me);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private void openTopic(String topicId) {
        Intent intent = new Intent(driver.app, TopicOrHaveDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("square_type", 0);
        intent.putExtra("topic_id", topicId);
        driver.app.startActivity(intent);
        driver.waitFor(TopicOrHaveDetailsActivity.class, 5000);
        driver.settle();
    }

    @Test
    public void commentIsStoredAndShown() {
        openTopic("7");
        driver.type(R.id.et_toh_comment, "这个话题很有意思");
        driver.tap(R.id.iv_toh_send);

        assertTrue(driver.until(() -> driver.shows("这个话题很有意思") && driver.shows("评论者"), 8000));
        List<TopicEndpoints.Comment> kept = TopicEndpoints.state(driver.server.store()).comments("topic_id", "7");
        assertEquals(1, kept.size());
        assertEquals(me.user_id, kept.get(0).user_id);
        assertTrue(driver.shows("1 评论"));
    }

    @Test
    public void emptyCommentIsRefused() {
        openTopic("7");
        driver.type(R.id.et_toh_comment, "   ");
        driver.view(R.id.iv_toh_send).setVisibility(android.view.View.VISIBLE);
        driver.tap(R.id.iv_toh_send);
        assertTrue(driver.until(() -> "请输入评论内容".equals(driver.lastToast()), 5000));
        assertTrue(TopicEndpoints.state(driver.server.store()).comments("topic_id", "7").isEmpty());
    }
}
