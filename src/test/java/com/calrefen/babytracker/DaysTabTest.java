/*
 * Checks the days tab of the main screen, reached by selecting bottom-bar position 4 and calling
 * idle() so the fragment change runs before the pager is looked up. With records seeded on three
 * different days, the page two days back must total only that day's records. After the activity is
 * recreated, the page beside today's must still show yesterday's. A second test checks the page
 * count for a birth 10000 days back.
 */
package com.calrefen.babytracker;

import static com.calrefen.babytracker.AppHarness.babyOfDays;
import static com.calrefen.babytracker.AppHarness.idle;
import static com.calrefen.babytracker.AppHarness.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.backup.DatabaseHelper;
import app.evtavio.DailySummaryFragment;

import com.calrefen.babytracker.activity.MainActivity;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/** The days tab: one page a day since birth, each with that day's totals. */
@RunWith(RobolectricTestRunner.class)
public class DaysTabTest {

    @Test
    public void aDaysPageShowsThatDaysTotals() {
        DatabaseHelper db = babyOfDays(60);
        Calendar day = Calendar.getInstance();
        long now = day.getTimeInMillis();
        day.add(Calendar.DATE, -1);
        long yesterday = day.getTimeInMillis();
        day.add(Calendar.DATE, -1);
        long twoDaysAgo = day.getTimeInMillis();
        // Both the 1500000 ms span and the 1500 value come to 25 minutes, the "25 dk" the page
        // must show. Today's 600000 ms record and yesterday's 60 must stay off that page.
        db.insertRecord(1, "", twoDaysAgo - 1500000, twoDaysAgo, 30, 1500, "Sol göğüs");
        db.insertRecord(2, "", 90, twoDaysAgo, 34);
        db.insertRecord(1, "", now - 600000, now, 31, 600, "Sağ göğüs");
        db.insertRecord(2, "", 60, yesterday, 34);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch()).setup();
        MainActivity main = controller.get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(4);
        idle();
        ViewPager days = main.findViewById(R.id.day_pager);
        // The test relies on the pager opening on today's page, so two steps back lands on the
        // twoDaysAgo page.
        days.setCurrentItem(days.getCurrentItem() - 2);
        idle();

        // instantiateItem hands back the fragment the pager already holds for this position, so
        // getView() is the page on screen.
        View page = ((Fragment) days.getAdapter().instantiateItem(days, days.getCurrentItem())).getView();
        assertEquals("Emzirme: 1 kez (25 dk)", text(page, R.id.ozet_emzirme));
        assertEquals("Biberon: 1 kez (90 ml)", text(page, R.id.ozet_biberon));
        assertEquals("90ml", text(page, R.id.ozet_anne_sutu));

        // Rebuilt by the system, as on a rotation, the tab keeps its own pages, and the one kept next to
        // today's still shows its day.
        controller.recreate();
        idle();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof DailySummaryFragment);
        }
        days = controller.get().findViewById(R.id.day_pager);
        // Counted from the end, count - 1 is today and count - 2 is yesterday, whose only bottle
        // record is the 60 seeded above.
        page = ((Fragment) days.getAdapter().instantiateItem(days, days.getAdapter().getCount() - 2)).getView();
        assertEquals("Biberon: 1 kez (60 ml)", text(page, R.id.ozet_biberon));
    }

    @Test
    public void aBirthDateOverTenThousandDaysBackGetsAPageADay() {
        babyOfDays(10000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(4);
        idle();
        // There is one page a day from birth through today inclusive: 10000 days back plus today
        // gives 10001.
        assertEquals(10001, ((ViewPager) main.findViewById(R.id.day_pager)).getAdapter().getCount());
    }

    /**
     * An id missing from the page makes findViewById return null, and the test fails with an
     * exception here.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
