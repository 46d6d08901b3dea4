/*
 * Switches SearchActivity's search scope from the top-right menu. Index 0 searches users, and any
 * other index searches groups. Each choice updates the input hint and the scope label.
 */
package com.obmetra.paradise.ui.activity;

import java.util.ArrayList;
import java.util.List;

public final class SearchTypeListener implements com.zaaach.toprightmenu.TopRightMenu.OnMenuItemClickListener {
    public final SearchActivity activity;
    public final List scopeTypes;

    public SearchTypeListener(SearchActivity searchActivity, ArrayList arrayList) {
        this.activity = searchActivity;
        this.scopeTypes = arrayList;
    }

    @Override // com.zaaach.toprightmenu.TopRightMenu.OnMenuItemClickListener
    public final void onMenuItemClick(int i) {
        SearchActivity searchActivity = this.activity;
        // Only a change of scope resets the result list. The adapter is cleared to null, then the
        // history adapter is set.
        if (searchActivity.searchScope != i) {
            searchActivity.resultList.setAdapter(null);
            searchActivity.resultList.setAdapter(searchActivity.historyAdapter);
        }
        // The scope is stored even when unchanged, so the hint and label below are always
        // refreshed.
        searchActivity.searchScope = i;
        if (i == 0) {
            searchActivity.searchInput.setHint("请输入昵称或者乐园号");
        } else {
            searchActivity.searchInput.setHint("请输入群名称或群号");
        }
        // i must be a valid index into scopeTypes, which supplies the label text.
        searchActivity.scopeText.setText((CharSequence) this.scopeTypes.get(i));
    }
}
