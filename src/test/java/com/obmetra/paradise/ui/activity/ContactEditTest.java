/*
 * Checks the WeChat contact editor, which the test opens directly after a login. Submitting an
 * account with no QR picture only raises a toast. The picture is then supplied by answering the
 * screen's pick request with a file from the cache directory. A second submit closes the screen
 * and stores one contact row for the user in ProfileEndpoints' contacts map.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obmetra.paradise.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import server.ProfileEndpoints;
import server.Store;

/** Job 17 (contacts): a WeChat account with its QR picture is saved; a row without its picture is refused. */
@RunWith(RobolectricTestRunner.class)
public class ContactEditTest {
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
    public void accountWithPictureIsSaved() throws IOException {
        MainActivity main = driver.logIn("13900000031", "secret1");
        Store.User me = driver.server.store().userByPhone("13900000031");
        main.startActivity(new Intent(main, ContactEditActivity.class)); // nothing in the app opens it (README)
        ContactEditActivity screen = driver.waitFor(ContactEditActivity.class, 5000);
        // A non-empty contact text shows the screen has loaded its data, so later taps act on a
        // ready screen.
        assertTrue(driver.until(() -> screen.binding.contactText.getText().length() > 0, 5000));

        screen.binding.leftEdit.contactIdInput.setText("wx_paradise");
        // An account with no picture yet: the submit must refuse with this toast and must not
        // finish the screen.
        screen.binding.shapeView.performClick();
        assertEquals("请上传微信二维码", driver.lastToast());

        screen.binding.leftEdit.selectButton.performClick();
        // The select button starts an activity for a result; the shadow captures that request so
        // the test can answer it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File qr = new File(screen.getCacheDir(), "qr.png");
        // Try-with-resources closes the file before its Uri goes back to the screen.
        try (FileOutputStream out = new FileOutputStream(qr)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'}); // the gallery's part
        }
        // Answers the captured request with RESULT_OK and the file's Uri as data, as a gallery
        // would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qr)));
        screen.binding.shapeView.performClick();

        assertTrue(driver.until(screen::isFinishing, 5000));
        // Contacts are keyed by user id; the list must hold exactly one row, with account
        // "wx_paradise" and account_type "0".
        List<Map<String, Object>> saved = ProfileEndpoints.state(driver.server.store()).contacts.get(me.user_id);
        assertEquals(1, saved.size());
        assertEquals("wx_paradise", saved.get(0).get("account"));
        assertEquals("0", saved.get(0).get("account_type"));
    }
}
