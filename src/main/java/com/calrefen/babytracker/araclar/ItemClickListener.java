/*
 * Responds to a tap on a medicine name row by reading its id and name TextViews and showing a
 * warning dialog with two actions. Edit passes both views to EditValueCallback; delete passes only
 * the id view to ConfirmDialogCallback. The activity field is the ilac screen that those later
 * callbacks reach through this listener.
 */
package com.calrefen.babytracker.araclar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrefen.babytracker.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ilac activity;

    ItemClickListener(ilac activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        TextView tvVehicleId = (TextView) view.findViewById(R.id.aracid);
        TextView tvVehicleName = (TextView) view.findViewById(R.id.aracadi);
        new SweetAlertDialog(this.activity, SweetAlertDialog.WARNING_TYPE)

                .setTitleText(this.activity.getString(R.string.item_duzenle))
                .setConfirmText(this.activity.getString(R.string.duzenle))
                .setConfirmClickListener(new EditValueCallback(this, tvVehicleName, tvVehicleId))
                .setCancelButton(this.activity.getString(R.string.sil), new ConfirmDialogCallback(this, tvVehicleId))
                .show();

    }
}
