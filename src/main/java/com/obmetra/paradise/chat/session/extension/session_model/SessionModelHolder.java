/*
 * Holds no state; the private constructor prevents instances, and no members are declared.
 */
package com.obmetra.paradise.chat.session.extension.session_model;

/**
 * The session models (message cards) that a chat screen takes from its intent; it names them in
 * the error log when the intent is missing.
 */
public final class SessionModelHolder {
    private SessionModelHolder() {
    }
}
