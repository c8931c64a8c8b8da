/*
 * Handles the share button after a backup: it rebuilds the expected path from public Downloads,
 * the app_kaynakadı folder and BackupDialog.fileName, matching where backupToDownloads writes. It
 * logs that path and whether the file exists, wraps it in a FileProvider content Uri, and launches
 * a chooser for an ACTION_SEND intent carrying the file as EXTRA_STREAM.
 */
package app.backup;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.calrefen.babytracker.R;

import java.io.File;

class ShareListener implements DialogInterface.OnClickListener {
    final BackupDialog backupDialog;

    ShareListener(BackupDialog backupDialog) {
        this.backupDialog = backupDialog;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(path, backupDialog.context.getString(R.string.app_kaynakadı));
        File myFile = new File(file, backupDialog.fileName);

        Log.d("yedeklemee",myFile.toString());
        Log.d("yedeklemee-getAbsolute",myFile.getAbsolutePath());
        Log.d("yedeklemee-izin",Environment.getExternalStorageState());
        Log.d("yedeklemee",myFile.exists() ? "dosya adresi do?ru" : "dosya adresi HATALI");

        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider authority.
        Uri contentUri = FileProvider.getUriForFile(backupDialog.context, "com.calrefen.babytracker.provider", myFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The read grant lets the receiving app open the content Uri without storage permission of
        // its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, backupDialog.context.getString(R.string.app_share_explain));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, backupDialog.context.getString(R.string.app_kaynakadı) + " data");
        backupDialog.context.startActivity(Intent.createChooser(shareIntent, "Send email..."));
    }
}
