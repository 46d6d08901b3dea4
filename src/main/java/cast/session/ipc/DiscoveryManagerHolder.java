/*
 * Holds a DiscoveryManager fixed at construction, which is null if the caller passes null, plus
 * one static logger tagged DiscoveryManager shared by all instances.
 */
package cast.session.ipc;

import com.google.android.gms.common.internal.ShowFirstParty;
import logging.CastLogger;

@ShowFirstParty
public final class DiscoveryManagerHolder {
    public final static CastLogger LOGGER = new CastLogger("DiscoveryManager");
    public final DiscoveryManager discoveryManager;

    public DiscoveryManagerHolder(DiscoveryManager discoveryManager) {
        this.discoveryManager = discoveryManager;
    }
}
