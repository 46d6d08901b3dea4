/*
 * A serializable action record for controlling the chat screen remotely: an int action type,
 * tagged by an empty annotation, plus one int argument and one string argument.
 */
package com.obmetra.paradise.chat.remote_control;

import java.io.Serializable;

/**
 * 聊天远程交互（界面）控制
 */

public final class ChatRemoteControl {

    public static class RemoteControlAction implements Serializable {

        @REMOTE_CONTROL_ACTION_TYPE
        public int actionType;

        public int arg1Int;
        public String arg2String;

        public @interface REMOTE_CONTROL_ACTION_TYPE {

        }

    }

}
