/*
 * Factory for the raw HashMap that parsed layers are stored in.
 */
package provider;

import java.util.HashMap;

/**
 * Makes the maps that parsed layers are kept in.
 */
public interface MapFactory {
    HashMap createMap();
}
