/*
 * Confirm handler for a delete dialog. It closes the dialog, deletes from the "veriler" table the
 * row whose id is shown in the id view, shows a success message and rebinds the list. It reaches
 * the activity through confirmDialogCallback.itemClickListener.activity.
 */
package com.calrefen.babytracker.araclar;

import com.calrefen.babytracker.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DeleteConfirmCallback implements SweetAlertDialog.OnSweetClickListener {
    /**
     * Gives access to the id view and, through its item listener, to the activity whose helpers
     * and list are used.
     */
    final ConfirmDialogCallback confirmDialogCallback;

    DeleteConfirmCallback(ConfirmDialogCallback confirmDialogCallback) {
        this.confirmDialogCallback = confirmDialogCallback;
    }

    /**
     * The id text is parsed as an integer first, so "12" passes through unchanged while
     * non-numeric text throws before anything is deleted. Afterwards the list is rebound from the
     * table.
     */
    public void onClick(SweetAlertDialog dialog) {
        // The dialog is dismissed first, so it closes even if parsing the id then throws.
        dialog.dismissWithAnimation();
        this.confirmDialogCallback.itemClickListener.activity.dbHelper.deleteRecord(String.valueOf(Integer.parseInt(this.confirmDialogCallback.idView.getText().toString())), "veriler");
        this.confirmDialogCallback.itemClickListener.activity.uiHelper.showMessage(this.confirmDialogCallback.itemClickListener.activity, this.confirmDialogCallback.itemClickListener.activity.getString(R.string.basarili_bir_sekilde_silindi), 3000, R.drawable.round_success);
        // Rebinding after the delete drops the removed row from the list.
        this.confirmDialogCallback.itemClickListener.activity.bindVehicleList();
    }
}
