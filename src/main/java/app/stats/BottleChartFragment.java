/*
 * Charts bottle feeding amounts in millilitres over the last 7 days, 30 days or 12 months, as
 * picked in a radio group. onCreate opens the settings and database helpers that every later query
 * uses, and onDestroy closes them. Each redraw runs loadDateLabels and then styleChart. styleChart
 * asks buildLineData for a total line and buildBarData for two grouped bar series, and plots them
 * on one left axis. buildLineData also writes the period total and average into the info card, so
 * the text and the chart come from the same queries.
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

public class BottleChartFragment extends Fragment implements OnChartValueSelectedListener {

    private View rootView;
    /**
     * Opened in onCreate and closed in onDestroy. Every chart query and date label goes through
     * it, so it must be open whenever the chart is rebuilt.
     */
    DatabaseHelper db;
    // Elementy GUI
    RadioGroup period;
    RadioButton week, month, half;
    TextView title, hint, tableTitle, tableInfo, totalValue, average;
    CardView cardChart, cardInfo;
    private CombinedChart chart;
    /**
     * Length of the selected period in days: 7, 30 or 360. Below 170 the builders chart one point
     * per day, otherwise twelve monthly points. It is also the divisor for the average.
     */
    int periodDate = 7;
    UiHelper settings;
    /**
     * Record type id looked up by name in onCreate and kept as a String, the form every query here
     * takes it in.
     */
    String typeRecords;
    /**
     * Twelve short month names, oldest first, with the current month at index 11, matching monthly
     * x positions 0 to 11.
     */
    private String[] monthsLabels;
    /**
     * One formatted date per day of the period, oldest first. Index periodDate - 1 is today,
     * matching the daily x position (periodDate - 1) - i for a day offset of -i.
     */
    private String[] daysLabels;
    Typeface chartTypeface;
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
        // Ustawienia
        settings = new UiHelper(getActivity());
        settings.open();
        // Baza danych
        db = new DatabaseHelper(getActivity());
        db.open();
        // Przygotowanie
        typeRecords = String.valueOf(settings.getTypeId("biberon"));
        // Loaded from assets once and reused for the value labels on every redraw.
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
        // Elementy GUI
        period = rootView.findViewById(R.id.chartRG);
        week = rootView.findViewById(R.id.periodWeek);
        month = rootView.findViewById(R.id.periodMonth);
        half = rootView.findViewById(R.id.periodYear);
        title = rootView.findViewById(R.id.chartTitle);
        hint = rootView.findViewById(R.id.chartHint);
        cardChart = rootView.findViewById(R.id.firstCard);
        cardInfo = rootView.findViewById(R.id.secondCard);
        // The second card shows the total and average that buildLineData writes.
        cardInfo.setVisibility(View.VISIBLE);
        chart = rootView.findViewById(R.id.chart);
        tableTitle = rootView.findViewById(R.id.tableTitle);
        tableInfo = rootView.findViewById(R.id.tableInfo);
        average = rootView.findViewById(R.id.dataAverage);
        totalValue = rootView.findViewById(R.id.dataTotal);
        // Ustawienia
        week.setText("7 " + getString(R.string.day_header));
        month.setText("1 " + getString(R.string.month_header));
        half.setText("1 " + getString(R.string.year_header));
        title.setText(getString(R.string.chart_title_bottleSummary));
        // With the default periodDate of 7 the hint is filled with "7"; the listener refills it
        // after each change.
        hint.setText(getString(R.string.chart_hint, String.valueOf(periodDate)));
        tableTitle.setText(getString(R.string.bottle_chart_average));
        tableInfo.setText(getString(R.string.amount));
        // Listener
        period.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than week or month falls to 360, which is above the 170
                // threshold, so the chart switches to months.
                if (checkedId == R.id.periodWeek) {
                    periodDate = 7;
                } else if (checkedId == R.id.periodMonth) {
                    periodDate = 30;
                } else {
                    periodDate = 360;
                }
                // Labels must be rebuilt before styleChart, because daysLabels is sized to
                // periodDate and the builders hand it to the x axis formatter.
                loadDateLabels();
                styleChart();
                chart.invalidate();
                hint.setText(getString(R.string.chart_hint, String.valueOf(periodDate)));
            }
        });
        // Uruchomienie
        loadDateLabels();
        styleChart();
        return rootView;
    }

    /**
     * Rebuilds the whole chart for the current periodDate: chart, legend and axes are styled, then
     * fresh line and bar data are queried and installed. Touch is off, so the chart is display
     * only.
     */
    private void styleChart() {
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setTouchEnabled(false);
        // Bars are drawn first and the line last, so the total line stays visible on top of the
        // bars.
        CombinedChart.DrawOrder[] drawOrder = new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        };
        chart.setDrawOrder(drawOrder);
        // Legenda
        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // Osie
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Axis labels and point values both get the "ml" unit suffix.
        leftAxis.setValueFormatter(new UnitAxisFormatter("ml"));
        leftAxis.setAxisMinimum(0f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x range starts half a unit before x 0 so the first bar group, centred on x 0, is not
        // clipped.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setGranularity(1f);
        // The builders below replace this formatter, choosing daysLabels or monthsLabels from the
        // period.
        xAxis.setValueFormatter(new ArrayAxisFormatter(daysLabels));
        // Kombinowanie
        CombinedData data = new CombinedData();
        // The line is built first. That call resets and fills totalSeries and the info texts.
        data.setData(buildLineData(periodDate));
        data.setData(buildBarData(periodDate));
        // Czcionka
        data.setValueTypeface(chartTypeface);
        data.setValueFormatter(new UnitValueFormatter("ml"));
        // Koniec
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Builds two bar series with one entry per day when batch is below 170, or one per month for
     * the last twelve months. Each period is queried twice with the same offset, with 33 and then
     * 34 as the last argument. The first result feeds the first series and the second feeds the
     * second. A query with no row gives 0, so both series have an entry at every x position.
     */
    private BarData buildBarData(int batch) {
        ArrayList<BarEntry> yAxis1 = new ArrayList<>();
        ArrayList<BarEntry> yAxis2 = new ArrayList<>();
        Cursor cursor;
        if (batch < 170) {
            // Dni
            for (int i = (batch - 1); i >= 0; i--) {
                cursor = db.getDailyDuration(typeRecords, -i, 33);
                if (cursor.moveToFirst()) {
                    // Only the first row is used; its "sure" column is read as a long and widened
                    // to float.
                    float quantity = cursor.getLong(cursor.getColumnIndex("sure"));
                    BarEntry o = new BarEntry((periodDate - 1) - i, quantity);
                    yAxis1.add(o);
                } else {
                    BarEntry o = new BarEntry((periodDate - 1) - i, 0);
                    yAxis1.add(o);
                }
                cursor.close();
                cursor = db.getDailyDuration(typeRecords, -i, 34);
                if (cursor.moveToFirst()) {
                    float quantity = cursor.getLong(cursor.getColumnIndex("sure"));
                    BarEntry o = new BarEntry((periodDate - 1) - i, quantity);
                    yAxis2.add(o);
                } else {
                    BarEntry o = new BarEntry((periodDate - 1) - i, 0);
                    yAxis2.add(o);
                }
                cursor.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(daysLabels));
        } else {
            // Miesiace
            for (int i = 11; i >= 0; i--) {
                cursor = db.getMonthlyDuration(typeRecords, -i, 33);
                if (cursor.moveToFirst()) {
                    float quantity = cursor.getLong(cursor.getColumnIndex("sure"));
                    BarEntry o = new BarEntry(11 - i, quantity);
                    yAxis1.add(o);
                } else {
                    BarEntry o = new BarEntry(11 - i, 0);
                    yAxis1.add(o);
                }
                cursor.close();
                cursor = db.getMonthlyDuration(typeRecords, -i, 34);
                if (cursor.moveToFirst()) {
                    float quantity = cursor.getLong(cursor.getColumnIndex("sure"));
                    BarEntry o = new BarEntry(11 - i, quantity);
                    yAxis2.add(o);
                } else {
                    BarEntry o = new BarEntry(11 - i, 0);
                    yAxis2.add(o);
                }
                cursor.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(monthsLabels));
        }
        // Porownanie
        BarDataSet yLine1 = new BarDataSet(yAxis1, getString(R.string.bottle_series_1));
        yLine1.setColor(Color.rgb(60, 220, 78));
        yLine1.setValueTextColor(Color.rgb(60, 220, 78));
        yLine1.setValueTextSize(11f);
        yLine1.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarDataSet yLine2 = new BarDataSet(yAxis2, getString(R.string.bottle_series_2));
        yLine2.setColors(Color.rgb(61, 165, 255));
        yLine2.setValueTextColor(Color.rgb(61, 165, 255));
        yLine2.setValueTextSize(11f);
        yLine2.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Koniec
        BarData d = new BarData(yLine1, yLine2);
        d.setBarWidth(0.4F);
        d.groupBars(-0.5F, 0.16F, 0.02F);
        return d;
    }

    /**
     * Builds the total line over the same periods as buildBarData, with one query per period and 0
     * where no row comes back. The values are summed into totalSeries, and the method then writes
     * the total and the average per day of periodDate to the info card.
     */
    private LineData buildLineData(int batch) {
        totalSeries = 0;
        LineData d = new LineData();
        ArrayList<Entry> yAxis = new ArrayList<>();
        Cursor cursor;
        if (batch < 170) {
            // Dni
            for (int i = (batch - 1); i >= 0; i--) {
                cursor = db.getDailyDuration(typeRecords, -i);
                if (cursor.moveToFirst()) {
                    float yValues = cursor.getLong(cursor.getColumnIndex("sure"));
                    Entry v = new Entry((periodDate - 1) - i, yValues);
                    yAxis.add(v);
                    // Suma
                    totalSeries += yValues;
                } else {
                    Entry v = new Entry((periodDate - 1) - i, 0);
                    yAxis.add(v);
                }
                cursor.close();
            }
            // Sets the same formatter that buildBarData sets afterwards, so whichever runs last
            // decides the labels.
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(daysLabels));
        } else {
            // Miesiace
            for (int i = 11; i >= 0; i--) {
                cursor = db.getMonthlyDuration(typeRecords, -i);
                if (cursor.moveToFirst()) {
                    float yValues = cursor.getLong(cursor.getColumnIndex("sure"));
                    Entry v = new Entry(11 - i, yValues);
                    yAxis.add(v);
                    // Suma
                    totalSeries += yValues;
                } else {
                    Entry v = new Entry(11 - i, 0);
                    yAxis.add(v);
                }
                cursor.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(monthsLabels));
        }
        // Zestaw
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
        // Koniec
        d.addDataSet(set);
        // The total is truncated to a whole number before the unit is added, so 2100.0 shows as
        // "2100 ml".
        totalValue.setText(String.valueOf((int) totalSeries) + " ml");
        // The average always divides by periodDate: 2100 ml over 7 days shows "300.0 ml", and in
        // month mode the twelve monthly sums are divided by 360. %.1f uses the default locale's
        // decimal separator.
        average.setText(String.format("%.1f", totalSeries / (float) periodDate) + " ml");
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
            // With periodDate 7, i = 0 stores today at index 6 and i = 6 stores the day six days
            // back at index 0.
            daysLabels[(periodDate - 1) - i] = db.formatDate(getActivity(), nowDate.getTimeInMillis());
            // Dekrementacja
            nowDate.add(Calendar.DATE, -1);
        }
        // Etykieta dla wykresu
        String[] monthText = new String[12];
        Calendar today = new GregorianCalendar();
        today.setTime(new Date());
        // "MMM" gives the abbreviated month name in the default locale.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
        for (int i = 0; i < 12; i++) {
            // Index 11 holds the current month and index 0 the month eleven before it.
            monthText[11 - i] = monthFormat.format(today.getTime());
            today.add(Calendar.MONTH, -1);
        }
        monthsLabels = monthText;
    }
}
