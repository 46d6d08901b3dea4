/*
 * Callback for a price picker dialog: when an item is chosen, it updates the selection flags in
 * the shared item list, refreshes the PickPriceAdapter, forwards the choice to the next callback
 * and closes the dialog.
 */
package app.chat.dialog;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PickPriceAdapter;
import dialog.BaseViewDialog;

public final class SelectionCallback implements SimpleCallback {
         public final List items;
         public final PickPriceAdapter adapter;
         public final SimpleCallback next;
         public final BaseViewDialog dialog;

        public SelectionCallback(ArrayList items, PickPriceAdapter adapter, SimpleCallback next, BaseViewDialog dialog) {

            this.items = items;
            this.adapter = adapter;
            this.next = next;
            this.dialog = dialog;
        }

        // Marks only the chosen item as selected, then forwards the choice.
        @Override
        public final void onResult(@Nullable int count, @Nullable Object obj, @Nullable int i) {
            PickPriceAdapter.PickPriceItem selectedData = (PickPriceAdapter.PickPriceItem) obj;
            // Every item is cleared and then re-flagged by equals, so only items equal to the
            // choice end up selected; a choice that is not in the list leaves none selected.
            for (PickPriceAdapter.PickPriceItem pickPriceItem : (List<PickPriceAdapter.PickPriceItem>) this.items) {
                pickPriceItem.selected = false;
                if (pickPriceItem.equals(selectedData)) {
                    pickPriceItem.selected = true;
                }
            }
            adapter.notifyDataSetChanged();
            if (next != null) {
                // The forwarded result carries the chosen item, with count and i passed through
                // unchanged.
                next.onResult(count, selectedData, i);
            }
            dialog.dismiss();
        }
    }
