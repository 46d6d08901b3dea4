/*
 * Holds push type codes, two string key constants and PUSH_ENU_TYPE, an empty annotation that
 * marks int fields and getters carrying a push type.
 */
package com.obmetra.paradise.bean.mipush_model;

public class MiPushEnuType {
    public static final int PUSH_TO_COMMENT_ME_DYNAMIC = 20001;
    public static final int PUSH_LIVE_START = 0;// 直播开始
    public static final String PUSH_MODEL_PASS_KEY = "MiPushEnuType_PUSH_MODEL_PASS_KEY";
    public static final String MI_PUSH_BROADCAST_RECEI_RECEIVER_KEY = "MiPushEnuType_MI_PUSH_BROADCAST_RECEI_RECEIVER_KEY";

    public @interface PUSH_ENU_TYPE {

    }
}
