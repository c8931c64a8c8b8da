/*
 * Wraps the app's single writable SQLite database behind typed calls for the screens. Settings are
 * key/value rows written by replace, and records go through one fill step that adds the tool's
 * name, icon and label looked up in the catalogue. The counts and sums run over half-open day or
 * month ranges of tarih_bit built in local time. The database is opened lazily by db() on first
 * use, installing it first when its file is missing, and stays in the database field; the
 * catalogue helper is opened the same lazy way. Timers are kept in SharedPreferences and reminders
 * in AlarmManager, each keyed by the tool.
 */
package app.backup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.calrefen.babytracker.R;
import com.calrefen.babytracker.siniflar.AlarmReceiver;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormat;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The user database "database.db" (installed from the asset of that name by BackupDatabaseHelper,
 * which also backs it up): the records in table veriler, the settings in table ayarlar and the
 * baby photo in table resim. It also keeps the running timers (default SharedPreferences, read
 * by the timer services), schedules the reminders and formats the dates and durations the
 * screens show.
 *
 * Records: tur is the tool id (1 breastfeeding, 2 bottle, 3 diaper, 4 sleep, 5 food, 7 pumping,
 * 8 bath, 9 medicine, 10 fever, 11 measurement, 12 activity, 19 note), bez_mama_tur_sol_sag the
 * kind (side, diaper kind, ... as a catalogue id; the food ids joined by ", "; the medicine id),
 * tarih_bas and tarih_bit epoch milliseconds (tarih_bas 0 when there is none), sure the duration
 * in seconds or the amount or measured value, deger the label shown as the row's name, arac_adi
 * the tool's name and resim the drawable name of the row's icon. The medicine names are rows of
 * tur 20 with the name in bez_mama_tur_sol_sag and no date.
 *
 * Day offsets: the day counts (getEventCount ...) take days back from today (0 = today); the chart
 * queries (getDailyDuration ...) take a signed offset (-3 = three days ago) and the month queries
 * a signed month offset (0 = this month).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The same name is checked in open() and handed to the superclass, so the existence check
     * looks at the file that is then opened.
     */
    private static final String DATABASE_NAME = "database.db";
    private static final String RECORDS = "veriler";
    private static final String SETTINGS = "ayarlar";
    /**
     * Type ids are kept as text because they are bound as query arguments.
     */
    private static final String NOTE_TYPE = "19";
    private static final String MEASUREMENT_TYPE = "11";
    private static final String MEDICINE_LIST_TYPE = "20";
    /**
     * Both patterns are used with Locale.US, so the digits stay ASCII whatever the device
     * language.
     */
    private static final String DATE = "dd.MM.yyyy";
    private static final String DATE_TIME = "dd.MM.yyyy HH:mm";

    private final Context context;
    /**
     * Null until open() runs; every query reaches it through db().
     */
    private SQLiteDatabase database;
    /**
     * Opened on the first catalogue lookup and kept for later ones.
     */
    private UiHelper catalogue;

    public DatabaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade: the tables come from the installed asset,
        // not from this class.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** As BackupDatabaseHelper: without WAL every change is in database.db itself, which the backup copies. */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            db.disableWriteAheadLogging();
        }
    }

    /** Opens the database, installing it from the asset first when it is not there yet. */
    public void open() {
        // This check must run before getWritableDatabase, which would otherwise create an empty
        // file, and the asset would then never be installed.
        if (!context.getDatabasePath(DATABASE_NAME).exists()) {
            new BackupDatabaseHelper(context).prepareDatabase();
        }
        database = getWritableDatabase();
    }

    private SQLiteDatabase db() {
        // Lets every method work without the caller having called open() first.
        if (database == null) {
            open();
        }
        return database;
    }

    // ---------------------------------------------------------------- settings

    /** The stored value of a setting, "" when there is none. */
    public String getSetting(String key) {
        Cursor cursor = db().query(SETTINGS, new String[]{"deger"}, "ayar=?", new String[]{key}, null, null, null);
        try {
            // A missing row and a NULL value both give "".
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    public void setSetting(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("ayar", key);
        values.put("deger", value);
        // With CONFLICT_REPLACE, a row that clashes on a unique column is deleted before the new
        // one is inserted, so each key keeps one row as long as ayar is unique in the table.
        db().insertWithOnConflict(SETTINGS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Sets a flag setting back to "0". */
    public void resetValue(String key) {
        setSetting(key, "0");
    }

    /**
     * The first argument is not stored; the four values go in as four separate writes.
     */
    public void saveBaby(String unused, String name, String birthDate, String gender, String premature) {
        setSetting("bebek_isim", name);
        setSetting("dogum_tarihi", birthDate);
        setSetting("cinsiyet", gender);
        setSetting("prematuremi", premature);
    }

    /** After the profile is saved: re-arms the reminders that are switched on. */
    public void refreshData(Context ctx) {
        // These are the types alarmKey knows; scheduleAlarm skips those switched off, and each
        // armed one restarts its interval from now.
        for (int type : new int[]{1, 3, 4, 7, 9}) {
            scheduleAlarm(ctx, type);
        }
    }

    /** True while ads are shown, that is until the remove-ads purchase stores 0. */
    public boolean isAdsEnabled() {
        // Any value but "0" counts as on, including "" when the setting was never written, so ads
        // show by default.
        return !"0".equals(getSetting("reklam"));
    }

    public void setAdStatus(int status) {
        setSetting("reklam", String.valueOf(status));
    }

    public boolean shouldShowRatingPrompt(Context ctx) {
        // Same rule as isAdsEnabled: the prompt shows until "0" is stored; ctx is not used.
        return !"0".equals(getSetting("degerlendirme"));
    }

    public void dismissRatingPrompt(Context ctx) {
        setSetting("degerlendirme", "0");
    }

    // ---------------------------------------------------------------- theme

    /** Stores the theme with an action bar (AppTheme, AppTheme_kizbebek, AppTheme_mor, AppTheme_yesil). */
    public void saveTheme(Context ctx, String themeName) {
        // ctx is not used; the name is stored as given and resolved later by styleId.
        setSetting("tema", themeName);
    }

    /** Stores the matching theme without an action bar (AppTheme.NoActionBar[_kiz|_mor|_yesil]). */
    public void saveNoActionBarTheme(Context ctx, String styleName) {
        setSetting("tema_noactionbar", styleName);
    }

    /** The style id of the stored theme, for screens that use the window's action bar. */
    public int getThemeResId(Context ctx) {
        return styleId(ctx, getSetting("tema"), "AppTheme");
    }

    /** The style id of the stored NoActionBar theme, for screens that set their own toolbar. */
    public int getNoActionBarThemeResId(Context ctx) {
        return styleId(ctx, getSetting("tema_noactionbar"), "AppTheme.NoActionBar");
    }

    private static int styleId(Context ctx, String name, String fallback) {
        // Tries the stored name, then the same name with dots turned to underscores (how resource
        // names spell them), then the fallback the same two ways. For example,
        // "AppTheme.NoActionBar_kiz" is looked up as it is and then as "AppTheme_NoActionBar_kiz".
        // Empty candidates are skipped, so an unset setting goes straight to the fallback.
        for (String candidate : new String[]{name, name.replace('.', '_'), fallback, fallback.replace('.', '_')}) {
            int id = candidate.isEmpty() ? 0 : ctx.getResources().getIdentifier(candidate, "style", ctx.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        // 0 only when even the fallback style is not found; 0 is never a valid resource id.
        return 0;
    }

    // ---------------------------------------------------------------- dates and durations

    /** Part of the current time: "saat" HH:mm, "tarih" dd.MM.yyyy, "yil", "ay" (0-11, as DatePicker takes it), "gun", "milis". */
    public String currentDateTimePart(String part) {
        Calendar now = Calendar.getInstance();
        if ("yil".equals(part)) {
            return String.valueOf(now.get(Calendar.YEAR));
        } else if ("ay".equals(part)) {
            return String.valueOf(now.get(Calendar.MONTH));
        } else if ("gun".equals(part)) {
            return String.valueOf(now.get(Calendar.DAY_OF_MONTH));
        } else if ("milis".equals(part)) {
            return String.valueOf(now.getTimeInMillis());
        }
        // "saat", "tarih" and any other part fall through to formatMillis, which gives dd.MM.yyyy
        // HH:mm for parts it does not know.
        return formatMillis(String.valueOf(now.getTimeInMillis()), part);
    }

    /** "dd.MM.yyyy HH:mm" to epoch milliseconds as decimal text; "0" when the text is no such date. */
    public String dateTimeToMillis(String dateTime) {
        try {
            // The parse is lenient by default, so an out-of-range field rolls over ("32.01"
            // becomes the first of February) and text after the minutes is ignored. The time is
            // read in the device time zone; a null argument fails at trim and is caught.
            return String.valueOf(new SimpleDateFormat(DATE_TIME, Locale.US).parse(dateTime.trim()).getTime());
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }

    /**
     * Formats epoch milliseconds given as text: "saat" HH:mm, "tarih" dd.MM.yyyy, "sadecegun" the
     * day of month, "ay3harf" the short month name, "sadeceyil" the year; else dd.MM.yyyy HH:mm.
     */
    public String formatMillis(String millis, String part) {
        String pattern;
        if ("saat".equals(part)) {
            pattern = "HH:mm";
        } else if ("tarih".equals(part)) {
            pattern = DATE;
        } else if ("sadecegun".equals(part)) {
            pattern = "dd";
        } else if ("ay3harf".equals(part)) {
            pattern = "MMM";
        } else if ("sadeceyil".equals(part)) {
            pattern = "yyyy";
        } else {
            pattern = DATE_TIME;
        }
        try {
            // Only the month name follows the device language; the other parts use Locale.US for
            // ASCII digits.
            Locale locale = "ay3harf".equals(part) ? Locale.getDefault() : Locale.US;
            // Text that is not a whole number, or null, gives "".
            return new SimpleDateFormat(pattern, locale).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /** The date of a list row, short and in the device language, such as "12 Mar". */
    public static String getDayLabel(long millis, Context ctx) {
        // The year is not shown and the month is abbreviated.
        return DateUtils.formatDateTime(ctx, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** The header over a list's first row of a day: today, yesterday (device language) or the weekday, then the date. */
    public String describeDate(Context ctx, long millis) {
        String date = DateUtils.formatDateTime(ctx, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        // A day difference of 0 or 1 (today or yesterday) gets the relative word in front; a
        // future date gives a negative difference and also passes this test.
        if (Days.daysBetween(new LocalDate(millis), LocalDate.now()).getDays() <= 1) {
            return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS) + ", " + date;
        }
        return date;
    }

    /** A chart's x-axis label for a day: dd.MM. */
    public String formatDate(Context ctx, long millis) {
        // ctx is not used; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("dd.MM", Locale.US).format(new Date(millis));
    }

    /** A duration in milliseconds as "2 sa 5 dk", "5 dk 30 sn" or "30 sn". */
    public String formatDuration(long millis) {
        // Negative input clamps to 0 s. Example: 7,530,000 ms is 7530 s, so hours 2, minutes 5 and
        // 30 s left, shown as "2 sa 5 dk"; 330,000 ms gives "5 dk 30 sn".
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append(" sa ");
        }
        if (minutes > 0) {
            text.append(minutes).append(" dk ");
        }
        // Seconds are shown only under an hour, and when hours and minutes are both 0 they are
        // shown even if 0, so the result is never empty ("0 sn").
        if (hours == 0 && (seconds % 60 > 0 || minutes == 0)) {
            text.append(seconds % 60).append(" sn");
        }
        // trim drops the trailing space left by " sa " or " dk ".
        return text.toString().trim();
    }

    public static Date currentDate() {
        return new Date();
    }

    private static LocalDate parseDate(String ddMMyyyy) {
        // Joda's parser is strict: a malformed or missing date throws IllegalArgumentException,
        // which getBabyAge, getAgeValue and queryMaxAge turn into 0.
        return DateTimeFormat.forPattern(DATE).parseLocalDate(ddMMyyyy.trim());
    }

    /** Days from a dd.MM.yyyy date to today; negative for a future date. */
    public int daysSince(String ddMMyyyy) {
        // Throws when the text is not a dd.MM.yyyy date, because there is no catch here.
        return Days.daysBetween(parseDate(ddMMyyyy), LocalDate.now()).getDays();
    }

    /**
     * Counts whole units, rounded down, and any unit other than "ay" or "hafta" counts days; a
     * baby born on the 10th is 1 month old on the 9th two months later.
     */
    private static int between(LocalDate from, LocalDate to, String unit) {
        if ("ay".equals(unit)) {
            return Months.monthsBetween(from, to).getMonths();
        } else if ("hafta".equals(unit)) {
            return Weeks.weeksBetween(from, to).getWeeks();
        }
        return Days.daysBetween(from, to).getDays();
    }

    /** The baby's age in whole "ay" months, "hafta" weeks or "gun" days; 0 without a birth date. */
    public int getBabyAge(String unit) {
        try {
            return between(parseDate(getSetting("dogum_tarihi")), LocalDate.now(), unit);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** The baby's age in whole weeks: the week the home screen's about card names ("N. haftada"). */
    public int getAgeIndex() {
        return getBabyAge("hafta");
    }

    /** Days left until the baby completes the next month of age. */
    public int getAgeValue() {
        try {
            LocalDate birth = parseDate(getSetting("dogum_tarihi"));
            // Adds one more month than the current age to the birth date and counts the days from
            // today to it, so at 3 months the target is birth plus 4 months. Joda clamps the day,
            // so a birth on the 31st moved into a month ending on the 30th lands on the 30th.
            return Days.daysBetween(LocalDate.now(), birth.plusMonths(getBabyAge("ay") + 1)).getDays();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** The baby's age ("ay", "hafta" or "gun") at the latest measurement; 0 without one. */
    public int queryMaxAge(String unit) {
        // MAX always returns one row, holding NULL when there are no measurements, hence the
        // isNull check.
        Cursor cursor = db().rawQuery("SELECT MAX(tarih_bit) FROM veriler WHERE tur=?", new String[]{MEASUREMENT_TYPE});
        try {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return 0;
            }
            // Clamped to 0 for a measurement dated before the birth date; a missing or malformed
            // birth date is caught below.
            return Math.max(0, between(parseDate(getSetting("dogum_tarihi")), new LocalDate(cursor.getLong(0)), unit));
        } catch (IllegalArgumentException e) {
            return 0;
        } finally {
            cursor.close();
        }
    }

    // ---------------------------------------------------------------- records

    /** Records of one tool, or of the tools listed as "1, 2, 19" ("1001" or "" for every record), newest first. */
    public Cursor queryRecords(String typeIds, int limit) {
        List<String> args = new ArrayList<>();
        String where;
        // No filter, "1001" or blank returns every record except the medicine-name rows of tur 20.
        if (typeIds == null || typeIds.trim().isEmpty() || "1001".equals(typeIds.trim())) {
            where = "tur<>?";
            args.add(MEDICINE_LIST_TYPE);
        } else {
            StringBuilder marks = new StringBuilder();
            // Each id becomes its own placeholder: "1, 2, 19" gives "tur IN (?,?,?)" with the
            // arguments "1", "2" and "19".
            for (String id : typeIds.split(",")) {
                marks.append(marks.length() == 0 ? "?" : ",?");
                args.add(id.trim());
            }
            where = "tur IN (" + marks + ")";
        }
        // _id breaks ties between records with the same tarih_bit, so the later-inserted one comes
        // first.
        return db().query(RECORDS, null, where, args.toArray(new String[0]), null, null,
                "tarih_bit DESC, _id DESC", String.valueOf(limit));
    }

    public Cursor queryRecords(int typeId, int limit) {
        return queryRecords(String.valueOf(typeId), limit);
    }

    /** Measurements of one kind (35 height, 36 weight, 51 head) taken up to untilMillis, oldest first. */
    public Cursor queryRecords(String typeId, int subTypeId, long untilMillis) {
        // tarih_bit<=untilMillis includes a record taken at exactly that millisecond.
        return db().query(RECORDS, null, "tur=? AND bez_mama_tur_sol_sag=? AND tarih_bit<=?",
                new String[]{typeId, String.valueOf(subTypeId), String.valueOf(untilMillis)}, null, null, "tarih_bit ASC");
    }

    /** One column of a record, "" when there is no such record. */
    public String getRecordField(int recordId, String column) {
        Cursor cursor = db().query(RECORDS, new String[]{column}, "_id=?", new String[]{String.valueOf(recordId)}, null, null, null);
        try {
            // A NULL column gives "" as well.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /** True when a food record's ids include toolId. */
    public boolean recordHasTool(int recordId, int toolId) {
        // The field is split on commas and each part trimmed, so "3, 12, 27" contains 12; an empty
        // field yields a single empty part and so false.
        for (String id : getRecordField(recordId, "bez_mama_tur_sol_sag").split(",")) {
            if (id.trim().equals(String.valueOf(toolId))) {
                return true;
            }
        }
        return false;
    }

    /** Notes as {id, text, millis}, newest first; null when there are none. */
    public String[][] getNotes() {
        Cursor cursor = db().query(RECORDS, new String[]{"_id", "notu", "tarih_bit"}, "tur=?", new String[]{NOTE_TYPE},
                null, null, "tarih_bit DESC, _id DESC");
        try {
            // Returns null rather than an empty array, so callers must check for null.
            if (cursor.getCount() == 0) {
                return null;
            }
            String[][] notes = new String[cursor.getCount()][];
            while (cursor.moveToNext()) {
                // Each row goes to the slot of its cursor position, keeping the newest-first
                // order.
                notes[cursor.getPosition()] = new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)};
            }
            return notes;
        } finally {
            cursor.close();
        }
    }

    // Inserts. Every record gets its tool's name (arac_adi), its icon (resim: the kind's, else the
    // tool's) and a label (deger: the caller's, else the kind's name, else the tool's name).

    private long insert(int type, String note, long start, long end, String subType, String value, String label) {
        ContentValues values = new ContentValues();
        fill(values, type, note, start, end, subType, value, label);
        // Returns the new row id, or -1 when the insert fails; the public insertRecord overloads
        // drop it.
        return db().insert(RECORDS, null, values);
    }

    private void update(int recordId, int type, String note, long start, long end, String subType, String value, String label) {
        ContentValues values = new ContentValues();
        fill(values, type, note, start, end, subType, value, label);
        // Rewrites every column that fill sets, so arac_adi, deger and resim are derived afresh
        // from the new values.
        db().update(RECORDS, values, "_id=?", new String[]{String.valueOf(recordId)});
    }

    /** The kind's catalogue lookups apply to a single catalogue id only (not to food id lists or medicine ids, which come with their names). */
    private void fill(ContentValues values, int type, String note, long start, long end, String subType, String value, String label) {
        int kind = -1;
        // The kind is looked up only when no label is given and subType is one whole number: "5"
        // gives kind 5, while a food list "3, 12" fails to parse and stays -1.
        if (subType != null && (label == null || label.isEmpty())) {
            try {
                kind = Integer.parseInt(subType.trim());
            } catch (NumberFormatException e) {
                kind = -1;
            }
        }
        String kindImage = kind < 0 ? "" : catalogue(kind, "resim");
        String kindName = kind < 0 ? "" : catalogue(kind, "arac");
        // The tool's name is looked up for every record and used for arac_adi and as the last
        // choice for deger.
        String toolName = catalogue(type, "arac");
        values.put("tur", type);
        values.put("arac_adi", toolName);
        values.put("notu", note);
        values.put("sure", value);
        values.put("tarih_bas", start);
        values.put("tarih_bit", end);
        values.put("bez_mama_tur_sol_sag", subType);
        // Example: a diaper of kind 5 with no label gets kind 5's name, and a sleep with no kind
        // gets the tool's name.
        values.put("deger", label != null && !label.isEmpty() ? label : !kindName.isEmpty() ? kindName : toolName);
        // The kind's drawable is used when the kind has one, else the tool's.
        values.put("resim", kindImage.isEmpty() ? catalogue(type, "resim") : kindImage);
    }

    /** A column ("arac" name, "resim" drawable) of a tool or kind in the catalogue; "" when unknown. */
    private String catalogue(int id, String column) {
        try {
            // Created and opened on first use and kept; any RuntimeException while opening or
            // reading gives "", so the record is still written with blank catalogue fields.
            if (catalogue == null) {
                catalogue = new UiHelper(context);
                catalogue.open();
            }
            return catalogue.getVehicleColumn(id, column);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A timed record (breastfeeding side, activity kind) with its label. */
    public void insertRecord(int type, String note, long start, long end, int subType, long seconds, String label) {
        // Start and end are both stored; sure holds the duration in seconds as text.
        insert(type, note, start, end, String.valueOf(subType), String.valueOf(seconds), label);
    }

    /** A sleep. */
    public void insertRecord(int type, String note, long start, long end, long seconds) {
        // No kind is stored, so the label and icon come from the tool.
        insert(type, note, start, end, null, String.valueOf(seconds), null);
    }

    /** Food (the ids joined by ", " and their names) or a medicine (its id and name). */
    public void insertRecord(int type, String note, long millis, String ids, String names) {
        // Only the end time is stored (tarih_bas 0); when names are given, no catalogue lookup is
        // made for the ids.
        insert(type, note, 0, millis, ids, null, names);
    }

    /** Pumped milk: the amount in ml, the side and its label. */
    public void insertRecord(int type, String note, int amount, long millis, String label, int subType) {
        // sure holds the amount, and the side goes to bez_mama_tur_sol_sag.
        insert(type, note, 0, millis, String.valueOf(subType), String.valueOf(amount), label);
    }

    /** A bottle: the amount in ml and its kind. */
    public void insertRecord(int type, String note, int amount, long millis, int subType) {
        insert(type, note, 0, millis, String.valueOf(subType), String.valueOf(amount), null);
    }

    /** A diaper of a kind. */
    public void insertRecord(int type, String note, int subType, long millis) {
        // Neither a value nor a label is stored, so deger takes the kind's name.
        insert(type, note, 0, millis, String.valueOf(subType), null, null);
    }

    /** A bath: what was washed ("sampuan", ",sac") and its kind. */
    public void insertRecord(int type, String note, long millis, String label, int subType) {
        insert(type, note, 0, millis, String.valueOf(subType), null, label);
    }

    /** A fever reading such as "37.5". */
    public void insertRecord(int type, String note, String value, long millis) {
        // The reading is stored as given in sure, with no kind.
        insert(type, note, 0, millis, null, value, null);
    }

    /** A measurement: the value, its kind and the kind's label. */
    public void insertRecord(int type, String note, String value, long millis, int subType, String label) {
        insert(type, note, 0, millis, String.valueOf(subType), value, label);
    }

    /** A note. */
    public void insertRecord(int type, String note, long millis) {
        // Only text and time are stored; the label and icon come from the tool.
        insert(type, note, 0, millis, null, null, null);
    }

    /**
     * Each update overload mirrors the insert overload of the same shape and passes through fill,
     * which writes every column, so a null argument clears that column.
     */
    public void updateRecord(int recordId, int type, String note, long start, long end, int subType, long seconds, String label) {
        update(recordId, type, note, start, end, String.valueOf(subType), String.valueOf(seconds), label);
    }

    public void updateRecord(int recordId, int type, String note, long start, long end, long seconds) {
        update(recordId, type, note, start, end, null, String.valueOf(seconds), null);
    }

    public void updateRecord(int recordId, int type, String note, long millis, String ids, String names) {
        update(recordId, type, note, 0, millis, ids, null, names);
    }

    public void updateRecord(int recordId, int type, String note, int amount, long millis, int subType) {
        update(recordId, type, note, 0, millis, String.valueOf(subType), String.valueOf(amount), null);
    }

    public void updateRecord(int recordId, int type, String note, int subType, long millis) {
        update(recordId, type, note, 0, millis, String.valueOf(subType), null, null);
    }

    public void updateRecord(int recordId, int type, String note, long millis, String label, int subType) {
        update(recordId, type, note, 0, millis, String.valueOf(subType), null, label);
    }

    public void updateRecord(int recordId, int type, String note, String value, long millis) {
        update(recordId, type, note, 0, millis, null, value, null);
    }

    /** A measurement: the value, its kind and the kind's label. */
    public void updateRecord(int recordId, int type, String note, String value, long millis, int subType, String label) {
        update(recordId, type, note, 0, millis, String.valueOf(subType), value, label);
    }

    /** A note's text and time. */
    public void updateRecord(int recordId, String note, long millis) {
        // Touches only notu and tarih_bit, leaving the rest of the record as it was.
        ContentValues values = new ContentValues();
        values.put("notu", note);
        values.put("tarih_bit", millis);
        db().update(RECORDS, values, "_id=?", new String[]{String.valueOf(recordId)});
    }

    public void updateColumn(String id, String table, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Works on any table with an _id column; the value is written as text.
        db().update(table, values, "_id=?", new String[]{id});
    }

    public void deleteRecord(String id, String table) {
        // Removes by _id from whichever table is named.
        db().delete(table, "_id=?", new String[]{id});
    }

    // ---------------------------------------------------------------- medicine names

    public List<String> getMedicineList(int listType) {
        List<String> names = new ArrayList<>();
        // Ordered by _id, so the names keep the order they were added in.
        Cursor cursor = db().query(RECORDS, new String[]{"bez_mama_tur_sol_sag"}, "tur=?", new String[]{String.valueOf(listType)}, null, null, "_id");
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        // ilac treats the last entry as "add new": picking it opens the new-name dialog.
        names.add(context.getString(R.string.yeni_ilac_ekle));
        return names;
    }

    /**
     * Names are not checked for duplicates, so a repeated name gets a second row.
     */
    public void addListItem(int listType, String name) {
        ContentValues values = new ContentValues();
        values.put("tur", listType);
        values.put("bez_mama_tur_sol_sag", name);
        db().insert(RECORDS, null, values);
    }

    /** The medicine names (_id, bez_mama_tur_sol_sag) for the list screen. */
    public Cursor getVehicles() {
        return db().query(RECORDS, new String[]{"_id", "bez_mama_tur_sol_sag"}, "tur=?", new String[]{MEDICINE_LIST_TYPE}, null, null, "_id");
    }

    /** The id of a medicine name, "0" when it is not in the list. */
    public String getMedicineId(String name) {
        Cursor cursor = db().query(RECORDS, new String[]{"_id"}, "tur=? AND bez_mama_tur_sol_sag=?", new String[]{MEDICINE_LIST_TYPE, name}, null, null, "_id");
        try {
            // Ordered by _id, so with a repeated name the first one added wins.
            return cursor.moveToFirst() ? cursor.getString(0) : "0";
        } finally {
            cursor.close();
        }
    }

    /** The current name of a medicine by its id. */
    public String getSubtypeName(int medicineId) {
        // Looks up by _id in veriler without checking tur.
        return getRecordField(medicineId, "bez_mama_tur_sol_sag");
    }

    // ---------------------------------------------------------------- day counts and totals

    /** [start, end) of the day offset days from today. */
    private static String[] day(int offset) {
        // Local midnight of today is moved by offset whole calendar days, and the end adds one
        // more calendar day, so a day with a clock change still spans exactly that date. Example:
        // offset -1 gives yesterday 00:00 up to today 00:00. Both bounds are text because they are
        // bound as query arguments.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, offset);
        String start = String.valueOf(calendar.getTimeInMillis());
        calendar.add(Calendar.DATE, 1);
        return new String[]{start, String.valueOf(calendar.getTimeInMillis())};
    }

    /** [start, end) of the month offset months from this one. */
    private static String[] month(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Moving to the 1st before adding months keeps add from clamping the day; offset 0 gives
        // this month's 1st up to next month's 1st.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MONTH, offset);
        String start = String.valueOf(calendar.getTimeInMillis());
        calendar.add(Calendar.MONTH, 1);
        return new String[]{start, String.valueOf(calendar.getTimeInMillis())};
    }

    /** One-row cursor with column "sure" = select over the records matching column=value in range. */
    private Cursor aggregate(String select, String column, String value, String[] range) {
        // select and column are pasted into the SQL and only ever come from this class, while the
        // value and the bounds are bound. The range is half-open, so a record at midnight belongs
        // to the day that starts then.
        return db().rawQuery("SELECT " + select + " AS sure FROM veriler WHERE " + column + "=? AND tarih_bit>=? AND tarih_bit<?",
                new String[]{value, range[0], range[1]});
    }

    /**
     * The same query narrowed to one kind of one tool, such as a breastfeeding side.
     */
    private Cursor aggregate(String select, String typeId, int subTypeId, String[] range) {
        return db().rawQuery("SELECT " + select + " AS sure FROM veriler WHERE tur=? AND bez_mama_tur_sol_sag=? AND tarih_bit>=? AND tarih_bit<?",
                new String[]{typeId, String.valueOf(subTypeId), range[0], range[1]});
    }

    /**
     * Closes the cursor it is given, so callers pass a fresh one; gives 0 when there is no row.
     */
    private static long first(Cursor cursor) {
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Number of records of a tool on the day daysAgo days back. */
    public int getEventCount(String typeId, int daysAgo) {
        // daysAgo is negated because day() takes a signed offset: daysAgo 2 reads day(-2).
        return (int) first(aggregate("COUNT(*)", "tur", typeId, day(-daysAgo)));
    }

    /** Number of records of a kind (diaper kind, measurement kind, ...) on that day. */
    public int getSubEventCount(String subTypeId, int daysAgo) {
        // tur is not filtered, so a kind id is counted across every tool.
        return (int) first(aggregate("COUNT(*)", "bez_mama_tur_sol_sag", subTypeId, day(-daysAgo)));
    }

    /** Total "sure" (seconds or ml) of a tool's records on that day. */
    public long getEventTotal(String typeId, int daysAgo) {
        return first(aggregate("SUM(sure)", "tur", typeId, day(-daysAgo)));
    }

    /** Total "sure" (seconds or ml) of a kind's records on that day. */
    public long getSubEventTotal(int subTypeId, int daysAgo) {
        return first(aggregate("SUM(sure)", "bez_mama_tur_sol_sag", String.valueOf(subTypeId), day(-daysAgo)));
    }

    /** The value ("sure") of the day's latest record of a kind, such as a weight; "0" when there is none. */
    public String getSubEventValue(String subTypeId, int daysAgo) {
        String[] range = day(-daysAgo);
        // Limit "1" with tarih_bit DESC keeps only the day's latest matching record.
        Cursor cursor = db().query(RECORDS, new String[]{"sure"}, "bez_mama_tur_sol_sag=? AND tarih_bit>=? AND tarih_bit<?",
                new String[]{subTypeId, range[0], range[1]}, null, null, "tarih_bit DESC", "1");
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "0";
        } finally {
            cursor.close();
        }
    }

    /** A column of the day's latest record of a tool, "" when there is none. */
    public String getEventField(String typeId, int daysAgo, String column) {
        String[] range = day(-daysAgo);
        Cursor cursor = db().query(RECORDS, new String[]{column}, "tur=? AND tarih_bit>=? AND tarih_bit<?",
                new String[]{typeId, range[0], range[1]}, null, null, "tarih_bit DESC", "1");
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /** Number of records of any tool on that day. */
    public int countEvents(int daysAgo) {
        String[] range = day(-daysAgo);
        // The range array itself serves as the two query arguments.
        return (int) first(db().rawQuery("SELECT COUNT(*) FROM veriler WHERE tarih_bit>=? AND tarih_bit<?", range));
    }

    // Chart queries: one-row cursors whose column "sure" holds the sum of "sure" (seconds or ml) or
    // the number of records, of a tool (and kind) on a day or in a month.

    public Cursor getDailyDuration(String typeId, int dayOffset) {
        // Unlike the day counts, dayOffset is passed on unchanged; the caller owns the returned
        // cursor and must close it.
        return aggregate("SUM(sure)", "tur", typeId, day(dayOffset));
    }

    public Cursor getDailyDuration(String typeId, int dayOffset, int subTypeId) {
        return aggregate("SUM(sure)", typeId, subTypeId, day(dayOffset));
    }

    public Cursor getDailyCount(String typeId, int dayOffset) {
        return aggregate("COUNT(*)", "tur", typeId, day(dayOffset));
    }

    public Cursor getDailyCount(String typeId, int dayOffset, int subTypeId) {
        return aggregate("COUNT(*)", typeId, subTypeId, day(dayOffset));
    }

    public Cursor getMonthlyDuration(String typeId, int monthOffset) {
        return aggregate("SUM(sure)", "tur", typeId, month(monthOffset));
    }

    public Cursor getMonthlyDuration(String typeId, int monthOffset, int subTypeId) {
        return aggregate("SUM(sure)", typeId, subTypeId, month(monthOffset));
    }

    public Cursor getMonthlyCount(String typeId, int monthOffset) {
        return aggregate("COUNT(*)", "tur", typeId, month(monthOffset));
    }

    public Cursor getMonthlyCount(String typeId, int monthOffset, int subTypeId) {
        return aggregate("COUNT(*)", typeId, subTypeId, month(monthOffset));
    }

    /** Seconds of breastfeeding on one side on a day. */
    public float getSideDuration(String typeId, int sideTypeId, int dayOffset) {
        // first closes the cursor; the long sum is widened to float.
        return first(getDailyDuration(typeId, dayOffset, sideTypeId));
    }

    // ---------------------------------------------------------------- timers

    // A running timer is kept in the default SharedPreferences under its key ("emzirme", "uyku",
    // "aktivite"), where the screens and the timer services read it: <key> running, <key>_milis the
    // start, <key>_fark the milliseconds already gone when the service starts, <key>_sure the
    // milliseconds counted at a pause, <key>_duraklat paused, <key>_alttur the kind and
    // <key>_alttur_isim its name.

    public void startTimer(Context ctx, String key, String startMillis, int subType) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String elapsed = "0";
        try {
            // Example: a start 90 s ago gives _fark "90000", and a future start clamps to "0".
            elapsed = String.valueOf(Math.max(0, System.currentTimeMillis() - Long.parseLong(startMillis)));
        } catch (NumberFormatException | NullPointerException e) {
            // An unparsable start is replaced by now, so the timer starts from zero.
            startMillis = String.valueOf(System.currentTimeMillis());
        }
        SharedPreferences.Editor editor = prefs.edit()
                .putBoolean(key, true)
                .putString(key + "_milis", startMillis)
                .putString(key + "_fark", elapsed)
                .putInt(key + "_alttur", subType)
                .putString(key + "_alttur_isim", catalogue(subType, "arac"));
        // _sure is seeded only when empty, so restarting a timer that already holds a paused count
        // keeps that count; clearTimer removes it so the next start seeds it again.
        if (prefs.getString(key + "_sure", "").isEmpty()) {
            editor.putString(key + "_sure", elapsed);
        }
        // commit writes synchronously, so a timer service started right after reads the new
        // values.
        editor.commit();
    }

    /** The running timer's start, epoch milliseconds as text. */
    public String getSavedTimestamp(Context ctx, String key) {
        // Gives "" when no timer of that key is running.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key + "_milis", "");
    }

    public void pauseTimer(Context ctx, String key, String elapsedMillis) {
        // The count at the pause replaces _sure, and startTimer does not overwrite it while it is
        // set.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putBoolean(key + "_duraklat", true)
                .putString(key + "_sure", elapsedMillis)
                .commit();
    }

    public void resumeTimer(Context ctx, String key) {
        // Only the flag changes; the start and the paused count stay.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(key + "_duraklat", false).commit();
    }

    public void clearTimer(Context ctx, String key) {
        // The key itself is set to false rather than removed, and every other timer value is
        // removed.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putBoolean(key, false)
                .remove(key + "_milis")
                .remove(key + "_fark")
                .remove(key + "_sure")
                .remove(key + "_duraklat")
                .remove(key + "_alttur")
                .remove(key + "_alttur_isim")
                .commit();
    }

    // ---------------------------------------------------------------- reminders

    /** The setting prefix of a reminder: <prefix>_alarm is "1" when on, <prefix>_alarm_sure its interval in ms. */
    private static String alarmKey(int alarmType) {
        // These are the tool ids of the reminder settings; any other type gives null and
        // scheduleAlarm returns without arming.
        switch (alarmType) {
            case 1: return "emzirme";
            case 3: return "bez";
            case 4: return "uyku";
            case 7: return "sagma";
            case 9: return "ilac";
            default: return null;
        }
    }

    private static PendingIntent alarmIntent(Context ctx, int alarmType) {
        Intent intent = new Intent(ctx, AlarmReceiver.class);
        intent.putExtra("type", alarmType);
        // The alarm type is the request code, so each type has its own PendingIntent: re-arming a
        // type replaces its alarm, and cancelAlarm matches it because Intent matching ignores
        // extras. FLAG_UPDATE_CURRENT refreshes the extra, and FLAG_IMMUTABLE is required from
        // Android 12.
        return PendingIntent.getBroadcast(ctx, alarmType, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** (Re)arms a reminder that is switched on, repeating every <prefix>_alarm_sure from now; AlarmReceiver gets the type. */
    public void scheduleAlarm(Context ctx, int alarmType) {
        String key = alarmKey(alarmType);
        // A reminder that is switched off returns here without cancelling one already armed.
        if (key == null || !"1".equals(getSetting(key + "_alarm"))) {
            return;
        }
        long interval;
        try {
            // The interval is stored as text in milliseconds; an unset or non-numeric value leaves
            // the reminder unarmed.
            interval = Long.parseLong(getSetting(key + "_alarm_sure"));
        } catch (NumberFormatException e) {
            return;
        }
        if (interval <= 0) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // The first alarm comes one interval from now; RTC_WAKEUP wakes the device, and from
        // Android 4.4 setRepeating is inexact.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, alarmIntent(ctx, alarmType));
    }

    public void cancelAlarm(Context ctx, int alarmType) {
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // Cancels whether or not the setting is on.
        alarmManager.cancel(alarmIntent(ctx, alarmType));
    }

    // ---------------------------------------------------------------- photo

    public void saveProfileImage(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        ContentValues values = new ContentValues();
        // The fixed id 1 with replace keeps exactly one photo row.
        values.put("_id", 1);
        values.put("resim", bytes.toByteArray());
        db().insertWithOnConflict("resim", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored baby photo; throws when there is none, so callers show their default picture. */
    public Bitmap getBabyPhoto() {
        Cursor cursor = db().query("resim", new String[]{"resim"}, "_id=1", null, null, null, null);
        try {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                throw new IllegalStateException("no baby photo");
            }
            byte[] bytes = cursor.getBlob(0);
            // decodeByteArray returns null for bytes it cannot decode.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IllegalStateException("unreadable baby photo");
            }
            return bitmap;
        } finally {
            cursor.close();
        }
    }
}
