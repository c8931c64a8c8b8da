package com.github.pridedor.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for datepicker-timeline's MonthView (badoualy's library, here under
 * com.github.pridedor.datepicker): the header of a {@link DatePickerTimeline}, showing the
 * month and year of the selected date, and the home of the {@link DateLabelAdapter} interface.
 */
public class MonthView extends TextView {

    /** Gives the small label shown under each date of the timeline. */
    public interface DateLabelAdapter {
        CharSequence getLabel(Calendar calendar, int index);
    }

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    void showMonthOf(Calendar date) {
        setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(date.getTime()));
    }
}
