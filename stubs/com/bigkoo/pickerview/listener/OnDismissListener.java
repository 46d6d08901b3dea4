// Stand-in for PickerView's OnDismissListener: the picker was closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
