/*
 * Checks the search screen, which the test starts directly from the main screen after logging in.
 * It works through SearchActivity's own fields (searchButton, searchInput, resultList,
 * resultAdapter): an empty query must show the app's prompt, and a query with the other user's id
 * must list exactly that user with the nickname set in the store.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Job 29: a user is found by id; an empty search is refused with the app's message. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void findsAUserById() {
        Store.User other = driver.server.store().addUser("13900000042", "secret1");
        other.nickname = "星河";
        MainActivity main = driver.logIn("13900000041", "secret1");
        main.startActivity(new Intent(main, SearchActivity.class)); // nothing in the app opens it (README)
        SearchActivity screen = driver.waitFor(SearchActivity.class, 5000);

        // Clicked while the input is still empty, so the prompt toast appears without any request.
        screen.searchButton.performClick();
        assertEquals("请输入昵称或者乐园号", driver.lastToast());

        screen.searchInput.setText(other.user_id);
        screen.searchButton.performClick();
        // The poll waits until the list is bound to resultAdapter, not just for any count; one
        // item means the id matched only that user.
        assertTrue(driver.until(() -> screen.resultList.getAdapter() == screen.resultAdapter
                && screen.resultAdapter.getItemCount() == 1, 5000));
        RecyclerView list = screen.resultList;
        TextView nickname = AppDriver.row(list, 0).findViewById(R.id.tv_nickname);
        assertEquals("星河", nickname.getText().toString());
        // Both the shown nickname and the adapter's item id are checked, so the right user fills
        // the row.
        assertEquals(other.user_id, screen.resultAdapter.searchList.get(0).getUser_id());
    }
}
