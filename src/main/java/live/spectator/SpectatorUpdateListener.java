/*
 * Adds a callback for an updated spectator to the added-spectator notification.
 */
package live.spectator;

import com.obmetra.paradise.bean.live.SpectatorModel;

/**
 * 观众更新监听器
 */
public interface SpectatorUpdateListener extends SpectatorEventListener {
    void onSpectatorUpdated(SpectatorModel spectator);
}
