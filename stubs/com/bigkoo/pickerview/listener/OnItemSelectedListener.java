// Stand-in for PickerView's OnItemSelectedListener: a wheel settled on an item.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
