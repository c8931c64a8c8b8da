/*
 * Installs a prepackaged SQLite file from the app's assets into the app's databases folder and
 * opens it read-only on request. prepareDatabase probes the target path to decide between copying
 * the asset and setting a preferences flag. openDatabase keeps its handle in the field that close
 * releases. databasePath is static and reset by each construction, so all instances share the last
 * value.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Used both as the helper's database name and as the asset file name, so the copy lands at the
     * path that the helper and openDatabase use.
     */
    private static String assetName = "roboto.ttf";
    private static String databasePath;
    private SQLiteDatabase database;
    private final Context context;
    public Context appContext;


    public AssetDatabaseHelper(Context context) {
        super(context, assetName, null, 1);
        this.context = context;
        appContext = context;
        databasePath = context.getDatabasePath(assetName).toString();
    }

    /**
     * Any SQLiteException, from a missing file or one that is not a readable database, yields
     * false; a handle that did open is closed at once, since only the outcome matters.
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
        } catch(SQLiteException e) {}
        if(checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    private void copyAsset() throws IOException {
        InputStream assetStream = context.getAssets().open(assetName);
        OutputStream outputStream = new FileOutputStream(databasePath);
        try {
            byte[] buffer = new byte[1024];
            int size;
            // Copies 1 KB at a time and stops when read returns 0 or -1; FileOutputStream
            // truncates whatever file is already at the path.
            while((size = assetStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, size);
            }
            outputStream.flush();
        } finally {
            outputStream.close();
            assetStream.close();
        }
    }

    @Override
    public synchronized void close() {
        if(database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    public void prepareDatabase() {
        // If the database already exists, mark it as old (veritabaniyeni = 0); otherwise copy it from the assets
        if(databaseExists()) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("veritabaniyeni", 0);
            editor.commit();
        } else {
            // Opening through the helper creates the databases folder and an empty file, so the
            // FileOutputStream in copyAsset has a parent directory; closing first releases that
            // connection before its file is overwritten.
            this.getReadableDatabase();
            this.close();
            try {
                copyAsset();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    public void openDatabase() {
        this.database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
    }


}
