/*
 * Handles the edit button of the per-note action dialog by choosing an editor from the record's
 * "tur" field. Type 5 records open the mama activity with the record id and an "islem" of
 * "duzenle" as intent extras. Every other type opens the shared note dialog layout through the
 * activity's EntryDialog in "not_duzenle" mode, with "not_list" as the caller name. The action
 * dialog is closed in both cases after the editor is started.
 */
package com.calrefen.babytracker.activity;

import app.adapter.EntryDialog;
import app.backup.DatabaseHelper;

import android.content.Intent;

import com.calrefen.babytracker.R;
import com.calrefen.babytracker.araclar.mama;

import cn.pedant.SweetAlert.SweetAlertDialog;

class EditDialogCallback implements SweetAlertDialog.OnSweetClickListener {

    final NoteItemClickListener clickListener;
    final int recordId;

    EditDialogCallback(NoteItemClickListener clickListener, int recordId) {
        this.clickListener = clickListener;
        this.recordId = recordId;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        NoteItemClickListener listener2 = clickListener;
        DatabaseHelper databaseHelper = listener2.activity.settings;
        // getRecordField returns text, so the type is parsed here. A non-numeric value throws
        // NumberFormatException before any editor opens and before the dialog is dismissed.
        int type = Integer.parseInt(databaseHelper.getRecordField(recordId, "tur"));

        if (type != 5) {
            // Other types - show the note dialog
            NoteItemClickListener listener3 = clickListener;
            not_list activity = listener3.activity;
            EntryDialog navigator = activity.navigator;
            int recordId = this.recordId;
            DatabaseHelper databaseHelper2 = activity.settings;
            // The type is read again and forwarded with the record id, so the note dialog knows
            // which record it is editing and what kind it is.
            int type2 = Integer.parseInt(databaseHelper2.getRecordField(recordId, "tur"));
            navigator.showDialog(R.layout.dialog_not,
                    "not_duzenle", "", this.recordId, type2,"not_list");
        } else {
            // Type 5 handling - Create intent to start mama activity
            NoteItemClickListener listener5 = clickListener;
            not_list activity2 = listener5.activity;
            Intent intent = new Intent(activity2, mama.class);

            // Intent extras carry the id as a string, so the receiving activity gets text rather
            // than an int.
            String recordId = String.valueOf(this.recordId);
            intent.putExtra("arac_id", recordId);

            String islem = "duzenle";
            intent.putExtra("islem", islem);

            not_list activity5 = clickListener.activity;
            activity5.startActivity(intent);
        }
        dialog.dismissWithAnimation();
    }
}
