/*
 * Has no members; the private constructor only prevents instances.
 */
package com.obmetra.paradise.contract.imp;

/**
 * The log tag of the voice player.
 */
public final class AudioLog {
    private AudioLog() {
    }
}
