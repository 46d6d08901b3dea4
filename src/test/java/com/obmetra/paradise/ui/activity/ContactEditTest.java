/*
 * Robolectric tests drive the contact editing screen through AppDriver and the test server, then
 * read back what the server's profile state stored. Each test logs in, starts the screen, waits
 * for its contact text to fill, types an account into the left row, answers that row's picker with
 * a picture URI and taps the save view. Success is judged by the screen finishing with exactly one
 * contact stored under the logged-in user's id.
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

import java.io.ByteArrayInputStream;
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
    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server store.
     */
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
        ContactEditActivity screen = openScreen();
        // The same phone openScreen logs in with; its user_id keys the saved contacts map.
        Store.User me = driver.server.store().userByPhone("13900000031");

        screen.binding.leftEdit.contactIdInput.setText("wx_paradise");
        screen.binding.shapeView.performClick();
        // No picture has been picked yet, so this save is refused and stores nothing, which keeps
        // the later count at exactly one.
        assertEquals("请上传微信二维码", driver.lastToast());

        File qr = new File(screen.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            // Only the four PNG signature bytes, enough for the upload to have something to read.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'}); // the gallery's part
        }
        pickLeft(screen, Uri.fromFile(qr));
        screen.binding.shapeView.performClick();

        // Saving is asynchronous; until polls for up to 5000 ms.
        assertTrue(driver.until(screen::isFinishing, 5000));
        List<Map<String, Object>> saved = ProfileEndpoints.state(driver.server.store()).contacts.get(me.user_id);
        assertEquals(1, saved.size());
        assertEquals("wx_paradise", saved.get(0).get("account"));
        // "0" is the type stored for the left row's account.
        assertEquals("0", saved.get(0).get("account_type"));
    }

    /** A QR picture the content picker hands over as a content:// reference is uploaded with the account. */
    @Test
    public void pictureFromTheContentPickerIsUploaded() {
        ContactEditActivity screen = openScreen();
        screen.binding.leftEdit.contactIdInput.setText("wx_paradise");
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A31");
        // Robolectric's resolver has no media provider; the supplier makes opening this URI return
        // these bytes.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        pickLeft(screen, picked);
        screen.binding.shapeView.performClick();

        assertTrue(driver.until(screen::isFinishing, 5000));
        Store.User me = driver.server.store().userByPhone("13900000031");
        assertEquals(1, ProfileEndpoints.state(driver.server.store()).contacts.get(me.user_id).size());
    }

    private ContactEditActivity openScreen() {
        MainActivity main = driver.logIn("13900000031", "secret1");
        main.startActivity(new Intent(main, ContactEditActivity.class)); // nothing in the app opens it (README)
        ContactEditActivity screen = driver.waitFor(ContactEditActivity.class, 5000);
        // Waiting for the screen's first load keeps that load from landing after the typed input.
        assertTrue(driver.until(() -> screen.binding.contactText.getText().length() > 0, 5000));
        return screen;
    }

    /** The WeChat row's select button, and the gallery's answer. */
    private void pickLeft(ContactEditActivity screen, Uri picture) {
        screen.binding.leftEdit.selectButton.performClick();
        // The shadow records the for-result start instead of launching a gallery; receiveResult
        // then delivers RESULT_OK with the URI as data to the screen's onActivityResult under the
        // pick's request code.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }
}
