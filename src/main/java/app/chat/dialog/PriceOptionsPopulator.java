/*
 * Fills a bottom-choose container with one text row per PriceMapDTO in items, showing its text and
 * tagged with the element. All rows share one PriceOptionClickListener, which reads the tag,
 * reports that price option to listener and cancels the dialog.
 */
package app.chat.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.message_session_list.ChatStatusBean;
import com.obmetra.paradise.chat.poputil.CookieSelectorDialog$Dialogallback;

import java.util.List;

import dialog.BaseViewDialog;
import dialog.DialogUtils;

public final class PriceOptionsPopulator implements DialogUtils.ContentBinder {
    public final CookieSelectorDialog$Dialogallback listener;
    public final List items;
    public final Context context;

    public PriceOptionsPopulator(Context context, CookieSelectorDialog$Dialogallback listener, List items) {
        this.listener = listener;
        this.items = items;
        this.context = context;
    }

    @Override
    public final void bind(Object container, @Nullable Object callback) {
        ViewGroup viewGroup = (ViewGroup) container;
        // The second bind argument must be the dialog; it is cast so the shared click listener can
        // cancel it after a pick.
        BaseViewDialog dialog = (BaseViewDialog) callback;

        PriceOptionClickListener clickListener = new PriceOptionClickListener(this, dialog);
        List items = this.items;
        int itemCount = items.size();

        // Rows follow list order; an empty list produces an empty dialog.
        for (int i = 0; i < itemCount; i++) {
            Context context = this.context;
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.bottom_choose_root_dialog_item, viewGroup, false);
            // The element itself becomes the tag, which is how the single listener knows which
            // price was tapped.
            itemView.setTag(items.get(i));

            // The item layout's root must be a TextView; the cast throws otherwise.
            TextView textView = (TextView) itemView;
            textView.setText(((ChatStatusBean.PriceMapDTO) items.get(i)).getText());
            textView.setOnClickListener(clickListener);
            viewGroup.addView(textView);
        }
    }
}
