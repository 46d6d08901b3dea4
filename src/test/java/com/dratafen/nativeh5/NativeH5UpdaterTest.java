package com.dratafen.nativeh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.NativeH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import server.Reply;
import server.WebEndpoints;

/**
 * The H5 bundle update, as the me tab's 我的积分 (a page of the bundle, localwebview://) meets it
 * after a login on the login screen: with the bundle not yet unpacked, the update dialog fetches
 * the list from sm/system/h5Version; a refused list shows the failure and its retry, which
 * downloads and unpacks the zip, and the page loads from it; opened again, the page loads from
 * the unpacked bundle with nothing fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeH5UpdaterTest {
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
    public void aRefusedListIsRetriedAndTheBundleIsUnpackedOnce() throws Exception {
        AtomicBoolean busy = new AtomicBoolean(true);
        d.server.on("sm/system/h5Version", req -> busy.get() ? Reply.fail(500, "busy")
                : Reply.ok(req.server.store().bag.get("h5_bundles")));
        MainActivity main = d.logIn("13900000001", "secret1");
        d.tapMeRow(main, "我的积分");
        NativeH5Activity page = d.waitFor(NativeH5Activity.class, 5000);
        Dialog update = d.dialog();
        TextView title = update.findViewById(androidx.core.R.id.title);
        assertTrue("the failure shows", d.until(() -> "下載安裝更新失敗，請重新更新".contentEquals(title.getText()), 10000));
        String unzipped = NativeH5Updater.getInstance().unzipDirectory;
        assertTrue(new File(unzipped).list() == null || new File(unzipped).list().length == 0);

        busy.set(false);
        View retry = update.findViewById(R.id.restartDownload);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertTrue("the page loads", d.until(() -> !update.isShowing() && shadowOf(page.webView).getLastLoadedUrl() != null, 10000));
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith("file://" + unzipped + "h5/index.html"));
        String html = new String(Files.readAllBytes(new File(unzipped, "h5/index.html").toPath()), StandardCharsets.UTF_8);
        assertEquals(WebEndpoints.BRIDGE_PAGE, html);
        assertEquals(1, (int) d.server.hits.get("h5/bundle_1.zip"));

        // opened again: the unpacked page, with no list nor zip fetched
        page.finish();
        d.waitFor(MainActivity.class, 5000);
        d.tapMeRow(main, "我的积分");
        NativeH5Activity again = d.waitFor(NativeH5Activity.class, 5000);
        assertTrue(d.until(() -> shadowOf(again.webView).getLastLoadedUrl() != null, 5000));
        assertNull("no update dialog", d.dialog());
        assertEquals(2, (int) d.server.hits.get("sm/system/h5Version"));
        assertEquals(1, (int) d.server.hits.get("h5/bundle_1.zip"));
    }

    /** The list names a zip the server does not have: after its retries the dialog shows the failure. */
    @Test
    public void aZipThatCannotBeDownloadedShowsTheFailure() {
        d.server.store().bag.put("h5_bundles", Collections.singletonList(Reply.map("id", 1,
                "url", d.server.baseUrl() + "h5/gone.zip", "md5", "", "file_name", "bundle_1.zip")));
        d.tapMeRow(d.logIn("13900000002", "secret1"), "我的积分");
        d.waitFor(NativeH5Activity.class, 5000);
        Dialog update = d.dialog();
        TextView title = update.findViewById(androidx.core.R.id.title);
        assertTrue("the failure shows", d.until(() -> "下載安裝更新失敗，請重新更新".contentEquals(title.getText()), 10000));
        update.findViewById(R.id.closeButton).performClick();
        d.waitFor(MainActivity.class, 5000);
    }
}
