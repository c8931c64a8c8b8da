package com.calrefen.babytracker.araclar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrefen.babytracker.R;

import n0.k_2;

/**
 * Handles taps on the list rows bound by bindVehicleList and offers edit or delete for the tapped
 * entry.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final ilac activity;

    ItemClickListener(ilac activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        // Reads the id and name from the row's views, which bindVehicleList fills from "_id" and
        // "bez_mama_tur_sol_sag".
        TextView tvVehicleId = (TextView) view.findViewById(R.id.aracid);
        TextView tvVehicleName = (TextView) view.findViewById(R.id.aracadi);
        new k_2(this.activity, 3)

                .P(this.activity.getString(R.string.item_duzenle))
                .I(this.activity.getString(R.string.duzenle))
                .H(new EditValueCallback(this, tvVehicleName, tvVehicleId))
                .A(this.activity.getString(R.string.sil), new ConfirmDialogCallback(this, tvVehicleId))
                .show();

    }
}
