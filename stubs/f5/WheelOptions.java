// Stand-in for PickerView's WheelOptions: up to three linked wheels (e.g. province, then city).
package f5;

import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

public class WheelOptions<T> {
    /** the view holding the wheels */
    public View a;
    public WheelView b;
    public WheelView c;
    public WheelView d;
    /** items of the first wheel */
    public ArrayList<T> e;
    /** items of the second wheel, one list per first-wheel item */
    public ArrayList<ArrayList<T>> f;
    /** items of the third wheel, per first- and second-wheel item */
    public ArrayList<ArrayList<ArrayList<T>>> g;
    /** listener of the second wheel */
    public SecondWheelListener h;
    /** text size */
    public int i;

    /** The chosen index on each wheel. */
    public int[] getCurrentItems() {
        return new int[]{b.getCurrentItem(), c.getCurrentItem(), d.getCurrentItem()};
    }
}
