/*
 * Shared click handler whose behaviour is fixed by the mode given at construction. The activity is
 * cast to the concrete type that the mode expects, so a listener built with the wrong pairing
 * throws ClassCastException on its first click.
 */
package com.obmetra.paradise.chat;

import android.view.View;
import android.widget.ImageView;

import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.ui.activity.login_and_register.GlobalSelectNatureActivity;

import java.util.ArrayList;

/**
 * mode 为 0 时关闭 RedPActivity 的价格弹窗, 否则在 GlobalSelectNatureActivity 中选中被点击的性格项
 */
public final class ActivityClickListener
        implements View.OnClickListener {

    public final NewBasicActivity activity;
    public final int mode;

    public ActivityClickListener(NewBasicActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int mode = this.mode;
        final NewBasicActivity activity = this.activity;

        if (mode == 0) {
            ((RedPActivity) activity).pricePopup.dismiss();
        } else {
            // itemViews and natureItems are read by the same index, so the two lists must stay the
            // same length and order. The loop visits every item, which gives single selection: the
            // clicked view gets its selected icon and flag, and all others are reset to normal.
            GlobalSelectNatureActivity a = (GlobalSelectNatureActivity) activity;
            ArrayList iv = a.itemViews;
            int size = iv.size();
            for (int i = 0; i < size; i ++) {
                // Matching uses equals on the view, so only a view that is itself in itemViews
                // selects anything. A click on any other view resets all items to unselected and
                // leaves registerData unchanged.
                if (v.equals(iv.get(i))) {
                    ((ImageView) iv.get(i))
                            .setImageResource(((GlobalSelectNatureActivity.NatureItem) a.natureItems.get(i))
                                    .selectedIcon);
                    ((GlobalSelectNatureActivity.NatureItem) a.natureItems.get(i))
                            .selected = true;
                    // Only the clicked item's label is stored, and it overwrites any nature set
                    // earlier.
                    a.registerData.setNature(((GlobalSelectNatureActivity.NatureItem) a.natureItems.get(i))
                            .label);
                } else {
                    ((ImageView) iv.get(i))
                            .setImageResource(((GlobalSelectNatureActivity.NatureItem) a.natureItems.get(i))
                                    .normalIcon);
                    ((GlobalSelectNatureActivity.NatureItem) a.natureItems.get(i))
                            .selected = false;
                }
            }
        }
    }
}
