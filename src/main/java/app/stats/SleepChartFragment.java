/*
 * Shows sleep statistics for one type id: duration totals as bars and counts as a line, one point
 * per day or per month. onCreate opens two database helpers and resolves the id before any view
 * exists, and onDestroy closes both helpers. onCreateView binds the views, builds the labels,
 * configures both charts and registers a radio listener. Each range change sets dayCount, rebuilds
 * the label arrays and then reloads both data sets. Each load runs one query per point and also
 * writes an average into a text view.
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Shows sleep duration as a bar chart and a count as a line chart over the last 7 or 30 days, or
 * over six monthly points when the 180 option is picked.
 */
public class SleepChartFragment extends Fragment implements OnChartValueSelectedListener {

    private BarChart chart;
    private BarChart chart2;
    /**
     * Plots counts, while chart plots durations.
     */
    private LineChart lineChart;
    /**
     * Selected range in days: 7, 30 or 180. Any value of 170 or more switches both charts to
     * six monthly points.
     */
    int dayCount = 7;
    /**
     * The type id resolved in onCreate as text, passed to every dao query.
     */
    String id_uyku;


    UiHelper dbHelper;
    DatabaseHelper dao;


    /**
     * One date per day, oldest at index 0 and today at dayCount-1, rebuilt on every range change.
     */
    private String[] dayLabels;
    /**
     * Twelve short month names with the current month at index 11.
     */
    private String[] months;

    RadioGroup rangeGroup;
    RadioButton seventDayBtn;
    RadioButton thirtyDayBtn;
    RadioButton notYearBtn;
    private TextView nbDaysShowed;
    int yearLength=360;

    private TextView danceTitle;
    private TextView dance;

    CardView weekCard;
    CardView monthCard;


    private TextView thirtyDayText;
    private TextView chartText;
    private TextView lineChartTitle;
    private TextView chartText2;

    /**
     * Reset at the start of each bar load, then rescaled in place to hours or minutes before the
     * average is shown.
     */
    private float chart1YValuesSum=0f;
    private float chart2YValuesSum=0f;

    private View rootView;



    /**
     * Needs dayLabels built first, because the axis formatter takes that array. Ends by loading
     * bar data for the current dayCount.
     */
    private void setupChart() {
        chart.setOnChartValueSelectedListener(this);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        // disable description text
        chart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        chart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);

        chart.setTouchEnabled(false);

        ChartMarkerFormatter markerFormatter = new ChartMarkerFormatter(chart);

