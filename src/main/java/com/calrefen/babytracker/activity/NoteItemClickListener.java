package com.calrefen.babytracker.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calrefen.babytracker.R;

import n0.k_2;

class NoteItemClickListener implements AdapterView.OnItemClickListener {

    final not_list activity;

    NoteItemClickListener(not_list activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        final int recordId = Integer.parseInt(activity.notes[position][0].toString());

        new k_2(activity, 3)
                .P(activity.getString(R.string.islem_sec))
                .I(activity.getString(R.string.duzenle))
                .H(new EditDialogCallback(this, recordId))
                .A(activity.getString(R.string.delete), new DeleteDialogCallback(this, recordId))
                .show();
    }
}
