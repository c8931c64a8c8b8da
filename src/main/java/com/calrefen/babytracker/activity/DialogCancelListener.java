package com.calrefen.babytracker.activity;

import n0.k_2;

class DialogCancelListener implements k_2.c_2 {

    final DeleteDialogCallback callback;

    DialogCancelListener(DeleteDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(k_2 dialog) {
        dialog.t();
    }
}
