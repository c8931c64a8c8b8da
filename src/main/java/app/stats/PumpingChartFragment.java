/*
 * Draws a combined chart of three grouped bar sets and one total line, each read from the "sure"
 * column of per-day or per-month database queries, over the last 7 or 30 days or the last six
 * months. onCreate opens the two helpers that every query goes through, and onDestroy closes them.
 * onCreateView binds the views, builds the axis labels and then configures the chart. Each change
 * of the period radio group sets periodDays, rebuilds the labels and rebuilds the whole chart, and
 * createLineData also writes the average and total text. The x position of every entry must match
 * the index of its label in dayLabels or monthLabels.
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

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.stats.chart.UnitAxisFormatter;
import app.stats.chart.UnitValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PumpingChartFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Opened in onCreate and closed in onDestroy; every duration query and every day label goes
     * through it.
     */
    DatabaseHelper records;
    Typeface typeface;
    /**
     * Also opened in onCreate and closed in onDestroy; it supplies the type ids that pick which
     * records each query sums.
     */
    UiHelper settings;
    private View rootView;
    private CombinedChart chart;
    /**
     * The type id looked up for "sagma", kept as text and passed as the first argument of every
     * duration query; it is read once, so a change shows only when the fragment is created again.
     */
    String userKey;
    CardView weekCard;
    /**
     * Always 7, 30 or 180; the label array length, the x mapping, the month-mode switch at 170 and
     * the divisor of the average all read it.
     */
    int periodDays = 7;
    private TextView titleView;
    private TextView periodLabel;
    private TextView summaryTitle;
    private TextView averageView;
    private TextView unitLabel;
    private TextView totalView;
    /**
     * Holds periodDays labels, oldest first, so it must be rebuilt whenever periodDays changes.
     */
    private String[] dayLabels;
    /**
     * Always 12 labels with the current month last; month mode uses only indexes 6 to 11.
     */
    private String[] monthLabels;
    CardView chartCard;
    RadioGroup periodGroup;
    RadioButton period7Button, period30Button, period180Button;

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are opened here, before onCreateView runs, because buildLabels and
        // configureChart query them as soon as the view exists.
        settings = new UiHelper(getActivity());
        settings.open();
        records = new DatabaseHelper(getActivity());
        records.open();
        userKey = String.valueOf(settings.getTypeId("sagma"));
        // The font is applied to the value labels of all data sets in configureChart.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public void onDestroy() {
        // Closing both helpers here pairs with opening them in onCreate; no query may run after
        // this.
        settings.close();
        records.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_water_chart, container, false);

        periodGroup = rootView.findViewById(R.id.period_group);
        period7Button = rootView.findViewById(R.id.period_7);
        period30Button = rootView.findViewById(R.id.period_30);
        period180Button = rootView.findViewById(R.id.period_180);
        titleView = rootView.findViewById(R.id.title_text);
        periodLabel = rootView.findViewById(R.id.period_text);

        summaryTitle = rootView.findViewById(R.id.avc_title);

        averageView = rootView.findViewById(R.id.avc_avrgtext);
        unitLabel = rootView.findViewById(R.id.avc_unittext);
        totalView = rootView.findViewById(R.id.avc_title2);
        weekCard = rootView.findViewById(R.id.borderless_card);
        chartCard = rootView.findViewById(R.id.borderless_data);
        chartCard.setVisibility(View.VISIBLE);
        chart = rootView.findViewById(R.id.saglik_chart);

        // Button texts are built at run time as 7 days, 1 month and 6 months, matching the 7, 30
        // and 180 values the listener sets.
        period7Button.setText("7 " + getString(R.string.dayss));
        period30Button.setText("1" + " " + getString(R.string.aylar));
        period180Button.setText("6" + " " + getString(R.string.aylar));

        titleView.setText(getString(R.string.weekly_water_consumption));
        // Shows the current periodDays; the listener rewrites it on every change.
        periodLabel.setText(getString(R.string.last_days_text, String.valueOf(periodDays)));
        summaryTitle.setText(getString(R.string.average));
        unitLabel.setText(getString(R.string.weekly_total));

        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the first two, including -1 when the group is cleared, selects
                // 180.
                if (checkedId == R.id.period_7) {
                    periodDays = 7;
                } else if (checkedId == R.id.period_30) {
                    periodDays = 30;
                } else {
                    periodDays = 180;
                }
                periodLabel.setText(getString(R.string.last_days_text, String.valueOf(periodDays)));
                // Labels are rebuilt before the chart is configured, because the day label array
                // must have periodDays entries for the new period.
                buildLabels();
                // fitScreen resets any zoom and clear drops the old data, so the new period starts
                // from a blank, unzoomed chart.
                chart.fitScreen();
                chart.clear();
                configureChart();
                chart.invalidate();
            }
        });

        // Grafigin icin gereken Ir string dizisi olusturuluyor
        buildLabels();
        // Grafik tanimlari
        configureChart();

        // If the button is not already checked in the layout, this fires the listener above and
        // rebuilds the chart for 7 days a second time.
        period7Button.setChecked(true);

        return rootView;

    }

    /**
     * Sets the chart styling, builds the line data before the bar data, and sizes the x axis to
     * the result. It runs in full on every period change, so everything it sets is applied again.
     */
    private void configureChart() {
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        // Touch and both scale directions are off, so the view cannot be dragged or zoomed away
        // from the fitted range.
        chart.setTouchEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setHighlightFullBarEnabled(true);
        chart.setGridBackgroundColor(getResources().getColor(R.color.card));
        // Bars are drawn first, so the total line is drawn over them.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});
        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        AxisBase rightAxis = chart.getAxisRight();
        // Only the left axis is shown; every data set is bound to it, so bars and line share one
        // scale.
        rightAxis.setEnabled(false);

        AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Axis labels are whole numbers with the ml unit; for example, 249.6 shows as 250 ml.
        leftAxis.setValueFormatter(new UnitAxisFormatter("ml"));
        // Fixed at zero so bars start from the baseline even when all values are large.
        leftAxis.setAxisMinimum(0f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Half a unit before the first day, so the group centred on x 0 is not cut off.
        xAxis.setAxisMinimum(-0.5f);
        if (periodDays >= 170) {
            // The 180 option shows six months, at x 6 to 11 under the last six month labels.
            xAxis.setAxisMinimum(5.5f);
        }
        // A granularity of 1 keeps labels on whole x values, where the label arrays have entries.
        xAxis.setGranularity(1f);
        // This formatter is replaced inside the create methods, which set the month labels when
        // the 180 option is chosen.
        xAxis.setValueFormatter(new ArrayAxisFormatter(dayLabels));

        CombinedData data = new CombinedData();
        // The line data is built before the bars, and building it also refreshes the average and
        // total text views.
        data.setData(createLineData(periodDays));
        data.setData(createBarData(periodDays));
        // Typeface and formatter are set after both data sets are added, so they apply to bars and
        // line alike.
        data.setValueTypeface(typeface);
        data.setValueFormatter(new UnitValueFormatter("ml"));
        // The maximum lies half a unit past the largest x in the data, so the last group keeps its
        // right half.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Builds the three bar sets with one entry per day or month each and matching x values, then
     * groups them. The loops count down, so entries are added in ascending x order.
     */
    private BarData createBarData(int count) {
        // Grafik icin gereken datalar
        ArrayList<BarEntry> entriesSag = new ArrayList<>();
        ArrayList<BarEntry> entriesSol = new ArrayList<>();
        ArrayList<BarEntry> entriesSolve = new ArrayList<>();

        // Periods under 170 days (7 and 30) are plotted per day; the 180 option falls through to a
        // fixed 6-month view, one point per calendar month.
        if (count < 170) {
            for (int day = count - 1; day >= 0; day--) {
                // The offset is passed negated, so day 0 queries today and day 6 queries six days
                // back.
                Cursor c = records.getDailyDuration(userKey, -day, settings.getTypeId("sagsagma"));
                if (c.moveToFirst()) {
                    float value = (float) c.getLong(c.getColumnIndex("sure"));
                    // Days run from oldest to today, so x = periodDays - 1 - day puts the oldest
                    // at 0 and today last; for 7 days, day 6 maps to x 0 and day 0 to x 6.
                    entriesSag.add(new BarEntry((periodDays - 1 - day), value));
                } else {
                    // A day with no row still gets a zero entry, so every set has exactly one
                    // entry per x position and the three bar sets stay aligned.
                    entriesSag.add(new BarEntry((periodDays - 1 - day), 0f));
                }
                // Each cursor is closed inside the loop, so at most one query per set is open at a
                // time, even over 30 days.
                c.close();
                Cursor b = records.getDailyDuration(userKey, -day, settings.getTypeId("solsagma"));
                if (b.moveToFirst()) {
                    float values = (float) b.getLong(b.getColumnIndex("sure"));
                    entriesSol.add(new BarEntry((periodDays - 1 - day), values));
                } else {
                    entriesSol.add(new BarEntry((periodDays - 1 - day), 0f));
                }
                b.close();
                Cursor d = records.getDailyDuration(userKey, -day, settings.getTypeId("solveSagsagma"));
                if (d.moveToFirst()) {
                    float values = (float) d.getLong(d.getColumnIndex("sure"));
                    entriesSolve.add(new BarEntry((periodDays - 1 - day), values));
                } else {
                    entriesSolve.add(new BarEntry((periodDays - 1 - day), 0f));
                }
                d.close();
            }
            // The bar data is built after the line data, so this formatter assignment is the last
            // one and stays in effect.
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(dayLabels));
        } else {
            for (int month = 5; month >= 0; month--) {
                // Month offsets run from 5 down to 0, six queries per set, so this view never
                // covers more than six months.
                Cursor c = records.getMonthlyDuration(userKey, -month, settings.getTypeId("sagsagma"));
                if (c.moveToFirst()) {
                    float value = (float) c.getLong(c.getColumnIndex("sure"));
                    // Month offset 5 (oldest) maps to x 6 and the current month to x 11, matching
                    // the order of monthLabels.
                    entriesSag.add(new BarEntry((11 - month), value));
                } else {
                    entriesSag.add(new BarEntry((11 - month), 0f));
                }
                c.close();
                Cursor bar = records.getMonthlyDuration(userKey, -month, settings.getTypeId("solsagma"));
                if (bar.moveToFirst()) {
                    float veri = (float) bar.getLong(bar.getColumnIndex("sure"));
                    entriesSol.add(new BarEntry((11 - month), veri));
                } else {
                    entriesSol.add(new BarEntry((11 - month), 0f));
                }
                bar.close();
                Cursor tar = records.getMonthlyDuration(userKey, -month, settings.getTypeId("solveSagsagma"));
                if (tar.moveToFirst()) {
                    float veri = (float) tar.getLong(tar.getColumnIndex("sure"));
                    entriesSolve.add(new BarEntry((11 - month), veri));
                } else {
                    entriesSolve.add(new BarEntry((11 - month), 0f));
                }
                tar.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(monthLabels));

        }
        // grafigin icin kullacagimiz barlarin ayarlari yapiliyor
        BarDataSet sagdata = new BarDataSet(entriesSag, getString(R.string.yagmur_text));
        // Bar and value colours are set per set; the three sets share the left axis so their
        // heights compare on one scale.
        sagdata.setColor(Color.rgb(60, 220, 78));
        sagdata.setValueTextColor(Color.rgb(60, 220, 78));
        sagdata.setValueTextSize(11f);
        sagdata.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarDataSet soldata = new BarDataSet(entriesSol, getString(R.string.rain_left_hand_title));
        soldata.setColors(Color.rgb(61, 165, 255));
        soldata.setValueTextColor(Color.rgb(61, 165, 255));
        soldata.setValueTextSize(11f);
        soldata.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarDataSet solvedata = new BarDataSet(entriesSolve, getString(R.string.rain_both_hand_title));
        solvedata.setColors(Color.rgb(61, 55, 0));
        solvedata.setValueTextColor(Color.rgb(61, 165, 255));
        solvedata.setValueTextSize(11f);
        solvedata.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Set order fixes bar order inside each group: the first set is the leftmost bar.
        BarData barData = new BarData(sagdata, soldata, solvedata);
        // With width 0.29, bar space 0.02 and group space 0.07, each group spans 3 × (0.29 + 0.02)
        // + 0.07 = 1.0, so groups sit one x unit apart like the labels.
        barData.setBarWidth(0.29f);
        // In month mode the groups start at 5.5, so the six months sit on x = 6 to 11.
        barData.groupBars(count < 170 ? -0.5f : 5.5f, 0.07f, 0.02f);
        return barData;
    }

    /**
     * Builds the total line, one entry per day or month, and as a side effect writes the average
     * and total views. count must equal periodDays, because the x values and the divisor use
     * periodDays.
     */
    private LineData createLineData(int count) {
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList();
        // The sum collects only the values read, so in the 180 option the six monthly sums are
        // later divided by 180 days.
        float sum = 0;
        if (count < 170) {
            for (int day = count - 1; day >= 0; day--) {
                // This overload takes no type id, so the line's values come from a separate query
                // rather than from the three bar sets.
                Cursor c = records.getDailyDuration(userKey, -day);
                if (c.moveToFirst()) {
                    float value = (float) c.getLong(c.getColumnIndex("sure"));
                    entries.add(new Entry((periodDays - 1 - day), value));
                    // Only days with a row add to the sum; empty days add their zero entry but
                    // nothing to the total.
                    sum += value;
                } else {
                    entries.add(new Entry((periodDays - 1 - day), 0f));
                }
                c.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(dayLabels));
        } else {
            for (int month = 5; month >= 0; month--) {
                Cursor c = records.getMonthlyDuration(userKey, -month);
                if (c.moveToFirst()) {
                    float value = (float) c.getLong(c.getColumnIndex("sure"));
                    entries.add(new Entry((11 - month), value));
                    sum += value;
                } else {
                    entries.add(new Entry((11 - month), 0f));
                }
                c.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(monthLabels));
        }
        LineDataSet set = new LineDataSet(entries, getString(R.string.toplam_text));
        set.setColor(getResources().getColor(R.color.toplamrenk));
        set.setLineWidth(2.5f);
        set.setCircleColor(getResources().getColor(R.color.ave));
        set.setCircleRadius(2f);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(getResources().getColor(R.color.toplamcir));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        d.addDataSet(set);

        // Totals over 1000 ml are shown in litres; 2500 ml over 7 days gives 2.5, so the average
        // reads 0.4lt.
        String units = sum > 1000 ? "lt" : " ml";
        // A sum of exactly 1000 is not above 1000, so it stays in ml: 1000 over 7 days reads 142.9
        // ml.
        sum = sum > 1000 ? (sum / 1000) : sum;
        // The average divides by periodDays, so empty days count as zero.
        averageView.setText(String.format("%.1f", (sum / periodDays)) + units);
        // This second check only fires if the already scaled sum is still above 1000; for 2500 ml
        // it stays 2.5 with the "lt" unit kept from above.
        units = sum > 1000 ? "lt" : units;
        sum = sum > 1000 ? (sum / 1000) : sum;
        // The total uses the same scaled sum and unit as the average; 2500 ml over 7 days reads
        // 2.5lt. The default locale picks the decimal separator.
        totalView.setText(String.format("%.1f", sum) + units);

        return d;
    }

    /**
     * Rebuilds both label arrays from the current date; it must run before configureChart, which
     * hands dayLabels to the axis formatter.
     */
    private void buildLabels() {
        // The array is filled backwards from today, so the last index is today and index 0 is the
        // oldest day, matching the chart x positions.
        dayLabels = new String[periodDays];
        Calendar tarih = Calendar.getInstance();
        tarih.add(Calendar.DATE, 0);

        for (int i = 0; i < periodDays; i++) {
            // Each label is the day formatted by records, so records must already be open.
            dayLabels[(periodDays - 1) - i] = records.formatDate(getActivity(), tarih.getTimeInMillis());
            tarih.add(Calendar.DATE, -1);
        }

        // Twelve months are built though only the last six are shown, at the x positions 6 to 11
        // that month mode uses.
        monthLabels = new String[12];
        Calendar cal = new GregorianCalendar();
        Date d = new Date();
        cal.setTime(d);
        // The current month goes to index 11 and each step moves one month back.
        for (int i = 0; i < 12; i++) {
            // The "MMM" pattern uses the default locale, so month names follow the device
            // language.
            monthLabels[11 - i] = new SimpleDateFormat("MMM").format(cal.getTime());
            // Stepping back a month from a day such as the 31st moves to the last day of the
            // earlier month, so no month name is skipped.
            cal.add(Calendar.MONTH, -1);
        }
    }

}
