/*
 * Finishes deleting a note after the user confirms in the second warning dialog. It reads the
 * activity and record id through the DeleteDialogCallback it was given, deletes that record
 * through the activity's DatabaseHelper, and then reloads the activity's grid.
 */
package com.calrefen.babytracker.activity;

import app.backup.DatabaseHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    final DeleteDialogCallback callback;

    DeleteConfirmListener(DeleteDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        DeleteDialogCallback deleteCallback = callback;
        NoteItemClickListener listener = deleteCallback.clickListener;
        DeleteDialogCallback dialogCallback1 = callback;
        not_list activity = dialogCallback1.clickListener.activity;
        DeleteDialogCallback dialogCallback2 = callback;
        // The value named type is the record id that DeleteDialogCallback received from the grid,
        // not a record type.
        int type = dialogCallback2.recordId;
        DatabaseHelper databaseHelper = activity.settings;
        String typeStr = String.valueOf(type);
        // The id is passed as text together with "veriler". The grid is reloaded only after this
        // call, so the refreshed list no longer contains the removed note.
        databaseHelper.deleteRecord(typeStr, "veriler");
        not_list.refreshList(listener.activity);
        dialog.dismissWithAnimation();
    }
}
