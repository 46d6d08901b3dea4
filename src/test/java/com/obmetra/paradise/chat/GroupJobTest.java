package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratafen.route.Router;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.ChatGroupHomeActivity;
import com.obmetra.paradise.chat.group.HotTopListGroupActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GroupEndpoints;
import server.Store;

/** Group chat (job 11) through the group screens: home, hot list, create, join, kick. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {
    private AppDriver d;
    private ChatAccounts accounts;
    private Store.User a;
    private Store.User b;

    @Before
    public void setUp() {
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
        a = accounts.user("13800000011", "Alice");
        b = accounts.user("13800000012", "Bob");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void groupHomeListsMyGroupsAndTheHotListRanksByHeat() {
        String mine = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0");
        String other = GroupEndpoints.createGroup(d.server.store(), b.user_id, "Bob's", "0", "0");
        GroupEndpoints.setHot(d.server.store(), other, 5);
        accounts.signIn(a);
        Router.getInstance().route(d.app, "grouplist://").onAction();
        ChatGroupHomeActivity home = d.waitFor(ChatGroupHomeActivity.class, 5000);
        assertTrue(d.until(() -> find(home.recyclerView, "Alice's") != null, 5000));
        ((View) find(home.recyclerView, "加入其它群组").getParent()).performClick();
        HotTopListGroupActivity hot = d.waitFor(HotTopListGroupActivity.class, 5000);
        RecyclerView list = ((PullLoadMoreRecyclerView) hot.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(d.until(() -> list.getChildCount() == 2, 5000));
        // the server's ranking: the hotter group first
        assertEquals("Bob's", ((TextView) list.getChildAt(0).findViewById(R.id.nickname)).getText().toString());
        assertEquals("Alice's", ((TextView) list.getChildAt(1).findViewById(R.id.nickname)).getText().toString());
    }
}
