/*
 * Draws a child's height, weight and head measurements as three line charts, each over eight
 * percentile reference curves for the stored gender. onCreate opens the two database helpers,
 * loads the legend font and seeds rangeMonths from measurementHelper.queryMaxAge("ay").
 * onCreateView binds the views, reads the gender setting, then runs one setup method per chart,
 * and each setup ends by calling its load method. Each load method reads percentile rows through
 * chartDatabase and the child's records through measurementHelper, turns record times into months
 * since the birth-date setting, and replaces the chart's data. A radio-group change resets
 * rangeMonths and reruns all three loads, so every chart shares one month range and one gender.
 */
package app.stats;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import com.calrefen.babytracker.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.stats.chart.UnitAxisFormatter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Registers itself as the value-selection listener of the three line charts. The fields hold views
 * bound in onCreateView and the state every load method reads: rangeMonths, genderCode and
 * genderLabel.
 */
public class GrowthChartFragment extends Fragment implements OnChartValueSelectedListener {
    private BarChart firstBarChart;
    private BarChart secondBarChart;
    private LineChart heightChart;
    private LineChart weightChart;
    private LineChart headChart;
    private View rootView;
    /**
     * Cards bound in onCreateView; the first three get visibility 8 there and the summary, trend
     * and legend cards get visibility 0.
     */
    CardView cardBoy;
    CardView cardKilo;
    CardView cardKafa;
    CardView cardSummary;
    CardView cardLegend;
    CardView cardTrend;
    TextView titleText;
    TextView subtitleText;
    TextView summaryText;
    TextView noteText;
    RadioGroup rangeGroup;
    RadioButton rangeButtonShort;
    RadioButton rangeButtonMedium;
    RadioButton rangeButtonLong;
    /**
     * Loaded from the asset file in onCreate and applied to every chart legend, so onCreate has to
     * run before any setup method.
     */
    Typeface chartFont;
    /**
     * Supplies the birth-date and gender settings, date conversion and formatting, and the child's
     * records, while chartDatabase supplies the percentile rows. Both are opened in onCreate and
     * closed in onDestroy, so the load methods may only run between those two calls.
     */
    DatabaseHelper measurementHelper; //Ölçüm işlemlerinin yapılacağı veri tabanı objesini oluşturma
    UiHelper chartDatabase; // Ölçümlerin okunacağı veri tabanı objesini oluşturalım.
    String measurementCount;
    /**
     * Month span shared by all charts: it is raised to at least 6 in onCreate and later set to 7,
     * 37 or 360 by the radio group. It sizes monthLabels, bounds the percentile query and sets the
     * cutoff for the child's points.
     */
    int rangeMonths = 7;
    /**
     * Replaced by buildMonthLabels with exactly rangeMonths entries, the latest one in the last
     * slot.
     */
    private String[] monthLabels;
    int maxValue = 360;
    /**
     * Passed to every percentile query; onCreateView sets it to "erkek" when the gender setting is
     * 1 and to "kiz" for any other value.
     */
    String genderCode = "kiz";
    /**
     * Formatted into each chart's description text by the load methods, so it has to be set before
     * the first load.
     */
    String genderLabel;
    int genderIndex = 0;
    @Override
    public void onCreate(Bundle bundle) {
        // chartDatabase is opened before measurementHelper, and onDestroy closes them in the same
        // order.
        super.onCreate(bundle);
        chartDatabase = new UiHelper(getActivity());
        chartDatabase.open();
        measurementHelper = new DatabaseHelper(getActivity()); //Context gönderilerek bu parametrede kullanılacak veri tabanı objesi oluşturuldu.
        measurementHelper.open(); //veri tabanı açıldı.
        measurementCount = String.valueOf(chartDatabase.getTypeId("olcum"));
        chartFont = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        // Example: a queryMaxAge result of 3 is raised to 6 by the floor below, while 14 stays 14,
        // so the first draw spans at least six months.
        this.rangeMonths = measurementHelper.queryMaxAge("ay");
        if (this.rangeMonths < 6) {
            this.rangeMonths = 6;
        }
    }

