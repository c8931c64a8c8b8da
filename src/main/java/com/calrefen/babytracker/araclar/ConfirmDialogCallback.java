/*
 * Runs when the user picks delete in a row's menu: it closes that menu and opens a second warning
 * dialog asking the user to confirm removing the chosen list item. The ItemClickListener supplies
 * the activity used for context and strings, and idView is the tapped row's id TextView. Each
 * button gets this object passed in, so those handlers can reach the row id and the activity
 * through its fields.
 */
package com.calrefen.babytracker.araclar;

import android.widget.TextView;

import com.calrefen.babytracker.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Second confirmation step before deleting. The delete label is paired with DeleteConfirmCallback
 * and the cancel label with CancelCallback.
 */
class ConfirmDialogCallback implements SweetAlertDialog.OnSweetClickListener {
    final ItemClickListener itemClickListener;
    final TextView idView;

    ConfirmDialogCallback(ItemClickListener itemClickListener, TextView textView) {
        this.itemClickListener = itemClickListener;
        this.idView = textView;
    }

    public void onClick(SweetAlertDialog sDialog) {
        // The first dialog is dismissed before the second is built, so only one SweetAlertDialog
        // is on screen at a time.
        sDialog.dismissWithAnimation();
        new SweetAlertDialog(this.itemClickListener.activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(this.itemClickListener.activity.getString(R.string.emin_misiniz))
                .setContentText(this.itemClickListener.activity.getString(R.string.secilmis_itemi_silmek_istediginizden_emin_misiniz))
                .setCancelButton(this.itemClickListener.activity.getString(R.string.sil), new DeleteConfirmCallback(this))
                .setConfirmText(this.itemClickListener.activity.getString(R.string.iptal))
                .setConfirmClickListener(new CancelCallback(this))
                .show();
    }
}
