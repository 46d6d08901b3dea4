/*
 * A single shared on/off flag: instance is created when the class loads, enabled starts as false,
 * and setEnabled and isEnabled just write and read it.
 */
package com.obmetra.paradise.network.network_manage.imp;

/**
 * The line management switch: on from the splash's line analysis (after the consent) until the
 * main screen is up. NetworkManagerHolder hands out the one instance.
 */
public final class NetworkManager {
    public static NetworkManager instance = new NetworkManager();

    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