    @Override
    public void onDestroy() {
        // Closes both helpers opened in onCreate; no load method may run after this call.
        chartDatabase.close();
        measurementHelper.close();
        super.onDestroy();
    }
    //3=%3 prsentil, 5=%5 prsentil, 15=%15 prsentil, 25=%25 prsentil, 50=%50 prsentil, 75=%75 prsentil, 85=%85 prsentil, 95=%95 prsentil
    private static final int[] PERCENTILE_BAND_COLORS = new int[] {R.color.persentil_3, R.color.persentil_5, R.color.persentil_15, R.color.persentil_25, R.color.persentil_50, R.color.persentil_75, R.color.persentil_85, R.color.persentil_95};
    /**
     * These are colour resource ids, not colours; the load methods resolve them through
     * getResources().getColor, with PERCENTILE_BAND_COLORS index 0 going to the 3% set and index 7
     * to the 95% set.
     */
    private static final int USER_LINE_COLOR = R.color.bebek_cizgisi;
    private static final float PERCENTILE_LINE_WIDTH = 1F;
    private static final float USER_LINE_WIDTH = 3F;
    /**
     * Works out to 5 and sets the circle radius of the child's points only.
     */
    private static final float USER_CIRCLE_RADIUS = 2.5F * 2F;
    private static final float VALUE_TEXT_SIZE = 11F;
    private static final float CUBIC_INTENSITY = 0.2F;
    /**
     * Given to every percentile set as 10 drawn, 10 skipped, with phase 0; the child's set has no
     * dash and stays solid.
     */
    private static final float[] PERCENTILE_LINE_DASHES = {10F, 10F};
    /**
     * Unit suffix handed to the x-axis formatter of all three charts.
     */
    private static final String MONTH_LABEL_SUFFIX_1 = "ay";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment returns this root from the
        // method.
        rootView = inflater.inflate(R.layout.fragment_growth_chart, container, false);
        // Views are looked up by raw resource ids, and the check listener below compares checkedId
        // with the same button ids, so changing a button id means changing both places.
        rangeGroup = rootView.findViewById(2131298651);
        rangeButtonShort = rootView.findViewById(2131299328);
        rangeButtonMedium = rootView.findViewById(2131298594);
        rangeButtonLong = rootView.findViewById(2131298903);
        titleText = rootView.findViewById(2131298914);
        subtitleText = rootView.findViewById(2131298922);
        summaryText = rootView.findViewById(2131298923);
        noteText = rootView.findViewById(2131298924);
        cardBoy = rootView.findViewById(2131297373);
        cardKilo = rootView.findViewById(2131298772);
        cardSummary = rootView.findViewById(2131297474);
        cardLegend = rootView.findViewById(2131297476);
        cardTrend = rootView.findViewById(2131298773);
        cardKafa = rootView.findViewById(2131298771);
        heightChart = rootView.findViewById(2131296549);
        weightChart = rootView.findViewById(2131296550);
        headChart = rootView.findViewById(2131296551);
        firstBarChart = rootView.findViewById(2131296547);
        secondBarChart = rootView.findViewById(2131296548);
        cardBoy.setVisibility(8);
        cardKilo.setVisibility(8);
        cardKafa.setVisibility(8);
        cardSummary.setVisibility(0);
        cardTrend.setVisibility(0);
        cardLegend.setVisibility(0);
        // Captions are built from fixed numbers plus the month or year string and are set apart
        // from the month counts the listener assigns.
        rangeButtonShort.setText("6 " + getString(R.string.ay));
        rangeButtonMedium.setText("3 " + getString(R.string.yil));
        rangeButtonLong.setText("5 " + getString(R.string.yil));
        subtitleText.setText(getString(2131820662));
        summaryText.setText(getString(2131820852));
        noteText.setText(getString(2131820617));
        // Each check change picks a month range, rebuilds the labels and reloads all three charts.
        // Example: the button with the second id gives rangeMonths 37, so every percentile query
        // and every child-point cutoff then covers 37 months.
        rangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first button id gives 7 and the second gives 37; any other id, including -1
                // when the group is cleared, falls through to 360.
                if (checkedId == 2131299328) {
                    rangeMonths = 7;
                } else if (checkedId == 2131298594) {
                    rangeMonths = 37;
                } else {
                    rangeMonths = 360;
                }
                // monthLabels is rebuilt before the loads, and invalidate follows each load
                // because setData alone does not redraw the chart.
                buildMonthLabels();
                loadHeightData();
                heightChart.invalidate();
                loadWeightData();
                weightChart.invalidate();
                loadHeadData();
                headChart.invalidate();
            }
        });
        // Integer.parseInt throws NumberFormatException when the setting is null or not a whole
        // number, so the gender setting must exist before this view is created.
        this.genderIndex = Integer.parseInt(measurementHelper.getSetting("cinsiyet"));
        if (genderIndex == 1) {
            genderCode = "erkek";
            genderLabel = getString(2131820755);
        } else {
            genderCode = "kiz";
            genderLabel = getString(2131820853);
        }
        // The setups reach genderCode, genderLabel and rangeMonths through their load methods, so
        // this sequence has to stay after the gender branch above.
        buildMonthLabels();
        setupHeightChart();
        setupWeightChart();
        setupHeadChart();
        return rootView;
    }

    /**
     * Left empty; each setup registers this fragment as listener but also turns touch off on its
     * chart.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Applies the height chart's fixed look once and then fills it through loadHeightData. Range
     * changes later call only the load method, so these settings stay in place across reloads.
     * Only the right axis is shown, and every data set binds to it.
     */
    private void setupHeightChart() {
        heightChart.setOnChartValueSelectedListener(this);
        heightChart.getDescription().setEnabled(false);
        // Caps at 60 the entry count under which the chart draws value labels, which only the
        // child's set turns on.
        heightChart.setMaxVisibleValueCount(60);
        heightChart.setPinchZoom(false);
        heightChart.setDrawGridBackground(false);
        heightChart.setTouchEnabled(false);
        // The legend sits inside the plot at the top left, stacked vertically as circles, in
        // chartFont at size 10 with no extra row spacing.
        Legend l = heightChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setTypeface(chartFont);
        l.setYEntrySpace(0f);
        l.setTextSize(10f);
        // X values are months of age. Labels use the month suffix, sit below the plot rotated -60
        // degrees and target seven, a count the axis may adjust because it is not forced.
        XAxis xAxis = heightChart.getXAxis();
        xAxis.setValueFormatter(new UnitAxisFormatter(MONTH_LABEL_SUFFIX_1));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(-60f);
        xAxis.setLabelCount(7, false);

        // Named leftAxis but taken from the right side, which matches the RIGHT dependency every
        // data set uses; the real left axis is disabled below.
        YAxis leftAxis = heightChart.getAxisRight();
        leftAxis.setLabelCount(7, false);
        leftAxis.setValueFormatter(new UnitAxisFormatter("cm"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15% headroom above the highest value while the axis floor is fixed at 40.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(40f);
        heightChart.getAxisLeft().setEnabled(false);
        // First fill of the chart; no invalidate follows here, whereas the range listener
        // invalidates after each reload.
        this.loadHeightData();
    }

    /**
     * This is the same setup as the height chart, except that the right axis uses "kg" labels and
     * a different first argument to setLabelCount.
     */
    private void setupWeightChart() {
        // The weight chart receives the same listener, legend and x-axis settings as the height
        // chart, and it is filled once at the end through loadWeightData.
        weightChart.setOnChartValueSelectedListener(this);
        weightChart.getDescription().setEnabled(false);
        weightChart.setMaxVisibleValueCount(60);
        weightChart.setPinchZoom(false);
        weightChart.setDrawGridBackground(false);
        weightChart.setTouchEnabled(false);
        Legend l = weightChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setTypeface(chartFont);
        l.setYEntrySpace(0f);
        l.setTextSize(10f);
        XAxis xAxis = weightChart.getXAxis();
        xAxis.setValueFormatter(new UnitAxisFormatter(MONTH_LABEL_SUFFIX_1));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(-60f);
        xAxis.setLabelCount(7, false);

        // The right axis again starts at 40, while loadWeightData scales its percentile values by
        // 1000 before they reach this axis.
        YAxis leftAxis = weightChart.getAxisRight();
        leftAxis.setLabelCount(5, false);
        leftAxis.setValueFormatter(new UnitAxisFormatter("kg"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(40f);
        weightChart.getAxisLeft().setEnabled(false);
        this.loadWeightData();
    }

    /**
     * This is the same setup as the height chart, except that the right axis uses a different
     * first argument to setLabelCount and a different value for setAxisMinimum.
     */
    private void setupHeadChart() {
        // The head chart follows the same sequence, ending with a first call to loadHeadData.
        headChart.setOnChartValueSelectedListener(this);
        headChart.getDescription().setEnabled(false);
        headChart.setMaxVisibleValueCount(60);
        headChart.setPinchZoom(false);
        headChart.setDrawGridBackground(false);
        headChart.setTouchEnabled(false);
        Legend l = headChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setTypeface(chartFont);
        l.setYEntrySpace(0f);
        l.setTextSize(10f);
        XAxis xAxis = headChart.getXAxis();
        xAxis.setValueFormatter(new UnitAxisFormatter(MONTH_LABEL_SUFFIX_1));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(-60f);
        xAxis.setLabelCount(7, false);
        YAxis leftAxis = headChart.getAxisRight();
        leftAxis.setLabelCount(5, false);
        leftAxis.setValueFormatter(new UnitAxisFormatter("cm"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // The head axis starts at 30, so its floor is 10 below the other two charts.
        leftAxis.setAxisMinimum(30f);
        headChart.getAxisLeft().setEnabled(false);
        this.loadHeadData();
    }

    /**
     * Fills monthLabels from the last slot backward: slot rangeMonths-1 gets the formatted current
     * time, and each earlier slot gets the calendar after one more step of -1 on field 5. Example
     * with rangeMonths 7: slot 6 holds now, slot 5 one step back, down to slot 0 six steps back. A
     * new array replaces the old one on every call.
     */
    private void buildMonthLabels() {
        this.monthLabels = new String[this.rangeMonths];
        Calendar calendar = Calendar.getInstance();
        calendar.add(5, 0);
        for (int dayOffset = 0; dayOffset < this.rangeMonths; ++dayOffset) {
            // formatDate receives the activity, so the fragment must be attached while this runs.
            this.monthLabels[this.rangeMonths-dayOffset-1] = this.measurementHelper.formatDate(this.getActivity(),calendar.getTimeInMillis());
            calendar.add(5, -1);
        }
    }

    /**
     * Builds all nine height sets from scratch: eight percentile lists from one query, then the
     * child's points from records up to the range end, then replaces the chart's data. Nothing is
     * appended to earlier sets, so repeated calls after range changes leave no stale points
     * behind.
     */
    private void loadHeightData() {

        // One list per percentile; each cursor row adds one point to every list at the same x, so
        // the eight curves share their x values.
        ArrayList p3 = new ArrayList<Entry>();
        ArrayList p5 = new ArrayList<Entry>();
        ArrayList p15 = new ArrayList<Entry>();
        ArrayList p25 = new ArrayList<Entry>();
        ArrayList p50 = new ArrayList<Entry>();
        ArrayList p75 = new ArrayList<Entry>();
        ArrayList p85 = new ArrayList<Entry>();
        ArrayList p95 = new ArrayList<Entry>();

        // Rows are taken in the order the cursor returns them, and line drawing expects each set
        // sorted by x.
        Cursor cursor = chartDatabase.queryPercentiles(this.rangeMonths, this.genderCode,"boy");
        DatabaseHelper databaseHelper = measurementHelper;
        // x comes from the "ay" column as a float, and each percentile column gives that row's y
        // in its own list.
        while (cursor.moveToNext()) {

            float ay = (float) cursor.getLong(cursor.getColumnIndex("ay"));
            float p3f = cursor.getFloat(cursor.getColumnIndex("p3"));
            float p5f = cursor.getFloat(cursor.getColumnIndex("p5"));
            float p15f = cursor.getFloat(cursor.getColumnIndex("p15"));
            float p25f = cursor.getFloat(cursor.getColumnIndex("p25"));
            float p50f = cursor.getFloat(cursor.getColumnIndex("p50"));
            float p75f = cursor.getFloat(cursor.getColumnIndex("p75"));
            float p85f = cursor.getFloat(cursor.getColumnIndex("p85"));
            float p95f = cursor.getFloat(cursor.getColumnIndex("p95"));

            p3.add(new Entry(ay, p3f));
            p5.add(new Entry(ay, p5f));
            p15.add(new Entry(ay, p15f));
            p25.add(new Entry(ay, p25f));
            p50.add(new Entry(ay, p50f));
            p75.add(new Entry(ay, p75f));
            p85.add(new Entry(ay, p85f));
            p95.add(new Entry(ay, p95f));
        }

        cursor.close();
        // The birth-date setting plus " 00:00" is converted by dateTimeToMillis, and
        // Long.parseLong throws if the result is not a plain whole number.
        String usertime = databaseHelper.getSetting("dogum_tarihi");
        long start_time = Long.parseLong(databaseHelper.dateTimeToMillis(usertime + " 00:00"));
        // average month length in seconds
        long enddegbir = 2629746L * this.rangeMonths;

        // Worked example for rangeMonths 7: 2629746 × 7 = 18,408,222 seconds, times 1000 is
        // 18,408,222,000 ms, so the third argument is the birth time plus that span.
        Cursor cursor2 = databaseHelper.queryRecords("11", 35, start_time+enddegbir*1000L);
        ArrayList<Entry> dataPoints = new ArrayList<>();
        // When no record matches, the child's set gets one point at x 0, y 0, so the set is never
        // empty.
        if (cursor2 ==null || cursor2.getCount()<=0){
            dataPoints.add(new Entry( 0f, 0F));
        }
        // Each record's "tarih_bit" time becomes an age in months since birth, and its "sure"
        // column gives the height value.
        while (cursor2.moveToNext()) {
            long measurement_time = cursor2.getLong(cursor2.getColumnIndex("tarih_bit"));
            float boy = cursor2.getFloat(cursor2.getColumnIndex("sure"));
            DatabaseHelper.currentDate().getTime();
            // age in whole days, then in 30-day months
            float ay = (float) Math.round((measurement_time - start_time) / 1000L / 60L / 60L / 24L);
            // Example: a record 45 days and 20 hours after birth gives 45 whole days after the
            // integer divisions, so result_ay is 1.5. A record less than a day before birth gives
            // 0, and earlier ones give negative x.
            float result_ay = ay / 30.0F;
            // Keeps points strictly below rangeMonths + 1, one month past the range: with
            // rangeMonths 7, a record 230 days old (7.67) stays and one 240 days old (8.0) is
            // dropped. The weight and head loaders cut at rangeMonths instead.
            if(result_ay<this.rangeMonths+1) {
                dataPoints.add(new Entry(result_ay, boy));
            }
        }
        // Both cursors are closed before any data set is built, so the sets hold only plain lists.
        cursor2.close();
        // Each percentile set is styled the same way: thin dashed cubic line on the right axis, no
        // circles and no value labels, coloured from PERCENTILE_BAND_COLORS by its rank.
        LineDataSet setP3 = new LineDataSet(p3, "3%");
        setP3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP3.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP3.setDrawCircles(false);
        setP3.setDrawValues(false);
        setP3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP3.setCubicIntensity(CUBIC_INTENSITY);
        setP3.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[0]));
        setP3.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP5 = new LineDataSet(p5, "5%");
        setP5.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP5.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP5.setDrawCircles(false);
        setP5.setDrawValues(false);
        setP5.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP5.setCubicIntensity(CUBIC_INTENSITY);
        setP5.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[1]));
        setP5.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP15 = new LineDataSet(p15, "15%");
        setP15.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP15.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP15.setDrawCircles(false);
        setP15.setDrawValues(false);
        setP15.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP15.setCubicIntensity(CUBIC_INTENSITY);
        setP15.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[2]));
        setP15.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP25 = new LineDataSet(p25, "25%");
        setP25.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP25.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP25.setDrawCircles(false);
        setP25.setDrawValues(false);
        setP25.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP25.setCubicIntensity(CUBIC_INTENSITY);
        setP25.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[3]));
        setP25.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP50 = new LineDataSet(p50, "50%");
        setP50.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP50.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP50.setDrawCircles(false);
        setP50.setDrawValues(false);
        setP50.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP50.setCubicIntensity(CUBIC_INTENSITY);
        setP50.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[4]));
        setP50.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP75 = new LineDataSet(p75, "75%");
        setP75.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP75.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP75.setDrawCircles(false);
        setP75.setDrawValues(false);
        setP75.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP75.setCubicIntensity(CUBIC_INTENSITY);
        setP75.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[5]));
        setP75.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP85 = new LineDataSet(p85, "85%");
        setP85.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP85.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP85.setDrawCircles(false);
        setP85.setDrawValues(false);
        setP85.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP85.setCubicIntensity(CUBIC_INTENSITY);
        setP85.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[6]));
        setP85.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP95 = new LineDataSet(p95, "95%");
        setP95.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP95.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP95.setDrawCircles(false);
        setP95.setDrawValues(false);
        setP95.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP95.setCubicIntensity(CUBIC_INTENSITY);
        setP95.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[7]));
        setP95.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        // The user's set is styled apart from the percentile sets, with a thicker line, circles of
        // USER_CIRCLE_RADIUS and the USER_LINE_COLOR resource.
        LineDataSet userSet = new LineDataSet(dataPoints, getString(R.string.bebeginiz));//Full list of user's Height points
        // Binds to the right axis like the percentile sets, so all nine share one y scale.
        userSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        userSet.setLineWidth(USER_LINE_WIDTH);
        userSet.setDrawCircles(true);
        userSet.setCircleRadius(USER_CIRCLE_RADIUS);
        userSet.setDrawValues(true);
        userSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        userSet.setCubicIntensity(CUBIC_INTENSITY);
        userSet.setColor(this.getResources().getColor(USER_LINE_COLOR));
        // Both branches build the same LineData, with the child's set first and then 95% down to
        // 3%, and setData replaces whatever the chart held; the caller decides when to invalidate.
        if (heightChart.getData() != null && heightChart.getData().getDataSetCount()>0) {
            LineData data = new LineData(userSet,setP95,setP85,setP75,setP50,setP25,setP15,setP5,setP3);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(VALUE_TEXT_SIZE);
            heightChart.setData(data);
        } else {// else create new data in the chart
            LineData data = new LineData(userSet,setP95,setP85,setP75,setP50,setP25,setP15,setP5,setP3);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(VALUE_TEXT_SIZE);
            heightChart.setData(data);
        }

        // The description is the boy_aciklama string formatted with genderLabel, and it is turned
        // on here after setupHeightChart turned it off.
        heightChart.getDescription().setText(this.getString(R.string.boy_aciklama,this.genderLabel));
        heightChart.getDescription().setEnabled(true);
    }

    // weight değerlerinin olduğu fonksiyon
    private void loadWeightData() {
        // Weight counterpart of loadHeightData with three differences: percentile values are
        // multiplied by 1000 while the child's values are used as read, child points are kept only
        // below rangeMonths, and debug lines are logged.
        ArrayList p3 = new ArrayList<Entry>();
        ArrayList p5 = new ArrayList<Entry>();
        ArrayList p15 = new ArrayList<Entry>();
        ArrayList p25 = new ArrayList<Entry>();
        ArrayList p50 = new ArrayList<Entry>();
        ArrayList p75 = new ArrayList<Entry>();
        ArrayList p85 = new ArrayList<Entry>();
        ArrayList p95 = new ArrayList<Entry>();

        // The percentile rows here come from the "kilo" table for the same gender and month range.
        Cursor cursor = chartDatabase.queryPercentiles(this.rangeMonths, this.genderCode,"kilo");

        while (cursor.moveToNext()) {


            float ay = (float) cursor.getLong(cursor.getColumnIndex("ay"));
            float p3f = cursor.getFloat(cursor.getColumnIndex("p3"));
            float p5f = cursor.getFloat(cursor.getColumnIndex("p5"));
            float p15f = cursor.getFloat(cursor.getColumnIndex("p15"));
            float p25f = cursor.getFloat(cursor.getColumnIndex("p25"));
            float p50f = cursor.getFloat(cursor.getColumnIndex("p50"));
            float p75f = cursor.getFloat(cursor.getColumnIndex("p75"));
            float p85f = cursor.getFloat(cursor.getColumnIndex("p85"));
            float p95f = cursor.getFloat(cursor.getColumnIndex("p95"));

            // Example: a stored p50 of 3.3 becomes a y near 3300, while the child's points below
            // keep their stored values.
            p3.add(new Entry(ay, p3f*1000));
            p5.add(new Entry(ay, p5f*1000));
            p15.add(new Entry(ay, p15f*1000));
            p25.add(new Entry(ay, p25f*1000));
            p50.add(new Entry(ay, p50f*1000));
            p75.add(new Entry(ay, p75f*1000));
            p85.add(new Entry(ay, p85f*1000));
            p95.add(new Entry(ay, p95f*1000));


        }
        cursor.close();
        String usertime = measurementHelper.getSetting("dogum_tarihi");
        long start_time = Long.parseLong(measurementHelper.dateTimeToMillis(usertime+" 00:00"));
        // Same span as in the height loader: rangeMonths average months in seconds, turned into
        // milliseconds in the query call.
        long enddeg = 2629746L * this.rangeMonths;

        // The record query passes 36 where the height loader passes 35 and the head loader 51,
        // with the same end-time argument.
        Cursor cursor2 = measurementHelper.queryRecords("11",36,start_time+enddeg*1000L);
        // Debug output under the tag grafikdeg: record count, then birth time and span, then their
        // sum.
        Log.d("grafikdeg",String.valueOf(cursor2.getCount()));
        Log.d("grafikdeg",String.valueOf(start_time+"-"+enddeg*1000L));
        Log.d("grafikdeg",String.valueOf(start_time+enddeg*1000L));
        Log.d("grafikdeg","-----------------");
        ArrayList<Entry> dataPoints = new ArrayList<>();
        // Same single origin placeholder when no record matches.
        if (cursor2.getCount()<=0){
            dataPoints.add(new Entry( 0f, 0F));
        }
        while (cursor2.moveToNext()) {
            long measurement_time = cursor2.getLong(cursor2.getColumnIndex("tarih_bit"));
            float boy = (float) cursor2.getFloat(cursor2.getColumnIndex("sure"));
            DatabaseHelper.currentDate().getTime();
            float ay = (float) Math.round((measurement_time - start_time) / 1000L / 60L / 60L / 24L);
            float result_ay = ay / 30.0F;
            Log.d("grafikaydeger",String.valueOf(result_ay));
            // Strict cutoff at rangeMonths: with rangeMonths 7, a record 210 days old (7.0) is
            // dropped and one 209 days old (6.97) is kept.
            if(result_ay<this.rangeMonths) {
                dataPoints.add(new Entry(result_ay, boy));
            }
        }
        cursor2.close();
        LineDataSet setP3 = new LineDataSet(p3, "3%");
        setP3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP3.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP3.setDrawCircles(false);
        setP3.setDrawValues(false);
        setP3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP3.setCubicIntensity(CUBIC_INTENSITY);
        setP3.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[0]));
        setP3.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP5 = new LineDataSet(p5, "5%");
        setP5.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP5.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP5.setDrawCircles(false);
        setP5.setDrawValues(false);
        setP5.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP5.setCubicIntensity(CUBIC_INTENSITY);
        setP5.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[1]));
        setP5.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP15 = new LineDataSet(p15, "15%");
        setP15.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP15.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP15.setDrawCircles(false);
        setP15.setDrawValues(false);
        setP15.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP15.setCubicIntensity(CUBIC_INTENSITY);
        setP15.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[2]));
        setP15.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP25 = new LineDataSet(p25, "25%");
        setP25.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP25.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP25.setDrawCircles(false);
        setP25.setDrawValues(false);
        setP25.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP25.setCubicIntensity(CUBIC_INTENSITY);
        setP25.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[3]));
        setP25.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP50 = new LineDataSet(p50, "50%");
        setP50.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP50.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP50.setDrawCircles(false);
        setP50.setDrawValues(false);
        setP50.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP50.setCubicIntensity(CUBIC_INTENSITY);
        setP50.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[4]));
        setP50.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP75 = new LineDataSet(p75, "75%");
        setP75.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP75.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP75.setDrawCircles(false);
        setP75.setDrawValues(false);
        setP75.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP75.setCubicIntensity(CUBIC_INTENSITY);
        setP75.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[5]));
        setP75.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP85 = new LineDataSet(p85, "85%");
        setP85.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP85.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP85.setDrawCircles(false);
        setP85.setDrawValues(false);
        setP85.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP85.setCubicIntensity(CUBIC_INTENSITY);
        setP85.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[6]));
        setP85.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP95 = new LineDataSet(p95, "95%");
        setP95.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP95.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP95.setDrawCircles(false);
        setP95.setDrawValues(false);
        setP95.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP95.setCubicIntensity(CUBIC_INTENSITY);
        setP95.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[7]));
        setP95.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        // This set is labelled with the literal "Your", while the height and head charts take
        // their label from the bebeginiz string resource.
        LineDataSet userSet = new LineDataSet(dataPoints, "Your");//Full list of user's weight points
        userSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        userSet.setLineWidth(USER_LINE_WIDTH);
        userSet.setDrawCircles(true);
        userSet.setCircleRadius(USER_CIRCLE_RADIUS);
        userSet.setDrawValues(true);
        userSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        userSet.setCubicIntensity(CUBIC_INTENSITY);
        userSet.setColor(this.getResources().getColor(USER_LINE_COLOR));
        // As in the height loader, setData replaces all nine sets, and the range listener
        // invalidates the chart afterwards.
        if (weightChart.getData() != null && weightChart.getData().getDataSetCount()>0) {
            LineData data = new LineData(userSet,setP95,setP85,setP75,setP50,setP25,setP15,setP5,setP3);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(VALUE_TEXT_SIZE);
            weightChart.setData(data);
        } else {// else create new data in the chart
            LineData data = new LineData(userSet,setP95,setP85,setP75,setP50,setP25,setP15,setP5,setP3);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(VALUE_TEXT_SIZE);
            weightChart.setData(data);
        }
        // The description is the kilo_aciklama string formatted with genderLabel.
        weightChart.getDescription().setText(this.getString(R.string.kilo_aciklama,this.genderLabel));
        weightChart.getDescription().setEnabled(true);
    }

    /**
     * Head counterpart of loadHeightData: percentile values from the "kafa" rows are left
     * unscaled, records come from type argument 51, and child points use the strict rangeMonths
     * cutoff that the weight loader also uses.
     */
    private void loadHeadData() {
        ArrayList p3 = new ArrayList<Entry>();
        ArrayList p5 = new ArrayList<Entry>();
        ArrayList p15 = new ArrayList<Entry>();
        ArrayList p25 = new ArrayList<Entry>();
        ArrayList p50 = new ArrayList<Entry>();
        ArrayList p75 = new ArrayList<Entry>();
        ArrayList p85 = new ArrayList<Entry>();
        ArrayList p95 = new ArrayList<Entry>();

        Cursor cursor = chartDatabase.queryPercentiles(this.rangeMonths, this.genderCode,"kafa");
        DatabaseHelper databaseHelper = measurementHelper;
        while (cursor.moveToNext()) {

            // x is the age column, as ay is in the other two loaders.
            float x = (float) cursor.getLong(cursor.getColumnIndex("ay"));
            float p3f = cursor.getFloat(cursor.getColumnIndex("p3"));
            float p5f = cursor.getFloat(cursor.getColumnIndex("p5"));
            float p15f = cursor.getFloat(cursor.getColumnIndex("p15"));
            float p25f = cursor.getFloat(cursor.getColumnIndex("p25"));
            float p50f = cursor.getFloat(cursor.getColumnIndex("p50"));
            float p75f = cursor.getFloat(cursor.getColumnIndex("p75"));
            float p85f = cursor.getFloat(cursor.getColumnIndex("p85"));
            float p95f = cursor.getFloat(cursor.getColumnIndex("p95"));

            p3.add(new Entry(x, p3f));
            p5.add(new Entry(x, p5f));
            p15.add(new Entry(x, p15f));
            p25.add(new Entry(x, p25f));
            p50.add(new Entry(x, p50f));
            p75.add(new Entry(x, p75f));
            p85.add(new Entry(x, p85f));
            p95.add(new Entry(x, p95f));
        }
        cursor.close();
        String usertime = databaseHelper.getSetting("dogum_tarihi");
        long start_time = Long.parseLong(databaseHelper.dateTimeToMillis(usertime+" 00:00"));
        long enddeg = 2629746L * this.rangeMonths;

        // The end argument is again the birth time plus rangeMonths × 2629746 seconds, given in
        // milliseconds.
        Cursor cursor2 = databaseHelper.queryRecords("11",51,start_time+enddeg*1000L);

        ArrayList<Entry> dataPoints = new ArrayList<>();
        // An empty result leaves the single point at x 0, y 0 in the child's set.
        if (cursor2 ==null || cursor2.getCount()<=0){
            dataPoints.add(new Entry( 0f, 0F));
        }
        while (cursor2.moveToNext()) {
            long measurement_time = cursor2.getLong(cursor2.getColumnIndex("tarih_bit"));
            // The head value comes from the same "sure" column that the other loaders read.
            float kafa = (float) cursor2.getFloat(cursor2.getColumnIndex("sure"));
            DatabaseHelper.currentDate().getTime();
            float ay = (float) Math.round((measurement_time - start_time) / 1000L / 60L / 60L / 24L);
            float result_ay = ay / 30.0F;
            // Logs each computed age in months under the tag grafikaykafa.
            Log.d("grafikaykafa",String.valueOf(result_ay));
            // Example: with rangeMonths 37, a record 1,110 days old gives 37.0 and is dropped,
            // while one 1,109 days old gives 36.97 and stays.
            if(result_ay<this.rangeMonths) {
                dataPoints.add(new Entry(result_ay, kafa));
            }
        }
        cursor2.close();
        LineDataSet setP3 = new LineDataSet(p3, "3%");
        setP3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP3.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP3.setDrawCircles(false);
        setP3.setDrawValues(false);
        setP3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP3.setCubicIntensity(CUBIC_INTENSITY);
        setP3.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[0]));
        setP3.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP5 = new LineDataSet(p5, "5%");
        setP5.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP5.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP5.setDrawCircles(false);
        setP5.setDrawValues(false);
        setP5.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP5.setCubicIntensity(CUBIC_INTENSITY);
        setP5.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[1]));
        setP5.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP15 = new LineDataSet(p15, "15%");
        setP15.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP15.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP15.setDrawCircles(false);
        setP15.setDrawValues(false);
        setP15.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP15.setCubicIntensity(CUBIC_INTENSITY);
        setP15.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[2]));
        setP15.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP25 = new LineDataSet(p25, "25%");
        setP25.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP25.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP25.setDrawCircles(false);
        setP25.setDrawValues(false);
        setP25.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP25.setCubicIntensity(CUBIC_INTENSITY);
        setP25.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[3]));
        setP25.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP50 = new LineDataSet(p50, "50%");
        setP50.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP50.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP50.setDrawCircles(false);
        setP50.setDrawValues(false);
        setP50.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP50.setCubicIntensity(CUBIC_INTENSITY);
        setP50.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[4]));
        setP50.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP75 = new LineDataSet(p75, "75%");
        setP75.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP75.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP75.setDrawCircles(false);
        setP75.setDrawValues(false);
        setP75.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP75.setCubicIntensity(CUBIC_INTENSITY);
        setP75.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[5]));
        setP75.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP85 = new LineDataSet(p85, "85%");
        setP85.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP85.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP85.setDrawCircles(false);
        setP85.setDrawValues(false);
        setP85.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP85.setCubicIntensity(CUBIC_INTENSITY);
        setP85.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[6]));
        setP85.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet setP95 = new LineDataSet(p95, "95%");
        setP95.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setP95.setLineWidth(PERCENTILE_LINE_WIDTH);
        setP95.setDrawCircles(false);
        setP95.setDrawValues(false);
        setP95.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setP95.setCubicIntensity(CUBIC_INTENSITY);
        setP95.setColor(this.getResources().getColor(PERCENTILE_BAND_COLORS[7]));
        setP95.enableDashedLine(PERCENTILE_LINE_DASHES[0],PERCENTILE_LINE_DASHES[1],0.0F);

        LineDataSet userSet = new LineDataSet(dataPoints, getString(R.string.bebeginiz));//Full list of user's head points
        userSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        userSet.setLineWidth(USER_LINE_WIDTH);
        userSet.setDrawCircles(true);
        userSet.setCircleRadius(USER_CIRCLE_RADIUS);
        userSet.setDrawValues(true);
        userSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        userSet.setCubicIntensity(CUBIC_INTENSITY);
        userSet.setColor(this.getResources().getColor(USER_LINE_COLOR));
        // setData replaces the previous nine sets, and the range listener calls
        // headChart.invalidate after this returns.
        if (headChart.getData() != null && headChart.getData().getDataSetCount()>0) {
            LineData data = new LineData(userSet,setP95,setP85,setP75,setP50,setP25,setP15,setP5,setP3);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(VALUE_TEXT_SIZE);
            headChart.setData(data);
        } else {// else create new data in the chart
            LineData data = new LineData(userSet,setP95,setP85,setP75,setP50,setP25,setP15,setP5,setP3);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(VALUE_TEXT_SIZE);
            headChart.setData(data);
        }
        // The description is the kafa_cevresi_aciklama string formatted with genderLabel, enabled
        // after setupHeadChart turned it off.
        headChart.getDescription().setText(this.getString(R.string.kafa_cevresi_aciklama,this.genderLabel));
        headChart.getDescription().setEnabled(true);
    }

}
