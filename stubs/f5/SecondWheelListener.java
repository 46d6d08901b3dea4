// Stand-in for PickerView's second-wheel listener: fills the third wheel with the chosen item's list.
package f5;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;

public class SecondWheelListener implements OnItemSelectedListener {
    public final WheelOptions options;

    public SecondWheelListener(WheelOptions options) {
        this.options = options;
    }

    @Override
    public void onItemSelected(int index) {
        if (options.g == null) {
            return;
        }
        int first = options.b.getCurrentItem();
        ArrayList byFirst = first < options.g.size() ? (ArrayList) options.g.get(first) : null;
        ArrayList list = byFirst != null && index < byFirst.size() ? (ArrayList) byFirst.get(index) : null;
        options.d.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter(list));
        options.d.setCurrentItem(0);
    }
}
