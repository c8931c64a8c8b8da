/*
 * Saves an edited name: writes the text box's content into column bez_mama_tur_sol_sag of the
 * veriler row whose id is shown in idView, then rebinds the activity's ListView so the new text
 * appears.
 */
package com.calrefen.babytracker.araclar;

import android.content.DialogInterface;
import android.widget.EditText;

class SaveValueClickListener implements DialogInterface.OnClickListener {
    final EditValueCallback editValueCallback;
    final  EditText input;

    SaveValueClickListener(EditValueCallback editValueCallback, EditText editText) {
        this.editValueCallback = editValueCallback;
        this.input = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.editValueCallback.itemClickListener.activity.dbHelper.updateColumn(this.editValueCallback.idView.getText().toString(), "veriler", "bez_mama_tur_sol_sag", this.input.getText().toString());
        this.editValueCallback.itemClickListener.activity.bindVehicleList();
    }
}
