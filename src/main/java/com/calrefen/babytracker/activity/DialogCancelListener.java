/*
 * Closes the delete confirmation dialog without touching the database, so the note stays in place.
 */
package com.calrefen.babytracker.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DialogCancelListener implements SweetAlertDialog.OnSweetClickListener {

    final DeleteDialogCallback callback;

    DialogCancelListener(DeleteDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }
}
