/*
 * Tests the post-notification row on Alice's message tab. A post is created for Alice in the fake
 * server's store, and Bob's like and comment are sent straight to the server endpoints as if from
 * another device. The test then walks from the tab's row to the notification list and on to the
 * post's comments. Starting activities that are not in the manifest is turned off before the first
 * tap, so each screen must be reachable as it would be on a device.
 */
package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.ui.activity.dynamic.DynamicMessageNewActivity;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;
import com.obmetra.paradise.ui.fragment.MessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.SquareEndpoints;
import server.Store;

/**
 * The post-notification list (job 7): another user's like and comment on my post reach the message
 * tab's post-notice row, a tap on it opens the list showing them, and a tap on the comment opens
 * the post's comments.
 */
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
        // A `LinkedHashMap` keeps the form fields in insertion order for `release`, which returns
        // the new moment with its id.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", "my first post");
        form.put("type", "3");
        SquareEndpoints.Moment post = SquareEndpoints.release(d.server, a.user_id, form);
        accounts.logIn(a);
        // The tab is opened before Bob acts, so the notice row must appear on a tab that is
        // already showing.
        MessageFragment tab = accounts.openMessageTab();

        // Bob, on his phone, likes Alice's post and comments on it
        assertEquals(200, d.server.call("Sm/Circle/addlike", b.user_id, Map.of("moment_id", post.moment_id)).c);
        assertEquals(200, d.server.call("Sm/Circle/addComment", b.user_id,
                Map.of("moment_id", post.moment_id, "content", "nice one")).c);
        // The notice row is found by its label 动态消息 once the server's notices reach the tab.
        assertTrue("the post-notice row shows", d.until(() -> ChatAccounts.row(tab, "动态消息") != null, 5000));
        View row = ChatAccounts.row(tab, "动态消息");
        assertNotNull(row);

        // as on a device, only screens in the manifest can be started
        shadowOf(d.app).checkActivities(true);
        row.performClick();
        d.waitFor(DynamicMessageNewActivity.class, 5000);
        assertTrue("Bob's comment in the list", d.until(() -> d.shows("nice one"), 5000));
        // The like is listed with the phrase 赞了你的动态, next to Bob's name.
        assertTrue("Bob's like in the list", d.shows("赞了你的动态"));
        assertTrue(d.shows("Bob"));

        // a tap on Bob's comment opens the post's comments
        assertTrue(AppDriver.tapShown(d.top().getWindow().getDecorView(), "nice one"));
        CommentNewActivity comments = d.waitFor(CommentNewActivity.class, 5000);
        // The comments screen must open on Alice's post, identified by the moment id the server
        // returned.
        assertEquals(post.moment_id, comments.dynamicId);
    }
}
