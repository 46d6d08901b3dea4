/*
 * Holds the gift panel's views, adapter, dialog and observers as public fields that the code
 * building the panel fills in; the constructor sets only the context. Taps on the links close the
 * dialog and may open a purchase page. The observers close or redraw the panel as gift events
 * arrive, and the grid sends the tapped gift through the room's LiveControlListener.
 */
package app.live.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.R;

import java.util.ArrayList;

import app.live.control.LiveControlListener;
import dialog.BaseViewDialog;
import navigation.ProfileNavigator;

/**
 * The live room's gift panel (pop_live_gift): the gift and backpack tabs over one grid, the gold
 * line and the recharge and VIP links, shown in a bottom dialog when the room's gift list has come.
 */
public final class GiftPanelPresenter implements View.OnClickListener {
    public Context context;
    public View rootView;
    public BaseViewDialog dialog;
    public RelativeLayout cookieLayout;
    public TextView goVipView;
    public RecyclerView cookieList;
    public TextView bottomNumView;
    public TextView giftTab;
    public TextView backpackTab;
    public GiftAdapter adapter;
    public LiveControlListener listener;
    public BackpackObserver backpackObserver;
    public GiftSendObserver giftSendObserver;
    public TemplateObserver giftMessageObserver;
    public TemplateObserver giftAnimationObserver;

    public GiftPanelPresenter(Context context) {
        this.context = context;
    }

    /** The panel's view is its root view (pop_live_gift). */
    public View getContentView() {
        return rootView;
    }

    /**
     * Closing is skipped when no dialog was set or it is already hidden, so repeated calls do
     * nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The recharge and VIP links open the buy pages, as the chats' gift panels do; they and the backdrop close the panel. */
    @Override
    public void onClick(View v) {
        // The dialog closes before any page opens, for every tapped view; a view that is neither
        // the VIP link nor has id rl_recharge only closes the panel.
        dismiss();
        if (v == goVipView) {
            ProfileNavigator.openVip(context);
        } else if (v.getId() == R.id.rl_recharge) {
            ProfileNavigator.openRecharge(context);
        }
    }

    /** Backpack gifts changed: the backpack tab's list is shown again when it is the one up. */
    public static final class BackpackObserver implements TemplateObserver<Object> {
        public final GiftPanelPresenter panel;

        public BackpackObserver(GiftPanelPresenter panel) {
            this.panel = panel;
        }

        @Override
        public void observerMessage(Object msg) {
            // This only redraws the current rows; nothing here refills the adapter's list, so the
            // grid shows new backpack gifts only if that list already holds them.
            if (panel.adapter != null) {
                panel.adapter.notifyDataSetChanged();
            }
        }
    }

    /** A gift went out: the panel closes. */
    public static final class GiftSendObserver implements TemplateObserver<Object> {
        public final GiftPanelPresenter panel;

        public GiftSendObserver(GiftPanelPresenter panel) {
            this.panel = panel;
        }

        @Override
        public void observerMessage(Object msg) {
            // Any message closes the panel; its content is ignored.
            panel.dismiss();
        }
    }

    /** The grid of gifts: one cell a gift, its name; a tap sends it (the listener, the room's session). */
    public static class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList items;
        public LiveControlListener listener;
        /**
         * Adapter position of the highlighted cell; -1 means none is highlighted.
         */
        public int selected = -1;

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a plain full-width TextView made in code; the anonymous subclass is
            // needed because RecyclerView.ViewHolder is abstract.
            TextView cell = new TextView(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView cell = (TextView) holder.itemView;
            Object gift = items.get(position);
            cell.setText(String.valueOf(nameOf(gift)));
            cell.setSelected(position == selected);
            cell.setOnClickListener(v -> {
                // The position is read at tap time, not bind time, so it stays right after rows
                // move. It is NO_POSITION (-1) when the row is gone, and the check below then
                // sends nothing. Every tap both highlights the cell and sends its gift, so two
                // taps on one cell send two gifts.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (listener != null && selected >= 0) {
                    listener.sendGift(items.get(selected));
                }
            });
        }

        private static Object nameOf(Object gift) {
            // A Map gives its "name" entry, or an empty string when that entry is missing. Any
            // other object has its public getName called by reflection. An object without that
            // method falls back to itself, which String.valueOf turns into its toString. Example:
            // a Map with name Rose shows Rose.
            if (gift instanceof java.util.Map) {
                Object name = ((java.util.Map) gift).get("name");
                return name == null ? "" : name;
            }
            try {
                return gift.getClass().getMethod("getName").invoke(gift);
            } catch (ReflectiveOperationException e) {
                return gift;
            }
        }
    }

    /** The gift tab's grid. */
    public static final class GiftCookieAdapter extends GiftAdapter {
    }
}
