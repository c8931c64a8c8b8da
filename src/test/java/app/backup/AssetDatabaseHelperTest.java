/*
 * Checks under Robolectric that preparing and opening the asset database on a fresh install leaves
 * a database file "roboto.ttf" with an "arac" table. It also checks that a second prepareDatabase
 * turns the "veritabaniyeni" preference from 1 to 0.
 */
package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetDatabaseHelperTest {

    @Test
    public void freshInstallCopiesTheCatalogueAndALaterStartMarksItOld() {
        Context context = RuntimeEnvironment.getApplication();
        AssetDatabaseHelper helper = new AssetDatabaseHelper(context);
        helper.prepareDatabase();
        helper.openDatabase();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("roboto.ttf").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='arac'", null);
        assertTrue(cursor.moveToFirst());
        cursor.close();
        db.close();

        // The flag is set to 1 by hand first, so the final assertion passes only if the later
        // prepareDatabase writes 0 rather than leaving the value alone.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("veritabaniyeni", 1).commit();
        new AssetDatabaseHelper(context).prepareDatabase();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getInt("veritabaniyeni", 1));
    }
}
