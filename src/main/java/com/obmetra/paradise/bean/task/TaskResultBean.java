/*
 * Wraps a single result flag that reads false when the field is absent.
 */
package com.obmetra.paradise.bean.task;

/**
 * The result of a demand action.
 */
public class TaskResultBean {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
