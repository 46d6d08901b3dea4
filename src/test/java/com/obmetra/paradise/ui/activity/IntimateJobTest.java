/*
 * Tests binding two accounts through an invite code. ChatAccounts creates both users and logs them
 * in. inviteScreen opens each user's own home and taps its intimate avatar to reach the
 * create-and-accept screen. A's create action fills in a code, which the store maps to A's id. B
 * types that code, sees A's preview dialog and allows the bind. The store must then hold a close
 * record on each side, with A's pointing at B.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.ChatAccounts;
import com.obmetra.paradise.ui.activity.intimate.IntimateCreateAndAcceptActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.IntimateEndpoints;
import server.Store;

/** Job 25: A makes a close code on the invite screen (from one's own home), B logs in and types it there, previews A and binds. */
@RunWith(RobolectricTestRunner.class)
public class IntimateJobTest {
    private AppDriver driver;
    /**
     * Makes the chat-capable users and logs each one in for the driver.
     */
    private ChatAccounts accounts;

    @Before
    public void setUp() {
        driver = AppDriver.start();
        accounts = new ChatAccounts(driver);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** One's own home (from the me tab) without a partner: its intimate avatar opens the invite screen. */
    private IntimateCreateAndAcceptActivity inviteScreen(Store.User user) {
        UserHomeActivity home = ProfileSession.myHome(driver, accounts.logIn(user));
        home.findViewById(R.id.intimateAvatar).performClick();
        return driver.waitFor(IntimateCreateAndAcceptActivity.class, 5000);
    }

    @Test
    public void aMakesACodeAndBBindsIt() {
        Store store = driver.server.store();
        Store.User a = accounts.user("13900000011", "甲");
        Store.User b = accounts.user("13900000012", "乙");
        IntimateCreateAndAcceptActivity screen = inviteScreen(a);
        screen.getCreateHolder().getActionButton().performClick();
        // The code arrives asynchronously; a non-empty text field means the create request has
        // finished.
        assertTrue(driver.until(() -> screen.getCreateHolder().getEditText().length() > 0, 5000));
        String code = screen.getCreateHolder().getEditText().getText().toString();
        // IntimateEndpoints keeps codes mapped to the id of the user who made them.
        assertEquals(a.user_id, IntimateEndpoints.intimate(store).codes.get(code));

        // Logs in as B on the same driver, then opens B's own invite screen.
        IntimateCreateAndAcceptActivity screenB = inviteScreen(b);
        screenB.getAcceptHolder().getEditText().setText(code);
        screenB.getAcceptHolder().getActionButton().performClick();
        assertTrue(driver.until(() -> driver.dialog() != null, 5000));
        // The preview dialog first appears, then fills with A's nickname; both are polled, because
        // the name is filled in after the dialog is already showing.
        assertTrue(driver.until(() -> driver.dialog().findViewById(R.id.nickName) != null
                && "甲".contentEquals(((android.widget.TextView) driver.dialog().findViewById(R.id.nickName)).getText()), 5000));
        driver.run(1000); // the app's quick-click guard drops a second tap within a second
        driver.tapInDialog(R.id.intimate_alert_allow);

        // Waits on B's record first, then reads A's, which must target B: the bind is stored for
        // both users.
        assertTrue(driver.until(() -> IntimateEndpoints.intimate(store).closeOf(b.user_id) != null, 5000));
        IntimateEndpoints.Close close = IntimateEndpoints.intimate(store).closeOf(a.user_id);
        assertNotNull(close);
        assertEquals(b.user_id, close.target_id);
        assertEquals("绑定成功", driver.lastToast());
    }
}
