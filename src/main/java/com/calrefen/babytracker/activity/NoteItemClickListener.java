/*
 * Reacts to a tap on a grid cell by finding the note's database id and offering edit or delete in
 * a warning dialog. Each button gets its own callback that holds this listener, and through it the
 * callbacks reach the activity, its helpers and the list refresh.
 */
package com.calrefen.babytracker.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calrefen.babytracker.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

class NoteItemClickListener implements AdapterView.OnItemClickListener {

    final not_list activity;

    NoteItemClickListener(not_list activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The grid position indexes the activity's notes array, whose column 0 holds the record
        // id; for example, tapping the fourth cell reads notes[3][0]. This works because the
        // adapter is built from the same array.
        final int recordId = Integer.parseInt(activity.notes[position][0].toString());

        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(activity.getString(R.string.islem_sec))
                .setConfirmText(activity.getString(R.string.duzenle))
                .setConfirmClickListener(new EditDialogCallback(this, recordId))
                .setCancelButton(activity.getString(R.string.delete), new DeleteDialogCallback(this, recordId))
                .show();
    }
}
