/*
 * Gson model that reads the JSON keys "pass" and "condition" into two strings exposed through
 * getters; a missing key leaves its field null.
 */
package com.obmetra.paradise.chat;

import com.google.gson.annotations.SerializedName;

public class ConditionBean {
    @SerializedName("pass")
    private String pass;
    @SerializedName("condition")
    private String condition;

    public final String getCondition() {
        return condition;
    }

    public final String getPass() {
        return pass;
    }
}
