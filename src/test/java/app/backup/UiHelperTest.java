/*
 * Exercises UiHelper, the catalogue database, on a Robolectric application. It covers type keys
 * and ids, the tool grid and its on/off setting, article search and the page fallback, percentile
 * rows, the interstitial counter and Turkish ordinal suffixes. Each test opens the catalogue
 * afresh in @Before.
 */
package app.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {

    private Context context;
    private UiHelper catalogue;

    @Before
    public void openCatalogue() {
        context = RuntimeEnvironment.getApplication();
        catalogue = new UiHelper(context);
        catalogue.open();
    }

    @Test
    public void typeKeysGiveTheIdsTheCodeComparesAgainstAndIdsGiveNames() {
        // keys and ids are parallel arrays, and each key doubles as the assertion message so that
        // a failure names the mismatched key.
        String[] keys = {"emzirme", "biberon", "bez", "uyku", "mama", "sagma", "banyo", "ilac", "ates", "olcum",
                "aktivite", "notlar", "BezCisli", "Sol", "HazirMama", "Boy", "Kilo", "Oyun", "solsagma", "Kafa"};
        int[] ids = {1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 19, 23, 30, 33, 35, 36, 37, 48, 51};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], ids[i], catalogue.getTypeId(keys[i]));
        }
        // Both "mama" and "Mama" resolve to 5, and an unknown key yields 0 rather than an error.
        assertEquals(5, catalogue.getTypeId("Mama"));
        assertEquals(0, catalogue.getTypeId("yok"));
        assertEquals("sagma", catalogue.getVehicleColumn(7, "arac_adi"));
        assertEquals("Uyku", catalogue.getVehicleColumn(4, "arac"));
        // An unknown vehicle id yields the empty string for any column.
        assertEquals("", catalogue.getVehicleColumn(999, "arac"));
    }

    @Test
    public void switchingAToolOffTakesItOffTheHomeGridOnly() {
        // Each grid row starts with an id, and the last home row is "17". After
        // updateToolSetting("4", ...) the home grid loses one row, and the settings grid has one
        // row fewer than the original home grid and no "17".
        String[][] home = catalogue.getToolGrid(1);
        assertEquals("17", home[home.length - 1][0]);
        catalogue.updateToolSetting("4", "ana_ekran", "0");
        assertEquals(home.length - 1, catalogue.getToolGrid(1).length);
        String[][] settings = catalogue.getToolGrid(0);
        assertEquals(home.length - 1, settings.length);
        for (String[] row : settings) {
            assertFalse(row[0].equals("17"));
        }
    }

    @Test
    public void articleSearchIgnoresCaseAndCategoryElevenSearchesAll() {
        // Category "11" searches every category. "UYKU" matching two articles and "GÖBEK" matching
        // one show the match ignores case, including for non-ASCII letters.
        Cursor all = catalogue.searchArticles("11", "UYKU");
        assertEquals(2, all.getCount());
        assertEquals(1, catalogue.searchArticles("2", "rutin").getCount());
        assertEquals(0, catalogue.searchArticles("1", "uyku").getCount());
        assertEquals(1, catalogue.searchArticles("11", "GÖBEK").getCount());
        assertTrue(catalogue.getArticles("11").getCount() > catalogue.getArticles("2").getCount());
    }

    @Test
    public void aPageWithoutItsOwnRowShowsTheNearestPageBefore() {
        // Page "100" has no row of its own, so it returns the same title as page "30", the nearest
        // before it. An unknown first argument gives empty content.
        assertEquals(catalogue.getTitle("30", "4"), catalogue.getTitle("100", "4"));
        assertEquals(catalogue.getContent("1", "2"), catalogue.getContent("2", "2"));
        assertEquals("", catalogue.getContent("Yok", "8"));
        assertEquals(2, catalogue.getArticles("5", "3").getCount());
    }

    @Test
    public void percentileRowsCoverTheChartRangeForBothGenders() {
        for (String gender : new String[]{"kiz", "erkek"}) {
            // A limit of 7 gives eight rows, months 0 through 7, each with p3 < p50 < p95. A limit
            // of 37 on head rows still ends at month 36, the last month present.
            Cursor rows = catalogue.queryPercentiles(7, gender, "boy");
            assertEquals(8, rows.getCount());
            while (rows.moveToNext()) {
                assertTrue(rows.getFloat(rows.getColumnIndex("p3")) < rows.getFloat(rows.getColumnIndex("p50")));
                assertTrue(rows.getFloat(rows.getColumnIndex("p50")) < rows.getFloat(rows.getColumnIndex("p95")));
            }
            assertTrue(rows.moveToLast());
            assertEquals(7, rows.getInt(rows.getColumnIndex("ay")));
            Cursor longRange = catalogue.queryPercentiles(37, gender, "kafa");
            assertTrue(longRange.moveToLast());
            // getInt(0) reads the month, so "ay" is the first column of the result.
            assertEquals(36, longRange.getInt(0));
        }
    }

    @Test
    public void anInterstitialIsDueEveryTenthOpportunity() {
        // Ten checks are refused, each followed by recordInterstitialShown; after the tenth record
        // the check passes, and one more record makes it fail again.
        catalogue.initAds(context);
        for (int i = 0; i < 10; i++) {
            assertFalse(catalogue.canShowInterstitial(context));
            catalogue.recordInterstitialShown(context);
        }
        assertTrue(catalogue.canShowInterstitial(context));
        catalogue.recordInterstitialShown(context);
        assertFalse(catalogue.canShowInterstitial(context));
    }

    @Test
    public void ordinalSuffixFollowsTheLastSpokenWord() {
        // numbers and suffixes are parallel. The suffix follows the vowel of the last spoken word
        // and is shortened after a vowel: 2 (iki) takes 'nci, 40 (kırk) takes 'ıncı and 100 (yüz)
        // takes 'üncü.
        String[] numbers = {"1", "2", "3", "6", "9", "10", "40", "100", "1000"};
        String[] suffixes = {"'inci", "'nci", "'üncü", "'ncı", "'uncu", "'uncu", "'ıncı", "'üncü", "'inci"};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(numbers[i], suffixes[i], catalogue.getOrdinalSuffix(numbers[i]));
        }
        // A sound row is its id, display name and two further names; the first "hayvan" row has id
        // 4.
        assertArrayEquals(new String[]{"4", "Kedi", "hayvan_kedi", "ic_kedi"}, catalogue.getSoundsForCategory("hayvan")[0]);
    }
}
