/*
 * Holds the state of a bottom list dialog: the rows, the dialog, its RecyclerView and the
 * selection listener, together with the adapter that draws the rows. Each row is a centred
 * TextView 45 density units tall showing its item's title. A tap on a row first dismisses the
 * dialog, then gives the listener the row's current index.
 */
package com.obmetra.paradise.ui.widget.alert_widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dialog.BaseDialog;

/**
 * A list of choices in a bottom dialog (live_price_select_layout: the list and a cancel line); a
 * tapped row tells the select listener its index and closes the dialog.
 */
public final class BottomSelectAlert {

    /** A row of the list. */
    public interface SelectItem {
        String getTitle();
    }

    /**
     * Adds nothing to SelectItem; anything implementing it can be a row.
     */
    public interface Option extends SelectItem {
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }

    public boolean skipResize;
    public OnItemSelectListener selectListener;
    public ArrayList<SelectItem> items;
    public BaseDialog dialog;
    public RecyclerView recyclerView;

    public void dismiss() {
        // Does nothing while no dialog is set.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<SelectItem> rows;

        public ItemAdapter(ArrayList<SelectItem> rows) {
            this.rows = rows;
        }

        @Override
        public int getItemCount() {
            // A null list shows as an empty list instead of failing.
            return rows == null ? 0 : rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (45 * parent.getResources().getDisplayMetrics().density)));
            row.setGravity(android.view.Gravity.CENTER);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
            // build one.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position).getTitle());
            // The listener is replaced on every bind, so a recycled row never reports its earlier
            // item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, so a listener that opens another
                    // dialog does not have this one still on screen.
                    dismiss();
                    if (selectListener != null) {
                        // The position is read at tap time rather than at bind time, so it follows
                        // later moves in the list. It is RecyclerView.NO_POSITION (-1) if the row
                        // is no longer in the adapter.
                        selectListener.onItemSelected(holder.getAdapterPosition());
                    }
                }
            });
        }
    }
}
