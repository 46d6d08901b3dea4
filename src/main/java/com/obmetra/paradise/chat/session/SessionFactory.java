/*
 * Holds the numeric message type codes that CustomAttachParser compares with data.type to choose
 * an attachment class.
 */
package com.obmetra.paradise.chat.session;

public final class SessionFactory {
    public static SessionFactory instance;


    /**
     * 自定义的消息类型
     */
    public @interface CustomAttachmentType {
        /** 文字消息 */
        int TEXT = 100;
        /** 图片消息 */
        int IMAGE = 101;

        /** 图片消息(红包) */
        int RED_IMAGE = 104;
        /** 红包校验(图片) */
        int CHECK_RED_IMAGE = 106;
    }


}
