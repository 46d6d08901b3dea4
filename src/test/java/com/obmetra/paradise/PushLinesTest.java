/*
 * Checks that a push carrying new hosts switches the app's API line. A second AppServer plays the
 * pushed host, and its URL is packed into JSON, encrypted and escaped the way a push carries it.
 * The payload is then handed straight to PUSHService. The test reads the live base URL and the
 * saved line list, then opens the line screen to see the pushed line timed against the second
 * server.
 */
package com.obmetra.paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.jalnonix.utils.CiphertextToDecode;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.test_speed.TestSpeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.ApiUrls;
import server.AppServer;

/**
 * A push carrying new hosts, which reaches a logged-in user: the app takes its line, and the line
 * screen (the me tab's 线路切换) times it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLinesTest {
    private AppDriver d;
    /**
     * A second server, so the pushed line differs from the one the driver's app started on;
     * tearDown stops it before the driver.
     */
    private AppServer newLine;

    @Before
    public void setUp() {
        d = AppDriver.start();
        newLine = AppServer.start();
    }

    @After
    public void tearDown() {
        newLine.stop();
        d.stop();
    }

    @Test
    public void pushedLineBecomesTheApisLineAndIsTimed() {
        MainActivity main = d.logIn("13900000001", "secret1");
        d.meTab(main);
        String json = "{\"api\":\"" + newLine.baseUrl() + "\",\"file\":\"" + newLine.baseUrl() + "\"}";
        // as the push carries it: encrypted, then %-escaped
        byte[] payload = Uri.encode(CiphertextToDecode.getEncryptString(json)).getBytes();
        // The service is set up directly instead of through the push SDK, and the service itself
        // is passed as the context.
        PUSHService service = Robolectric.setupService(PUSHService.class);
        service.onReceiveMessageData(service, new GTTransmitMessage("m1", payload));

        assertEquals(newLine.baseUrl(), ApiUrls.getBaseUrl());
        // Pushed lines are kept in shared preferences; the saved string must contain the new host.
        String lines = d.app.getSharedPreferences("SP_NETWORK_API", Context.MODE_PRIVATE).getString("URL_PUSH_LIST_TAG_API", "");
        assertTrue(lines, lines.contains(newLine.baseUrl()));

        d.tapMeRow(main, "线路切换");
        TestSpeedActivity screen = d.waitFor(TestSpeedActivity.class, 5000);
        RecyclerView list = screen.findViewById(R.id.speedList);
        // A row's speed shows only once a ping returns, so the test polls until the text is a
        // millisecond count such as 42ms.
        assertTrue(d.until(() -> rowText(list, R.id.speed).matches("\\d+ms"), 5000));
        assertEquals("Push line", rowText(list, R.id.circuitName));
        // The timing went to the new server, because its ping endpoint was hit at least once.
        assertTrue(newLine.hits.getOrDefault("Sm/System/ping", 0) > 0);
    }

    /**
     * Reads a view's text from the list's first row; an empty list gives an empty string, so the
     * poll above keeps waiting instead of throwing.
     */
    private static String rowText(RecyclerView list, int id) {
        if (list.getChildCount() == 0) {
            return "";
        }
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
