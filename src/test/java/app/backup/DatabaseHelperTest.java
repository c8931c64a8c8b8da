/*
 * Exercises DatabaseHelper, the user database, against the copy installed on a Robolectric
 * application. It covers settings and the ad flag, theme lookup, date text conversion, record
 * insert, update and delete, and per-day and per-month counts and sums. Each test opens a fresh
 * helper in @Before. Records are timed with noon(n) so that a day offset lands well inside its
 * calendar day. The sum helper reads the single "sure" column that the aggregate queries return.
 */
package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.calrefen.babytracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private Context context;
    private DatabaseHelper db;

    @Before
    public void openTheInstalledDatabase() {
        context = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(context);
        db.open();
    }

    /** Noon of the day daysAgo days back. */
    private static long noon(int daysAgo) {
        // Pinning the clock to 12:00:00.000 keeps the stamp far from midnight, so subtracting up
        // to 15 minutes (as the day-count test does) stays on the same date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, -daysAgo);
        return calendar.getTimeInMillis();
    }

    private static long sum(Cursor cursor) {
        // Fails the test when the aggregate query returns no row, and closes the cursor so callers
        // can pass a query inline.
        assertTrue(cursor.moveToFirst());
        long value = cursor.getLong(cursor.getColumnIndex("sure"));
        cursor.close();
        return value;
    }

    @Test
    public void theInstalledDefaultsAskForSetupWithAdsOnAndRemindersOff() {
        // The installed database starts with setup not done and the feeding reminder off, though
        // with a positive reminder interval.
        assertEquals("0", db.getSetting("kayityapildimi"));
        assertEquals("0", db.getSetting("emzirme_alarm"));
        assertTrue(Long.parseLong(db.getSetting("emzirme_alarm_sure")) > 0);
        assertTrue(db.isAdsEnabled());
        db.setAdStatus(0);
        // A new helper instance still reads ads as off, so setAdStatus writes through to storage
        // rather than only to this helper.
        assertFalse(new DatabaseHelper(context).isAdsEnabled());

        // The name and birth date given to saveBaby read back as the "bebek_isim" and
        // "dogum_tarihi" settings.
        db.saveBaby("", "Ada", "01.02.2024", "0", "0");
        db.setSetting("kayityapildimi", "1");
        assertEquals("Ada", db.getSetting("bebek_isim"));
        assertEquals("01.02.2024", db.getSetting("dogum_tarihi"));
        assertEquals("1", new DatabaseHelper(context).getSetting("kayityapildimi"));
        // An unknown key reads as the empty string, not null.
        assertEquals("", db.getSetting("no_such_key"));
    }

    @Test
    public void themesResolveByTheirStoredStyleNames() {
        assertEquals(R.style.AppTheme, db.getThemeResId(context));
        assertEquals(R.style.AppTheme_NoActionBar, db.getNoActionBarThemeResId(context));
        // A theme name with no matching style falls back to AppTheme.
        db.saveTheme(context, "NoSuchTheme");
        assertEquals(R.style.AppTheme, db.getThemeResId(context));
    }

    @Test
    public void dateTextAndMillisRoundTrip() {
        String now = db.currentDateTimePart("tarih") + " " + db.currentDateTimePart("saat");
        // dateTimeToMillis returns the millis as a String, which formatMillis takes back as its
        // input.
        String millis = db.dateTimeToMillis(now);
        assertEquals(now, db.formatMillis(millis, "tarih") + " " + db.formatMillis(millis, "saat"));
        // The date text carries no seconds, so the parsed time can trail the current millis by up
        // to a minute; 61000 allows that plus one second of slack.
        assertTrue(Math.abs(Long.parseLong(db.currentDateTimePart("milis")) - Long.parseLong(millis)) < 61000);
        // The "ay" part is compared with Calendar.MONTH, so it counts from 0 (January is 0).
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), Integer.parseInt(db.currentDateTimePart("ay")));
        // A single-digit day and month still parse, and the time part reads back as "14:30".
        assertEquals("14:30", db.formatMillis(db.dateTimeToMillis("5.3.2024 14:30"), "saat"));
        // 5,400,000 ms is 90 minutes, shown as 1 hour and 30 minutes.
        assertEquals("1 sa 30 dk", db.formatDuration(5400000));
    }

    @Test
    public void recordsAreInsertedListedUpdatedAndDeleted() {
        db.insertRecord(3, "not", 23, noon(0));
        Cursor cursor = db.queryRecords(3, 10);
        assertTrue(cursor.moveToFirst());
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        assertFalse(cursor.getString(cursor.getColumnIndex("deger")).isEmpty());
        cursor.close();
        // The third insertRecord argument is stored in "bez_mama_tur_sol_sag" and reads back as
        // text; the last one lands in "tarih_bit".
        assertEquals("23", db.getRecordField(id, "bez_mama_tur_sol_sag"));

        db.updateRecord(id, 3, "yeni", 24, noon(1));
        assertEquals("yeni", db.getRecordField(id, "notu"));
        assertEquals(String.valueOf(noon(1)), db.getRecordField(id, "tarih_bit"));

        // Type 19 is the id the catalogue gives "notlar", so getNotes now holds exactly this
        // entry.
        db.insertRecord(19, "bir not", noon(0));
        assertEquals(1, db.getNotes().length);
        // With "1001" the query returns both the type-3 and the type-19 record, so it is not
        // limited to a single type.
        Cursor all = db.queryRecords("1001", 5000);
        assertEquals(2, all.getCount());
        all.close();

        db.deleteRecord(String.valueOf(id), "veriler");
        // After deletion, any field of the removed record reads as the empty string.
        assertEquals("", db.getRecordField(id, "notu"));
        assertFalse(db.getMedicineList(20).isEmpty());
    }

    @Test
    public void dayCountsAndTotalsFollowTheirOffsets() {
        // Two records fall today, with sub-types 30 and 31 and durations 600 and 300; one falls
        // two days back with 900. Each pair of times is 600000, 300000 or 900000 ms apart,
        // matching the duration in seconds.
        db.insertRecord(1, "", noon(0) - 600000, noon(0), 30, 600, "");
        db.insertRecord(1, "", noon(0) - 300000, noon(0), 31, 300, "");
        db.insertRecord(1, "", noon(2) - 900000, noon(2), 30, 900, "");

        // Here the second argument counts days back: today has 2 events, yesterday none and two
        // days ago 1. Today's total is 600 + 300 = 900, and sub-type 30 alone gives 1 event and
        // 600.
        assertEquals(2, db.getEventCount("1", 0));
        assertEquals(1, db.getEventCount("1", 2));
        assertEquals(0, db.getEventCount("1", 1));
        assertEquals(900, db.getEventTotal("1", 0));
        assertEquals(1, db.getSubEventCount("30", 0));
        assertEquals(600, db.getSubEventTotal(30, 0));
        assertEquals(3, db.countEvents(0) + db.countEvents(2));

        // The daily queries take the offset as a negative number: -2 reaches the 900 record that
        // getEventCount found with 2. A third argument of 31 narrows the result to 300.
        assertEquals(900, sum(db.getDailyDuration("1", -2)));
        assertEquals(2, sum(db.getDailyCount("1", 0)));
        assertEquals(300, sum(db.getDailyDuration("1", 0, 31)));
        assertEquals(600.0f, db.getSideDuration("1", 30, 0), 0.0f);
    }

    @Test
    public void monthSumsCoverTheirWholeMonth() {
        // One record sits one minute into the first of this month and another one minute before
        // it, on last month's final day, so both edges of the month range are tested.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 1);
        db.insertRecord(2, "", 120, first.getTimeInMillis(), 33);
        db.insertRecord(2, "", 80, noon(0), 34);
        first.add(Calendar.MINUTE, -2);
        db.insertRecord(2, "", 50, first.getTimeInMillis(), 33);

        // This month holds 120 + 80 = 200 over 2 records, and sub-type 33 alone holds 120; offset
        // -1 selects last month, which holds only the 50.
        assertEquals(200, sum(db.getMonthlyDuration("2", 0)));
        assertEquals(2, sum(db.getMonthlyCount("2", 0)));
        assertEquals(120, sum(db.getMonthlyDuration("2", 0, 33)));
        assertEquals(50, sum(db.getMonthlyDuration("2", -1)));
    }
}
