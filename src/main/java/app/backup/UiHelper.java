/*
 * Wraps one SQLite connection to the bundled catalogue. Queries return either open cursors, which
 * the caller must close, or text arrays and single strings built by the private column() and
 * rows() helpers, which close their cursors themselves. open() must run before any query and
 * close() after the last one, since db stays null until open(). Numbered guide keys fall back to
 * the nearest lower page, both for icerik rows and for month-guide articles. The remaining helpers
 * use no database: toasts, panel visibility, Turkish ordinal suffixes, intents started through
 * start(), and an interstitial counter kept in the default shared preferences.
 */
package app.backup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * The catalogue database "roboto.ttf" (copied from the asset of that name by AssetDatabaseHelper;
 * its schema and rows are src/main/sql/roboto.ttf.sql): tools and record types (table arac),
 * article categories, articles and recipes, guide pages, vaccines, growth percentiles and sounds.
 * It also holds the small helpers the screens share: messages, panels, sharing, links and the
 * interstitial counter.
 */
public class UiHelper {

    /** Record lists show at most this many rows; VehicleAdapter offers "show all" at this count. */
    public int listLimit = 50;

    /** Category key that stands for every category (the search screen). */
    static final String ALL_CATEGORIES = "11";
    /**
     * kat_id value that getRecipes filters on.
     */
    static final String RECIPE_CATEGORY = "7";
    /** The home-grid button that opens the home-grid settings; it is not itself switchable. */
    static final String SETTINGS_TOOL_ID = "17";
    /** Preference counting ad opportunities; the launcher sets it to the interval on start. */
    static final String INTERSTITIAL_COUNTER = "sayi";
    /**
     * Number of counted opportunities at which canShowInterstitial turns true;
     * recordInterstitialShown writes 0 once this count is reached.
     */
    static final int INTERSTITIAL_INTERVAL = 10;

    /**
     * Used only to find, copy and open the database; screens pass their own context to the
     * message, link and counter methods.
     */
    private final Context context;
    /**
     * Null until open() runs, so every query method needs open() first.
     */
    private SQLiteDatabase db;

    public UiHelper(Context context) {
        this.context = context;
    }

    /** Copies the catalogue from the assets if it is not there yet, then opens it. */
    public void open() {
        AssetDatabaseHelper helper = new AssetDatabaseHelper(context);
        // The copy happens only when the file is absent, so rows written to an existing file are
        // kept from one launch to the next.
        if (!context.getDatabasePath("roboto.ttf").exists()) {
            helper.prepareDatabase();
        }
        db = helper.getWritableDatabase();
    }

    /** Closes the catalogue that open() opened. */
    public void close() {
        // Throws if open() was never called, since db is still null.
        db.close();
    }

    // ---- tools and record types (table arac) ----

