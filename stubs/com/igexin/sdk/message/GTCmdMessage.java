// Stand-in for Getui's GTCmdMessage: the result of a command (bind/unbind alias, set tag ...).
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
