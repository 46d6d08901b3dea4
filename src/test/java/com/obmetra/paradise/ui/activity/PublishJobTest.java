/*
 * Drives publishing from one's own square page through Robolectric and checks what the server
 * recorded. setUp starts a fresh AppDriver, registers the MediaPickTest gallery provider under the
 * MediaStore authority so the video picker has files to list, and stores an account whose password
 * is encrypted the way the app sends it. Each test calls openAddSheet first, then works the send
 * screen through send and reads SquareEndpoints state from the same server. The video test also
 * follows the new post back to the user's own home list; the empty-article test checks the refusal
 * toast and that no moment was stored.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import server.SquareEndpoints;
import server.Store;
import square3.SquareRecommendFragment;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

/**
 * Publishing on the send screen (SendDynamicActivity), after a login from the start, from the
 * add-post sheet of one's own square page (UserSquareActivity, which nothing in the app opens:
 * started after the login; its toolbar's 发布): a text with a picked video is uploaded, posted and
 * then listed on one's own home; an empty article (the sheet's mood entry) is refused with the
 * app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {
    private AppDriver d;
    private Store.User me;

    @Before
    public void setUp() {
        d = AppDriver.start();
        // The provider has to exist before the picker queries MediaStore; without it the picker's
        // grid would have nothing to list.
        Robolectric.buildContentProvider(MediaPickTest.Gallery.class).create(MediaStore.AUTHORITY);
        // Encrypting here lets the plain password later typed by logIn match what the server
        // compares.
        me = d.server.store().addUser("13800000001", PasswordSecurityUtils.getEncryptedPassword("secret1"));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** Logs in from the start, opens one's own square page and taps its toolbar's 发布: the add-post sheet. */
    private void openAddSheet() {
        d.logIn("13800000001", "secret1");
        Intent intent = new Intent(d.app, UserSquareActivity.class);
        // Passing the logged-in user's own id makes this one's own page, the case in which the
        // toolbar's item opens the add-post sheet.
        intent.putExtra(UserSquareActivity.KEY_TARGET_UID, me.user_id);
        d.top().startActivity(intent);
        d.waitFor(UserSquareActivity.class, 10000);
        Toolbar toolbar = d.view(R.id.toolbar);
        // The toolbar menu is filled after the page loads, so the item is polled for up to 10 s
        // before it is triggered.
        assertTrue("my page's menu", d.until(() -> toolbar.getMenu().findItem(R.id.menu_user_more) != null, 10000));
        toolbar.getMenu().performIdentifierAction(R.id.menu_user_more, 0);
        // Success means a dialog is showing that holds the mood entry; both tests tap from this
        // sheet.
        assertTrue("add-post sheet", d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.ll_add_mood) != null, 10000));
    }

    /** The send icon of the screen's title bar. */
    private void send(SendDynamicActivity screen) {
        // The icon is looked up in the given screen's own decor view, so the click always lands on
        // that activity; settle then lets the work it starts run before anything is asserted.
        screen.getWindow().getDecorView().findViewById(R.id.iv_title_right).performClick();
        d.settle();
    }

    @Test
    public void textAndVideoPostIsPublishedAndListed() throws Exception {
        openAddSheet();
        // The file is put into the fake gallery before the picker opens, so it is among the listed
        // videos.
        MediaPickTest.galleryFile(d, "hike.mp4", true);
        d.tapInDialog(R.id.ll_add_video);
        // the picker takes several videos: the user ticks the newest and taps 完成
        GridView grid = d.waitFor(MediaPickerActivity.class, 5000).findViewById(R.id.mediapicker_grid);
        assertTrue("videos listed", d.until(() -> grid.getAdapter().getCount() > 0, 5000));
        grid.performItemClick(null, 0, 0);
        d.tap(R.id.mediapicker_done);
        SendDynamicActivity screen = d.waitFor(SendDynamicActivity.class, 10000);
        assertEquals(me.nickname, ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());
        d.type(R.id.et_send_dynamic, "周末去爬山");
        send(screen);
        // The send screen finishing is the sign that the upload and the post both went through; 15
        // s leaves room for both requests.
        assertTrue("posted", d.until(screen::isFinishing, 15000));

        SquareEndpoints.State st = SquareEndpoints.state(d.server);
        // Exactly one moment shows the post was sent once; its fields then tie it to the typed
        // text, a single media item and the logged-in author.
        assertEquals(1, st.moments.size());
        SquareEndpoints.Moment m = st.moments.get(0);
        assertEquals("周末去爬山", m.content);
        assertEquals("1", m.type);
        assertEquals(1, m.media.size());
        assertEquals(me.user_id, m.user_id);

        // back from one's square page to the main screen: one's own home (the me tab's header) lists it
        d.waitFor(UserSquareActivity.class, 5000).onBackPressed();
        // After the back press the main screen is on top again, and ProfileSession.myHome opens
        // the user's own home from it.
        UserHomeActivity home = ProfileSession.myHome(d, d.waitFor(MainActivity.class, 5000));
        home.binding.tabLayout.getTabAt(0).select();
        d.settle();
        // Tab 0 is selected first so that the adapter's current fragment is the posts list being
        // checked.
        SquareRecommendFragment posts = (SquareRecommendFragment) home.squarePagerAdapter.currentFragment;
        assertTrue("listed", d.until(() -> AppDriver.rowWith(posts.recyclerView, "周末去爬山") != null, 10000));
    }

    @Test
    public void emptyArticleIsRefused() {
        openAddSheet();
        d.tapInDialog(R.id.ll_add_mood);
        SendDynamicActivity screen = d.waitFor(SendDynamicActivity.class, 10000);
        // Only spaces are typed, so the screen must treat blank text as empty rather than send it.
        d.type(R.id.et_send_dynamic, "   ");
        send(screen);
        assertEquals("不能发空文章", d.lastToast());
        // The refusal happens before any request, so the server holds no moment at all.
        assertTrue(SquareEndpoints.state(d.server).moments.isEmpty());
    }
}
