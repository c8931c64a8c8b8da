/*
 * Dismisses the confirmation dialog with its animation when the user backs out of deleting, so the
 * item is left as it is.
 */
package com.calrefen.babytracker.araclar;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelCallback implements SweetAlertDialog.OnSweetClickListener {
    final ConfirmDialogCallback confirmDialogCallback;

    CancelCallback(ConfirmDialogCallback confirmDialogCallback) {
        this.confirmDialogCallback = confirmDialogCallback;
    }

    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }
}
