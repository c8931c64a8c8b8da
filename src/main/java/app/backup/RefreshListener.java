/*
 * Handles the dismiss button of the post-backup dialog by casting BackupDialog's context to
 * yedekleme and calling its onResume directly; any other context type throws ClassCastException.
 */
package app.backup;

import android.content.DialogInterface;

import com.calrefen.babytracker.activity.yedekleme;

class RefreshListener implements DialogInterface.OnClickListener {
    final BackupDialog backupDialog;

    RefreshListener(BackupDialog backupDialog) {
        this.backupDialog = backupDialog;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        yedekleme x = (yedekleme) backupDialog.context;
        x.onResume();

    }
}
