package app.dynamic.view;

import java.util.ArrayList;
import java.util.List;

import app.intimate.module.ListListener;
import media.ClickData;

/**
 * Extends ListListener over ClickData lists with calls to replace all items and to report an
 * appended page.
 */
public interface PagedDynamicView<T extends List<ClickData>> extends ListListener<T> {
    void onItemsReplaced(ArrayList arrayList);

    void onPageAppended(int i);
}
