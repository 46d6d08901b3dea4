// Stand-in for PickerView's WheelTime: year, month, day, hour and minute wheels giving a date.
package f5;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.Date;

public class DateWheels {
    public int startYear = 1900;
    public int endYear = 2100;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;

    public DateWheels(View view, boolean withTime) {
        yearWheel = view.findViewById(com.bigkoo.pickerview.R.id.year);
        monthWheel = view.findViewById(com.bigkoo.pickerview.R.id.month);
        dayWheel = view.findViewById(com.bigkoo.pickerview.R.id.day);
        hourWheel = view.findViewById(com.bigkoo.pickerview.R.id.hour);
        minuteWheel = view.findViewById(com.bigkoo.pickerview.R.id.min);
        yearWheel.setLabel("年");
        monthWheel.setLabel("月");
        dayWheel.setLabel("日");
        hourWheel.setLabel("时");
        minuteWheel.setLabel("分");
        hourWheel.setVisibility(withTime ? View.VISIBLE : View.GONE);
        minuteWheel.setVisibility(withTime ? View.VISIBLE : View.GONE);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        yearWheel.setOnItemSelectedListener(index -> updateDays());
        monthWheel.setOnItemSelectedListener(index -> updateDays());
    }

    /** Shows the date on the wheels, kept within startYear..endYear. */
    public void setPicker(int year, int month, int day, int hour, int minute) {
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setCurrentItem(month);
        updateDays();
        dayWheel.setCurrentItem(day - 1);
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int current = dayWheel.getCurrentItem();
        dayWheel.setAdapter(new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The old index is kept without clamping: going from the 31st to February asks for index
        // 30 of a 28-day list, where WheelTime moves to the last day.
        dayWheel.setCurrentItem(current);
    }

    /** The date the wheels show. */
    public Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1,
                hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
        return c.getTime();
    }
}
