package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.ui.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapter.UserInfoViewHolder;
import server.Store;

/** Job 16 (me tab): after a login the me tab shows the signed-in user and the server's counts. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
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
    public void meTabShowsTheSignedInUser() {
        Store store = d.server.store();
        Store.User me = store.addUser("13700000061", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        me.nickname = "晚风";
        me.signature = "今天也要开心";
        Store.User fan = store.addUser("13700000062", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        store.follows.add(fan.user_id + ">" + me.user_id);

        MainActivity main = d.logIn("13700000061", "secret1");
        assertTrue(d.until(() -> main.viewPager.getAdapter() != null, 15000));
        main.bottomNavigation.getBottomNavigationItemViews()[3].performClick();
        d.settle();

        MeFragment me3 = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me3 = (MeFragment) f;
            }
        }
        MeFragment tab = me3;
        RecyclerView list = tab.getBinding().recyclerView;
        assertTrue(d.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            return h instanceof UserInfoViewHolder
                    && "晚风".equals(((UserInfoViewHolder) h).binding.avatarBinding.nicknameText.getText().toString())
                    && "1".equals(((UserInfoViewHolder) h).binding.firstItemBinding.secondText.getText().toString());
        }, 15000));
        UserInfoViewHolder header = (UserInfoViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("今天也要开心", header.binding.avatarBinding.signText.getText().toString());
    }
}
