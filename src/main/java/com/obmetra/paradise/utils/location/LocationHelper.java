/*
 * Keeps one lazily made AMap location client for the whole app and runs locating passes through
 * it. requestLocation stores the caller's callback, marks the run as user-made and restarts
 * locating. startLocation gives the client a fresh AmapLocationListener bound to this helper and
 * the current callback, so results go to whoever asked last. LocationEntity and LoctaionModel are
 * the data holders the callback receives.
 */
package com.obmetra.paradise.utils.location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.app.MyApp;

import app.location.AmapLocationListener;

/**
 * The app's one locator (AMap). A locating run tries up to three times (locationMode counts the
 * tries); its callback hears (0, the fix as LoctaionModel of LocationEntity, 0), or (0, null, -1)
 * when there was none. autoLocate marks the run the app started by itself (its failure is shown
 * once, unless the user hid place notices).
 */
public final class LocationHelper {
    private static LocationHelper instance;

    public int locationMode;
    public boolean autoLocate = true;
    private AMapLocationClient client;
    private SimpleCallback callback;

    private LocationHelper() {
    }

    /**
     * Synchronized so two threads asking at the same time cannot build two helpers.
     */
    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /** Starts a locating run; its outcome goes to the callback of the last request. */
    public void startLocation() {
        if (client == null) {
            // Made once with the application instance and reused by every later run.
            client = new AMapLocationClient(MyApp.appInstance);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Continuous mode with a 2000 ms interval: fixes keep arriving until stopLocation is
            // called.
            option.setOnceLocation(false);
            option.setInterval(2000);
            client.setLocationOption(option);
        }
        // Reset to 1 at each start, so every run counts its tries from the first.
        locationMode = 1;
        // The listener captures the callback current at this call; before any requestLocation,
        // that callback is null.
        client.setLocationListener(new AmapLocationListener(this, callback));
        client.startLocation();
    }

    /** Locates the user for callback. */
    public void requestLocation(SimpleCallback callback) {
        this.callback = callback;
        // This class never sets autoLocate back to true.
        autoLocate = false;
        if (client != null) {
            // A running locate is stopped first, so the restart begins a clean run with the new
            // callback.
            client.stopLocation();
        }
        startLocation();
    }

    public void stopLocation() {
        // Does nothing before the first start; the client is kept for reuse.
        if (client != null) {
            client.stopLocation();
        }
    }

    /** A place: its city and province. */
    public static class LocationEntity {
        private String city;
        private String province;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /** A fix, as the callbacks get it. */
    public static class LoctaionModel<T> {
        private T location;

        public T getLocation() {
            return location;
        }

        public void setLocation(T location) {
            this.location = location;
        }
    }
}
