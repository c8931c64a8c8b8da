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

import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import b1.b_2;
import b1.c_2;
import b1.k_2;
import b1.m_2;
import b1.n_2;
import b1.o_2;

import com.github.mikephil.charting.charts.CombinedChart;

import formatter.UnitAxisFormatter;
import formatter.UnitValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class WaterChartFragment extends Fragment implements g1.d_2 {
    DatabaseHelper records;
    Typeface typeface;
    UiHelper settings;
    private View rootView;
    private CombinedChart chart;
    String userKey;
    CardView weekCard;
    int periodDays = 7;
    private TextView titleView;
    private TextView periodLabel;
    private TextView summaryTitle;
    private TextView averageView;
    private TextView unitLabel;
    private TextView totalView;
    private String[] dayLabels;
    private String[] monthLabels;
    CardView chartCard;
    RadioGroup periodGroup;
    RadioButton period7Button, period30Button, period180Button;

    @Override
    public void c() {

    }

    @Override
    public void a(m_2 e, d1.d_2 h) {
    }

    @Override
    public void i0(Bundle savedInstanceState) {
        super.i0(savedInstanceState);
        settings = new UiHelper(l());
        settings.E();
        records = new DatabaseHelper(l());
        records.b0();
        userKey = String.valueOf(settings.k("sagma"));
        typeface = Typeface.createFromAsset(l().getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

        period7Button.setText("7 " + N(R.string.dayss));
        period30Button.setText("1" + " " + N(R.string.aylar));
        period180Button.setText("6" + " " + N(R.string.aylar));

        titleView.setText(N(R.string.weekly_water_consumption));
        periodLabel.setText(O(R.string.last_days_text, String.valueOf(periodDays)));
        summaryTitle.setText(N(R.string.average));
        unitLabel.setText(N(R.string.weekly_total));

        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.period_7) {
                    periodDays = 7;
                } else if (checkedId == R.id.period_30) {
                    periodDays = 30;
                } else {
                    periodDays = 180;
                }
                periodLabel.setText(O(R.string.last_days_text, String.valueOf(periodDays)));
                // Labels are rebuilt before the chart is configured, because the day label array
                // must have periodDays entries for the new period.
                buildLabels();
                chart.R();
                chart.A();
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

    private void configureChart() {
        chart.getDescription().g(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setTouchEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setHighlightFullBarEnabled(true);
        chart.setGridBackgroundColor(H().getColor(R.color.card));
        // Bars are drawn first, so the total line is drawn over them.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});
        a1.e_2 i = chart.getLegend();
        i.P(true);
        i.O(a1.e_2.g_2.BOTTOM);
        i.M(a1.e_2.d_2.CENTER);
        i.N(a1.e_2.e_3.HORIZONTAL);
        i.I(false);

        a1.a_2 rightAxis = chart.getAxisRight();
        rightAxis.g(false);

        a1.a_2 leftAxis = chart.getAxisLeft();
        leftAxis.H(false);
        leftAxis.N(new UnitAxisFormatter("ml"));
        leftAxis.G(0f);

        a1.h_2 xAxis = chart.getXAxis();
        xAxis.S(a1.h_2.a_2.BOTTOM);
        xAxis.G(0f);
        xAxis.I(1f);
        // This formatter is replaced inside the create methods, which set the month labels when
        // the 180 option is chosen.
        xAxis.N(new ArrayAxisFormatter(dayLabels));

        k_2 data = new k_2();
        // The line data is built before the bars, and building it also refreshes the average and
        // total text views.
        data.H(createLineData(periodDays));
        data.G(createBarData(periodDays));
        data.x(typeface);
        data.u(new UnitValueFormatter("ml"));
        xAxis.F(data.n() + 0.5f);
        chart.setData(data);
        chart.invalidate();
    }

    private b1.a_2 createBarData(int count) {
        // Grafik icin gereken datalar
        ArrayList<c_2> entriesUrine = new ArrayList<>();
        ArrayList<c_2> entriesSol = new ArrayList<>();
        ArrayList<c_2> entriesSolve = new ArrayList<>();

        // Periods under 170 days (7 and 30) are plotted per day; the 180 option falls through to a
        // fixed 12-month view, one point per calendar month.
        if (count < 170) {
            for (int day = count - 1; day >= 0; day--) {
                Cursor c = records.M(userKey, -day, settings.k("Sag"));
                if (c.moveToFirst()) {
                    float value = (float) c.getLong(c.getColumnIndex("sure"));
                    // Days run from oldest to today, so x = periodDays - 1 - day puts the oldest
                    // at 0 and today last; for 7 days, day 6 maps to x 0 and day 0 to x 6.
                    entriesUrine.add(new c_2((periodDays - 1 - day), value));
                } else {
                    // A day with no row still gets a zero entry, so every set has exactly one
                    // entry per x position and the three bar sets stay aligned.
                    entriesUrine.add(new c_2((periodDays - 1 - day), 0f));
                }
                // Each cursor is closed inside the loop, so at most one query per set is open at a
                // time, even over 30 days.
                c.close();
                Cursor b = records.M(userKey, -day, settings.k("Sol"));
                if (b.moveToFirst()) {
                    float values = (float) b.getLong(b.getColumnIndex("sure"));
                    entriesSol.add(new c_2((periodDays - 1 - day), values));
                } else {
                    entriesSol.add(new c_2((periodDays - 1 - day), 0f));
                }
                b.close();
                Cursor d = records.M(userKey, -day, settings.k("SolveSag"));
                if (d.moveToFirst()) {
                    float values = (float) d.getLong(d.getColumnIndex("sure"));
                    entriesSolve.add(new c_2((periodDays - 1 - day), values));
                } else {
                    entriesSolve.add(new c_2((periodDays - 1 - day), 0f));
                }
                d.close();
            }
            chart.getXAxis().N(new ArrayAxisFormatter(dayLabels));
        } else {
            for (int month = 11; month >= 0; month--) {
                Cursor c = records.E(userKey, -month, settings.k("Sag"));
                if (c.moveToFirst()) {
                    float value = (float) c.getLong(c.getColumnIndex("sure"));
                    // Month offset 11 (oldest) maps to x 0 and the current month to x 11, matching
                    // the order of monthLabels.
                    entriesUrine.add(new c_2((11 - month), value));
                } else {
                    entriesUrine.add(new c_2((11 - month), 0f));
                }
                c.close();
                Cursor bar = records.E(userKey, -month, settings.k("Sol"));
                if (bar.moveToFirst()) {
                    float veri = (float) bar.getLong(bar.getColumnIndex("sure"));
                    entriesSol.add(new c_2((11 - month), veri));
                } else {
                    entriesSol.add(new c_2((11 - month), 0f));
                }
                bar.close();
                Cursor tar = records.E(userKey, -month, settings.k("SolveSag"));
                if (tar.moveToFirst()) {
                    float veri = (float) tar.getLong(tar.getColumnIndex("sure"));
                    entriesSolve.add(new c_2((11 - month), veri));
                } else {
                    entriesSolve.add(new c_2((11 - month), 0f));
                }
                tar.close();
            }
            chart.getXAxis().N(new ArrayAxisFormatter(monthLabels));

        }
        // grafigin icin kullacagimiz barlarin ayarlari yapiliyor
        b_2 urinedata = new b_2(entriesUrine, N(R.string.yagmur_text));
        // Bar and value colours are set per set; the three sets share the left axis so their
        // heights compare on one scale.
        urinedata.p0(Color.rgb(60, 220, 78));
        urinedata.Q(Color.rgb(60, 220, 78));
        urinedata.n(11f);
        urinedata.o0(a1.i_2.a_2.LEFT);
        b_2 soldata = new b_2(entriesSol, N(R.string.rain_left_hand_title));
        soldata.q0(Color.rgb(61, 165, 255));
        soldata.Q(Color.rgb(61, 165, 255));
        soldata.n(11f);
        soldata.o0(a1.i_2.a_2.LEFT);
        b_2 solvedata = new b_2(entriesSolve, N(R.string.rain_both_hand_title));
        solvedata.q0(Color.rgb(61, 55, 0));
        solvedata.Q(Color.rgb(61, 165, 255));
        solvedata.n(11f);
        solvedata.o0(a1.i_2.a_2.LEFT);
        b1.a_2 left = new b1.a_2(urinedata, soldata, solvedata);
        left.B(0.29f);
        left.A(-0.5f, 0.07f, 0.02f);
        return left;
    }

    private n_2 createLineData(int count) {
        n_2 d = new n_2();
        ArrayList<m_2> entries = new ArrayList();
        float sum = 0;
        if (count < 170) {
            for (int day = count - 1; day >= 0; day--) {
                Cursor c = records.K(userKey, -day);
                if (c.moveToFirst()) {
                    float value = (float) c.getLong(c.getColumnIndex("sure"));
                    entries.add(new m_2((periodDays - 1 - day), value));
                    // Only days with a row add to the sum; empty days add their zero entry but
                    // nothing to the total.
                    sum += value;
                } else {
                    entries.add(new m_2((periodDays - 1 - day), 0f));
                }
                c.close();
            }
            chart.getXAxis().N(new ArrayAxisFormatter(dayLabels));
        } else {
            for (int month = 11; month >= 0; month--) {
                Cursor c = records.L(userKey, -month);
                if (c.moveToFirst()) {
                    float value = (float) c.getLong(c.getColumnIndex("sure"));
                    entries.add(new m_2((11 - month), value));
                    sum += value;
                } else {
                    entries.add(new m_2((11 - month), 0f));
                }
                c.close();
            }
            chart.getXAxis().N(new ArrayAxisFormatter(monthLabels));
        }
        o_2 set = new o_2(entries, N(R.string.toplam_text));
        set.p0(H().getColor(R.color.toplamrenk));
        set.A0(2.5f);
        set.D0(H().getColor(R.color.ave));
        set.E0(2f);
        set.J0(o_2.a_2.CUBIC_BEZIER);
        set.s0(true);
        set.n(10f);
        set.Q(H().getColor(R.color.toplamcir));
        set.o0(a1.i_2.a_2.LEFT);

        d.a(set);

        // Totals over 1000 ml are shown in litres; 2500 ml over 7 days gives 2.5, so the average
        // reads 0.4lt.
        String units = sum > 1000 ? "lt" : " ml";
        sum = sum > 1000 ? (sum / 1000) : sum;
        // The average divides by periodDays, so empty days count as zero.
        averageView.setText(String.format("%.1f", (sum / periodDays)) + units);
        // This second check only fires if the already scaled sum is still above 1000; for 2500 ml
        // it stays 2.5 with the "lt" unit kept from above.
        units = sum > 1000 ? "lt" : units;
        sum = sum > 1000 ? (sum / 1000) : sum;
        totalView.setText(String.format("%.1f", sum) + units);

        return d;
    }

    private void buildLabels() {
        // The array is filled backwards from today, so the last index is today and index 0 is the
        // oldest day, matching the chart x positions.
        dayLabels = new String[periodDays];
        Calendar tarih = Calendar.getInstance();
        tarih.add(Calendar.DATE, 0);

        for (int i = 0; i < periodDays; i++) {
            dayLabels[(periodDays - 1) - i] = records.w(l(), tarih.getTimeInMillis());
            tarih.add(Calendar.DATE, -1);
        }

        monthLabels = new String[12];
        Calendar cal = new GregorianCalendar();
        Date d = new Date();
        cal.setTime(d);
        // The current month goes to index 11 and each step moves one month back.
        for (int i = 0; i < 12; i++) {
            // The "MMM" pattern uses the default locale, so month names follow the device
            // language.
            monthLabels[11 - i] = new SimpleDateFormat("MMM").format(cal.getTime());
            cal.add(Calendar.MONTH, -1);
        }
    }

}
