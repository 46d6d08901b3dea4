// Stand-in for Getui's IUserLoggerInterface: receives the push SDK's debug log lines.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String s);
}
