/*
 * A read-only wrapper of one list of path strings; the list stays null when the reply has none, so
 * check it before iterating.
 */
package com.obmetra.paradise.chat.bean;

import java.util.List;

/**
 * Reply of a paid red packet: the files it opens (paths under the file host).
 */
public class RedContentBean {
    private List<String> content;

    public List<String> getContent() {
        return content;
    }
}
