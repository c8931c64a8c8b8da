package com.calrefen.babytracker.activity;

import app.backup.DatabaseHelper;

import n0.k_2;

class DeleteConfirmListener implements k_2.c_2 {

    final DeleteDialogCallback callback;

    DeleteConfirmListener(DeleteDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(k_2 dialog) {
        dialog.t();
        DeleteDialogCallback deleteCallback = callback;
        NoteItemClickListener listener = deleteCallback.clickListener;
        DeleteDialogCallback dialogCallback1 = callback;
        not_list activity = dialogCallback1.clickListener.activity;
        DeleteDialogCallback dialogCallback2 = callback;
        int type = dialogCallback2.recordId;
        DatabaseHelper databaseHelper = activity.settings;
        String typeStr = String.valueOf(type);
        databaseHelper.deleteRecord(typeStr, "veriler");
        not_list.refreshList(listener.activity);
        dialog.t();
    }
}
