/*
 * Tests the two anchor applications against the fake server. The live-anchor test walks from the
 * home floor's live list through the start-live choice and the hint dialog to the form. There it
 * checks that a missing real name is refused locally, and that a full form is stored by the server
 * under the user's id. The call-anchor test starts its screen directly and submits twice,
 * expecting the server's refusal message on the second submit.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Applying to be an anchor (opened from the live list, which the home tab's floor links, when one who never applied starts a live): the form goes to review, the user is told to wait. */
@RunWith(RobolectricTestRunner.class)
public class AnchorApplyTest {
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
    public void aUserWhoNeverAppliedIsOfferedTheApplicationWhenStartingALiveAndItGoesToReview() {
        // Turns on the server's `live_voice` config before login, so the app loads it from the
        // start.
        d.server.store().config.put("live_voice", true);
        // the live list, from the home tab's floor that links it
        d.logInAndTapFloor("13900000101", "secret1", "livelist://");
        Store.User u = d.server.store().userByPhone("13900000101");
        // `performClick` returns true only when the live list's right text has a click listener;
        // that click opens a dialog of choices.
        assertTrue(d.waitFor(LiveActivity.class, 5000).rightText.performClick());
        d.settle();
        // The choices come in a dialog's list, and the first entry is the one that leads to the
        // application prompt.
        RecyclerView choices = d.dialog().findViewById(R.id.recycleListView);
        d.until(() -> choices.getLayoutManager().findViewByPosition(0) != null, 2000);
        choices.getLayoutManager().findViewByPosition(0).performClick();

        assertTrue(d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.tv_hint_sure) != null, 5000));
        // The hint dialog's confirm button reads 我要开播, and tapping it opens the anchor
        // registration form.
        assertEquals("我要开播", ((TextView) d.dialog().findViewById(R.id.tv_hint_sure)).getText().toString());
        d.tapInDialog(R.id.tv_hint_sure);
        RegisterAnchorActivity screen = d.waitFor(RegisterAnchorActivity.class, 5000);

        d.type(R.id.et_anchor_contact, "wx-anchor");
        d.tap(R.id.bt_anchor_submit);
        // With only a contact filled in, submitting is refused with a toast, and nothing is stored
        // under the user's key.
        assertEquals("请填写真实姓名", d.lastToast());
        assertNull(d.server.store().bag.get("anchor:live:" + u.user_id));

        d.type(R.id.et_anchor_name, "张三");
        d.type(R.id.et_anchor_intro, "每晚八点唱歌");
        d.tap(R.id.bt_anchor_submit);
        assertTrue(d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.tv_hint_text) != null, 5000));
        assertEquals("您已提交申请，请等待审核", ((TextView) d.dialog().findViewById(R.id.tv_hint_text)).getText().toString());
        // The server keeps the submitted form in the store's bag under "anchor:live:" plus the
        // user id, with `real_name` and `contact` fields.
        Map<?, ?> form = (Map<?, ?>) d.server.store().bag.get("anchor:live:" + u.user_id);
        assertEquals("张三", form.get("real_name"));
        assertEquals("wx-anchor", form.get("contact"));
        d.tapInDialog(R.id.tv_hint_sure);
        // Confirming the hint dialog finishes the form screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secondCallAnchorApplicationIsRefusedWithTheServersMessage() {
        // nothing in the app opens the call-anchor application (README): started after a real login
        d.logIn("13900000102", "secret1");
        // The first pass submits the application; the second submits the same data again, and the
        // server refuses it.
        for (int i = 0; i < 2; i++) {
            d.app.startActivity(new Intent(d.app, RegisterOneAnchorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            d.waitFor(RegisterOneAnchorActivity.class, 5000);
            d.type(R.id.et_anchor_name, "李四");
            d.type(R.id.et_anchor_contact, "13900000102");
            d.tap(R.id.bt_anchor_submit);
        }
        // The refusal shows the server's own message as a toast.
        assertTrue(d.until(() -> "您已提交过申请，请等待审核".equals(d.lastToast()), 5000));
        // After the refusal the call-anchor screen stays open instead of finishing.
        assertFalse(d.top(RegisterOneAnchorActivity.class).isFinishing());
    }
}
