package com.dratafen.nativeh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.ApiUrls;
import server.AppServer;
import server.Reply;
import server.WebEndpoints;

/** The H5 bundle update: the list from sm/system/h5Version, the zip downloaded and unpacked. */
@RunWith(RobolectricTestRunner.class)
public class NativeH5UpdaterTest {
    private AppServer server;
    private NativeH5Updater updater;
    private final List<Integer> states = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppServer.start();
        ApiUrls.setBaseUrl(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // built as the app builds it at start (MyApp)
        updater = new NativeH5Updater();
        updater.resultCallbacks = new CopyOnWriteArrayList<>();
        updater.progressCallbacks = new CopyOnWriteArrayList<>();
        updater.handler = new Handler(Looper.getMainLooper());
        updater.context = app;
        updater.rootDirectory = app.getCacheDir() + File.separator + "h5" + File.separator;
        updater.downloadDirectory = updater.rootDirectory + "zip" + File.separator;
        updater.unzipDirectory = updater.rootDirectory + "unziproot" + File.separator;
        new File(updater.downloadDirectory).mkdirs();
        new File(updater.unzipDirectory).mkdirs();
        updater.addResultCallback((code, message, status) -> states.add(status));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void runUntilSettled() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!states.isEmpty() && states.get(states.size() - 1) <= 0) {
                return;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void bundleIsDownloadedUnpackedAndNotFetchedTwice() throws Exception {
        updater.checkUpdate();
        runUntilSettled();
        assertEquals(0, updater.status);
        assertTrue(states.contains(5));
        String page = new String(Files.readAllBytes(new File(updater.unzipDirectory, "h5/index.html").toPath()),
                StandardCharsets.UTF_8);
        assertEquals(WebEndpoints.BRIDGE_PAGE, page);
        assertEquals(1, (int) server.hits.get("h5/bundle_1.zip"));

        // the same bundle (same md5) is kept: a second check downloads nothing
        states.clear();
        updater.checkUpdate();
        runUntilSettled();
        assertEquals(0, updater.status);
        assertEquals(1, (int) server.hits.get("h5/bundle_1.zip"));
        assertEquals(2, (int) server.hits.get("sm/system/h5Version"));
    }

    @Test
    public void refusedListIsReportedAsRequestFailure() throws Exception {
        server.on("sm/system/h5Version", req -> Reply.fail(500, "busy"));
        updater.checkUpdate();
        runUntilSettled();
        assertEquals(Integer.valueOf(-3), states.get(states.size() - 1));
        assertTrue(new File(updater.unzipDirectory).list().length == 0);
    }
}
