/*
 * Binder interface for reading named flags as boolean, int, long or string values, each getter
 * taking a name, a value of that type and an int, plus init with a callback.
 */
package app.flags;

import android.os.IInterface;

import remote.FlagsCallback;

public interface FlagProvider extends IInterface {

    boolean getBooleanFlagValue(String name, boolean value, int arg);
    int getIntFlagValue(String name, int value, int arg);
    long getLongFlagValue(String name, long value, int arg);
    String getStringFlagValue(String name, String value, int arg);
    void init(FlagsCallback callback);
}
