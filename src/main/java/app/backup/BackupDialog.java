/*
 * Runs the backup flow from an Activity: showBackupDialog asks for storage permissions, makes sure
 * a folder under public Documents exists and shows a one-line name prompt. Confirming calls
 * onBackupConfirmed, which builds a timestamped name, stores it in fileName, has
 * BackupDatabaseHelper export the database, and shows a follow-up dialog whose buttons are
 * ShareListener and RefreshListener. Both listeners read fileName and context from this object, so
 * sharing finds the file only after a confirm has set the name.
 */
package app.backup;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calrefen.babytracker.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BackupDialog {

    private Activity activity;
    Context context;
    /**
     * Empty until the first confirm, and replaced on each one.
     */
    String fileName = "";



    public BackupDialog(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }


    private boolean hasStoragePermission() {
        // On API 30 and above only all-files access counts; below that both read and write
        // permission must be granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Android 11 ve üzeri için kontrol
            return Environment.isExternalStorageManager();
        } else {
            // Android 10 ve altı için kontrol
            int res1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int res2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return (res1 == PackageManager.PERMISSION_GRANTED && res2 == PackageManager.PERMISSION_GRANTED);
        }
    }

    public void showBackupDialog(BackupDatabaseHelper bm, String serviceAction) {
        hasStoragePermission();
        // The request is asynchronous, so the dialog below is built without waiting for the user's
        // answer.
        StoragePermissions.requestStoragePermissions(activity);


        File direct = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS) + File.separator + activity.getResources().getString(R.string.app_kaynakadı));

        boolean docreate = true;
        // docreate stays true when the folder already exists, otherwise it is the result of
        // mkdirs; on false only a toast is shown.
        if (!direct.exists())
            docreate = direct.mkdirs();

        if (docreate) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(50, 5, 20, 50);


            final EditText dosyaadi = new EditText(activity);
            dosyaadi.setLayoutParams(params);
            dosyaadi.setGravity(Gravity.LEFT | Gravity.TOP);
            dosyaadi.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            dosyaadi.setLines(1);
            dosyaadi.setMaxLines(1);
            dosyaadi.setBackgroundColor(activity.getResources().getColor(R.color.gri));
            dosyaadi.setHint(activity.getResources().getString(R.string.backup_show_dialog_edittext_default_text));
            dosyaadi.setPadding(20, 10, 10, 15);
            layout.addView(dosyaadi, params);


            // 2131886868: dialog theme resource
            AlertDialog.Builder alert = new AlertDialog.Builder(activity, 2131886868);
            alert.setTitle(activity.getResources().getString(R.string.backup_show_dialog_title_backup));
            alert.setView(layout);
            // The lambda gets the EditText itself, so the name is read when the button is pressed,
            // not when the dialog is built.
            alert.setPositiveButton(activity.getResources().getString(R.string.backup_show_dialog_positive_button_backup), (dialog, whichButton) -> onBackupConfirmed(dosyaadi, bm, dialog, whichButton));
            alert.setNegativeButton(activity.getResources().getString(R.string.backup_show_dialog_negative_button_cancel), (dialog, whichButton) -> onCancel(dialog, whichButton));
            alert.show();
        } else {

            Toast.makeText(activity, "Unable to create directory. Retry", Toast.LENGTH_SHORT).show();


        }
    }


    private void onBackupConfirmed(EditText dosyaadi, BackupDatabaseHelper bm, DialogInterface dialog, int whichButton) {
        Date date = new Date();
        String DATE_FORMAT = "yyyy.MM.dd-HH_mm";
        // The stamp has minute precision: pattern yyyy.MM.dd-HH_mm plus typed text home gives
        // <stamp>-home.db, and empty text still yields <stamp>-.db, so two backups with the same
        // text in one minute get the same name.
        String suffix = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(date);
        fileName = suffix + "-" + dosyaadi.getText().toString() + ".db";

        // Runs on the calling thread before the follow-up dialog; the export reports copy failures
        // only by toast, so the follow-up dialog appears even when no file was written.
        bm.backupToDownloads(fileName);

        // 2131886868: dialog theme resource
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131886868).
                setTitle(activity.getResources().getString(R.string.backup_show_dialog_title_backup_after)).
                setMessage(activity.getResources().getString(R.string.backup_show_dialog_message_backup_after) + "---" + fileName).

                setPositiveButton(activity.getResources().getString(R.string.backup_show_dialog_positive_button_share), new ShareListener(this)).setNegativeButton(activity.getResources().getString(R.string.backup_show_dialog_negative_button_dismiss), new RefreshListener(this));

        builder.show();
    }

    private static void onCancel(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
