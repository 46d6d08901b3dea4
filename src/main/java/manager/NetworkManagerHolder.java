/*
 * Static accessor that returns NetworkManager.instance, reading it while holding both this
 * holder's class lock and NetworkManager's class lock.
 */
package manager;

import com.obmetra.paradise.network.network_manage.imp.NetworkManager;

public abstract class NetworkManagerHolder {

    public static synchronized NetworkManager getInstance() {
        NetworkManager networkManager;
        synchronized (NetworkManager.class) {
            networkManager = NetworkManager.instance;
        }
        return networkManager;
    }
}
