/*
 * Plain Serializable holder of group fields, all public and mutable; from starts at 0 unless it is
 * set.
 */
package com.obmetra.paradise.chat.group.view_model;

import java.io.Serializable;

public class ChatGroupViewModel implements Serializable {

    public String avatarUrl;

    public String fee;
    public String groupId;
    public String groupIntroduction;
    public String groupName;

    public int from = 0;

    public String join_check;

}
