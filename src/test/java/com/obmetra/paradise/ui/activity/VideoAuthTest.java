/*
 * Exercises video verification through the real screens against the in-process server. Each test
 * gets a fresh AppDriver, and openVerification logs in and taps the me tab's row. The tests then
 * watch both the screen's fields and the server's ProfileEndpoints state. That state object is
 * read once and changes as requests arrive, so assertions poll it with driver.until instead of
 * checking it a single time.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

import server.ProfileEndpoints;
import server.Store;

/**
 * Job 18, from the me tab's 视频认证 row after a login on the login screen: a recorded
 * verification video is uploaded and handed in for review; a verified user claims the reward.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAuthTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Logs in as the user with phone and opens the verification screen from the me tab. */
    private VideoAuthActivity openVerification(String phone) {
        // Every user here logs in with secret1, so a user created by a test must be stored with
        // that password in the encrypted form the server checks.
        driver.tapMeRow(driver.logIn(phone, "secret1"), "视频认证");
        return driver.waitFor(VideoAuthActivity.class, 5000);
    }

    @Test
    public void recordedVideoReachesTheServer() throws IOException {
        VideoAuthActivity screen = openVerification("13900000021");
        Store.User me = driver.server.store().userByPhone("13900000021");
        // Waits for the screen's own status load to finish, so the tap below acts on a loaded
        // screen.
        assertTrue(driver.until(() -> screen.authInfo != null, 5000));

        screen.binding.header.titleText.performClick();
        TracscribeVideoActivity recorder = driver.waitFor(TracscribeVideoActivity.class, 5000);
        ProfileEndpoints.ProfileState st = ProfileEndpoints.state(driver.server.store());
        // The recorder shows a code the server issues per user. The test waits until that code
        // exists for this user and appears in the read-aloud text.
        assertTrue(driver.until(() -> st.authCode.containsKey(me.user_id)
                && recorder.readAloudText.getText().toString().contains(st.authCode.get(me.user_id)), 5000));

        // The first tap starts recording and gives the recorder its videoPath. With no camera
        // under Robolectric, the test writes the bytes itself. The second tap stops recording and
        // hands the path back to the verification screen.
        recorder.recordButton.performClick();
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        try (FileOutputStream out = new FileOutputStream(recorder.videoPath)) {
            out.write(video); // the camera's part
        }
        recorder.recordButton.performClick();
        // Both checks are needed: the path must be set, and the recorder must have closed so the
        // verification screen is on top before its submit button is tapped.
        assertTrue(driver.until(() -> screen.videoPath != null && driver.top() == screen, 5000));

        screen.titleBar.rightText.performClick();
        // Status "1" on the server marks the upload as handed in. The stored file, looked up by
        // the id in authVideo, must equal the written bytes exactly.
        assertTrue(driver.until(() -> "1".equals(st.authStatus.get(me.user_id)), 5000));
        assertArrayEquals(video, ProfileEndpoints.files(driver.server.store()).get(st.authVideo.get(me.user_id)));
        assertTrue(driver.until(() -> "视频认证正在审核中，请耐心等待".equals(screen.binding.statusText.getText().toString()), 5000));
        assertEquals("1", screen.authInfo.getStatus());
    }

    @Test
    public void aVerifiedUserClaimsTheVerificationRewardOnce() {
        // The user is created with the encrypted form of secret1 so openVerification's login
        // succeeds. Status "2" is set before login so the screen's first load already sees a
        // verified user.
        Store.User me = driver.server.store().addUser("13900000022", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        ProfileEndpoints.state(driver.server.store()).authStatus.put(me.user_id, "2");
        VideoAuthActivity screen = openVerification("13900000022");
        assertTrue(driver.until(() -> "领取奖励".equals(screen.binding.titleText.getText().toString()), 5000));

        screen.binding.titleText.performClick();
        // Two taps in a row: the first claim succeeds and the second is refused, so the reward is
        // paid only once.
        assertTrue(driver.until(() -> "领取成功".equals(driver.lastToast()), 5000));
        screen.binding.titleText.performClick();
        assertTrue(driver.until(() -> "领取失败".equals(driver.lastToast()), 5000));
    }
}
