/*
 * Holds a public static instance slot and a public raw-typed HashMap.
 */
package registry;

import java.util.HashMap;

public final class SharedPrefsCache {
    public static SharedPrefsCache instance;

    public final HashMap map = new HashMap<>();

}
