/*
 * Negative-button handler for the edit dialog; its onClick is empty, so the AlertDialog just
 * closes and nothing is saved.
 */
package com.calrefen.babytracker.araclar;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final EditValueCallback editValueCallback;

    CancelClickListener(EditValueCallback editValueCallback) {
        this.editValueCallback = editValueCallback;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
