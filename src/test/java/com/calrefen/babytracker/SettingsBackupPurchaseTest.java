/*
 * Reaches settings as a user does, through MainActivity's options menu, and goes on to the backup
 * and purchase screens. Each screen is built from the intent the previous one recorded. The
 * settings() helper fills the database field from babyOfDays(60), so tests that read database call
 * it first or set the field themselves. The backup tests give Robolectric a storage layout and a
 * small MediaStore provider, Downloads, so an export writes a real file that the backup list can
 * show and restore. A restore is checked by the bebek_isim setting returning to the value held in
 * the saved database.
 */
package com.calrefen.babytracker;

import static com.calrefen.babytracker.AppHarness.babyOfDays;
import static com.calrefen.babytracker.AppHarness.idle;
import static com.calrefen.babytracker.AppHarness.launch;
import static com.calrefen.babytracker.AppHarness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.backup.BackupDatabaseHelper;
import app.backup.DatabaseHelper;

import com.android.billingclient.api.BillingClient;
import com.calrefen.babytracker.activity.MainActivity;
import com.calrefen.babytracker.activity.ayarlar;
import com.calrefen.babytracker.activity.baslangic_ayar;
import com.calrefen.babytracker.activity.satinalma;
import com.calrefen.babytracker.activity.yedekleme;
import com.calrefen.babytracker.siniflar.AlarmReceiver;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Settings as the home screen's options menu opens them, the backup and purchase screens they link to, and the first-run restore. */
@RunWith(RobolectricTestRunner.class)
public class SettingsBackupPurchaseTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read by assertions after the screen under test has written through its own helper.
     */
    private DatabaseHelper database;

    /**
     * Clicks action_ayarlar in the main screen's menu and builds ayarlar from the intent that
     * click recorded.
     */
    private ayarlar settings() {
        database = babyOfDays(60);
        MainActivity main = start(launch(), MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_ayarlar);
        return start(shadowOf(main).getNextStartedActivity(), ayarlar.class);
    }

    /**
     * Clicks one settings button and builds the activity of the given type from the intent that
     * button started.
     */
    private <T extends Activity> T fromSettings(int button, Class<T> type) {
        ayarlar settings = settings();
        settings.findViewById(button).performClick();
        return start(shadowOf(settings).getNextStartedActivity(), type);
    }

    @Test
    public void settingsSaveTheProfileAndAReminderSwitchArmsItsAlarm() {
        ayarlar settings = settings();
        ((TextView) settings.findViewById(R.id.ayar_bebek_adi)).setText("Ada");
        // Saving writes the name to the bebek_isim setting at once, so the same DatabaseHelper
        // reads it back.
        settings.findViewById(R.id.ayar_kaydet).performClick();
        assertEquals("Ada", database.getSetting("bebek_isim"));

        settings.findViewById(R.id.ayar_emzirme_alarm).performClick();
        assertEquals("1", database.getSetting("emzirme_alarm"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // 10800000 ms is three hours, the repeat interval expected for this reminder.
        assertEquals(10800000L, alarm.getIntervalMs());
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), reminder.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing type extra fails against the expected 1.
        assertEquals(1, reminder.getIntExtra("type", 0));
    }

    @Test
    public void galleryPhotoIsReadWithItsStreamClosedThenCropped() {
        ayarlar settings = settings();
        settings.findViewById(R.id.ayar_foto).performClick();
        // The permission request with code 200 is answered as granted. The dialog that follows is
        // answered with its positive button, the gallery route this test follows.
        settings.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        boolean[] closed = {false};
        // The stream registered for the photo URI records its close, so the test can tell whether
        // the screen released it after reading.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}) {
            @Override
            public void close() {
                closed[0] = true;
            }
        });
        // The photo arrives as the picker's result. The screen must read it, close the stream,
        // then start another activity for result with the same URI, the crop step.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue("the picked photo's stream is closed", closed[0]);
        assertEquals(photo, shadowOf(settings).getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void backupIsListedAndATapRestoresIt() {
        yedekleme backups = fromSettings(R.id.ayar_yedekleme, yedekleme.class);
        // Storage as on a device: one volume, its public folders at its root, MediaStore filing downloads there.
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Downloads is registered under MediaStore's authority, so the export's insert reaches the
        // provider below.
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        backups.findViewById(R.id.buttonexport).performClick();
        // The positive button starts the export. The dialog that follows is closed with its
        // negative button, leaving the backup screen with its list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        ListView list = backups.findViewById(R.id.list_backups);
        assertEquals(1, list.getAdapter().getCount());

        // The name changes after the backup was made, so a restore must bring back the name the
        // backup holds, "Deniz".
        database.setSetting("bebek_isim", "Ada");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The restore runs only after confirm_button is clicked in the dialog that the tap opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("Deniz", database.getSetting("bebek_isim"));
    }

    @Test
    public void firstRunSetupRestoresThePickedBackupAndGoesOnToTheMainScreen() throws IOException {
        database = babyOfDays(60);
        File backup = new File(app.getCacheDir(), "yedek.db");
        // The live database file is copied before the two settings below change, so the backup
        // keeps the finished setup and the name "Deniz".
        Files.copy(app.getDatabasePath("database.db").toPath(), backup.toPath());
        // Resetting kayityapildimi and the name makes launch() open the setup screen again.
        database.setSetting("kayityapildimi", "0");
        database.setSetting("bebek_isim", "");

        baslangic_ayar setup = start(launch(), baslangic_ayar.class);
        setup.findViewById(R.id.buttonDocument).performClick();
        Intent picker = shadowOf(setup).getNextStartedActivityForResult().intent;
        // The picked file comes back as a file URI. Restoring it must move straight on to
        // MainActivity.
        shadowOf(setup).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(backup)));
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Deniz", database.getSetting("bebek_isim"));
        // The restored kayityapildimi lets later launches skip setup again.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void restoreWhoseReadFailsStillClosesThePickedFile() {
        babyOfDays(60);
        boolean[] closed = {false};
        // The stream fails on its first read. restoreFromStream must still close it and must not
        // throw, or the assertion is never reached.
        new BackupDatabaseHelper(app).restoreFromStream(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        });
        assertTrue(closed[0]);
    }

    @Test
    public void purchaseStaysUnpaidUntilTheStoreRecordsItThenAdsGoOff() {
        satinalma purchase = fromSettings(R.id.ayar_satinal, satinalma.class);
        purchase.findViewById(R.id.purchaseLayout).performClick();
        // Tapping the purchase area alone changes nothing: ads stay on and purchasedView stays
        // hidden until the store holds the purchase.
        idle();
        assertTrue(database.isAdsEnabled());
        assertEquals(View.GONE, purchase.findViewById(R.id.purchasedView).getVisibility());

        // Once the purchase is recorded and the looper idles, satinalma must show purchasedView
        // and turn ads off in the database.
        BillingClient.recordPurchaseForTest(purchase, "babytrackerremoveads");
        idle();
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.purchasedView).getVisibility());
        assertFalse(database.isAdsEnabled());
        MainActivity main = start(launch(), MainActivity.class);
        ((BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(2);
        idle();
        assertEquals(View.GONE, main.getSupportFragmentManager().findFragmentById(R.id.contentContainer).getView().findViewById(R.id.adView).getVisibility());
    }

    /** MediaStore's part in a backup: a new download is the file RELATIVE_PATH/DISPLAY_NAME under the storage root. */
    public static class Downloads extends ContentProvider {
        /**
         * Files are kept in insert order, and the id in an item's URI is its index here.
         */
        private final List<File> files = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The path is the storage root, then RELATIVE_PATH, then DISPLAY_NAME, joined with
            // slashes.
            files.add(new File(Environment.getExternalStorageDirectory(),
                    values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            // The first insert gets id 0 and the second id 1, so openFile can index the list with
            // the parsed id.
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns a mode string such as "r" or "w" into descriptor flags. An id never
            // handed out makes files.get throw IndexOutOfBoundsException.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            // There is nothing to set up; returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries, types, deletes and updates are not supported here: each returns null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
