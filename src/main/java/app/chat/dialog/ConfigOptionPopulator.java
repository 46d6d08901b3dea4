/*
 * Fills a bottom-choose dialog's container with one text row per element of items, each row
 * showing that element's text and tagged with the element itself. A single
 * ConfigOptionClickListener is shared by every row and reads the tag to learn which option was
 * chosen.
 */
package app.chat.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.dynamic.MatchmakerPropertyBean;

import java.util.List;

import dialog.BaseViewDialog;
import dialog.DialogUtils;

public final class ConfigOptionPopulator implements DialogUtils.ContentBinder {
    public final DialogUtils.ContentBinder callback;
    public final List items;
    public final Context context;

    public ConfigOptionPopulator(Context context, DialogUtils.ContentBinder callback, List items) {
        this.callback = callback;
        this.items = items;
        this.context = context;
    }

    @Override
    public final void bind(Object container, @Nullable Object callback) {
        ViewGroup viewGroup = (ViewGroup) container;
        // The second bind argument is expected to be the dialog itself; it is cast here so the
        // click listener can cancel it.
        BaseViewDialog dialog = (BaseViewDialog) callback;

        ConfigOptionClickListener clickListener = new ConfigOptionClickListener(this, dialog);
        List items = this.items;
        int itemCount = items.size();

        // Rows are added in list order; an empty list adds no rows, so the dialog shows no
        // options.
        for (int i = 0; i < itemCount; i++) {
            Context context = this.context;
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.bottom_choose_root_dialog_item, viewGroup, false);
            // Storing the element as the tag is what lets the one shared listener tell the rows
            // apart.
            itemView.setTag(items.get(i));

            // The cast requires the item layout's root to be a TextView; any other root type
            // throws ClassCastException.
            TextView textView = (TextView) itemView;
            textView.setText(((MatchmakerPropertyBean.ConfigDTO) items.get(i)).getText());
            textView.setOnClickListener(clickListener);
            viewGroup.addView(textView);
        }
    }
}
