// Stand-in for PickerView's OptionsPickerView: wheels of options; the "submit" button reports the choice.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import f5.WheelOptions;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    /** the toolbar (submit, cancel, title) */
    public View l;
    public WheelOptions<T> j;
    /** gets the choice on submit */
    public OnOptionsSelectListener k;

    /**
     * Inflates no toolbar or wheels, unlike the library; l and j stay null until set.
     */
    public OptionsPickerView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag()) && k != null && j != null) {
            int[] items = j.getCurrentItems();
            k.onOptionsSelect(items[0], items[1], items[2], v);
        }
        dismiss();
    }

    /** The chosen index on each wheel. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
