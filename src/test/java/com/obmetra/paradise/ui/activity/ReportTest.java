/*
 * Exercises the report screen reached from another user's home. reportClara logs in, opens the
 * target's home through ProfileSession, picks the report entry from the toolbar's more sheet and
 * returns the ReportActivity; clara seeds the target account. Assertions read the report list that
 * ProfileEndpoints keeps in the server store, so each test starts from a fresh AppDriver. One test
 * submits an empty form and then a filled one; the other removes the target between opening the
 * screen and submitting, to get the server's refusal.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ProfileEndpoints;
import server.Store;

/** Job 19 (report), from a user's home: a report with a reason reaches the server; the form's and the server's refusals are told. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** From the home tab to Clara's home; its toolbar's more, 举报. */
    private ReportActivity reportClara(Store.User clara) {
        // The target's nickname is how ProfileSession finds the row on the home tab, so clara must
        // have set it before this call.
        UserHomeActivity home = ProfileSession.userHome(driver, driver.logIn("13900000021", "secret1"), clara.nickname);
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_user_more, 0);
        driver.settle();
        driver.tapInDialog(R.id.ll_report_user);
        return driver.waitFor(ReportActivity.class, 5000);
    }

    private Store.User clara() {
        // The password is stored as given: this account never logs in, it only has to exist and be
        // listed.
        Store.User clara = driver.server.store().addUser("13900000022", "secret2");
        clara.nickname = "Clara";
        return clara;
    }

    @Test
    public void anEmptyReportIsRefusedByTheFormAndAFilledOneReportsTheUser() {
        Store.User other = clara();
        ReportActivity screen = reportClara(other);
        // The reporter is looked up by phone after reportClara, once the login it performs has
        // gone through.
        Store.User me = driver.server.store().userByPhone("13900000021");

        // With the reason still empty, the form itself refuses: a toast, the screen stays open and
        // no report reaches the store.
        driver.tap(R.id.bt_report_submit);
        assertEquals("请完善举报资料", driver.lastToast());
        assertFalse(screen.isFinishing());
        assertTrue(ProfileEndpoints.state(driver.server.store()).reports.isEmpty());

        driver.type(R.id.et_report_reason, "骚扰信息");
        driver.tap(R.id.bt_report_submit);

        // The screen finishing marks the server's acceptance; only then is the success toast read.
        assertTrue(driver.until(screen::isFinishing, 5000));
        assertEquals("举报成功，请等待核实", driver.lastToast());
        // The single stored report must name the logged-in user as reporter, the target's id and
        // the typed reason.
        ProfileEndpoints.Report report = ProfileEndpoints.state(driver.server.store()).reports.get(0);
        assertEquals(me.user_id, report.reporter);
        assertEquals(other.user_id, report.targetUid);
        assertEquals("骚扰信息", report.content);
    }

    /** Her account is gone meanwhile: the server refuses the report, and the screen says why. */
    @Test
    public void serverRefusalShowsItsMessage() {
        Store.User clara = clara();
        ReportActivity screen = reportClara(clara);
        Store store = driver.server.store();
        // Holding the store's monitor makes the removal atomic for any code that also synchronizes
        // on the store.
        synchronized (store) { // as the server drops an account, between two requests
            store.users.remove(clara.user_id);
        }

        driver.type(R.id.et_report_reason, "骚扰信息");
        driver.tap(R.id.bt_report_submit);

        // The refusal comes back from the server, so its toast is polled rather than read at once.
        assertTrue(driver.until(() -> "用户不存在".equals(driver.lastToast()), 5000));
        assertFalse(screen.isFinishing());
        assertTrue(ProfileEndpoints.state(driver.server.store()).reports.isEmpty());
    }
}
