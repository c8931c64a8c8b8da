/*
 * Builds three statistics charts for one record type: a bar chart of duration totals per day or
 * month with a total and daily average, a line chart of counts, and a stacked bar chart splitting
 * each day's duration into three side types. onCreate opens the two helpers and resolves the type
 * id, and onCreateView binds the views and does the first load. After that, the radio group
 * listener reloads everything with a new dayCount. dayCount is the shared state: loadDateLabels
 * sizes dayLabels from it, and each load method uses it for x positions, so labels must be rebuilt
 * before any setup method runs. Both helpers are closed in onDestroy, pairing with the opens in
 * onCreate.
 */
package app.stats;

import android.database.Cursor;
import android.graphics.Color;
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
import app.stats.chart.ChartMarkerFormatter;
import app.stats.chart.ChartMarkerView;
import app.stats.chart.UnitAxisFormatter;
import app.stats.chart.UnitValueFormatter;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Registers itself as the value-selection listener on all three charts, though both callbacks are
 * empty.
 */
public class BreastfeedingChartFragment extends Fragment implements OnChartValueSelectedListener {

    /**
     * Number of days shown. The listener only ever sets 7, 29 or 180. It decides the label array
     * length and, through the 170-day test, whether the duration and count loaders work per day or
     * per month.
     */
    int dayCount = 7;
    int rangeDays = 7;
    /**
     * Opened in onCreate and closed in onDestroy. It supplies every daily, monthly and side cursor
     * or value, and also formats the day labels.
     */
    DatabaseHelper statsDb;
    CardView cardBar;
    CardView cardSide;
    CardView cardLine;
    private LineChart countLineChart;
    private BarChart sideBarChart;
    private BarChart timeBarChart;
    private View rootView;
    private TextView averageText;
    private TextView totalText;
    private TextView barTitle;
    private TextView lineTitle;
    private TextView sideTitle;
    private TextView sideSummary;
    private TextView totalLabel;
    private TextView averageLabel;
    /**
     * Resolves type ids by name. It is used in onCreate and again on each side-chart load, three
     * lookups per day.
     */
    UiHelper uiHelper;
    /**
     * The type id turned into a string, passed as the first argument to every statsDb query in
     * this class.
     */
    String feedingTypeKey;
    /**
     * Reset at the start of each loadTimeData call. After scaling it holds either minutes or
     * hours.
     */
    private float totalDuration = 0;
    /**
     * Its length equals dayCount as it was when loadDateLabels last ran, and x values 0 to
     * dayCount-1 index into it.
     */
    private String[] dayLabels;
    /**
     * Twelve short month names, oldest first. The monthly branches only place data at x 6 to 11,
     * so only the last six are ever under a bar.
     */
    private String[] monthLabels;
    RadioGroup periodGroup;
    RadioButton weekButton;
    RadioButton oneMonthButton;
    RadioButton sixMonthButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // uiHelper has to be open before the type id lookup below, which queries it.
        uiHelper = new UiHelper(getContext());
        uiHelper.open();
        statsDb = new DatabaseHelper(getContext());
        statsDb.open();
        // Every query in this fragment is filtered by this type id, looked up once when the
        // fragment is created.
        feedingTypeKey = String.valueOf(uiHelper.getTypeId("emzirme"));
    }

    @Override
    public void onDestroy() {
        // Pairs with the open calls in onCreate, so the helpers live exactly as long as the
        // fragment instance.
        uiHelper.close();
        statsDb.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds it to the container.
        rootView = inflater.inflate(R.layout.fragment_stats_card2, container, false);

        // All view lookups finish before the listener is attached and the first load runs, since
        // the setup and load methods write into these fields.
        periodGroup = rootView.findViewById(R.id.period_segmented_group);
        weekButton = rootView.findViewById(R.id.periodWeek);
        oneMonthButton = rootView.findViewById(R.id.periodOneMonth);
        sixMonthButton = rootView.findViewById(R.id.periodSixMonths);

        sideSummary = rootView.findViewById(R.id.sideChartSummary);
        totalLabel = rootView.findViewById(R.id.durationSummaryLabel);
        // loadTimeData writes the formatted average into averageText and the truncated total into
        // totalText, each bound to the ids shown here.
        averageText = rootView.findViewById(R.id.durationSummary);
        averageLabel = rootView.findViewById(R.id.averageSummaryLabel);
        totalText = rootView.findViewById(R.id.averageSummary);
        barTitle = rootView.findViewById(R.id.barChartTitle);
        lineTitle = rootView.findViewById(R.id.lineChartTitle);
        sideTitle = rootView.findViewById(R.id.sideChartTitle);


        cardBar = rootView.findViewById(R.id.cardBar);
        cardLine = rootView.findViewById(R.id.cardLine);
        cardSide = rootView.findViewById(R.id.cardSide);
        // All three cards start visible. Only the period listener later hides the side card, and
        // only for the 180-day choice.
        cardBar.setVisibility(View.VISIBLE);
        cardSide.setVisibility(View.VISIBLE);
        cardLine.setVisibility(View.VISIBLE);
        countLineChart = rootView.findViewById(R.id.chartLine);
        timeBarChart = rootView.findViewById(R.id.chartBar);
        sideBarChart = rootView.findViewById(R.id.chartSide);

        // The numbers in these captions are display text only. The actual day counts come from the
        // checked id in the listener below.
        weekButton.setText("7 " + getString(R.string.gun));
        oneMonthButton.setText("1 " + getString(R.string.ay));
        sixMonthButton.setText("6 " + getString(R.string.ay));
        // The summary text is formatted with the current dayCount and is set again whenever the
        // period changes.
        sideSummary.setText(getString(R.string.son_d_g_n_istatistiklerde_ortalamalar_g_r_ls_n, String.valueOf(dayCount)));
        totalLabel.setText(getString(R.string.toplam));
        averageLabel.setText(getString(R.string.g_nl_k_ortalama));
        barTitle.setText(getString(R.string.emzirme_zaman_grafi));
        lineTitle.setText(getString(R.string.biberonu_ald_fl));
        sideTitle.setText(getString(R.string.biberon_g_nl_k_s_t_miktari));

        // Each check change rebuilds the charts from scratch. It issues fresh queries for every
        // day or month rather than reusing any earlier result.
        periodGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.periodWeek) {
                dayCount = 7;
            } else if (checkedId == R.id.periodOneMonth) {
                // The month choice covers 29 days and the six-month choice 180. Both numbers feed
                // the label array size and the query loops.
                dayCount = 29;
            } else {
                // Any checked id other than the week and month buttons lands here, so the
                // six-month button selects 180.
                dayCount = 180;
            }

            // Labels are rebuilt first because each setup method hands dayLabels to its axis
            // formatter, and the array length has to follow the new dayCount.
            loadDateLabels();
            setupTimeChart();
            setupCountChart();
            // Only the 7 and 29 day periods show the side chart. For 180 the card is hidden, and
            // loadSideData is skipped, which would otherwise run three queries for each of 180
            // days.
            if(dayCount<31){
                // The card is made visible again when returning from 180 days, before
                // setupSideChart reloads the data through loadSideData.
                cardSide.setVisibility(View.VISIBLE);
                setupSideChart();
            }else{
                cardSide.setVisibility(View.GONE);
            }
            sideSummary.setText(getString(R.string.son_d_g_n_istatistiklerde_ortalamalar_g_r_ls_n, String.valueOf(dayCount)));
        });

        // First load uses the default dayCount of 7, matching the week button, so the side chart
        // is always built here.
        loadDateLabels();
        setupTimeChart();
        setupCountChart();
        setupSideChart();

        return rootView;
    }

    private void setupTimeChart() {
        // Runs on the first load and on every period change. Each call creates a new axis
        // formatter, marker formatter and marker, then reloads the data.
        timeBarChart.setOnChartValueSelectedListener(this);
        timeBarChart.setDrawBarShadow(false);
        timeBarChart.setNoDataText(getString(R.string.kayit_yok));
        timeBarChart.setDrawValueAboveBar(true);
        timeBarChart.getDescription().setEnabled(false);
        timeBarChart.setMaxVisibleValueCount(60);
        timeBarChart.setPinchZoom(false);
        timeBarChart.setDrawGridBackground(false);

        // The formatter is bound to this chart and handed to the marker created further down.
        ChartMarkerFormatter labelFormatter = new ChartMarkerFormatter(timeBarChart);
        timeBarChart.setTouchEnabled(false);

        XAxis xAxis = timeBarChart.getXAxis();
        // A starting formatter only: loadTimeData replaces it with day or month labels, depending
        // on its branch.
        xAxis.setValueFormatter(new ArrayAxisFormatter(dayLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole x values, which are the integer indexes into
        // the label arrays.
        xAxis.setGranularity(1f);

        YAxis leftAxis = timeBarChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new UnitAxisFormatter("zaman"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // A zero floor keeps the axis from dipping below zero when every bar is zero.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = timeBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend barLegend = timeBarChart.getLegend();
        barLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        barLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        barLegend.setDrawInside(false);
        barLegend.setForm(Legend.LegendForm.SQUARE);
        // The legend sizes come from dimension resources cast to int, so any fractional pixel part
        // is dropped.
        barLegend.setFormSize((int) getResources().getDimension(R.dimen.chart_legend_form_size));
        barLegend.setTextSize((int) getResources().getDimension(R.dimen.chart_legend_content_size));
        barLegend.setXEntrySpace((int) getResources().getDimension(R.dimen.chart_legend_spacing));

        MarkerView barChartMarker = new ChartMarkerView(getContext(), labelFormatter);
        barChartMarker.setChartView(timeBarChart);
        timeBarChart.setMarker(barChartMarker);

        // Data is loaded after the axis and legend settings, then invalidate redraws with the new
        // set.
        loadTimeData(dayCount);
        timeBarChart.invalidate();
    }

    /**
     * Unlike the other setup methods, this one calls no invalidate itself, because loadSideData
     * ends with the redraw.
     */
    private void setupSideChart() {
        sideBarChart.setOnChartValueSelectedListener(this);
        sideBarChart.getDescription().setEnabled(false);
        sideBarChart.setNoDataText(getString(R.string.kayit_yok));
        sideBarChart.setMaxVisibleValueCount(60);
        sideBarChart.setDrawGridBackground(false);
        sideBarChart.setDrawBarShadow(false);
        // Values are drawn inside the bars rather than above them, unlike the time chart, which
        // fits stacked segments.
        sideBarChart.setDrawValueAboveBar(false);
        // With full-bar highlighting off, a highlight would mark one stack segment instead of the
        // whole bar.
        sideBarChart.setHighlightFullBarEnabled(false);
        sideBarChart.setTouchEnabled(false);


        // Setup the bar chart's X Axis
        XAxis xAxis = sideBarChart.getXAxis();
        xAxis.setValueFormatter(new ArrayAxisFormatter(dayLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);


        // Setup the chart's Y Axis (left)
        YAxis leftAxis = sideBarChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new UnitAxisFormatter("zaman"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = sideBarChart.getAxisRight(); //get right axis
        rightAxis.setEnabled(false);

        // Customize the chart's legend
        Legend barLegend = sideBarChart.getLegend();
        barLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        barLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        barLegend.setDrawInside(false);
        barLegend.setForm(Legend.LegendForm.SQUARE);
        // Fixed legend sizes here, rather than the dimension resources the time chart reads.
        barLegend.setFormSize(15f);
        barLegend.setTextSize(11f);
        barLegend.setXEntrySpace(14f);

        // Load data and populate the data series of the chart

        loadSideData(dayCount);
    }

    /**
     * Mirrors setupTimeChart for the line chart but sets no legend, marker or x granularity, and
     * it uses the adet unit formatter.
     */
    private void setupCountChart() {
        countLineChart.setOnChartValueSelectedListener(this);
        countLineChart.setNoDataText(getString(R.string.kayit_yok));
        countLineChart.getDescription().setEnabled(false);
        countLineChart.setMaxVisibleValueCount(60);
        countLineChart.setPinchZoom(false);
        countLineChart.setDrawGridBackground(false);
        countLineChart.setTouchEnabled(false);


        // Setup the Chart's X Axis
        XAxis xAxis = countLineChart.getXAxis();
        xAxis.setValueFormatter(new ArrayAxisFormatter(dayLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // Setup the chart's Y Axis (left)
        YAxis leftAxis = countLineChart.getAxisLeft();
        // Seven label slots here against eight on the duration charts.
        leftAxis.setLabelCount(7, false);
        leftAxis.setValueFormatter(new UnitAxisFormatter("adet"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = countLineChart.getAxisRight(); //get right axis
        rightAxis.setEnabled(false);

        loadCountData(dayCount);
        countLineChart.invalidate();
    }

    /**
     * One color per stacked value, so the count of 3 must match the three values per side entry.
     * The source array needs at least three entries or arraycopy throws.
     */
    private int[] getSideColors() {

        // Have as many colors as stack-values per entry.
        int[] colors = new int[3];

        System.arraycopy(ColorTemplate.MATERIAL_COLORS, 0, colors, 0, 3);

        return colors;
    }

    /**
     * Fills dayLabels with index dayCount-1 as today and index 0 as dayCount-1 days ago. With 7
     * days, index 6 is today and index 0 is six days back. monthLabels likewise ends with the
     * current month at index 11.
     */
    private void loadDateLabels() {
        // Starting from today, lets calculate the date some number of days ago to get the start date
        dayLabels = new String[dayCount];
        Calendar lastWeek = Calendar.getInstance();
        // Adding zero days leaves the calendar at the current moment, so the first label written
        // in the loop is today's.
        lastWeek.add(Calendar.DATE, 0);


        // Generate the correct date labels, from X days ago to today
        for (int i = 0; i < dayCount; i++) {
            // The calendar steps back one day per pass while the write index moves from the last
            // slot down. With dayCount 29, slot 28 gets today and slot 0 gets the date 28 days
            // earlier.
            this.dayLabels[dayCount - 1 - i] = statsDb.formatDate(getContext(), lastWeek.getTimeInMillis());
            lastWeek.add(Calendar.DATE, -1);
        }

        // Built on every call, although only the 180-day branches read it.
        monthLabels = new String[12];
        Calendar c = new GregorianCalendar();
        c.setTime(new Date());
        // Calendar.add clamps the day of month when the previous month is shorter, for example 31
        // March becomes the last day of February. The month names still come out in sequence.
        for (int i = 0; i < 12; i++) {
            // Month names are the default locale's short form.
            monthLabels[11 - i] = new SimpleDateFormat("MMM").format(c.getTime());
            c.add(Calendar.MONTH, -1);
        }
    }

    /**
     * The day argument picks the branch and the number of queries, while x positions use the field
     * dayCount. Both callers pass dayCount, so the two agree.
     */
    private void loadTimeData(int day) {

        totalDuration = 0;
        ArrayList<BarEntry> yValues = new ArrayList<>();
        // Below 170 days (the 7 and 29 choices) there is one bar per day. The 180 choice switches
        // to 6 monthly buckets, labelled from the last six monthLabels instead of dayLabels.
        if (day < 170) {
            // Offsets run from the oldest day (-(day-1)) up to today (0). The x value dayCount-1-i
            // then matches the dayLabels index, so bars line up with labels only while day equals
            // dayCount.
            for (int i = day - 1; i >= 0; i--) {
                Cursor daySet = statsDb.getDailyDuration(feedingTypeKey, -i);
                if (daySet.moveToFirst()) {
                    // The query must return a "sure" column. If it doesn't, getColumnIndex gives
                    // -1 and getLong fails.
                    float result =  daySet.getLong(daySet.getColumnIndex("sure"));
                    // With 7 days, i=6 gives offset -6 at x 0 and i=0 gives offset 0 at x 6,
                    // matching dayLabels[0] and dayLabels[6].
                    yValues.add(new BarEntry(dayCount - 1 - i, result));
                    totalDuration += result;
                }else{
                    // A day with no row still gets a zero entry so every x position from 0 to
                    // dayCount-1 is present.
                    yValues.add(new BarEntry(dayCount - 1 - i, 0));
                }
                // Each cursor is closed inside the loop, since up to 29 daily queries run per
                // refresh.
                daySet.close();
            }
            // Resetting the formatter here restores day labels when the period goes from 180 back
            // to a daily one, after the monthly branch had set month names.
            timeBarChart.getXAxis().setValueFormatter(new ArrayAxisFormatter(dayLabels));
        } else {
            // Six months, oldest first: i=5 is five months back at x 11-5=6, and i=0 is the
            // current month at x 11, lining up with monthLabels[6] to monthLabels[11].
            for (int i = 5; i >= 0; i--) {
                Cursor monthSet = statsDb.getMonthlyDuration(feedingTypeKey, -i);
                if (monthSet.moveToFirst()) {
                    float result = monthSet.getLong(monthSet.getColumnIndex("sure"));
                    yValues.add(new BarEntry(11 - i, result));
                    totalDuration += result;
                }else{
                    yValues.add(new BarEntry(11 - i, 0));
                }
                monthSet.close();
            }
            // Month names use the same indexes as the bars, so positions 0 to 5 carry no bars.
            timeBarChart.getXAxis().setValueFormatter(new ArrayAxisFormatter(monthLabels));
        }


        // "sure" holds seconds, so the total is taken to minutes first.
        totalDuration /= 60;
        // Durations arrive as whole units shown with R.string.dakika. Once the period total passes
        // 60, the total is divided by 60 and shown with R.string.saat instead. Example: 150 over 7
        // days becomes 2.5, so the average reads "0.4" and the total reads "2" (cast truncates),
        // both with the saat suffix.
        String h = " " + getString(R.string.dakika);
        if (totalDuration > 60) {
            totalDuration /= 60;
            h = " " + getString(R.string.saat);
        }


        // The average always divides by dayCount, and String.format uses the default locale's
        // decimal separator.
        averageText.setText(String.format("%.1f", totalDuration / dayCount ) + h);
        totalText.setText(String.valueOf((int) totalDuration) + h);

        // Creating the bar dataset
        BarDataSet set1 = new BarDataSet(yValues, getString(R.string.emzirme_zaman_grafi));
        set1.setDrawIcons(false);

        // Append all the datasets into one object
        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);
        // setData replaces whatever the chart held, so bars from a previous period do not remain.
        BarData data = new BarData(dataSets);
        data.setValueTextSize((int) getResources().getDimension(R.dimen.chart_text_size));
        // A width of 0.9 in x units leaves a gap of 0.1 between neighbouring bars at consecutive
        // integer positions.
        data.setBarWidth(.9f);
        data.setValueFormatter(new UnitValueFormatter("zaman"));

        // Finally, set the data for the chart to the complete dataset object
        timeBarChart.setData(data);
    }

    /**
     * Uses the same oldest-to-newest day offsets and 170-day split as loadTimeData, with one point
     * per day or month, so both charts share x positions.
     */
    private void loadCountData(int day) {
        ArrayList<Entry> yLineValues = new ArrayList<>();
        if (day < 170) {
            // The loop bound comes from dayCount rather than the day argument, so there is exactly
            // one point for each slot in dayLabels.
            for (int i = dayCount - 1; i >= 0; i--) {
                Cursor daySet = statsDb.getDailyCount(feedingTypeKey, -i);
                if (daySet.moveToFirst()) {
                    // The count cursor is read through the same column name the duration queries
                    // use. A day without a row gets a zero point.
                    float result =  daySet.getLong(daySet.getColumnIndex("sure"));
                    yLineValues.add(new Entry(dayCount - 1 - i, result));
                }else{
                    yLineValues.add(new Entry(dayCount - 1 - i, 0));
                }
                daySet.close();
            }
            timeBarChart.getXAxis().setValueFormatter(new ArrayAxisFormatter(dayLabels));
        } else {
            for (int i = 5; i >= 0; i--) {
                Cursor monthSet = statsDb.getMonthlyCount(feedingTypeKey, -i);
                if (monthSet.moveToFirst()) {
                    float result = monthSet.getLong(monthSet.getColumnIndex("sure"));
                    yLineValues.add(new Entry(11 - i, result));
                    totalDuration += result;
                }else{
                    yLineValues.add(new Entry(11 - i, 0));
                }
                monthSet.close();
            }
            // This overrides the day-label formatter from setupCountChart. When the period returns
            // to a daily one, setupCountChart installs day labels again before this method runs.
            countLineChart.getXAxis().setValueFormatter(new ArrayAxisFormatter(monthLabels));
        }



        // Creating the line dataset
        LineDataSet lineDataSet = new LineDataSet(yLineValues, getString(R.string.biberon_g_nl_k_s_t_miktari));
        lineDataSet.setColor(ColorTemplate.getHoloBlue());
        // White points drawn without a hole over a holo blue line.
        lineDataSet.setCircleColor(Color.WHITE);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setValueTextSize((int) getResources().getDimension(R.dimen.chart_text_size));
        lineDataSet.setFillAlpha(65);
        lineDataSet.setDrawCircleHole(false);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData data = new LineData(dataSets);
        data.setValueFormatter(new UnitValueFormatter("adet"));
        // setData swaps in the new line data, so each period change starts from a fresh set.
        countLineChart.setData(data);
    }

    /**
     * Builds one stacked bar per day holding right, left and both-sides durations, each fetched
     * with a separate query by type id.
     */
    private void loadSideData(int day) {
        ArrayList<BarEntry> values = new ArrayList<>();

        // Three side queries per day, so the 29-day period issues 87 of them, plus three type-id
        // lookups on every pass.
        for (int i = day - 1; i >= 0; i--) {
            // Offsets follow the same oldest-to-newest order as the other loaders, so x 0 is the
            // oldest day and x dayCount-1 is today.
            float right = statsDb.getSideDuration(feedingTypeKey, uiHelper.getTypeId("Sag"), -i);
            float left = statsDb.getSideDuration(feedingTypeKey, uiHelper.getTypeId("Sol"), -i);
            float both = statsDb.getSideDuration(feedingTypeKey, uiHelper.getTypeId("SolveSag"), -i);


            // The value order right, left, both must stay in step with the three colors from
            // getSideColors and the three stack labels below.
            values.add(new BarEntry(dayCount - 1 - i, new float[]{right, left, both}));
        }

        // If the chart already holds a data object with at least one set, the new values go into
        // the first set and the chart is notified. Otherwise a new set is built with colors and
        // stack labels.
        if (sideBarChart.getData() != null && sideBarChart.getData().getDataSetCount() > 0) {
            ((BarDataSet) sideBarChart.getData().getDataSetByIndex(0)).setValues(values);
            // Both notifications are needed: the first has the data recompute its ranges, and the
            // second has the chart recompute its axes from them.
            sideBarChart.getData().notifyDataChanged();
            sideBarChart.notifyDataSetChanged();
        } else {
            // The set label is left empty, and the three stack labels set below name the segments
            // instead.
            BarDataSet set = new BarDataSet(values, "");

            set.setDrawIcons(false);
            set.setColors(getSideColors());
            set.setStackLabels(new String[]{
                    getString(R.string.sa_memeli),
                    getString(R.string.sol_memeli),
                    getString(R.string.ikisini_de_emdi)});

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            // Black value text is used because the stacked values are drawn inside the colored
            // segments.
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize((int) getResources().getDimension(R.dimen.chart_text_size));
            data.setBarWidth(.9f);
            data.setValueFormatter(new UnitValueFormatter("zaman"));

            sideBarChart.setData(data);
        }

        // Pads the x range so the first and last bars are not cut at the chart edges.
        sideBarChart.setFitBars(true);
        // The redraw runs on both the reuse path and the new-data path.
        sideBarChart.invalidate();

    }

    /**
     * Value selection does nothing, and all three charts also have touch disabled.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Required by the listener interface and left empty, like onValueSelected.
     */
    @Override
    public void onNothingSelected() {

    }
}
