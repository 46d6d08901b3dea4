// Stand-in for PickerView's second-wheel listener: fills the third wheel with the chosen item's list.
package f5;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;

public class c_2 implements OnItemSelectedListener {
    public final d_2 options;

    public c_2(d_2 options) {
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
        options.d.setAdapter(new b5.a_2(list));
        options.d.setCurrentItem(0);
    }
}
