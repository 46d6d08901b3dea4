/*
 * Wraps one result flag, read with getResult and false when absent.
 */
package com.obmetra.paradise.bean.topic;

/**
 * The result of contributing to a topic.
 */
public class TopicContributeBean {
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
