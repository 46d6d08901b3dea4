package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Applying to be an anchor (opened from the live list when one who never applied starts a live): the form goes to review, the user is told to wait. */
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
    public void applicationGoesToReviewAndTheScreenCloses() {
        Store.User u = ProfileSession.signIn(d, "13900000101");
        ProfileSession.open(d, RegisterAnchorActivity.class);
        RegisterAnchorActivity screen = d.top(RegisterAnchorActivity.class);

        d.type(R.id.et_anchor_contact, "wx-anchor");
        d.tap(R.id.bt_anchor_submit);
        assertEquals("请填写真实姓名", d.lastToast());
        assertNull(d.server.store().bag.get("anchor:live:" + u.user_id));

        d.type(R.id.et_anchor_name, "张三");
        d.type(R.id.et_anchor_intro, "每晚八点唱歌");
        d.tap(R.id.bt_anchor_submit);
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        assertEquals("您已提交申请，请等待审核", ((TextView) d.dialog().findViewById(R.id.tv_hint_text)).getText().toString());
        Map<?, ?> form = (Map<?, ?>) d.server.store().bag.get("anchor:live:" + u.user_id);
        assertEquals("张三", form.get("real_name"));
        assertEquals("wx-anchor", form.get("contact"));
        d.tapInDialog(R.id.tv_hint_sure);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aUserWhoNeverAppliedIsOfferedTheApplicationWhenStartingALive() {
        d.server.store().config.put("live_voice", true);
        ProfileSession.signIn(d, "13900000103");
        boolean[] configured = {false};
        ServerApi.requestConfig((code, data, r) -> configured[0] = true);
        assertTrue(d.until(() -> configured[0], 5000));
        ProfileSession.open(d, LiveActivity.class);
        assertTrue(d.top(LiveActivity.class).rightText.performClick());
        d.settle();
        RecyclerView choices = d.dialog().findViewById(R.id.recycleListView);
        d.until(() -> choices.getLayoutManager().findViewByPosition(0) != null, 2000);
        choices.getLayoutManager().findViewByPosition(0).performClick();

        assertTrue(d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.tv_hint_sure) != null, 5000));
        assertEquals("我要开播", ((TextView) d.dialog().findViewById(R.id.tv_hint_sure)).getText().toString());
        d.tapInDialog(R.id.tv_hint_sure);
        d.waitFor(RegisterAnchorActivity.class, 5000);
    }

    @Test
    public void secondCallAnchorApplicationIsRefusedWithTheServersMessage() {
        ProfileSession.signIn(d, "13900000102");
        for (int i = 0; i < 2; i++) {
            ProfileSession.open(d, RegisterOneAnchorActivity.class);
            d.type(R.id.et_anchor_name, "李四");
            d.type(R.id.et_anchor_contact, "13900000102");
            d.tap(R.id.bt_anchor_submit);
        }
        assertTrue(d.until(() -> "您已提交过申请，请等待审核".equals(d.lastToast()), 5000));
        assertFalse(d.top(RegisterOneAnchorActivity.class).isFinishing());
    }
}
