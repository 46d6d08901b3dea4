/*
 * Maps the gift-count spinner's row to a fixed quantity on the input bar, and restyles the shown
 * row as centred white text.
 */
package app.chat.list;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public  final class CookieCountSelectListener implements AdapterView.OnItemSelectedListener {
    public final GroupInputBar owner;

    public CookieCountSelectListener(GroupInputBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            owner.giftCount = 1;
        } else if (position == 1) {
            owner.giftCount = 10;
        } else if (position == 2) {
            owner.giftCount = 66;
        } else if (position == 3) {
            owner.giftCount = 99;
        } else if (position == 4) {
            owner.giftCount = 188;
        } else if (position == 5) {
            owner.giftCount = 520;
        } else if (position == 6) {
            owner.giftCount = 1314;
        }
        // The host's spinner (Robolectric) reports a selection without its row view.
        if (view == null) {
            return;
        }
        // The cast requires the spinner's row view to be a TextView.
        TextView textView = (TextView) view;
        textView.setText("" + owner.giftCount);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
