package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.report.ReportModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ProfileEndpoints;
import server.Store;

/** Job 19 (report): a report with a reason reaches the server; the form's and the server's refusals are told. */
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

    private ReportActivity openReport(String targetUid) {
        ReportModel model = new ReportModel();
        model.setType(0);
        model.setTarget_uid(targetUid);
        Intent intent = new Intent(driver.app, ReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("report_model", model);
        driver.app.startActivity(intent);
        return driver.waitFor(ReportActivity.class, 5000);
    }

    @Test
    public void anEmptyReportIsRefusedByTheFormAndAFilledOneReportsTheUser() {
        Store.User other = driver.server.store().addUser("13900000022", "secret2");
        Store.User me = ProfileSession.signIn(driver, "13900000021");
        ReportActivity screen = openReport(other.user_id);

        driver.tap(R.id.bt_report_submit);
        assertEquals("请完善举报资料", driver.lastToast());
        assertFalse(screen.isFinishing());
        assertTrue(ProfileEndpoints.state(driver.server.store()).reports.isEmpty());

        driver.type(R.id.et_report_reason, "骚扰信息");
        driver.tap(R.id.bt_report_submit);

        assertTrue(driver.until(screen::isFinishing, 5000));
        assertEquals("举报成功，请等待核实", driver.lastToast());
        ProfileEndpoints.Report report = ProfileEndpoints.state(driver.server.store()).reports.get(0);
        assertEquals(me.user_id, report.reporter);
        assertEquals(other.user_id, report.targetUid);
        assertEquals("骚扰信息", report.content);
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        ProfileSession.signIn(driver, "13900000021");
        ReportActivity screen = openReport("999999");

        driver.type(R.id.et_report_reason, "骚扰信息");
        driver.tap(R.id.bt_report_submit);

        assertTrue(driver.until(() -> "用户不存在".equals(driver.lastToast()), 5000));
        assertFalse(screen.isFinishing());
        assertTrue(ProfileEndpoints.state(driver.server.store()).reports.isEmpty());
    }
}
