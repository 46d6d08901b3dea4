/*
 * Shows a bottom sheet for choosing a price tier for a paid dynamic. The sheet has a header with
 * today's remaining paid-post count and a two-column grid of IntimateModel tiers. showPricePopup
 * builds the dialog and a PriceAdapter, then hands the adapter the post type, the dialog and the
 * list. Each cell gets a PriceItemClickListener, which reports a choosable tier to the
 * PriceSelectListener and closes the dialog. The adapter's public fields are its shared state. The
 * two empty host interfaces serve only as declared field types for listeners in this package.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.IntimateModel;
import com.obmetra.paradise.bean.circle.MomentConditionBean;

import java.util.ArrayList;
import java.util.List;

import dialog.BaseViewDialog;

public final class IntimatePricePopup {

    public static void showPricePopup(Context mainContext,
                                      ArrayList pricelist,
                                      MomentConditionBean bean,
                                      int targetDynamicType,
                                      PriceSelectListener mListener) {
        // A null context or null list means nothing is shown. An empty list still opens the sheet,
        // with an empty grid.
        if (mainContext == null || pricelist == null) return;
        // A destroyed activity cannot host a dialog window, so the method returns quietly in that
        // case.
        if (mainContext instanceof Activity
                && ((Activity) mainContext).isDestroyed()) return;

        BaseViewDialog dialog = new BaseViewDialog(mainContext, R.layout.pop_intimate);
        dialog.setCanceledOnTouchOutside(true);

        View popView = dialog.contentView;
        TextView text = popView.findViewById(R.id.textView14);
        // The header shows the remaining number of paid dynamic posts for today, followed by the
        // bean's red_chance value.
        text.setText("今天剩余发布付费动态次数：" + bean.getRed_chance());
        dialog.gravity = Gravity.BOTTOM;

        RecyclerView recyclerView = popView.findViewById(R.id.recyclePrice);
        // The grid has two cells per row. With the decoration below, each cell gets 38 px of space
        // to its right and below it.
        recyclerView.setLayoutManager(new GridLayoutManager(popView.getContext(), 2));
        recyclerView.addItemDecoration(new PriceAdapter.PriceItemDecoration());
        PriceAdapter adapter = new PriceAdapter(mainContext, mListener);
        recyclerView.setAdapter(adapter);

        // These fields are set after setAdapter, and getItemCount reports 0 while models is null.
        // notifyDataSetChanged is what makes the grid bind the tiers.
        adapter.dynamicType = targetDynamicType;
        // The adapter keeps the dialog so that a cell click can close it.
        adapter.dialog = dialog;
        // The raw ArrayList is used as a List<IntimateModel>. Any other element type fails with
        // ClassCastException when its cell binds.
        adapter.models = pricelist;
        adapter.notifyDataSetChanged();

        dialog.show();
    }

    public interface ReportHost {
    }

    public interface DynamicHost {
    }

    /**
     * Adapter for the tier grid. showPricePopup fills models, dynamicType and dialog after
     * construction, while context and mCallback are fixed.
     */
    public static final class PriceAdapter extends RecyclerView.Adapter {

        public List<IntimateModel> models;
        public long dynamicType;
        public BaseViewDialog dialog;
        public final Context context;
        public final PriceSelectListener mCallback;

        public PriceAdapter(Context context,
                            PriceSelectListener mCallback) {
            this.context = context;
            this.mCallback = mCallback;
        }

        @Override
        public int getItemCount() {
            return null == models ? 0 : models.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder z, int position) {

            PriceViewHolder holder = (PriceViewHolder) z;
            IntimateModel model = models.get(position);
            long status = dynamicType;

            // dynamicType picks the count string: 0 uses photo_count, 1 uses video_count, and any
            // other value uses audio_count. For example, type 2 with a count of 5 formats
            // audio_count with 5.
            if (status == 0) {
                holder.countText.setText(String.format(context.getString(R.string.photo_count), model.getCount()));

            } else if (status == 1L) {
                holder.countText.setText(String.format(context.getString(R.string.video_count), model.getCount()));

            } else {
                holder.countText.setText(String.format(context.getString(R.string.audio_count), model.getCount()));
            }

            holder.levelText.setText(String.format(context.getString(R.string.price_level), model.getLevel()));
            boolean canChoose = model.isCanChoose();
            TextView y = holder.levelText;
            TextView t = holder.countText;
            AppCompatImageView rv = holder.background;

            // Choosable tiers get the normal background and light text and stay clickable. Other
            // tiers get the _no background and grey text and refuse clicks.
            if (canChoose) {
                rv.setBackgroundResource(R.drawable.ic_dynamic_price_list_background);
                rv.setClickable(true);
                t.setTextColor(ContextCompat.getColor(context, R.color.p_ffffff));
                y.setTextColor(ContextCompat.getColor(context, R.color.p_80_write));

            } else {
                rv.setBackgroundResource(R.drawable.ic_dynamic_price_list_background_no);
                rv.setClickable(false);
                t.setTextColor(ContextCompat.getColor(context, R.color.p_202020));
                y.setTextColor(ContextCompat.getColor(context, R.color.p_797979));
            }

            // A fresh listener is attached on every bind, replacing whatever a recycled holder
            // carried from its previous position.
            holder.background.setOnClickListener(new PriceItemClickListener(this, model, position));
            // Clickability is set again because setOnClickListener makes a view clickable. Without
            // this line, tiers that cannot be chosen would take taps again.
            rv.setClickable(canChoose);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating against the parent with attachToRoot false keeps the cell's layout params
            // and leaves attaching to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_price, parent, false);
            PriceViewHolder holder = new PriceViewHolder(view);
            holder.countText = view.findViewById(R.id.tvCount);
            holder.levelText = view.findViewById(R.id.tvLevel);
            ConstraintLayout constraintLayout = view.findViewById(R.id.rlPrice);
            holder.background = view.findViewById(R.id.background);
            return holder;
        }

        public static final class PriceViewHolder extends RecyclerView.ViewHolder {

            public TextView countText;
            public TextView levelText;
            public AppCompatImageView background;

            public PriceViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Adds 38 px on the right and bottom of every cell, including the last column and the last
         * row. The left and top offsets are left untouched.
         */
        public static final class PriceItemDecoration extends RecyclerView.ItemDecoration {

            public final int spacing = 38;

            @Override
            public void getItemOffsets(Rect outRect,
                                       View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                outRect.right = outRect.bottom = spacing;
            }
        }
    }

    public interface PriceSelectListener {
        /**
         * Receives the chosen tier, but only for tiers whose isCanChoose is true. It is called
         * before the popup is dismissed.
         */
        void onPriceSelected(IntimateModel intimateModel);

    }

}