        XAxis xAxis = chart.getXAxis();
        // loadBarData installs a new formatter on every load, so a label array rebuilt after a
        // range change is picked up there.
        xAxis.setValueFormatter(new ArrayAxisFormatter(dayLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A step of 1 gives at most one label per integer x, matching one bar per day or month.
        xAxis.setGranularity(1f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new UnitAxisFormatter("zaman"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Pins the axis at zero so the bars share a baseline even when every value is zero.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        // The dimension resources are read in pixels and truncated to int.
        l.setFormSize((int)getResources().getDimension(R.dimen.legend_form_sizes));
        l.setTextSize((int)getResources().getDimension(R.dimen.legend_text_sizes));
        l.setXEntrySpace((int)getResources().getDimension(R.dimen.legend_entry_space));

        MarkerView mv = new ChartMarkerView(getActivity(),  markerFormatter);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        loadBarData(dayCount);
        chart.invalidate();

    }

    /**
     * Configures the count chart like the bar chart but with the "adet" formatter and no
     * granularity. Ends by loading line data for the current dayCount.
     */
    private void setupLineChart(){
        lineChart.setOnChartValueSelectedListener(this);

        // disable description text
        lineChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        lineChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        lineChart.setPinchZoom(false);

        lineChart.setDrawGridBackground(false);

        lineChart.setTouchEnabled(false);

        ChartMarkerFormatter markerFormatter = new ChartMarkerFormatter(lineChart);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new ArrayAxisFormatter(dayLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new UnitAxisFormatter("adet"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);


        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);


        loadLineData(dayCount);
    }

    /**
     * Walks back from today one day per step, filling from the end. Example: with dayCount 7,
     * index 6 is today and index 0 is six days ago.
     */
    private void buildLabels(){
        dayLabels = new String[dayCount];

        Calendar cals = Calendar.getInstance();
        cals.add(Calendar.DATE, 0);
        for(int i=0; i<dayCount;i++){
            dayLabels[dayCount-i-1] = dao.formatDate(getActivity(), cals.getTimeInMillis());
            cals.add(Calendar.DATE, -1);
        }


        months = new String[12];
        Calendar c = new GregorianCalendar();
        c.setTime(new Date());
        for(int i=0; i<12;i++){
            // Abbreviated month name in the default locale.
            String d = new SimpleDateFormat("MMM").format(c.getTime());
            months[months.length-1-i] = d;
            c.add(Calendar.MONTH, -1);
        }
    }

    /**
     * The branch and the x positions use the field dayCount, and the loop bound uses the
     * parameter; every caller passes the field. Daily mode queries day offsets -(dayCount-1) up to
     * 0, oldest first.
     */
    private void loadBarData(int dayCount) {
        chart1YValuesSum=0;
        ArrayList<BarEntry> values1 = new ArrayList<>();
        // 170 separates the 7 and 30 day ranges from 180.
        if(this.dayCount <170) {
            for (int i = dayCount-1; i >= 0; i--) {
                float y1 = 0;
                Cursor cursor = this.dao.getDailyDuration(id_uyku, -i);

                // A day with no row still gets a zero bar, so x positions stay aligned with
                // dayLabels.
                if (cursor.moveToFirst()) {
                    y1 = cursor.getLong(cursor.getColumnIndex("sure"));
                    // Example: with dayCount 7, i = 6 (six days ago) lands at x 0 and i = 0
                    // (today) at x 6, the same slots as its labels.
                    values1.add(new BarEntry(this.dayCount - 1 - i, y1));
                    chart1YValuesSum += y1;
                } else {
                    values1.add(new BarEntry(this.dayCount - 1 - i, y1));
                }
                cursor.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(dayLabels));
        }
        else{
            // Six monthly queries, month offsets -5 up to 0.
            for (int i = 5; i >= 0; i--) {
                float y1 = 0;
                Cursor cursor = this.dao.getMonthlyDuration(id_uyku, -i);

                if (cursor.moveToFirst()) {
                    y1 = cursor.getLong(cursor.getColumnIndex("sure"));
                    // Example: x = 11 - i gives 6 to 11, the last six slots of months, so the
                    // current month (i = 0) sits at index 11 under its own name.
                    values1.add(new BarEntry(11-i, y1));
                    chart1YValuesSum += y1;
                } else {
                    values1.add(new BarEntry(11-i, y1));
                }
                cursor.close();
            }
            chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(months));
        }



        // totals above five hours are shown in hours, above a minute in minutes
        String unit = " "+getString(R.string.unit_seconds);
        // 18000 s is five hours. Example: 7200 s over 7 days becomes 120 minutes and shows "17.1".
        if(chart1YValuesSum>18000) {
            chart1YValuesSum /= 3600;
            unit = " "+getString(R.string.unit_hours);
        }
        else if(chart1YValuesSum>60){
            chart1YValuesSum /= 60;
            unit = " "+getString(R.string.unit_minutes);
        }
        // Divides by days, not by points, so in monthly mode the six-month total is divided by
        // 180. The unit is chosen from the total before averaging. Example: 7 days totalling 25200
        // s become 7 hours and show "1.0".
        chartText.setText(String.format("%.1f",chart1YValuesSum/this.dayCount) + unit);

        // A single data set replaces the chart's previous data; the caller invalidates to redraw.
        BarDataSet set1= new BarDataSet(values1, getString(R.string.sleep_chart_label));


        set1.setDrawIcons(false);//hide icons
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize((int)getResources().getDimension(R.dimen.dataset_text_sizes));
        // Out of an x spacing of 1, this leaves a small gap between bars.
        data.setBarWidth(0.9f);
        data.setValueFormatter(new UnitValueFormatter("zaman"));



        chart.setData(data);
    }

    /**
     * Same point layout as loadBarData, but it reads counts and does no unit rescaling.
     */
    private void loadLineData(int dayCount){
        chart2YValuesSum=0;
        ArrayList<Entry> values1 = new ArrayList<>();

        if(this.dayCount <170) {
            for (int i = dayCount-1; i >= 0; i--) {
                float y2 = 0;
                Cursor cursor = this.dao.getDailyCount(id_uyku, -i);

                if (cursor.moveToFirst()) {
                    y2 = cursor.getLong(cursor.getColumnIndex("sure"));
                    values1.add(new Entry(this.dayCount - 1 - i, y2));
                    chart2YValuesSum += y2;
                } else {
                    // A day with no row is plotted as 0.
                    values1.add(new Entry(this.dayCount-1-i, 0));
                }
                cursor.close();
            }
            lineChart.getXAxis().setValueFormatter(new ArrayAxisFormatter(dayLabels));
        }
        else{
            for (int i = 5; i >= 0; i--) {
                float y2 = 0;
                Cursor cursor = this.dao.getMonthlyCount(id_uyku, -i);

                if (cursor.moveToFirst()) {
                    y2 = cursor.getLong(cursor.getColumnIndex("sure"));
                    values1.add(new Entry(11-i, y2));
                    chart2YValuesSum += y2;
                } else {
                    values1.add(new Entry(11-i, y2));
                }
                cursor.close();
            }
            lineChart.getXAxis().setValueFormatter(new ArrayAxisFormatter(months));
        }


        // Divides by this.dayCount, so the six-month total is divided by 180. Example: 14 over 7
        // days shows "2.0".
        chartText2.setText(getString(R.string.daily_average_array, String.format("%.1f",chart2YValuesSum/this.dayCount)));
        LineDataSet set2 = new LineDataSet(values1, getString(R.string.sleep_chart_label2));
        set2.setColor(ColorTemplate.getHoloBlue());
        set2.setCircleColor(Color.WHITE);
        set2.setLineWidth(2f);
        set2.setCircleRadius(3f);
        set2.setValueTextSize((int)getResources().getDimension(R.dimen.dataset_text_sizes));

        set2.setFillAlpha(65);
        set2.setDrawCircleHole(false);

        ArrayList dataSets;
        dataSets = new ArrayList<>();
        dataSets.add(set2);
        LineData data = new LineData(dataSets);
        data.setValueFormatter(new UnitValueFormatter("adet"));
        lineChart.setData(data);
    }

    /**
     * dao and id_uyku must be ready before onCreateView, whose setup methods load data at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dbHelper =new UiHelper(getActivity());
        dbHelper.open();

        this.dao = new DatabaseHelper(getActivity());
        this.dao.open();


        // Looks up the id for "uyku" and keeps it as text for the dao queries.
        id_uyku = String.valueOf(this.dbHelper.getTypeId("uyku"));

    }

    /**
     * Closes both helpers opened in onCreate.
     */
    @Override
    public void onDestroy() {
        dbHelper.close();
        dao.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sleep, container, false);

        rangeGroup = rootView.findViewById(R.id.statUsageRadioGroup);
        nbDaysShowed = rootView.findViewById(R.id.statUsageDayShowedInfoText);
        
        seventDayBtn = (RadioButton) rootView.findViewById(R.id.statUsage7DaysBtn);
        thirtyDayBtn = (RadioButton) rootView.findViewById(R.id.statUsage30DaysBtn);
        notYearBtn = (RadioButton) rootView.findViewById(R.id.statUsage180DaysBtn);
        

        thirtyDayText = rootView.findViewById(R.id.sleepGraph3);
        
        chartText =  rootView.findViewById(R.id.sleepGraph1);
        lineChartTitle =  rootView.findViewById(R.id.sleepGraph4);
        chartText2 =  rootView.findViewById(R.id.sleepGraph2);
        danceTitle = rootView.findViewById(R.id.danceGraph);
        dance =  rootView.findViewById(R.id.danceepToday);


        weekCard = rootView.findViewById(R.id.sevenDaysChartCard);
        monthCard = rootView.findViewById(R.id.thirtyDaysChartCard);
        // Both cards are made visible on every new view.
        weekCard.setVisibility(View.VISIBLE);monthCard.setVisibility(View.VISIBLE);






        lineChart = rootView.findViewById(R.id.lineChart);
        chart = rootView.findViewById(R.id.barChart);
        chart2 = rootView.findViewById(R.id.barChart2);



        seventDayBtn.setText("7 "+getString(R.string.dashboard_days));

        thirtyDayBtn.setText("1 "+getString(R.string.dashboard_months));
        notYearBtn.setText("6 "+getString(R.string.dashboard_months));

        // The initial text reflects the default dayCount of 7.
        nbDaysShowed.setText(getString(R.string.share_last_x_array, String.valueOf(dayCount)));

        thirtyDayText.setText(getString(R.string.sleep_chart_label));

        lineChartTitle.setText(getString(R.string.sleep_chart_label2));

        danceTitle.setText(getString(R.string.sleep_chart_title));
        dance.setText(getString(R.string.sleep_chart_title_desc));

        // Any checked id other than the 7 and 30 day buttons selects 180. Labels are rebuilt
        // before the loads because each load installs formatters over the new arrays.
        rangeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.statUsage7DaysBtn) {
                this.dayCount = 7;
            }else if (checkedId==R.id.statUsage30DaysBtn){
                this.dayCount = 30;
            } else{
                this.dayCount = 180;
            }

            buildLabels();
            loadBarData(this.dayCount);
            loadLineData(this.dayCount);
            // The loads only replace the data; these calls redraw the charts.
            lineChart.invalidate();
            chart.invalidate();
            // Shows 180 for the six-month option.
            nbDaysShowed.setText(getString(R.string.share_last_x_array, String.valueOf(dayCount)));

        });

        // Labels come first, then each setup method, which loads its data.
        buildLabels();
        setupChart();
        setupLineChart();
        // Runs after the listener is registered. If it changes the group's selection, the listener
        // reloads both charts for 7 days, matching the default.
        seventDayBtn.setChecked(true);

        return rootView;
    }
    /**
     * Selection events are ignored; touch is disabled on both charts.
     */
    @Override
    public void onNothingSelected() {}
    @Override
    public void onValueSelected(Entry e, Highlight h) {}
}
