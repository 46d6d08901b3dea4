/*
 * Reports a spectator's state change along with a boolean named isOperator.
 */
package live.spectator;

import com.obmetra.paradise.bean.live.SpectatorModel;

/**
 * 观众状态变化回调
 */
public interface SpectatorStateCallback {
    void onStateChanged(SpectatorModel spectator, boolean isOperator);
}
