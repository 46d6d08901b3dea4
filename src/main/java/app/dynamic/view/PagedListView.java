package app.dynamic.view;

import media.ClickData;

import java.util.List;

/**
 * Paged list callbacks taking an int: item removal, page failure, page load, plus refresh.
 */
public interface PagedListView<T extends List<ClickData>> {
    void onItemRemoved(int i);

    void onPageFailed(int i);

    void onPageLoaded(int i);

    void onRefresh();
}
