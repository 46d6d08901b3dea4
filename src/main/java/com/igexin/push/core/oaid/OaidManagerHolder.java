/*
 * Builds the single OaidManager lazily, on the first getInstance call.
 */
package com.igexin.push.core.oaid;

class OaidManagerHolder {
    static OaidManager instance = new OaidManager(null);
}
