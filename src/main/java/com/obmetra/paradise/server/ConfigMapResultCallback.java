/*
 * A single callback method; implementations decide from tag and data whether the request
 * succeeded.
 */
package com.obmetra.paradise.server;

/**
 * Told the config map a server request answered with: status, the map (null on failure) and a
 * tag (0 on success, -1 on failure).
 */
public interface ConfigMapResultCallback {
    void onResult(int status, Object data, int tag);
}
