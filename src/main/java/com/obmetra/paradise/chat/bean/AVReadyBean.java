/*
 * Holds one read-only int from the reply. It reads as 0 when the key is missing.
 */
package com.obmetra.paradise.chat.bean;

/**
 * Reply of a call request: the conversation the call is billed under.
 */
public class AVReadyBean {
    private int conversation_id;

    public int getConversation_id() {
        return conversation_id;
    }
}
