package com.calrefen.babytracker.araclar;

import n0.k_2;

/**
 * Acts only on the dialog it receives; the stored callback is never read.
 */
class CancelCallback implements k_2.c_2 {
    final ConfirmDialogCallback confirmDialogCallback;

    CancelCallback(ConfirmDialogCallback confirmDialogCallback) {
        this.confirmDialogCallback = confirmDialogCallback;
    }

    public void a(k_2 sDialog) {
        sDialog.t();
    }
}
