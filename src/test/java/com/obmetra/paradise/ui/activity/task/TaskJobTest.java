/*
 * Robolectric tests of the task screen, each starting a fresh driver after resetting static app
 * state that would otherwise hold the previous test's IM observers. Helpers add the users and the
 * task-row official activity to the fake server's store and open the task screen through a login;
 * the tests then act on its list, its publish form and its filter sheet. Users are changed
 * directly in the store (VIP flag, gold), and the server reads these on later requests, so a test
 * can change a user's state between two taps. Results are checked through server hit counts,
 * toasts, dialogs and the store's demand records.
 */
package com.obmetra.paradise.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.imp.RecentContactManager;
import com.obmetra.paradise.server.BroadCastService;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Reply;
import server.Store;
import server.TopicEndpoints;

/**
 * Job 26: the task screen, opened from the official activities' task row (the message tab's
 * 活动推荐 row) after a login on the login screen, lists the server's demands; taking one up goes
 * to the server, for VIP users only; a published demand is listed; the list's filter (its sheet)
 * shows one's own, and its cancel row only closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // each test is a fresh process: the broadcast taker and the recent-session list are made
        // once per process (their IM observers with them), and the IM client has dropped the last
        // test's observers
        java.lang.reflect.Field recents = ServerApi.class.getDeclaredField("recentContactManager");
        // The field is static and private, hence set on a null target after making it accessible.
        recents.setAccessible(true);
        recents.set(null, new RecentContactManager());
        // Clearing the singleton makes the broadcast service be built again for this test.
        BroadCastService.instance = null;
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** A user of phone (made with the password as the app sends it), whom the server holds. */
    private Store.User user(String phone) {
        // The user is returned so each test can set nickname, gold or VIP status on the stored
        // record.
        return driver.server.store().addUser(phone, PasswordSecurityUtils.getEncryptedPassword("secret1"));
    }

    /** Logs in as me and opens the task screen from the official activities' task row. */
    private TaskActivity openTasks(Store.User me) {
        // This is the only official activity added here, which is why openTasks taps row 0.
        TopicEndpoints.state(driver.server.store()).addOfficial("新人寻欢任务", "4", "", "");
        driver.logInToOfficialActivities(me.phone, "secret1");
        assertTrue(driver.until(() -> driver.shows("新人寻欢任务"), 8000));
        RecyclerView activities = ((PullLoadMoreRecyclerView) driver.view(R.id.rootViewRecycler)).getRecyclerView();
        AppDriver.row(activities, 0).performClick();
        return driver.waitFor(TaskActivity.class, 5000);
    }

    /** Taps the first demand's take-up and confirms it. */
    private void takeUpFirst() {
        RecyclerView list = ((PullLoadMoreRecyclerView) driver.view(R.id.plmr_task)).getRecyclerView();
        AppDriver.row(list, 0).findViewById(R.id.rl_task_open).performClick();
        // Settling lets the confirm dialog appear before the driver taps inside it.
        driver.settle();
        driver.tapInDialog(R.id.tv_hint_sure);          // 确定寻欢TA的任务吗？
    }

    /**
     * A user who is not VIP is refused; once VIP (bought meanwhile: the server holds it), the
     * charge demand costs more gold than he has, so nothing is taken and the app asks to recharge.
     */
    @Test
    public void listsDemandsAndTakingOneUpIsForVipUsers() {
        Store store = driver.server.store();
        Store.User owner = user("13900000002");
        owner.nickname = "小红";
        TopicEndpoints.Demand demand = TopicEndpoints.state(store).addDemand(owner, "1", "看电影", "周末一起看电影");
        Store.User me = user("13900000001");
        me.gold = "5";

        openTasks(me);
        assertTrue(driver.until(() -> driver.shows("周末一起看电影") && driver.shows("小红"), 8000));
        takeUpFirst();
        assertTrue(driver.until(() -> "此功能暂时只对VIP用户开放".equals(driver.lastToast()), 5000));
        // The non-VIP refusal happens without any call to the open endpoint.
        assertFalse(driver.server.hits.containsKey("Sm/Demand/open"));

        // The flag is changed only in the store; the app learns of it through its next VIP check.
        me.is_vip = "1";
        takeUpFirst();
        // Two check hits mean the second take-up ran its own check; the dialog shown then is the
        // VIP tip that must be dismissed.
        assertTrue(driver.until(() -> driver.server.hits.get("Sm/user/checkVip") == 2 && driver.dialog() != null, 5000));
        driver.tapInDialog(R.id.tv_hint_sure);          // the VIP tip: 知道了

        assertTrue(driver.until(() -> driver.server.hits.containsKey("Sm/Demand/open"), 5000));
        assertTrue(driver.until(() -> driver.dialog() != null
                && ((TextView) driver.dialog().findViewById(R.id.tv_hint_text)).getText().toString().contains("余粮不足"), 5000));
        // The open request reached the server, but with 5 gold against the charge demand nothing
        // changed: the open count stays "0" and the gold stays "5".
        assertEquals("0", demand.open_count);
        assertEquals("5", me.gold);
    }

    @Test
    public void aPublishedDemandIsListed() {
        Store store = driver.server.store();
        Store.User me = user("13900000001");
        me.nickname = "小蓝";
        me.is_vip = "1";
        openTasks(me);
        // Waiting for the list request makes sure the task screen has loaded before the publish
        // button is tapped.
        assertTrue(driver.until(() -> driver.server.hits.containsKey("Sm/Demand/list"), 5000));

        driver.tap(R.id.rightButton);
        TaskControbuteActivity form = driver.waitFor(TaskControbuteActivity.class, 5000);
        // The form checks the content before the topic: submitting empty gives the content toast,
        // and submitting with text only gives the topic toast.
        driver.tap(R.id.bt_task_submit);
        assertEquals("请输入任务内容", driver.lastToast());
        driver.type(R.id.et_task_content, "一起去爬山");
        driver.tap(R.id.bt_task_submit);
        assertEquals("请选择任务话题", driver.lastToast());
        // The topic labels come from the server, four of them, before the grid can be searched.
        assertTrue(driver.until(() -> form.labelAdapter.getCount() == 4, 5000));
        // Measuring and laying out the grid makes it create its child views, so the label can be
        // found by its text and clicked.
        form.labelGrid.measure(0, 0);
        form.labelGrid.layout(0, 0, 1080, 600);
        AppDriver.find(form.labelGrid, "旅行").performClick();
        driver.tap(R.id.bt_task_submit);
        driver.tapInDialog(R.id.tv_hint_sure);          // 确定发布这个任务吗？

        assertTrue(driver.until(() -> "发布成功".equals(driver.lastToast()) && driver.top() instanceof TaskActivity, 8000));
        assertTrue(driver.until(() -> driver.shows("一起去爬山") && driver.shows("旅行"), 8000));
        // The server stored the topic picked in the grid on the new demand.
        assertEquals("旅行", TopicEndpoints.state(store).demands.get(0).topic);
    }

    @Test
    public void theListsFilterShowsOnesOwnDemands() {
        Store store = driver.server.store();
        Store.User owner = user("13900000002");
        TopicEndpoints.TopicState st = TopicEndpoints.state(store);
        st.addDemand(owner, "0", "看电影", "周末一起看电影");
        Store.User me = user("13900000001");
        st.addDemand(me, "0", "旅行", "一起去爬山");
        // The banner gives the list a header row, so the item count of 3 is the header plus the
        // two demands.
        st.banners.add(Reply.map("image", "banner/1.jpg", "type", "0", "linkUrl", ""));

        openTasks(me);
        RecyclerView list = ((PullLoadMoreRecyclerView) driver.view(R.id.plmr_task)).getRecyclerView();
        assertTrue(driver.until(() -> list.getAdapter().getItemCount() == 3 && driver.shows("周末一起看电影"), 8000));
        // the header row: the banner and the filter
        AppDriver.row(list, 0).findViewById(R.id.header_select).performClick();
        ListView choices = driver.dialog().findViewById(R.id.lv_task_pop);
        // Position 4 of the sheet's list is the own-demands choice; passing it as both position
        // and id mimics a real tap.
        choices.performItemClick(null, 4, 4);          // 只看我发布的
        assertTrue(driver.until(() -> driver.shows("一起去爬山") && !driver.shows("周末一起看电影"), 8000));

        // the filter's cancel row only closes it
        AppDriver.row(list, 0).findViewById(R.id.header_select).performClick();
        android.app.Dialog sheet = driver.dialog();
        sheet.findViewById(R.id.rl_task_pop_cancel).performClick();
        driver.settle();
        // The sheet closes while the own-demands filter stays in effect.
        assertFalse(sheet.isShowing());
        assertTrue(driver.shows("一起去爬山") && !driver.shows("周末一起看电影"));
    }
}
