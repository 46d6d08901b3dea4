// Stand-in for PickerView's first-wheel listener: fills the second wheel with the chosen item's list.
package f5;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;

public class FirstWheelListener implements OnItemSelectedListener {
    public final WheelOptions options;

    public FirstWheelListener(WheelOptions options) {
        this.options = options;
    }

    @Override
    public void onItemSelected(int index) {
        if (options.f == null) {
            return;
        }
        ArrayList list = index < options.f.size() ? (ArrayList) options.f.get(index) : null;
        options.c.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter(list));
        options.c.setCurrentItem(0);
        if (options.g != null && options.h != null) {
            options.h.onItemSelected(0);
        }
    }
}
