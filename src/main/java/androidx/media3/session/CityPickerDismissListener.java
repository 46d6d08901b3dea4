/*
 * Any dismissal of the picker reopens holder.outer.filterDialog; the dismissed object argument is
 * ignored.
 */
package androidx.media3.session;

import com.bigkoo.pickerview.listener.OnDismissListener;

import online.OnlineFragment;

/** The city picker of the online list's filter closed: the filter shows again. */
public final class CityPickerDismissListener implements OnDismissListener {
    public final OnlineFragment.CityHolder holder;

    public CityPickerDismissListener(OnlineFragment.CityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(Object o) {
        // outer and its filterDialog must be set before the picker can be dismissed.
        holder.outer.filterDialog.show();
    }
}
