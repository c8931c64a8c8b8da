/*
 * Handles the delete button of the per-note action dialog by closing it and opening a second
 * warning dialog that asks for confirmation. The click listener and record id it keeps are read
 * back by the two listeners it attaches to that dialog.
 */
package com.calrefen.babytracker.activity;

import com.calrefen.babytracker.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DeleteDialogCallback implements SweetAlertDialog.OnSweetClickListener {

    final NoteItemClickListener clickListener;
    /**
     * This is the note's database id taken from column 0 of the activity's notes array, not its
     * grid position.
     */
    final int recordId;

    DeleteDialogCallback(NoteItemClickListener clickListener, int recordId) {
        this.clickListener = clickListener;
        this.recordId = recordId;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        // The labels are paired with the opposite slots: the cancel-slot button shows the delete
        // text and runs DeleteConfirmListener, while the confirm-slot button shows the cancel text
        // and only closes the dialog.
        new SweetAlertDialog(clickListener.activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(clickListener.activity.getString(R.string.note_delete))
                .setContentText(clickListener.activity.getString(R.string.cevap))
                .setCancelButton(clickListener.activity.getString(R.string.delete), new DeleteConfirmListener(this))
                .setConfirmText(clickListener.activity.getString(R.string.dialog_icerik_iptal))
                .setConfirmClickListener(new DialogCancelListener(this))
                .show();
    }
}
