package com.calrefen.babytracker.araclar;

import android.widget.TextView;

import com.calrefen.babytracker.R;

import n0.k_2;

/**
 * Second confirmation step before deleting. The delete label is paired with ConfirmUpdateCallback
 * and the cancel label with CancelCallback.
 */
class ConfirmDialogCallback implements k_2.c_2 {
    final ItemClickListener itemClickListener;
    final TextView idView;

    ConfirmDialogCallback(ItemClickListener itemClickListener, TextView textView) {
        this.itemClickListener = itemClickListener;
        this.idView = textView;
    }

    public void a(k_2 sDialog) {
        sDialog.t();
        new k_2(this.itemClickListener.activity, 3)
                .P(this.itemClickListener.activity.getString(R.string.emin_misiniz))
                .J(this.itemClickListener.activity.getString(R.string.secilmis_itemi_silmek_istediginizden_emin_misiniz))
                .A(this.itemClickListener.activity.getString(R.string.sil), new ConfirmUpdateCallback(this))
                .I(this.itemClickListener.activity.getString(R.string.iptal))
                .H(new CancelCallback(this))
                .show();
    }
}
