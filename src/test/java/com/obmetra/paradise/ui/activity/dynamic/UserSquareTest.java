/*
 * Checks a user's square page under Robolectric against an in-process server that setUp fills with
 * two users who each have one post. The open helper logs in as one phone and starts
 * UserSquareActivity with the target's id. One test views another user's page, where the follow
 * button stores a follow; the other views one's own page, which shows an edit button and no bottom
 * bar.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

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
 * A user's square page (UserSquareActivity, which nothing in the app opens: started after a login
 * from the start): the header, the user's posts, and following the user from it; one's own page
 * edits instead.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSquareTest {
    /**
     * Created anew before each test and stopped after it, so each test starts with only the two
     * seeded posts.
     */
    private AppDriver d;
    /**
     * The owner of the page viewed in both tests. The nickname set in setUp is what the page's
     * header must show.
     */
    private Store.User author;
    /**
     * The logged-in visitor of the first test. Its own post is there so the page can be shown to
     * leave it out.
     */
    private Store.User reader;

    @Before
    public void setUp() {
        d = AppDriver.start();
        author = d.server.store().addUser("13800000002", PasswordSecurityUtils.getEncryptedPassword("secret2"));
        author.nickname = "作者";
        reader = d.server.store().addUser("13800000001", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        // Seeded before any login, so the page's first load already finds both posts.
        post(author, "作者的第一条动态");
        post(reader, "读者自己的动态");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void post(Store.User user, String text) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", text);
        // Posts of type "3", the type the server gave a text post in ReleaseJobTest.
        form.put("type", "3");
        SquareEndpoints.release(d.server, user.user_id, form);
    }

    /** Logs in from the start as the user of phone, then opens target's square page. */
    private UserSquareActivity open(String phone, String password, Store.User target) {
        d.logIn(phone, password);
        Intent intent = new Intent(d.app, UserSquareActivity.class);
        // The target's id, passed under KEY_TARGET_UID, decides whose posts and header the page
        // loads.
        intent.putExtra(UserSquareActivity.KEY_TARGET_UID, target.user_id);
        d.top().startActivity(intent);
        return d.waitFor(UserSquareActivity.class, 10000);
    }

    @Test
    public void anotherUsersPageShowsTheirPostsAndFollows() {
        UserSquareActivity page = open("13800000001", "secret1", author);
        assertTrue("header", d.until(() -> d.shows("作者"), 10000));
        assertTrue("their post", d.until(() -> d.shows("作者的第一条动态"), 10000));
        assertFalse("only theirs", d.shows("读者自己的动态"));
        // The bottom bar is visible on another user's page; ownPageEditsInsteadOfFollowing expects
        // it GONE on one's own.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_person_bottom).getVisibility());

        d.tap(R.id.bt_attention);
        // The follow is stored in the "follower>followee" form, here the reader followed by the
        // author's id.
        assertTrue("follow stored", d.until(() -> d.server.store().follows.contains(reader.user_id + ">" + author.user_id), 10000));
        assertTrue(d.until(() -> "已关注".contentEquals(((Button) page.findViewById(R.id.bt_attention)).getText()), 10000));
    }

    @Test
    public void ownPageEditsInsteadOfFollowing() {
        UserSquareActivity page = open("13800000002", "secret2", author);
        assertTrue(d.until(() -> d.shows("作者的第一条动态"), 10000));
        assertTrue(d.until(() -> "编辑".contentEquals(((Button) page.findViewById(R.id.bt_attention)).getText()), 10000));
        assertEquals(View.GONE, page.findViewById(R.id.ll_person_bottom).getVisibility());
        // On one's own page the button edits, so no self-follow entry may appear.
        assertFalse(d.server.store().follows.contains(author.user_id + ">" + author.user_id));
    }
}
