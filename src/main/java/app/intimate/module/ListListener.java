/*
 * Callbacks for a list screen that take raw lists on load or change, plus refresh, tab-selection
 * and toast requests.
 */
package app.intimate.module;

import java.util.List;

public interface ListListener<T> {

    void onListLoaded(List list);

    void onListChanged(List list);

    void onRefresh();

    void onTabSelected(int tab);

    void showToast(String msg);

}
