/*
 * Fills a bottom-choose container with two fixed rows: a plain text row tagged 0 and a VIP row
 * tagged 1, whose icon depends on isVip. Both rows share one ExposureOptionClickListener, which
 * passes the tapped row's tag to callback and cancels the dialog. The dialog comes in as bind's
 * second argument and is handed to that listener.
 */
package app.chat.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.dynamic.ReleaseConditionCallback;

import dialog.BaseViewDialog;
import dialog.DialogUtils;

public final class DynamicTypePopulator implements DialogUtils.ContentBinder<ViewGroup, BaseViewDialog> {
    /**
     * Declared as a ContentBinder even though the constructor takes a ReleaseConditionCallback, so
     * the value passed in must be usable as a ContentBinder.
     */
    public final DialogUtils.ContentBinder callback;
    public final Context context;
    public final boolean isVip;

    public DynamicTypePopulator(Context context, ReleaseConditionCallback callback, boolean isVip) {
        this.callback = callback;
        this.context = context;
        this.isVip = isVip;
    }

    @Override
    public final void bind(ViewGroup container, @Nullable BaseViewDialog callback) {
        ViewGroup viewGroup = (ViewGroup) container;
        BaseViewDialog dialog = (BaseViewDialog) callback;

        ExposureOptionClickListener clickListener = new ExposureOptionClickListener(this, dialog);
        Context context = this.context;

        // The item tag is the type passed to the callback: 0 for the plain item, 1 for the VIP item.
        Integer typeParadiseDynamic = 0;
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.bottom_choose_root_dialog_item, viewGroup, false);
        itemView.setTag(typeParadiseDynamic);

        // The plain item layout's root must be a TextView for this cast.
        TextView textView = (TextView) itemView;
        ((TextView) itemView).setText("乐园动态");
        textView.setOnClickListener(clickListener);
        viewGroup.addView(textView);

        Integer typeMatchmakerDynamic = 1;
        LinearLayout itemView2 = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.bottom_choose_root_dialog_vip_item, viewGroup, false);
        itemView2.setTag(typeMatchmakerDynamic);

        // The VIP layout must contain views with ids mk_text and mk_vip_icon; if either is
        // missing, findViewById returns null and the calls below throw.
        TextView textView2 = itemView2.findViewById(R.id.mk_text);
        ImageView imageView = itemView2.findViewById(R.id.mk_vip_icon);
        // Only the icon resource differs between the two branches; both set the same text color.
        if (this.isVip) {
            imageView.setImageResource(R.drawable.mk_is_vip);
            textView2.setTextColor(Color.parseColor("#ffBD0F0F"));
        } else {
            imageView.setImageResource(R.drawable.mk_not_vip);
            textView2.setTextColor(Color.parseColor("#ffBD0F0F"));
        }

        ((TextView) textView2).setText("红娘动态");
        // The listener goes on the whole LinearLayout row, since the row rather than its TextView
        // carries the tag 1.
        itemView2.setOnClickListener(clickListener);
        viewGroup.addView(itemView2);
    }
}
