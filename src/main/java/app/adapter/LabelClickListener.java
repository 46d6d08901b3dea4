/*
 * Toggles one label on tap, but only while the adapter has a listener. It first reports the
 * position, then flips the bean's checked flag and restyles the captured holder. Selecting gives
 * white text on label_bg_yes, and unselecting gives title_text_color on lable_bg_no.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import com.obmetra.paradise.R;

public final class LabelClickListener implements View.OnClickListener {

    public final LabelAdapter adapter;
    public final int position;
    public final LabelAdapter.LabelHolder holder;

    public LabelClickListener(LabelAdapter adapter, int position, LabelAdapter.LabelHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onLabelClick(position);
            // This flag was set either by an earlier tap or by bind matching selectedLabels.
            if (!adapter.labels.get(position).isChecked()) {
                holder.nameText.setTextColor(Color.WHITE);
                holder.background.setBackgroundResource(R.drawable.label_bg_yes);
                adapter.labels.get(position).setChecked(true);
            } else {
                holder.nameText.setTextColor(adapter.context.getResources().getColor(R.color.title_text_color));
                holder.background.setBackgroundResource(R.drawable.lable_bg_no);
                adapter.labels.get(position).setChecked(false);
            }
        }
    }

}
