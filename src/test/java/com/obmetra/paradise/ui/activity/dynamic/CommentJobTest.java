package com.obmetra.paradise.ui.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.PublishEndpoints;
import server.SquareEndpoints;
import server.Store;

/**
 * Comments on a post on its comment screen (CommentActivity, which nothing in the app opens: the
 * lists open CommentNewActivity; started after a login from the start): a blank one is refused;
 * one written there is stored, then deleted there; a pull on a post without comments shows one
 * written since.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {
    private AppDriver driver;
    private Store.User me;
    private SquareEndpoints.Moment post;

    @Before
    public void setUp() {
        driver = AppDriver.start();
        me = driver.server.store().addUser("13800000001", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        Store.User author = driver.server.store().addUser("13800000002", "secret2");
        Map<String, String> form = new LinkedHashMap<>();
        form.put("content", "今天天气不错");
        form.put("type", "3");
        post = SquareEndpoints.release(driver.server, author.user_id, form);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Logs in from the start and opens the comment screen of the post with the post's row bean. */
    private CommentActivity openComments() {
        driver.logIn("13800000001", "secret1");
        SquareListBean bean = new SquareListBean();
        bean.setMoment_id(post.moment_id);
        bean.setUser_id(post.user_id);
        bean.setComment_count("0");
        Intent intent = new Intent(driver.app, CommentActivity.class);
        intent.putExtra("squar_list_bean_name", bean);
        driver.top().startActivity(intent);
        return driver.waitFor(CommentActivity.class, 10000);
    }

    @Test
    public void aBlankCommentIsRefusedAndACommentIsAddedAndDeleted() {
        CommentActivity screen = openComments();
        driver.type(R.id.etComment, "   ");
        driver.tap(R.id.ivSendComment);
        assertEquals("请输入评论内容", driver.lastToast());
        assertTrue(PublishEndpoints.state(driver.server).commentsOf(post.moment_id).isEmpty());

        driver.type(R.id.etComment, "说得对");
        driver.tap(R.id.ivSendComment);
        assertTrue(driver.until(() -> driver.shows("说得对"), 10000));
        PublishEndpoints.Comment stored = PublishEndpoints.state(driver.server).commentsOf(post.moment_id).get(0);
        assertEquals("说得对", stored.content);
        assertEquals(me.user_id, stored.user_id);

        RecyclerView list = screen.findViewById(R.id.comment_recycler);
        View row = list.getChildAt(0).findViewById(R.id.rl_comment_item);
        row.performLongClick();
        driver.settle();
        driver.tapInDialog(R.id.tv_text1);
        assertTrue(driver.until(() -> !driver.shows("说得对"), 10000));
        assertTrue(PublishEndpoints.state(driver.server).commentsOf(post.moment_id).isEmpty());
    }

    @Test
    public void aPullOnAPostWithoutCommentsShowsANewOne() throws Exception {
        CommentActivity screen = openComments();
        // the author comments from another phone, then the user pulls the list down
        PublishEndpoints.Comment c = new PublishEndpoints.Comment();
        c.comment_id = "77";
        c.moment_id = post.moment_id;
        c.user_id = post.user_id;
        c.content = "沙发";
        c.create_time = "2024-05-01 10:00:00";
        PublishEndpoints.state(driver.server).comments.add(c);
        AppDriver.pullToRefresh(screen.refreshLayout);
        assertTrue(driver.until(() -> driver.shows("沙发") && !screen.refreshLayout.isRefreshing(), 10000));
    }
}
