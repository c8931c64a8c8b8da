package com.calrefen.babytracker.activity;

import com.calrefen.babytracker.R;

import n0.k_2;

class DeleteDialogCallback implements k_2.c_2 {

    final NoteItemClickListener clickListener;
    final int recordId;

    DeleteDialogCallback(NoteItemClickListener clickListener, int recordId) {
        this.clickListener = clickListener;
        this.recordId = recordId;
    }

    @Override
    public void a(k_2 dialog) {
        dialog.t();
        new k_2(clickListener.activity, 3)
                .P(clickListener.activity.getString(R.string.note_delete))
                .J(clickListener.activity.getString(R.string.cevap))
                .A(clickListener.activity.getString(R.string.delete), new DeleteConfirmListener(this))
                .I(clickListener.activity.getString(R.string.dialog_icerik_iptal))
                .H(new DialogCancelListener(this))
                .show();
    }
}
