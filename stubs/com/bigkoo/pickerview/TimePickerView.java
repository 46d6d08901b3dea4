// Stand-in for PickerView's TimePickerView: date wheels; the "submit" button reports the date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import f5.DateWheels;

public class TimePickerView extends BasePickerView implements View.OnClickListener {
    public final DateWheels j;
    public OnTimeSelectListener m;

    public TimePickerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_time, a);
        View submit = a.findViewById(R.id.btnSubmit);
        submit.setTag("submit");
        submit.setOnClickListener(this);
        a.findViewById(R.id.btnCancel).setOnClickListener(this);
        j = new DateWheels(a.findViewById(R.id.timepicker), false);
        d(new Date());
    }

    /** Shows the date on the wheels. */
    public void d(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        j.setPicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag()) && m != null) {
            m.onTimeSelect(j.getTime());
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
