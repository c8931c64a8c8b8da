/*
 * Keeps the app's main SQLite file: seeds it from assets when missing, exports a byte copy into a
 * Downloads subfolder, and overwrites it from a backup file or stream. Its schema comes only from
 * the copied asset, since onCreate and onUpgrade do nothing. Both restore methods catch every
 * Exception and report through a success dialog or an error toast, so their callers see no
 * exception. onOpen turns off write-ahead logging on API 28 and above, so committed data sits in
 * the main file that the export copies byte for byte.
 */
package app.backup;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.calrefen.babytracker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class BackupDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Names both the asset and the on-disk file, so copyAsset, the probe and the helper's own
     * opens all point at one path.
     */
    private static String databaseName = "database.db";
    private static int databaseVersion = 1;
    private static String databasePath;
    private SQLiteDatabase database;
    private final Context context;

    public BackupDatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
        this.context = context;
        databasePath = context.getDatabasePath(databaseName).toString();
    }

    /**
     * Probe only: any SQLiteException, such as a missing or unreadable file, means false, and a
     * handle that did open is closed at once.
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    private void copyAsset() throws IOException {
        InputStream assetStream = context.getAssets().open(databaseName);
        OutputStream outputStream = new FileOutputStream(databasePath);
        try {
            byte[] buffer = new byte[1024];
            int size;
            while ((size = assetStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, size);
            }
            outputStream.flush();
        } finally {
            outputStream.close();
            assetStream.close();
        }
    }


    public void backupToDownloads(String filename) {
        // Folder name under Downloads, taken from a string resource; ShareListener builds the same
        // folder path to find the file again.
        String filesLocation = context.getString(R.string.app_kaynakadı);

        String backuplocation = context.getDatabasePath(databaseName).toString();

        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File fullFilePath = new File(path, filesLocation);

        Toast.makeText(context, filename, Toast.LENGTH_LONG).show();

        if (!fullFilePath.exists()) {
            fullFilePath.mkdirs();
        }

        // These values are used only by the MediaStore insert and the pre-Q branch ignores them;
        // for a filename b.db the entry lands at Download/<folder>/b.db.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/x-sqlite3");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + filesLocation);

        ContentResolver resolver = context.getContentResolver();
        Uri uri;

        // From API 29 the insert adds a Downloads row and returns its content Uri; older versions
        // build a file Uri instead, which ContentResolver.openOutputStream also accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        } else {
            File downloadsFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + filesLocation);
            if (!downloadsFolder.exists()) {
                // Eğer klasör yoksa oluştur
                downloadsFolder.mkdirs();
            }

            File file = new File(downloadsFolder, filename);
            uri = Uri.fromFile(file);

        }

        // Try-with-resources closes both streams; any Exception from opening or copying becomes a
        // short toast with its text, and the success toast is skipped.
        try (OutputStream outputStream = resolver.openOutputStream(uri);
             FileInputStream fileInputStream = new FileInputStream(new File(backuplocation))) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            // Loops until -1 with an 8 KB buffer, so unlike the other copy loops here a
            // zero-length read does not end the copy.
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            Toast.makeText(context, "Backup Tamamland?", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, "Hata: " + e.toString(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Android 9+ (API 28) istisnası
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            db.disableWriteAheadLogging();
        }
    }

    public void prepareDatabase() {
        // Same probe-then-copy as in AssetDatabaseHelper, without any preference flag;
        // getReadableDatabase and close first create the databases folder and an empty file, then
        // release that connection before the overwrite.
        if (!databaseExists()) {
            this.getReadableDatabase();
            this.close();
            try {
                copyAsset();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Copies sourcePath over the live file. The -wal and -shm files beside it are deleted first,
     * so SQLite cannot apply a log left by the old database to the restored bytes.
     */
    public void restoreFromFile(String sourcePath) {

        String targetPath = context.getDatabasePath(databaseName).toString();
        String walPath = databasePath + "-wal";
        String shmPath = databasePath + "-shm";
        try {
            File shm = new File(shmPath);
            File wal = new File(walPath);
            if (shm.exists()) {
                shm.delete();
            }
            if (wal.exists()) {
                wal.delete();
            }
            File sourceFile = new File(sourcePath);
            // A missing source throws here, before the target is opened, so the old file survives,
            // though its -wal and -shm files are already gone.
            InputStream inputStream = new FileInputStream(sourceFile);
            // Opening the target truncates it at once, so a failure during the copy leaves a
            // partial file.
            OutputStream outputStream = new FileOutputStream(targetPath);
            try {
                byte[] buffer = new byte[1024];
                int size;
                while ((size = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, size);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
                inputStream.close();
            }

            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(context.getString(R.string.backup_show_dialog_title_restore))
                    .setContentText(context.getString(R.string.backup_show_dialog_message_restore))
                    .show();


        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.backup_restore_error), Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }

    }

    /**
     * Same copy as restoreFromFile. Once its target is open, it closes the caller's stream, copied or not.
     */
    public void restoreFromStream(InputStream inputStream) {

        // Unlike restoreFromFile, it leaves any -wal and -shm files beside the target in place.
        String targetPath = context.getDatabasePath(databaseName).toString();

        try {
            OutputStream outputStream = new FileOutputStream(targetPath);
            try {
                byte[] buffer = new byte[1024];
                int size;
                while ((size = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, size);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
                inputStream.close();
            }

            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(context.getString(R.string.backup_show_dialog_title_restore))
                    .setContentText(context.getString(R.string.backup_show_dialog_message_restore))
                    .show();


        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.backup_restore_error), Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }

    }


    public void openDatabase() {
        // Keeps the read-only handle in the field so that close can release it.
        this.database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
    }


}
