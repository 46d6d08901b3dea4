/*
 * Holds a session target's status: an able flag, the im_switch status, a say_able flag and a
 * say_hi_count. The fields carry no SerializedName, so each field name is the key it maps to.
 */
package com.obmetra.paradise.bean.message_session_list;

import com.obmetra.paradisecore.P_ENU;

public class SessionTargetStatusBean {
    private boolean able;
    @P_ENU.SESSION_TARGET_STATUS
    private String im_switch;
    private boolean say_able;
    private int say_hi_count;

    public String getIm_switch() {
        return im_switch;
    }

    public boolean getSay_able() {
        return say_able;
    }

    public int getSay_hi_count() {
        return say_hi_count;
    }

    public boolean isAble() {
        return able;
    }

    public void setAble(boolean able) {
        this.able = able;
    }

    public void setIm_switch(String im_switch) {
        this.im_switch = im_switch;
    }

    public void setSay_able(boolean able) {
        this.say_able = able;
    }

    public void setSay_hi_count(int say_hi_count) {
        this.say_hi_count = say_hi_count;
    }
}
