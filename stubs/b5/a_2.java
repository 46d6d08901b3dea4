// Stand-in for PickerView's ArrayWheelAdapter: the items of a list.
package b5;

import com.bigkoo.pickerview.adapter.WheelAdapter;

import java.util.List;

public class a_2<T> implements WheelAdapter<T> {
    private final List<T> items;

    public a_2(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        return items == null ? -1 : items.indexOf(o);
    }
}
