/*
 * Saves records of several types on three dates into the database that babyOfDays(60) returns,
 * opens the main screen's bottom-bar tab at position 1, and checks the charts and summary texts of
 * each stats page. The setup keeps the stats TabbedFragment in a field. page picks a tab, finds
 * the child fragment of the wanted class, presses one of its period buttons and returns its view.
 * set, line and bars pull data sets out of that view's charts, and assertDays checks a
 * one-value-a-day set against the two recent dates.
 */
package com.calrefen.babytracker;

import static com.calrefen.babytracker.AppHarness.babyOfDays;
import static com.calrefen.babytracker.AppHarness.idle;
import static com.calrefen.babytracker.AppHarness.launch;
import static com.calrefen.babytracker.AppHarness.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.backup.DatabaseHelper;
import app.evtavio.TabbedFragment;
import app.stats.BottleChartFragment;
import app.stats.DiaperChartFragment;
import app.stats.GrowthChartFragment;
import app.stats.SleepChartFragment;
import app.stats.ActivityChartFragment;
import app.stats.BreastfeedingChartFragment;
import app.stats.PumpingChartFragment;

import com.calrefen.babytracker.activity.MainActivity;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.tabs.TabLayout;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The stats tab's seven pages read from records saved as the tools save them: today, two days ago
 * and eight months ago.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsTabTest {

    /**
     * page reaches every chart page through this fragment's child fragment manager.
     */
    private TabbedFragment stats;

    @Before
    public void saveRecordsAndOpenTheStatsTab() {
        DatabaseHelper db = babyOfDays(60);
        // Each date is at noon, so a start up to three hours earlier (10800000 ms) still falls on
        // the same day. The eight-months-ago date lies outside the month and six-month views.
        long today = noon(Calendar.DATE, 0), twoDaysAgo = noon(Calendar.DATE, -2), eightMonthsAgo = noon(Calendar.MONTH, -8);
        // Durations are given both as start and end millis and as seconds (1800 s is 30 minutes),
        // and the charts are checked against the seconds.
        db.insertRecord(1, "", today - 1800000, today, 31, 1800, "Sağ göğüs");
        db.insertRecord(1, "", twoDaysAgo - 900000, twoDaysAgo, 30, 900, "Sol göğüs");
        db.insertRecord(1, "", eightMonthsAgo - 3600000, eightMonthsAgo, 31, 3600, "Sağ göğüs");
        db.insertRecord(2, "", 120, today, 33);
        db.insertRecord(2, "", 80, twoDaysAgo, 34);
        // Two records of the same kind today make that day's diaper count 2, which the diaper page
        // shows in its line and in its first bar set.
        db.insertRecord(3, "", 23, today);
        db.insertRecord(3, "", 23, today);
        db.insertRecord(3, "", 24, twoDaysAgo);
        db.insertRecord(3, "", 23, eightMonthsAgo);
        db.insertRecord(4, "", today - 10800000, today, 10800);
        db.insertRecord(4, "", twoDaysAgo - 5400000, twoDaysAgo, 5400);
        db.insertRecord(4, "", eightMonthsAgo - 3600000, eightMonthsAgo, 3600);
        db.insertRecord(7, "", 400, today, "Sağ göğüs", 49);
        db.insertRecord(7, "", 500, twoDaysAgo, "Sol göğüs", 48);
        db.insertRecord(7, "", 1000, eightMonthsAgo, "Sol ve sağ göğüs", 50);
        db.insertRecord(12, "", today - 1200000, today, 37, 1200, "Oyun");
        db.insertRecord(12, "", eightMonthsAgo - 7200000, eightMonthsAgo, 37, 7200, "Oyun");
        db.insertRecord(11, "", "58", today, 35, "Boy");

        // The idle call lets the fragment transaction run before the content container is looked
        // up.
        MainActivity main = start(launch(), MainActivity.class);
        ((BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(1);
        idle();
        stats = (TabbedFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    @Test
    public void eachPageChartsTheSavedRecordsOverItsMonthButton() {
        // Today's 1800 s and the 900 s from two days ago land in the last and third-last daily
        // bars, and the line beside them counts one session on each of those days.
        View page = page(0, BreastfeedingChartFragment.class, R.id.periodOneMonth);
        assertDays(set(page, R.id.chartBar, 0), 1800, 900);
        assertDays(set(page, R.id.chartLine, 0), 1, 1);
        IDataSet<?> sides = set(page, R.id.chartSide, 0);
        // The side chart stacks three values per day. Today's record fills only the first slot,
        // and the record from two days ago, three entries back from the end, fills only the
        // second.
        assertArrayEquals(new float[]{1800, 0, 0}, ((BarEntry) sides.getEntryForIndex(sides.getEntryCount() - 1)).getYVals(), 0);
        assertArrayEquals(new float[]{0, 900, 0}, ((BarEntry) sides.getEntryForIndex(sides.getEntryCount() - 3)).getYVals(), 0);

        page = page(1, BottleChartFragment.class, R.id.periodMonth);
        // The line holds each day's total, while the bar sets split that total by kind: the 33
        // record (120) goes to set 0 and the 34 record (80) goes to set 1.
        assertDays(line(page, R.id.chart), 120, 80);
        assertDays(bars(page, R.id.chart, 0), 120, 0);
        assertDays(bars(page, R.id.chart, 1), 0, 80);

        page = page(2, DiaperChartFragment.class, R.id.periodMonth);
        assertDays(line(page, R.id.chart), 2, 1);
        assertDays(bars(page, R.id.chart, 0), 2, 0);
        assertDays(bars(page, R.id.chart, 1), 0, 1);

        page = page(3, SleepChartFragment.class, R.id.statUsage30DaysBtn);
        assertDays(set(page, R.id.barChart, 0), 10800, 5400);
        assertDays(set(page, R.id.lineChart, 0), 1, 1);

        // Pumping keeps its own sides: 49 right, 48 left, 50 both.
        page = page(4, PumpingChartFragment.class, R.id.period_30);
        // The 50 record is eight months old, so bar set 2 is zero on both recent days.
        assertDays(line(page, R.id.saglik_chart), 400, 500);
        assertDays(bars(page, R.id.saglik_chart, 0), 400, 0);
        assertDays(bars(page, R.id.saglik_chart, 1), 0, 500);
        assertDays(bars(page, R.id.saglik_chart, 2), 0, 0);

        page = page(5, GrowthChartFragment.class, R.id.buyume_3yil);
        // Under the three-year button, the single height record (58) is the first point, at x 2.
        IDataSet<?> heights = set(page, R.id.buyume_boy_grafigi, 0);
        assertEquals(2f, heights.getEntryForIndex(0).getX(), 0);
        assertEquals(58f, heights.getEntryForIndex(0).getY(), 0);

        page = page(6, ActivityChartFragment.class, R.id.toggle2);
        // Only today's 1200 s count in the month view; the 7200 s record must add nothing to the
        // sum that assertDays checks.
        assertDays(line(page, R.id.chart), 1200, 0);
        assertDays(bars(page, R.id.chart, 0), 1200, 0);
    }

    @Test
    public void durationsAreReadAsSecondsAndLongPeriodsAverageTheSpanTheirButtonNames() {
        // 2700 s of breastfeeding in the last 7 days: 45 minutes, 6.4 a day, each under its label.
        View page = page(0, BreastfeedingChartFragment.class, R.id.periodWeek);
        assertEquals("Toplam 45 dk", labelled(page, R.id.durationSummaryLabel));
        assertEquals("Günlük ortalama 6.4 dk", labelled(page, R.id.averageSummaryLabel));
        // "6 Ay": the last six months over 180 days; the record eight months ago stays out.
        page = page(0, BreastfeedingChartFragment.class, R.id.periodSixMonths);
        // 2700 s is 45 minutes; spread over 180 days that is 0.25 minutes a day, shown as 0.3.
        assertEquals("Günlük ortalama 0.3 dk", labelled(page, R.id.averageSummaryLabel));
        assertEquals("Son 180 günün ortalamaları", text(page, R.id.sideChartSummary));

        page = page(2, DiaperChartFragment.class, R.id.periodYear);
        // The year view charts six points rather than one a day, and its total counts 3 of the
        // four saved diapers.
        assertEquals(6, line(page, R.id.chart).getEntryCount());
        assertEquals("3", text(page, R.id.dataTotal));

        page = page(3, SleepChartFragment.class, R.id.statUsage180DaysBtn);
        // 16200 s of sleep is 270 minutes; over 180 days that averages 1.5 minutes a day.
        assertEquals("1.5 dk", text(page, R.id.sleepGraph1));

        page = page(4, PumpingChartFragment.class, R.id.period_180);
        // 400 + 500 = 900 ml in six months averages 5.0 ml over 180 days; the 1000 ml record is
        // too old to count.
        assertEquals("5.0 ml", text(page, R.id.avc_avrgtext));
        assertEquals("900.0 ml", text(page, R.id.avc_title2));

        // "1 Yıl": twelve months (8400 s of play, 140 minutes) over 360 days.
        page = page(6, ActivityChartFragment.class, R.id.toggle3);
        assertEquals("Son 360 gün: oyun", text(page, R.id.game_title_label));
        // 140 minutes over 360 days is about 0.39 a day, shown rounded to one decimal as 0.4.
        assertEquals("0.4 dakika", text(page, R.id.game_time_value));
    }

    @Test
    public void eachGroupedBarChartShowsItsFirstBarInsideItsAxis() {
        assertFirstBarShown(page(1, BottleChartFragment.class, R.id.periodMonth), R.id.chart);
        assertFirstBarShown(page(2, DiaperChartFragment.class, R.id.periodYear), R.id.chart);
        assertFirstBarShown(page(4, PumpingChartFragment.class, R.id.period_180), R.id.saglik_chart);
        assertFirstBarShown(page(6, ActivityChartFragment.class, R.id.toggle2), R.id.chart);
    }

    /**
     * Bars are centred on their x, so the first bar's left edge is its x minus half the bar width.
     * An axis minimum above that edge would clip the bar.
     */
    private static void assertFirstBarShown(View page, int chart) {
        CombinedChart combined = page.findViewById(chart);
        float halfBar = ((CombinedData) combined.getData()).getBarData().getBarWidth() / 2;
        assertTrue(bars(page, chart, 0).getEntryForIndex(0).getX() - halfBar >= combined.getXAxis().getAxisMinimum());
    }

    /** Shows a stats page through its tab, presses one of its period buttons and returns its view. */
    private View page(int position, Class<? extends Fragment> type, int periodButton) {
        ((TabLayout) stats.getView().findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
        // Only fragments the tab has already attached are searched. If none is of the wanted
        // class, the test fails with that class's simple name.
        for (Fragment fragment : stats.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                fragment.getView().findViewById(periodButton).performClick();
                idle();
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static IDataSet<?> set(View page, int chart, int index) {
        return ((ChartData<?>) ((Chart<?>) page.findViewById(chart)).getData()).getDataSetByIndex(index);
    }

    private static IDataSet<?> line(View page, int chart) {
        return ((CombinedData) ((CombinedChart) page.findViewById(chart)).getData()).getLineData().getDataSetByIndex(0);
    }

    private static IDataSet<?> bars(View page, int chart, int index) {
        return ((CombinedData) ((CombinedChart) page.findViewById(chart)).getData()).getBarData().getDataSetByIndex(index);
    }

    /** One value a day, the newest last: today's and two days ago's as given, the others 0. */
    private static void assertDays(IDataSet<?> set, float today, float twoDaysAgo) {
        // Index last is today and last - 2 is two days ago. The sum matching just those two values
        // is what rules out any nonzero entry elsewhere.
        int last = set.getEntryCount() - 1;
        float sum = 0;
        for (int i = 0; i <= last; i++) {
            sum += set.getEntryForIndex(i).getY();
        }
        assertEquals(today, set.getEntryForIndex(last).getY(), 0);
        assertEquals(twoDaysAgo, set.getEntryForIndex(last - 2).getY(), 0);
        assertEquals(today + twoDaysAgo, sum, 0);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A summary label and the value shown under it. */
    private static String labelled(View page, int labelId) {
        TextView label = page.findViewById(labelId);
        // The value is read as the second child of the label's parent, so the label needs a
        // sibling at index 1.
        return label.getText() + " " + ((TextView) ((ViewGroup) label.getParent()).getChildAt(1)).getText();
    }

    /**
     * Sets today's hour to 12 and minute to 0, then shifts by amount of field; seconds and
     * milliseconds stay as the clock had them. For example, noon(Calendar.DATE, -2) is two days
     * ago at 12:00.
     */
    private static long noon(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }
}
