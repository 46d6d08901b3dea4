package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.ui.activity.ToMeTopListActivity;
import com.obmetra.paradise.ui.adapter.toplist.TopListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.TopListBinding;
import app.databinding.TopListItemBinding2;
import server.GroupEndpoints;
import server.Store;
import ui.holder.TopListHeaderHolder;
import ui.holder.TopListItemHolder;

/** Rankings (job 32): a user's contribution list shows the server's ranking of the givers. */
@RunWith(RobolectricTestRunner.class)
public class TopListJobTest {
    private AppDriver d;
    private ChatAccounts accounts;

    @Before
    public void setUp() {
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void theContributionListRanksTheGiversByTheGoldTheyGave() {
        Store.User a = accounts.user("13800000021", "Alice");
        Store.User b = accounts.user("13800000022", "Bob");
        Store.User c = accounts.user("13800000023", "Carol");
        GroupEndpoints.gave(d.server.store(), b.user_id, a.user_id, 30);
        GroupEndpoints.gave(d.server.store(), c.user_id, a.user_id, 20);
        GroupEndpoints.gave(d.server.store(), c.user_id, a.user_id, 30);
        accounts.signIn(b);
        ToMeTopListActivity.start(d.app, a.user_id);
        ToMeTopListActivity list = d.waitFor(ToMeTopListActivity.class, 5000);
        RecyclerView rows = list.topList.getRecyclerView();
        assertTrue(d.until(() -> rows.getChildCount() == 2, 5000));
        TopListAdapter adapter = list.adapter;
        assertEquals(2, adapter.getItemCount());
        // first place on the header row, the next one below
        TopListBinding first = ((TopListHeaderHolder) rows.getChildViewHolder(rows.getChildAt(0))).binding;
        assertEquals("Carol", first.contributeText.getText().toString());
        assertTrue(first.nickText.getText().toString().contains("50"));
        TopListItemBinding2 second = ((TopListItemHolder) rows.getChildViewHolder(rows.getChildAt(1))).binding;
        assertEquals("Bob", second.nickText.getText().toString());
        assertTrue(second.contributeText.getText().toString().contains("30"));
    }
}
