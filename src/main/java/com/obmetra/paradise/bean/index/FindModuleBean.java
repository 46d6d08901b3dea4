/*
 * Pairs the online count, kept as a string, with the list of LayoutViewGroupModel entries; both
 * are null until filled.
 */
package com.obmetra.paradise.bean.index;

import com.obmetra.paradise.bean.LayoutViewGroupModel;

import java.util.List;

/**
 * The home index layout from the server: the online count and one row group per entry.
 */
public class FindModuleBean {
    private String online;
    private List<LayoutViewGroupModel> itemList;

    public String getOnline() {
        return online;
    }

    public List<LayoutViewGroupModel> getItemList() {
        return itemList;
    }
}