    /** Id of the tool or record type with this key (letter case ignored); 0 if there is none. */
    public int getTypeId(String key) {
        // The key is bound as a parameter, so quotes in it need no escaping.
        Cursor cursor = db.rawQuery("SELECT _id FROM arac WHERE arac_adi = ?", new String[]{key});
        try {
            // Only the first matching row counts, and the finally block closes the cursor even if
            // reading throws.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** One column of a tool or type: "arac" name, "resim" drawable name, "arac_adi" key, "ana_ekran". */
    public String getVehicleColumn(int id, String column) {
        // An unknown id or column name yields "" through column().
        return column(db.rawQuery("SELECT * FROM arac WHERE _id = ?", new String[]{String.valueOf(id)}), column);
    }

    /**
     * column is used as the column name exactly as given, while id is bound in the WHERE clause;
     * an id that matches no row changes nothing.
     */
    public void updateToolSetting(String id, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        db.update("arac", values, "_id = ?", new String[]{id});
    }

    /** Rows [id, name, drawable name]: mode 1 the tools shown on home, 0 all switchable tools. */
    public String[][] getToolGrid(int mode) {
        // Rows with a null sira are never listed, and both lists follow sira order.
        if (mode == 1) {
            return rows(db.rawQuery("SELECT _id, arac, resim FROM arac WHERE sira IS NOT NULL AND ana_ekran = 1 ORDER BY sira", null));
        }
        // Excludes only the settings button, by id; ana_ekran is not checked here, so tools hidden
        // from home are listed too.
        return rows(db.rawQuery("SELECT _id, arac, resim FROM arac WHERE sira IS NOT NULL AND _id <> ? ORDER BY sira", new String[]{SETTINGS_TOOL_ID}));
    }

    // ---- categories, articles and recipes ----

    /** Rows [id, title, drawable name]. */
    public String[][] getCategories() {
        return rows(db.rawQuery("SELECT _id, baslik, resim FROM kategoriler ORDER BY _id", null));
    }

    /**
     * Returns "" when the category or the column does not exist.
     */
    public String getResourceName(String categoryId, String column) {
        return column(db.rawQuery("SELECT * FROM kategoriler WHERE _id = ?", new String[]{categoryId}), column);
    }

    /** Articles ("_id", "baslik") of one category, or of all for category "11". */
    public Cursor getArticles(String category) {
        // The second and third parameters compare the category with "11", and a match makes the OR
        // true for every row, so one statement serves both cases: category "3" lists only kat_id
        // 3, while category "11" lists every article.
        return db.rawQuery("SELECT _id, baslik FROM yazilar WHERE kat_id = ? OR ? = ? ORDER BY _id",
                new String[]{category, category, ALL_CATEGORIES});
    }

    /** Articles whose title holds the text, in any letter case (Turkish letters too). */
    public Cursor searchArticles(String category, String text) {
        // Two LIKE patterns are used: the text as typed and its tr-TR lowercase form, so a typed
        // "I" also matches "ı". SQLite's LIKE ignores case only for ASCII letters, and any % or _
        // in the text acts as a wildcard.
        return db.rawQuery("SELECT _id, baslik FROM yazilar WHERE (kat_id = ? OR ? = ?) AND (baslik LIKE ? OR baslik LIKE ?) ORDER BY _id",
                new String[]{category, category, ALL_CATEGORIES, "%" + text + "%",
                        "%" + text.toLowerCase(new Locale("tr", "TR")) + "%"});
    }

    /** Month-guide articles of a page: those of the nearest month at or before it. */
    public Cursor getArticles(String subType, String key) {
        // The subquery finds the highest numeric anahtar of this tur that is at most key, and the
        // outer query returns every article with exactly that value. With rows at 1, 4 and 8, key
        // "6" returns the articles of 4; with key "0" the subquery is NULL and nothing matches.
        return db.rawQuery("SELECT _id, baslik FROM yazilar WHERE tur = ? AND CAST(anahtar AS INTEGER) ="
                        + " (SELECT MAX(CAST(anahtar AS INTEGER)) FROM yazilar WHERE tur = ? AND CAST(anahtar AS INTEGER) <= CAST(? AS INTEGER)) ORDER BY _id",
                new String[]{subType, subType, key});
    }

    /** One article or recipe with all its columns. */
    public Cursor getRecordCursor(String id) {
        // The caller owns the returned cursor and must close it; getContentById closes it through
        // column().
        return db.rawQuery("SELECT * FROM yazilar WHERE _id = ?", new String[]{id});
    }

    public String getContentById(String id) {
        // Returns "" when the id matches no row or yazi_icerik is null.
        return column(getRecordCursor(id), "yazi_icerik");
    }

    /** Recipes: "_id", "baslik", "resim", "alt_kat" (starting month). */
    public Cursor getRecipes() {
        // The alt_kat sort groups recipes by starting month, then orders them by _id within each
        // month.
        return db.rawQuery("SELECT _id, baslik, resim, alt_kat FROM yazilar WHERE kat_id = ? ORDER BY alt_kat, _id",
                new String[]{RECIPE_CATEGORY});
    }

    // ---- guide pages (table icerik) ----

    public String getContent(String key, String subType) {
        // Page body, with the same fallback for numbered keys as getTitle.
        return guideColumn(key, subType, "icerik");
    }

    public String getTitle(String key, String subType) {
        return guideColumn(key, subType, "baslik");
    }

    /** A numbered page without a row of its own shows the nearest page before it. */
    private String guideColumn(String key, String subType, String column) {
        // Numeric keys take the highest numeric anahtar that is not above key. GLOB keeps
        // non-numeric anahtar rows of the same tur out of the CAST comparison, where they would
        // count as 0. With pages 1, 4 and 8, key "6" gives page 4; key "0" with no page 0 gives
        // "".
        if (isNumber(key)) {
            return column(db.rawQuery("SELECT * FROM icerik WHERE tur = ? AND anahtar GLOB '[0-9]*'"
                    + " AND CAST(anahtar AS INTEGER) <= CAST(? AS INTEGER) ORDER BY CAST(anahtar AS INTEGER) DESC LIMIT 1",
                    new String[]{subType, key}), column);
        }
        // Other keys need an exact anahtar match and get no fallback.
        return column(db.rawQuery("SELECT * FROM icerik WHERE tur = ? AND anahtar = ?", new String[]{subType, key}), column);
    }

    /** The page number a key names; 0 for a key that is not a number. */
    public int getWeekIndex(String key) {
        // isNumber allows at most nine digits, so parseInt stays below the int limit and cannot
        // throw.
        return isNumber(key) ? Integer.parseInt(key) : 0;
    }

    /** Comma-separated drawable names for a page's image slider; "" if it has none. */
    public String getImageNames(String week) {
        // Matches anahtar in every tur and takes the first row that has images; when several rows
        // qualify, SQLite decides which one comes first.
        return column(db.rawQuery("SELECT resimler FROM icerik WHERE anahtar = ? AND resimler IS NOT NULL LIMIT 1",
                new String[]{week}), "resimler");
    }

    // ---- vaccines, percentiles, sounds ----

    /** Vaccine rows [id, name, title, age, unit ("ay" or "yil")]. */
    public String[][] getListRows() {
        return rows(db.rawQuery("SELECT _id, asi_adi, baslik, yas, birim FROM asilar ORDER BY _id", null));
    }

    /** One column of a vaccine: "baslik", "aciklama", ... */
    public String getColumn(int id, String column) {
        // An unknown id or column yields "".
        return column(db.rawQuery("SELECT * FROM asilar WHERE _id = ?", new String[]{String.valueOf(id)}), column);
    }

    /**
     * WHO percentile rows ("ay", "p3" ... "p95") for gender "kiz"/"erkek" and kind
     * "boy"/"kilo"/"kafa", up to the given month.
     */
    public Cursor queryPercentiles(int months, String gender, String kind) {
        // Rows come in ascending ay order, ending at the last month that is not above months.
        return db.rawQuery("SELECT ay, p3, p5, p15, p25, p50, p75, p85, p95 FROM persentil WHERE cinsiyet = ? AND tur = ? AND ay <= ? ORDER BY ay",
                new String[]{gender, kind, String.valueOf(months)});
    }

    /** Sound rows [id, name, raw resource name, drawable name] of "ninni", "hayvan" or "sesler". */
    public String[][] getSoundsForCategory(String category) {
        return rows(db.rawQuery("SELECT _id, ad, raw, resim FROM sesler WHERE kategori = ? ORDER BY _id", new String[]{category}));
    }

    // ---- messages, panels, sharing and links ----

    /** A toast with an icon; durations over two seconds show it long. */
    public void showMessage(Activity activity, String text, int durationMs, int iconRes) {
        // Converts 12 dp to pixels, so at density 2.0 this is 24 px; the same value is also the
        // gap between icon and text.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xE0323232);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding);
        // The icon goes on the left, and iconRes 0 shows no icon.
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        Toast toast = new Toast(activity.getApplicationContext());
        // Toast offers only two lengths, so the milliseconds just pick between them; exactly 2000
        // shows short.
        toast.setDuration(durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void showPanel(View panel) {
        panel.setVisibility(View.VISIBLE);
    }

    public static void hidePanel(View panel) {
        panel.setVisibility(View.GONE);
    }

    /**
     * Turkish ordinal suffix for a number ("1" -> "'inci", "6" -> "'ncı", "40" -> "'ıncı"),
     * following the last spoken word of the number; "" for text that is not a number.
     */
    public String getOrdinalSuffix(String number) {
        // A null or blank argument becomes "", and surrounding spaces are removed before the digit
        // check.
        String n = number == null ? "" : number.trim();
        if (!isNumber(n)) {
            return "";
        }
        // Indexed by the last digit when it is not 0; index 0 is never used.
        String[] ones = {"", "'inci", "'nci", "'üncü", "'üncü", "'inci", "'ncı", "'nci", "'inci", "'uncu"};
        // Indexed by the tens digit when the last digit is 0, which covers 10 through 90.
        String[] tens = {"", "'uncu", "'nci", "'uncu", "'ıncı", "'nci", "'ıncı", "'inci", "'inci", "'ıncı"};
        // Char arithmetic gives the digit value, so '7' - '0' is 7.
        int last = n.charAt(n.length() - 1) - '0';
        int ten = n.length() > 1 ? n.charAt(n.length() - 2) - '0' : 0;
        // "23" has last digit 3 and gives ones[3], "'üncü"; "40" has last digit 0 and tens digit
        // 4, giving tens[4], "'ıncı".
        if (last != 0) {
            return ones[last];
        } else if (ten != 0) {
            return tens[ten];
        } else if (n.matches("0+")) {
            return "'ıncı";
        }
        // Remaining numbers end in 00. Those longer than three digits that end in 000 take
        // "'inci", and all others take "'üncü": "100" gives "'üncü" and "5000" gives "'inci".
        return n.length() > 3 && n.endsWith("000") ? "'inci" : "'üncü";
    }

    public void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser with no title lets the user pick the target app; start() absorbs the case
        // where no app is found.
        start(context, Intent.createChooser(send, null));
    }

    /** Opens the app's store page, in the store app if there is one, else in the browser. */
    public void rateApp(Activity activity) {
        String id = activity.getPackageName();
        // start() returns false when no app handles the market scheme, and only then is the web
        // address opened.
        if (!start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)))) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + id);
        }
    }

    public void openUrl(Context context, String url) {
        // The result of start() is dropped, so an address that no app can open does nothing.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static boolean start(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity needs a new task; activities
        // keep their current one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // ---- interstitial counting ----

    /** Starts the opportunity counter, so the launcher's reset applies from now on. */
    public void initAds(Context context) {
        // Writes 0 only when the key is absent; an existing count, including one the launcher set,
        // is left as it is.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.contains(INTERSTITIAL_COUNTER)) {
            prefs.edit().putInt(INTERSTITIAL_COUNTER, 0).apply();
        }
    }

    /** An interstitial is due once INTERSTITIAL_INTERVAL opportunities have been counted. */
    public boolean canShowInterstitial(Context context) {
        // A missing key reads as 0, so nothing is due before the counter is set.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(INTERSTITIAL_COUNTER, 0) >= INTERSTITIAL_INTERVAL;
    }

    /** Counts one opportunity, called after each due check; a due count starts over at 0. */
    public void recordInterstitialShown(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int count = prefs.getInt(INTERSTITIAL_COUNTER, 0);
        // Ten calls take the count from 0 to 10, and the call that finds 10 writes 0, so each
        // cycle is eleven calls long. apply() updates the in-memory preferences at once, so the
        // next read already sees the new count.
        prefs.edit().putInt(INTERSTITIAL_COUNTER, count >= INTERSTITIAL_INTERVAL ? 0 : count + 1).apply();
    }

    // ---- cursor helpers ----

    private static boolean isNumber(String text) {
        // One to nine ASCII digits with no sign and no spaces; Java's \d matches ASCII digits only
        // by default.
        return text != null && text.matches("\\d{1,9}");
    }

    /** One column of the first row as text ("" without a row or value), closing the cursor. */
    private static String column(Cursor cursor, String column) {
        try {
            // getColumnIndex gives -1 for an unknown name, and the index check turns that into "".
            int index = cursor.getColumnIndex(column);
            // getString runs only after moveToFirst has placed the cursor on a row.
            return cursor.moveToFirst() && index >= 0 && !cursor.isNull(index) ? cursor.getString(index) : "";
        } finally {
            cursor.close();
        }
    }

    /** Every row as text, column by column, closing the cursor. */
    private static String[][] rows(Cursor cursor) {
        // The array is sized from getCount before the loop, so every row has a slot; an empty
        // result gives a zero-length array.
        String[][] rows = new String[cursor.getCount()][cursor.getColumnCount()];
        // A new cursor sits before the first row, so moveToNext visits each row once, with r as
        // its index.
        for (int r = 0; cursor.moveToNext(); r++) {
            for (int c = 0; c < rows[r].length; c++) {
                // Every column is read with getString, whatever type it is stored as.
                rows[r][c] = cursor.getString(c);
            }
        }
        cursor.close();
        return rows;
    }
}
