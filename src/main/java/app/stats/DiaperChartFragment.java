/*
 * Charts daily or monthly counts of records of the type looked up as "bez" over the last 7 days,
 * 30 days or six months, as picked in a radio group. onCreate opens the settings and database
 * helpers, which stay open until onDestroy because every redraw queries them. A period change
 * rebuilds the labels, resets the chart and calls styleChart. styleChart combines a total line
 * from buildLineData with three grouped bar series from buildBarData, one per sub-type id looked
 * up by name in settings. buildLineData also writes the period total and the per-day average into
 * the info card.
 */
package app.stats;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.calrefen.babytracker.R;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.stats.chart.UnitAxisFormatter;
import app.stats.chart.UnitValueFormatter;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DiaperChartFragment extends Fragment implements OnChartValueSelectedListener {

    private View rootView;
    RadioGroup period;
    RadioButton week, month, half;
    UiHelper settings;
    /**
     * Period in days: 7, 30 or 180. Below 170 the builders chart one point per day, and 180
     * switches them to six monthly points at x 6 to 11. It is also the divisor for the average.
     */
    int periodDate = 7;
    DatabaseHelper db;
    CardView cardChart, cardInfo;
    private CombinedChart chart;
    /**
     * Record type id as a String, the form every count query here takes it in.
     */
    String typeRecords;
    /**
     * Twelve month names, oldest first, with the current month at index 11. Month mode only uses
     * the positions 6 to 11.
     */
    private String[] monthsLabels;
    /**
     * One formatted date per day of the period, oldest first. Index periodDate - 1 is today,
     * matching x = (periodDate - 1) - i for a day offset of -i.
     */
    private String[] daysLabels;
    Typeface chartTypeface;
    private TextView title, hint, tableTitle, tableInfo, totalValue, average;
    /**
     * Sum of the line series for the current period; buildLineData resets it at the start of each
     * call.
     */
    private float totalSeries = 0;

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new UiHelper(getActivity());
        settings.open();
        db = new DatabaseHelper(getActivity());
        db.open();
        // The main type id is read once here, while the three sub-type ids for the bars are looked
        // up again on each query.
        typeRecords = String.valueOf(settings.getTypeId("bez"));
        chartTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public void onDestroy() {
        // Both helpers opened in onCreate are closed here, so no chart query may run after this
        // point.
        settings.close();
        db.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chart_out, container, false);
        period = rootView.findViewById(R.id.chartRG);
        week = rootView.findViewById(R.id.periodWeek);
        month = rootView.findViewById(R.id.periodMonth);
        half = rootView.findViewById(R.id.periodYear);
        title = rootView.findViewById(R.id.chartTitle);
        hint = rootView.findViewById(R.id.chartHint);
        cardChart = rootView.findViewById(R.id.firstCard);
        cardInfo = rootView.findViewById(R.id.secondCard);
        cardInfo.setVisibility(View.VISIBLE);
        chart = rootView.findViewById(R.id.chart);
        tableTitle = rootView.findViewById(R.id.tableTitle);
        tableInfo = rootView.findViewById(R.id.tableInfo);
        average = rootView.findViewById(R.id.dataAverage);
        totalValue = rootView.findViewById(R.id.dataTotal);
        week.setText("7 " + getString(R.string.day_header));
        month.setText("1 " + getString(R.string.month_header));
        // The third button reads six months, matching the 180 day period the listener sets for it.
        half.setText("6 " + getString(R.string.month_header));
        title.setText(getString(R.string.chart_title_diaper));
        hint.setText(getString(R.string.chart_hint, String.valueOf(periodDate)));
        tableTitle.setText(getString(R.string.day_info));
        tableInfo.setText(getString(R.string.day_average));

        period.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than week or month maps to 180, which is above the 170 threshold,
                // so months are charted.
                if (checkedId == R.id.periodWeek) {
                    periodDate = 7;
                } else if (checkedId == R.id.periodMonth) {
                    periodDate = 30;
                } else {
                    periodDate = 180;
                }
                hint.setText(getString(R.string.chart_hint, String.valueOf(periodDate)));
                // Labels are rebuilt first because daysLabels is sized to periodDate. fitScreen
                // resets any zoom and clear drops the old data before styleChart builds fresh
                // data.
                loadDateLabels();
                chart.fitScreen();
                chart.clear();
                styleChart();
                chart.invalidate();
            }
        });
        loadDateLabels();
        styleChart();
        // Checking week after the first draw goes through the listener only if it changes the
        // group's selection, and then redraws with the 7 day period.
        week.setChecked(true);
        return rootView;
    }

    /**
     * Rebuilds the whole chart for periodDate. Touch and scaling are off, so the chart is display
     * only, and bar values are drawn above their bars.
     */
    private void styleChart() {
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setTouchEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setHighlightFullBarEnabled(true);
        chart.setGridBackgroundColor(getResources().getColor(R.color.color_line_grid));
        // Bars are drawn first and the line last, so the total line stays visible on top of the
        // bars.
        CombinedChart.DrawOrder[] drawOrder = new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        };
        chart.setDrawOrder(drawOrder);

        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Axis labels and point values both use the "adet" unit suffix.
        leftAxis.setValueFormatter(new UnitAxisFormatter("adet"));
        leftAxis.setAxisMinimum(0f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The default start, half a unit before x 0, keeps the first daily group from being
        // clipped.
        xAxis.setAxisMinimum(-0.5f);
        if (periodDate >= 170) {
            // Month mode shows six months, at x 6 to 11 under the last six month labels.
            xAxis.setAxisMinimum(5.5f);
        }
        xAxis.setGranularity(1f);
        // The builders below replace this formatter, choosing daysLabels or monthsLabels from the
        // period.
        xAxis.setValueFormatter(new ArrayAxisFormatter(daysLabels));

        CombinedData data = new CombinedData();
        // The line is built first. That call resets and fills totalSeries and the info texts.
        data.setData(buildLineData(periodDate));
        data.setData(buildBarData(periodDate));

        data.setValueTypeface(chartTypeface);
        data.setValueFormatter(new UnitValueFormatter("adet"));

        // Ends the x range half a unit past the largest x in the combined data. It must follow the
        // setData calls, because getXMax reads that data.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Builds one bar set per category with an entry at every x position, 0 to periodDate - 1 or 6
     * to 11 in month mode. A position gets 0 when the query returns no row.
     */
    private BarData buildBarData(int batch) {
        ArrayList<BarEntry> yAxis1 = new ArrayList<>();
        ArrayList<BarEntry> yAxis2 = new ArrayList<>();
        ArrayList<BarEntry> yAxis3 = new ArrayList<>();
        Cursor cursor;
        // per day below 170 days, otherwise per month
        if (batch < 170) {
            // i counts down from batch - 1 to 0, so entries are added oldest first. With batch 30,
            // i = 29 gives x 0 and today gives x 29.
            for (int i = (batch - 1); i >= 0; i--) {
                // Each day is queried three times with the same offset, once per sub-type id, and
                // the results feed the three series in that order. Only the first row's "sure"
                // column is read, as a long widened to float.
                cursor = db.getDailyCount(typeRecords, -i, settings.getTypeId("BezCisli"));
                if (cursor.moveToFirst()) {
                    float quantity = cursor.getLong(cursor.getColumnIndex("sure"));
                    BarEntry o = new BarEntry((periodDate - 1) - i, quantity);
                    yAxis1.add(o);
                } else {
                    BarEntry o = new BarEntry((periodDate - 1) - i, 0);
                    yAxis1.add(o);
                }
                cursor.close();
                cursor = db.getDailyCount(typeRecords, -i, settings.getTypeId("BezKakali"));
                if (cursor.moveToFirst()) {
                    float quantity = cursor.getLong(cursor.getColumnIndex("sure"));
                    BarEntry o = new BarEntry((periodDate - 1) - i, quantity);
                    yAxis2.add(o);
                } else {
                    BarEntry o = new BarEntry((periodDate - 1) - i, 0);
                    yAxis2.add(o);
                }
                cursor.close();
                cursor = db.getDailyCount(typeRecords, -i, settings.getTypeId("BezKarisik"));
                if (cursor.moveToFirst()) {
                    float quantity = cursor.getLong(cursor.getColumnIndex("sure"));
                    BarEntry o = new BarEntry((periodDate - 1) - i, quantity);
                    yAxis3.add(o);
                } else {
                    BarEntry o = new BarEntry((periodDate - 1) - i, 0);
                    yAxis3.add(o);
                }
                cursor.close();
            }
            // Sets the same formatter that buildLineData already set, so the labels match
            // whichever mode was built.
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(daysLabels));
        } else {
            // Month mode always covers the current month and the 5 before it, whatever batch is.
            // x = 11 - i puts the current month at 11, matching monthsLabels.
            for (int i = 5; i >= 0; i--) {
                cursor = db.getMonthlyCount(typeRecords, -i, settings.getTypeId("BezCisli"));
                if (cursor.moveToFirst()) {
                    float quantity = cursor.getLong(cursor.getColumnIndex("sure"));
                    BarEntry o = new BarEntry(11 - i, quantity);
                    yAxis1.add(o);
                } else {
                    BarEntry o = new BarEntry(11 - i, 0);
                    yAxis1.add(o);
                }
                cursor.close();
                cursor = db.getMonthlyCount(typeRecords, -i, settings.getTypeId("BezKakali"));
                if (cursor.moveToFirst()) {
                    float quantity = cursor.getLong(cursor.getColumnIndex("sure"));
                    BarEntry o = new BarEntry(11 - i, quantity);
                    yAxis2.add(o);
                } else {
                    BarEntry o = new BarEntry(11 - i, 0);
                    yAxis2.add(o);
                }
                cursor.close();
                cursor = db.getMonthlyCount(typeRecords, -i, settings.getTypeId("BezKarisik"));
                if (cursor.moveToFirst()) {
                    float quantity = cursor.getLong(cursor.getColumnIndex("sure"));
                    BarEntry o = new BarEntry(11 - i, quantity);
                    yAxis3.add(o);
                } else {
                    BarEntry o = new BarEntry(11 - i, 0);
                    yAxis3.add(o);
                }
                cursor.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(monthsLabels));
        }

        // The series must stay in this order, because groupBars lays out the bars within each
        // group in data set order.
        BarDataSet yLine1 = new BarDataSet(yAxis1, getString(R.string.diaper_cisli));
        yLine1.setColor(Color.rgb(60, 220, 78));
        yLine1.setValueTextColor(Color.rgb(60, 220, 78));
        yLine1.setValueTextSize(11f);
        yLine1.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarDataSet yLine2 = new BarDataSet(yAxis2, getString(R.string.diaper_kaki));
        yLine2.setColors(Color.rgb(61, 165, 255));
        yLine2.setValueTextColor(Color.rgb(61, 165, 255));
        yLine2.setValueTextSize(11f);
        yLine2.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarDataSet yLine3 = new BarDataSet(yAxis3, getString(R.string.diaper_karisik));
        yLine3.setColors(Color.rgb(61, 55, 0));
        yLine3.setValueTextColor(Color.rgb(61, 165, 255));
        yLine3.setValueTextSize(11f);
        yLine3.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarData d = new BarData(yLine1, yLine2, yLine3);

        d.setBarWidth(0.29F);
        // A group spans exactly one x unit when the bars take 0.29 each: 0.07 group space and 0.02
        // bar space give (0.29 + 0.02) * 3 + 0.07 = 1.0. Starting at -0.5 centres group n on x =
        // n, under the line point and label for the same period. groupBars also rewrites the bar
        // entries' x values.
        // In month mode the groups start at 5.5, so the six months sit on x = 6 to 11.
        d.groupBars(batch < 170 ? -0.5f : 5.5f, 0.07f, 0.02f);
        return d;
    }

    /**
     * Builds the total line over the same periods as buildBarData, with one query per period and 0
     * where no row comes back. The values are summed into totalSeries, and the method then writes
     * the total and the average per day of periodDate to the info card, both without a unit.
     */
    private LineData buildLineData(int batch) {
        totalSeries = 0;
        LineData d = new LineData();
        ArrayList<Entry> yAxis = new ArrayList<>();
        Cursor cursor;
        // per day below 170 days, otherwise per month
        if (batch < 170) {
            for (int i = (batch - 1); i >= 0; i--) {
                cursor = db.getDailyCount(typeRecords, -i);
                if (cursor.moveToFirst()) {
                    float yValues = cursor.getLong(cursor.getColumnIndex("sure"));
                    Entry v = new Entry((periodDate - 1) - i, yValues);
                    yAxis.add(v);
                    totalSeries += yValues;
                } else {
                    Entry v = new Entry((periodDate - 1) - i, 0);
                    yAxis.add(v);
                }
                cursor.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(daysLabels));
        } else {
            // Covers the same six months as the bars, at x 6 to 11, so each point sits over its
            // bar group.
            for (int i = 5; i >= 0; i--) {
                cursor = db.getMonthlyCount(typeRecords, -i);
                if (cursor.moveToFirst()) {
                    float yValues = cursor.getLong(cursor.getColumnIndex("sure"));
                    Entry v = new Entry(11 - i, yValues);
                    yAxis.add(v);
                    totalSeries += yValues;
                } else {
                    Entry v = new Entry(11 - i, 0);
                    yAxis.add(v);
                }
                cursor.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(monthsLabels));
        }
        LineDataSet set = new LineDataSet(yAxis, getString(R.string.main_diapers));
        set.setColor(getResources().getColor(R.color.colorLine));
        set.setLineWidth(2.5f);
        set.setCircleColor(getResources().getColor(R.color.pointCubicBezier));
        set.setCircleRadius(2f);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(getResources().getColor(R.color.text_shadow));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);
        // The total is truncated to a whole number, so 42.0 shows as "42".
        totalValue.setText(String.valueOf((int) totalSeries));
        // The average always divides by periodDate: 42 records over 7 days show "6.0", and in
        // month mode the six monthly sums are divided by 180. %.1f uses the default locale's
        // decimal separator.
        average.setText(String.format("%.1f", totalSeries / (float) periodDate));
        return d;
    }

    /**
     * Fills daysLabels backwards from today one day per step, and monthsLabels backwards from the
     * current month. Both arrays end with the present day or month, so the last x position names
     * it.
     */
    private void loadDateLabels() {
        daysLabels = new String[periodDate];
        Calendar nowDate = Calendar.getInstance();
        nowDate.add(Calendar.DATE, 0);
        for (int i = 0; i < periodDate; i++) {
            // With periodDate 30, i = 0 stores today at index 29 and i = 29 stores the day 29 days
            // back at index 0.
            daysLabels[(periodDate - 1) - i] = db.formatDate(getActivity(), nowDate.getTimeInMillis());
            nowDate.add(Calendar.DATE, -1);
        }
        String[] monthText = new String[12];
        Calendar today = new GregorianCalendar();
        today.setTime(new Date());
        // "MMM" gives the abbreviated month name in the default locale.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
        for (int i = 0; i < 12; i++) {
            // All twelve months are built even though month mode charts six. Positions 6 to 11
            // hold the current month and the five before it.
            monthText[11 - i] = monthFormat.format(today.getTime());
            today.add(Calendar.MONTH, -1);
        }
        monthsLabels = monthText;
    }
}
