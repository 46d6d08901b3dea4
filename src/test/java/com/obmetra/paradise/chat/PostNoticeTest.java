package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.ui.activity.dynamic.DynamicMessageNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.SquareEndpoints;
import server.Store;

/** The post-notification list (job 7): another user's like and comment on my post reach it. */
@RunWith(RobolectricTestRunner.class)
public class PostNoticeTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void aLikeAndACommentOnMyPostShowInThePostNotificationList() throws Exception {
        ChatAccounts accounts = new ChatAccounts(d);
        Store.User a = accounts.user("13800000071", "Alice");
        Store.User b = accounts.user("13800000072", "Bob");
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", "my first post");
        form.put("type", "3");
        SquareEndpoints.Moment post = SquareEndpoints.release(d.server, a.user_id, form);
        accounts.signIn(a);

        // Bob, on his phone, likes Alice's post and comments on it
        assertEquals(200, d.server.call("Sm/Circle/addlike", b.user_id, Map.of("moment_id", post.moment_id)).c);
        assertEquals(200, d.server.call("Sm/Circle/addComment", b.user_id,
                Map.of("moment_id", post.moment_id, "content", "nice one")).c);
        d.settle();

        Intent intent = new Intent(d.app, DynamicMessageNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        d.app.startActivity(intent);
        d.waitFor(DynamicMessageNewActivity.class, 5000);
        assertTrue("Bob's comment in the list", d.until(() -> d.shows("nice one"), 5000));
        assertTrue("Bob's like in the list", d.shows("赞了你的动态"));
        assertTrue(d.shows("Bob"));
    }
}
