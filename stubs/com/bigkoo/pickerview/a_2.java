// Stand-in for PickerView's OptionsPickerView: wheels of options; the "submit" button reports the choice.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import f5.d_2;

public class a_2<T> extends BasePickerView implements View.OnClickListener {
    /** the toolbar (submit, cancel, title) */
    public View l;
    public d_2<T> j;
    /** gets the choice on submit */
    public a_3 k;

    public a_2(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag()) && k != null && j != null) {
            int[] items = j.getCurrentItems();
            k.a(items[0], items[1], items[2], v);
        }
        dismiss();
    }

    /** OnOptionsSelectListener: the chosen index on each wheel. */
    public interface a_3 {
        void a(int options1, int options2, int options3, View v);
    }
}
