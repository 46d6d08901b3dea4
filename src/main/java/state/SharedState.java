/*
 * Builds an Otto bus with ThreadEnforcer.ANY, so posting and registering work from any thread.
 */
package state;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The process-wide event bus (register, unregister, post; @Subscribe methods receive).
 */
public class SharedState extends Bus {

    public SharedState() {
        super(ThreadEnforcer.ANY);
    }
}
