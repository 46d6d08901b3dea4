package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratafen.route.RouteAction;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.module.user_search_activity.UserSearchActivity;
import com.obmetra.paradise.module.user_search_activity.mode.UserSearchModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** The smaller screens: the user picker of the usersearch:// route (job 29). */
@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {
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
    public void userSearchRouteListsAFollowedUserByNameAndReturnsThePick() {
        Store.User me = ProfileSession.signIn(d, "13900000301");
        Store.User other = d.server.store().addUser("13900000302", "secret1");
        other.nickname = "晚星";
        d.server.store().follows.add(me.user_id + ">" + other.user_id);

        RouteAction.getInstance().startUserSearchActivity(d.app, "usersearch://").onAction();
        UserSearchActivity screen = d.waitFor(UserSearchActivity.class, 5000);
        assertTrue(d.until(() -> screen.searchAdapter.getItemCount() == 1, 5000));
        RecyclerView list = screen.pullLoadRecyclerView.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1200);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("晚星", ((TextView) row.itemView.findViewById(R.id.nickname)).getText().toString());

        row.itemView.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(200, shadowOf(screen).getResultCode());
        UserSearchModel picked = (UserSearchModel) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        assertEquals(other.user_id, picked.getUid());
    }
}
