/*
 * Activity for saving and listing records of one record type. The save button reads the form, maps
 * the spinner position through KINDS to a kind code, inserts a record and reloads the list.
 * loadRecords reads rows back into the records list, which the adapter shows. A long press on a
 * row opens a dialog that offers edit or delete, and onResume reloads the list each time the
 * screen returns.
 */
package com.calrefen.babytracker.araclar;

import app.adapter.EntryDialog;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.records.RecordItem2;
import app.records.VehicleAdapter;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.calrefen.babytracker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The measurement tool (type 11): height and head circumference in cm, weight in grams, each saved
 * with its kind (35 height, 36 weight, 51 head), which the growth charts read.
 */
public class olcum extends AppCompatActivity {
    /**
     * Indexed by spinner position, so the spinner must not list more than three entries; position
     * 1 saves kind 36.
     */
    static final int[] KINDS = {35, 36, 51};
    int recordType = 11;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    List records = new ArrayList();
    DatabaseHelper dataHelper;
    UiHelper uiHelper;
    EntryDialog mLauncher;
    VehicleAdapter vehicleListAdapter;
    RecyclerView recyclerView;
    Spinner kindSpinner;
    MaterialEditText valueEditText;
    MaterialEditText dateEditText;
    MaterialEditText timeEditText;
    MaterialEditText noteEditText;
    /**
     * Set on long press and read later by the dialog's buttons, which run after the press has
     * returned.
     */
    int selectedIndex;

    /**
     * Appends one item per row of the capped query, in cursor order; the caller must clear records
     * first or rows are duplicated.
     */
    private void loadRecords() {
        Cursor cursor = dataHelper.queryRecords(recordType, uiHelper.listLimit);
        String previousDay = "";
        while (cursor.moveToNext()) {
            long tarihBit = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
            int kind = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
            String day = dataHelper.formatMillis(String.valueOf(tarihBit), "tarih");
            // The flag is 1 for a row whose day differs from the row before it and 0 when the day
            // repeats, so only the first row of each run of same-day rows is marked. Kind 36 rows
            // get " gr" and all others get " cm", so 3200 becomes "3200 gr".
            records.add(new RecordItem2(cursor.getString(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("deger")), cursor.getString(cursor.getColumnIndex("notu")),
                    DatabaseHelper.getDayLabel(tarihBit, this), dataHelper.formatMillis(String.valueOf(tarihBit), "saat"),
                    cursor.getString(cursor.getColumnIndex("sure")) + (kind == 36 ? " gr" : " cm"),
                    cursor.getString(cursor.getColumnIndex("resim")), day.equals(previousDay) ? 0 : 1,
                    dataHelper.describeDate(getApplicationContext(), tarihBit)));
            previousDay = day;
        }
        cursor.close();
    }

    public void refreshList() {
        records.clear();
        loadRecords();
        vehicleListAdapter.notifyDataSetChanged();
        // The empty-state view shows only when the reload produced no rows.
        findViewById(R.id.bostextview).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper = new UiHelper(this);
        uiHelper.open();
        dataHelper = new DatabaseHelper(this);
        dataHelper.open();
        // The theme comes from dataHelper, so that helper is opened first; the theme is set before
        // setContentView so the inflated views use it.
        setTheme(dataHelper.getThemeResId(this));
        setContentView(R.layout.activity_olcum);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.olcum_baslik));
        mLauncher = new EntryDialog(this);

        if (dataHelper.isAdsEnabled()) {
            AdView adView = findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    // The ad container is shown only after an ad loads, so a failed load leaves it
                    // hidden.
                    findViewById(R.id.reklamlayout).setVisibility(View.VISIBLE);
                }
            });
        }

        kindSpinner = findViewById(R.id.olcumSpinner);
        valueEditText = findViewById(R.id.degerTextView);
        dateEditText = findViewById(R.id.dateTextView);
        timeEditText = findViewById(R.id.timeTextView);
        noteEditText = findViewById(R.id.textViewNot);
        // Date and time start at the current moment and are kept after a save, so several entries
        // can share them.
        dateEditText.setText(dataHelper.currentDateTimePart("tarih"));
        timeEditText.setText(dataHelper.currentDateTimePart("saat"));

        BootstrapButton saveButton = findViewById(R.id.buttonKaydet);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String value = valueEditText.getText().toString().trim();
                // An empty value saves nothing and shows no message.
                if (value.isEmpty()) {
                    return;
                }
                int position = kindSpinner.getSelectedItemPosition();
                // Date and time are joined with a space and converted; if the result is not a
                // number, Long.parseLong throws and nothing is saved.
                dataHelper.insertRecord(recordType, noteEditText.getText().toString(), value,
                        Long.parseLong(dataHelper.dateTimeToMillis(dateEditText.getText() + " " + timeEditText.getText())),
                        KINDS[position], kindSpinner.getSelectedItem().toString());
                valueEditText.setText("");
                noteEditText.setText("");
                refreshList();
                uiHelper.showMessage(olcum.this, getString(R.string.kayit_basarili), 3000, R.drawable.ic_check_white_24px);
            }
        });

        recyclerView = findViewById(R.id.contentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vehicleListAdapter = new VehicleAdapter(this, records, new VehicleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
                selectedIndex = position;
                new SweetAlertDialog(olcum.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.secimsecobenidokun))
                        .setConfirmText(getString(R.string.emin_misiniz))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Opens the edit layout for the stored position and this record
                                // type.
                                mLauncher.showDialog(R.layout.dialog_entry, "olcum_duzenle", "", selectedIndex, recordType, "");
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelButton("Sil!", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                dataHelper.deleteRecord(String.valueOf(selectedIndex), "veriler");
                                sDialog.dismissWithAnimation();
                                uiHelper.showMessage(olcum.this, getString(R.string.kayit_silindi), 3000, R.drawable.ic_delete_white_24px);
                                // The list reloads after the delete so the removed row disappears.
                                refreshList();
                            }
                        })
                        .show();
            }
        });
        recyclerView.setAdapter(vehicleListAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The list is reloaded every time the screen returns to the foreground (also after an edit).
     */
    @Override
    public void onResume() {
        super.onResume();
        // onCreate never calls refreshList, so the first fill of the list happens here.
        refreshList();
    }
}
