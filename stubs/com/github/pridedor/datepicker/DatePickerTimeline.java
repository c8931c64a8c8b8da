/*
 * Everything hangs on one index, selectedPosition, counted in days from firstDate, and dayCount()
 * gives the adapter its item count, so moving the first or last date shifts or trims the whole
 * row. Dates are built at noon, so daysFromFirst can round the millisecond gap to whole days even
 * across a daylight-saving change. Tapping a date goes through DayHolder.onClick into select(),
 * which rebinds the old and new items, updates the header, and then tells the listener. The scroll
 * in showSelection is posted, so it runs once the row has a width, which is needed to centre the
 * 52 dp date cell.
 */
package com.github.pridedor.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Stand-in for datepicker-timeline's DatePickerTimeline (badoualy's library, here under
 * com.github.pridedor.datepicker): a month header over a horizontal row of dates, from the first
 * to the last visible date. Each date shows its weekday, its day number and the label a
 * {@link MonthView.DateLabelAdapter} gives it; the selected date and today are marked. Tapping a
 * date, or setSelectedDate with another date, selects it and tells the OnDateSelectedListener
 * (year, zero-based month, day, and the date's index from the first visible date). As in the
 * library, a new first visible date becomes the selection without telling the listener, and the
 * selection starts at today. Layout attributes are the library's mti_* colours.
 */
public class DatePickerTimeline extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int index);
    }

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String[] WEEK_DAYS = DateFormatSymbols.getInstance().getShortWeekdays();

    private final MonthView monthView;
    private final RecyclerView timelineView;
    private final LinearLayoutManager layoutManager;
    private final DayAdapter adapter = new DayAdapter();

    private Calendar firstDate;
    private Calendar lastDate;
    private int selectedPosition;
    private MonthView.DateLabelAdapter dateLabelAdapter;
    private OnDateSelectedListener onDateSelectedListener;

    private final int lblDayColor;
    private final int lblDateColor;
    private final int lblDateSelectedColor;
    private final int bgLblDateSelectedColor;
    private final int bgLblTodayColor;
    private final int lblLabelColor;

    public DatePickerTimeline(Context context) {
        this(context, null);
    }

    public DatePickerTimeline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        TypedValue value = new TypedValue();
        int primaryColor = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true) ? value.data : 0xFF3F51B5;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DatePickerTimeline);
        primaryColor = a.getColor(R.styleable.DatePickerTimeline_mti_primaryColor, primaryColor);
        int tabSelectedColor = a.getColor(R.styleable.DatePickerTimeline_mti_tabSelectedColor, 0xFFFFFFFF);
        int bgTimelineColor = a.getColor(R.styleable.DatePickerTimeline_mti_bgTimelineColor, 0xFFFFFFFF);
        lblDayColor = a.getColor(R.styleable.DatePickerTimeline_mti_lblDayColor, 0xFF9E9E9E);
        lblDateColor = a.getColor(R.styleable.DatePickerTimeline_mti_lblDateColor, 0xFF424242);
        lblDateSelectedColor = a.getColor(R.styleable.DatePickerTimeline_mti_lblDateSelectedColor, 0xFFFFFFFF);
        bgLblDateSelectedColor = a.getColor(R.styleable.DatePickerTimeline_mti_bgLblDateSelectedColor, primaryColor);
        bgLblTodayColor = a.getColor(R.styleable.DatePickerTimeline_mti_bgLblTodayColor, 0xFFBDBDBD);
        lblLabelColor = a.getColor(R.styleable.DatePickerTimeline_mti_lblLabelColor, 0xFF9E9E9E);
        a.recycle();

        monthView = new MonthView(context);
        monthView.setBackgroundColor(primaryColor);
        monthView.setTextColor(tabSelectedColor);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        timelineView = new RecyclerView(context);
        timelineView.setBackgroundColor(bgTimelineColor);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        timelineView.setLayoutManager(layoutManager);
        timelineView.setAdapter(adapter);
        addView(timelineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The library's defaults: from the first of January of this year (of last year in
        // January), today selected. The stand-in ends the row at the end of this year.
        Calendar today = Calendar.getInstance();
        int startYear = today.get(Calendar.MONTH) == Calendar.JANUARY ? today.get(Calendar.YEAR) - 1 : today.get(Calendar.YEAR);
        firstDate = noon(startYear, Calendar.JANUARY, 1);
        lastDate = noon(today.get(Calendar.YEAR), Calendar.DECEMBER, 31);
        selectedPosition = daysFromFirst(noon(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        showSelection();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public void setDateLabelAdapter(MonthView.DateLabelAdapter dateLabelAdapter) {
        this.dateLabelAdapter = dateLabelAdapter;
        adapter.notifyDataSetChanged();
    }

    /** Starts the row at this date (month zero-based), which becomes the selection. */
    public void setFirstVisibleDate(int year, int month, int day) {
        firstDate = noon(year, month, day);
        selectedPosition = 0;
        adapter.notifyDataSetChanged();
        showSelection();
    }

    /** Ends the row at this date (month zero-based). */
    public void setLastVisibleDate(int year, int month, int day) {
        Calendar last = noon(year, month, day);
        if (last.before(firstDate)) {
            throw new IllegalArgumentException("Last visible date cannot be before first visible date");
        }
        lastDate = last;
        adapter.notifyDataSetChanged();
    }

    /** Selects this date (month zero-based) if the row shows it, telling the listener if it changes. */
    public void setSelectedDate(int year, int month, int day) {
        int position = daysFromFirst(noon(year, month, day));
        if (position < 0 || position >= dayCount()) return;
        select(position);
    }

    private void select(int position) {
        if (position != selectedPosition) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            adapter.notifyItemChanged(oldPosition);
            adapter.notifyItemChanged(position);
            showSelection();
            if (onDateSelectedListener != null) {
                Calendar date = dateAt(position);
                onDateSelectedListener.onDateSelected(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                        date.get(Calendar.DAY_OF_MONTH), position);
            }
        } else {
            showSelection();
        }
    }

    /** Shows the selected date's month in the header and scrolls the date to the middle. */
    private void showSelection() {
        monthView.showMonthOf(dateAt(selectedPosition));
        final int position = selectedPosition;
        timelineView.post(new Runnable() {
            @Override
            public void run() {
                if (position < adapter.getItemCount()) {
                    layoutManager.scrollToPositionWithOffset(position, (timelineView.getWidth() - dp(52)) / 2);
                }
            }
        });
    }

    private int dayCount() {
        return Math.max(0, daysFromFirst(lastDate) + 1);
    }

    private int daysFromFirst(Calendar date) {
        return (int) Math.round((date.getTimeInMillis() - firstDate.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    private Calendar dateAt(int position) {
        Calendar date = (Calendar) firstDate.clone();
        date.add(Calendar.DAY_OF_MONTH, position);
        return date;
    }

    private static Calendar noon(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, day, 12, 0, 0);
        return date;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    private class DayAdapter extends RecyclerView.Adapter<DayHolder> {

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DayHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return dayCount();
        }
    }

    private class DayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView lblDay;
        private final TextView lblDate;
        private final TextView lblValue;

        DayHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setPadding(0, dp(6), 0, dp(6));
            root.setLayoutParams(new RecyclerView.LayoutParams(dp(52), RecyclerView.LayoutParams.WRAP_CONTENT));
            root.setOnClickListener(this);
            lblDay = label(context, 12, LayoutParams.WRAP_CONTENT);
            lblDay.setTextColor(lblDayColor);
            lblDate = label(context, 16, dp(36));
            lblValue = label(context, 12, LayoutParams.WRAP_CONTENT);
            lblValue.setTextColor(lblLabelColor);
            root.addView(lblDay);
            root.addView(lblDate);
            root.addView(lblValue);
        }

        private TextView label(Context context, int sp, int size) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setLayoutParams(new LayoutParams(size, size));
            return view;
        }

        void bind(int position) {
            Calendar date = dateAt(position);
            Calendar now = Calendar.getInstance();
            boolean selected = position == selectedPosition;
            boolean today = date.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && date.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
            lblDay.setText(WEEK_DAYS[date.get(Calendar.DAY_OF_WEEK)]);
            lblDate.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
            lblDate.setTextColor(selected || today ? lblDateSelectedColor : lblDateColor);
            lblDate.setBackground(selected ? circle(bgLblDateSelectedColor) : today ? circle(bgLblTodayColor) : null);
            lblValue.setText(dateLabelAdapter != null ? dateLabelAdapter.getLabel(date, position) : "");
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) select(position);
        }
    }
}
