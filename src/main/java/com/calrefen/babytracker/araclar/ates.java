/*
 * Shows, adds, edits and deletes records of type 10. loadRecords reads rows from DatabaseHelper
 * into the records list that VehicleAdapter draws, and refreshList reloads that same list and
 * toggles the empty-list text. A new entry takes its value from two number pickers joined with a
 * dot, plus a date and time chosen in dialogs that open when those fields gain focus; saving
 * inserts a row and reloads the list. Long-pressing a row offers editing through EntryDialog or
 * deletion. A button panel is hidden after saving or scrolling down and shown again by Back or by
 * scrolling back to the top, and buttonPanelToggleButtonToggleButton tracks whether it is shown.
 */
package com.calrefen.babytracker.araclar;

import app.adapter.EntryDialog;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.records.RecordItem2;
import app.records.VehicleAdapter;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.format.DateTimeFormat;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ates extends AppCompatActivity {
    TextView titleTextView;
    CardView entrycardView;
    LinearLayout entryListLayout;
    LinearLayout optionsFooterLayout;
    LinearLayout buttonPanelLinearLayout;
    /**
     * Raw list handed to the adapter in onCreate; refreshList clears and refills this same object,
     * so the adapter keeps seeing it, and it must not be replaced by a new list.
     */
    List records = new ArrayList();
    UiHelper uiHelper;
    RecordItem2 lastRecord;
    DatabaseHelper dataHelper;
    /**
     * Type passed to the query, the insert and the edit dialog alike.
     */
    int recordType = 10;
    String operation = "";
    NumberPicker numberPickerHours;
    NumberPicker numberPickerMinutes;
    private MaterialEditText dateEditText;
    private MaterialEditText timeEditText;
    private MaterialEditText noteEditText;
    private BootstrapButton addRecordButton;
    RecyclerView recyclerView;
    EntryDialog mLauncher;
    VehicleAdapter vehicleListAdapter;
    /**
     * Starts as the parsed arac_id extra, then each long press overwrites it with the pressed list
     * position.
     */
    int selectedIndex;
    /**
     * True while the button panel is shown; Back, saving and scrolling read and flip it together
     * with showPanel and hidePanel calls.
     */
    Boolean buttonPanelToggleButtonToggleButton = true;

    private void loadRecords() {
        // Any exception ends loading silently and keeps the rows added before it, so the list can
        // come out shorter rather than fail.
        try {
            // Rows arrive in the order, and up to the count given by uiHelper.listLimit, that
            // queryRecords applies.
            Cursor cursorLoad = dataHelper.queryRecords(recordType, uiHelper.listLimit);

            double sure = 0;
            long tarihBit = 0, tarihBas = 0;
            String deger = "";
            String resim = "";
            // Holds the formatted day of the previous row, so the grouping flag below follows
            // query order: each change of day between adjacent rows starts a new group.
            String eskiTarih = "11";

            while (cursorLoad.moveToNext()) {
                int _id = cursorLoad.getInt(cursorLoad.getColumnIndex("_id"));
                int tur = cursorLoad.getInt(cursorLoad.getColumnIndex("tur"));
                String aracIsim = cursorLoad.getString(cursorLoad.getColumnIndex("arac_adi"));
                String note = cursorLoad.getString(cursorLoad.getColumnIndex("notu"));
                sure = cursorLoad.getDouble(cursorLoad.getColumnIndex("sure"));
                tarihBit = cursorLoad.getLong(cursorLoad.getColumnIndex("tarih_bit"));
                tarihBas = cursorLoad.getLong(cursorLoad.getColumnIndex("tarih_bas"));
                deger = cursorLoad.getString(cursorLoad.getColumnIndex("deger"));
                resim = cursorLoad.getString(cursorLoad.getColumnIndex("resim"));


                String dateString = "";
                // A row with a start time and a positive value shows "start - end" times; any
                // other row shows only its end time.
                if (tarihBas > 0 && sure > 0) {
                    dateString = dataHelper.formatMillis(String.valueOf(tarihBas), "saat") + " - " + dataHelper.formatMillis(String.valueOf(tarihBit), "saat");
                } else
                    dateString = dataHelper.formatMillis(String.valueOf(tarihBit), "saat");

                String dikdortgenYazi = dateString;
                // The value is shown with a °C suffix, so 37.5 becomes "37.5°C".
                String daireYazi = String.valueOf(sure + "°C");

                // Only the first record of each day is flagged
                int aracinIlksi = 0;
                if (dataHelper.formatMillis(String.valueOf(tarihBit), "tarih").equals(eskiTarih))
                    aracinIlksi = 0;
                else {
                    eskiTarih = dataHelper.formatMillis(String.valueOf(tarihBit), "tarih");
                    aracinIlksi = 1;
                }

                lastRecord = new RecordItem2(String.valueOf(_id), deger, note, DatabaseHelper.getDayLabel(tarihBit, this), dikdortgenYazi, daireYazi, resim, aracinIlksi, dataHelper.describeDate(getApplicationContext(), tarihBit));
                records.add(lastRecord);
            }

        } catch (Exception ex)
        {
        }

    }

    public String padTwoDigits(int value) {
        return (value <= 9) ? ("0" + value) : String.valueOf(value);
    }


    /**
     * The adapter is notified after clearing and again after loading, then the list jumps to its
     * first entry; the empty-list text shows only when nothing was loaded.
     */
    public void refreshList() {
        records.clear();
        vehicleListAdapter.notifyDataSetChanged();

        loadRecords();

        vehicleListAdapter.notifyDataSetChanged();

        recyclerView.scrollToPosition(0);

        TextView bosTextView = (TextView) findViewById(R.id.bostextview);
        if (recyclerView.getAdapter().getItemCount() == 0)
            bosTextView.setVisibility(View.VISIBLE);
        else
            bosTextView.setVisibility(View.GONE);
    }

    /**
     * Both fields act as buttons: gaining focus opens a picker, and focus is moved to the save
     * button afterwards so a later tap focuses the field again and reopens it.
     */
    public void setupFocusListeners() {
        dateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The soft keyboard is hidden because the value comes from the dialog, not
                    // from typing.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(dateEditText.getWindowToken(), 0);
                    inputMethodManager.hideSoftInputFromWindow(timeEditText.getWindowToken(), 0);

                    dateEditText.setTextIsSelectable(true);

                    if (hasFocus) {
                        // The dialog opens on the date already in the field, split on dots as day,
                        // month and year; the text must keep that three-part form, or parsing
                        // fails.
                        final DatePickerDialog datePickerDialog = new DatePickerDialog(ates.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int yearPicker, int monthOfYear, int dayOfMonth) {

                                // DatePicker months are zero-based, so 1 is added here and
                                // subtracted when seeding; both parts are padded, giving the
                                // dd.MM.yyyy form that the save button parses.
                                dateEditText.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(monthOfYear + 1) + "." + yearPicker);

                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(dateEditText.getWindowToken(), 0);
                                }
                                catch (Exception ex)
                                {
                                }
                                dateEditText.clearFocus();
                                addRecordButton.setFocusable(true);
                                addRecordButton.setFocusableInTouchMode(true);
                                addRecordButton.requestFocus();
                            }
                        }, Integer.parseInt(dateEditText.getText().toString().split("\\.")[2].toString()), Integer.parseInt(dateEditText.getText().toString().split("\\.")[1].toString()) - 1, Integer.parseInt(dateEditText.getText().toString().split("\\.")[0].toString()));

                        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dateEditText.clearFocus();
                                addRecordButton.setFocusable(true);
                                addRecordButton.setFocusableInTouchMode(true);
                                addRecordButton.requestFocus();
                            }
                        });

                        // The one-second margin keeps today selectable while every later day is
                        // blocked.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);

                        datePickerDialog.show();
                    }
                }
            }
        });

        timeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(timeEditText.getWindowToken(), 0);

                    timeEditText.setTextIsSelectable(true);

                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);

                    // Opens in 24-hour mode on the time already in the field, split at the colon;
                    // the chosen time is written back as HH:mm.
                    final TimePickerDialog timePickerDialog = new TimePickerDialog(ates.this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minutePicker) {

                            timeEditText.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minutePicker));
                            timeEditText.clearFocus();
                            addRecordButton.setFocusable(true);
                            addRecordButton.setFocusableInTouchMode(true);
                            addRecordButton.requestFocus();


                        }

                    }, Integer.parseInt(timeEditText.getText().toString().split(":")[0].toString()), Integer.parseInt(timeEditText.getText().toString().split(":")[1].toString()), true);

                    // Moving focus to the save button also takes it off the time field, so the
                    // next tap reopens the picker.
                    timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {


                            addRecordButton.setFocusable(true);
                            addRecordButton.setFocusableInTouchMode(true);
                            addRecordButton.requestFocus();
                        }
                    });

                    // The buttons get localized labels; passing the dialog itself as their
                    // listener keeps TimePickerDialog's own handling, so OK still delivers
                    // onTimeSet.
                    timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), timePickerDialog);
                    timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), timePickerDialog);
                    timePickerDialog.show();

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first brings a hidden panel back and reloads the list; only when the panel is
        // already shown does it close the screen.
        if (!buttonPanelToggleButtonToggleButton) {
            uiHelper.showPanel(buttonPanelLinearLayout);

            refreshList();

            buttonPanelToggleButtonToggleButton = true;
        } else
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uiHelper = new UiHelper(this);
        uiHelper.open();

        dataHelper = new DatabaseHelper(this);
        dataHelper.open();

        // The theme is applied before setContentView so the inflated views pick it up.
        setTheme(dataHelper.getThemeResId(this));

        setContentView(R.layout.activity_ates);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.ates));

        Window w = this.getWindow();
        // The light status bar flag asks for dark status bar icons.
        w.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mLauncher = new EntryDialog(this);

        // Ads load only when enabled, and their container is made visible only after an ad has
        // loaded.
        if (dataHelper.isAdsEnabled()) {
            AdView mAdView = findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder()         .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();

                    LinearLayout bar = findViewById(R.id.reklamlayout);
                    bar.setVisibility(View.VISIBLE);
                }
            });
        }

        Intent intent = getIntent();
        // The arac_id extra must be present and numeric, or parseInt throws here and creation
        // fails.
        selectedIndex = Integer.parseInt(intent.getStringExtra("arac_id"));
        operation = intent.getStringExtra("islem");
        numberPickerHours = (NumberPicker) findViewById(R.id.number_picker_hours);
        numberPickerMinutes = (NumberPicker) findViewById(R.id.number_picker_minutes);

        dateEditText = findViewById(R.id.dateTextView);
        timeEditText = findViewById(R.id.timeTextView);
        noteEditText = (MaterialEditText) findViewById(R.id.textViewNot);
        titleTextView = findViewById(R.id.textViewMainTitle);
        entrycardView = findViewById(R.id.dataEntryCardView);
        entryListLayout = findViewById(R.id.listeLayout);
        optionsFooterLayout = (LinearLayout) findViewById(R.id.secenekLayout);
        buttonPanelLinearLayout = findViewById(R.id.dugmeLayouti);

        // Both fields start with the current time and date parts from DatabaseHelper, which the
        // picker dialogs later split.
        timeEditText.setText(dataHelper.currentDateTimePart("saat"));
        dateEditText.setText(dataHelper.currentDateTimePart("tarih"));
        addRecordButton = findViewById(R.id.buttonKaydet);
        addRecordButton.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {

            // Joda's parseDateTime returns a value only for text matching dd.MM.yyyy HH:mm and
            // throws IllegalArgumentException for anything else.
            String dateTime = dateEditText.getText() + " " + timeEditText.getText();

            if (DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").parseDateTime(dateTime) != null) {
                // The two picker values are joined with a dot, so 37 and 8 give "37.8", and the
                // same date and time text is turned into milliseconds for the row.
                dataHelper.insertRecord(recordType, noteEditText.getText().toString(), String.valueOf(numberPickerHours.getValue()+ "." + numberPickerMinutes.getValue()), Long.parseLong(dataHelper.dateTimeToMillis(dateEditText.getText() + " " + timeEditText.getText())));
            }

            // After saving, the note is cleared, the list reloaded, a three-second confirmation
            // shown and the panel hidden, with the flag kept in step.
            noteEditText.setText("");
            refreshList();

            uiHelper.showMessage(ates.this, getString(R.string.kayit_basarili), 3000, R.drawable.ic_check_white_24px);

            uiHelper.hidePanel(buttonPanelLinearLayout);

            buttonPanelToggleButtonToggleButton = false;
        }
        });

        recyclerView = (RecyclerView) findViewById(R.id.contentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Plain taps do nothing; a long press opens a warning dialog whose confirm button edits
        // and whose cancel button, labelled "Sil!", deletes.
        vehicleListAdapter = new VehicleAdapter(this, records, new VehicleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

                // The adapter position is stored here and handed on to both the edit dialog and
                // deleteRecord.
                selectedIndex = position;

                new SweetAlertDialog(ates.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.secimsecobenidokun))
                        .setConfirmText(getString(R.string.emin_misiniz))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // Opens EntryDialog with the layout_add_ates layout and the
                                // ates_duzenle mode for the stored position and this record type.
                                mLauncher.showDialog(R.layout.layout_add_ates, "ates_duzenle", "", selectedIndex, recordType, "");

                                sDialog.dismissWithAnimation();
                            }

                        })
                        .setCancelButton(
                                "Sil!",
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Deletes from the veriler table, then refreshes so the
                                        // row disappears and the empty-list text updates.
                                        dataHelper.deleteRecord(String.valueOf(selectedIndex), "veriler");
                                        sDialog.dismissWithAnimation();

                                        uiHelper.showMessage(ates.this, getString(R.string.kayit_silindi), 3000, R.drawable.ic_delete_white_24px);
                                        refreshList();

                                    }
                                })
                        .show();
            }
        });

        recyclerView.setAdapter(vehicleListAdapter);

        // records is still empty at this point, so the empty-list text starts visible until
        // onResume loads rows.
        TextView bosTextView = (TextView) findViewById(R.id.bostextview);
        if (vehicleListAdapter.getItemCount() == 0)
            bosTextView.setVisibility(View.VISIBLE);
        else
            bosTextView.setVisibility(View.GONE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set only when a downward scroll hid the panel; only then may coming back to the top
            // show it again.
            boolean userScrolled = false;
            int verticalScrollOffset;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Keeps just the last dy, which is positive while scrolling toward later items and
                // negative toward the top.
                this.verticalScrollOffset = dy;

                // A threshold of more than 5 pixels ignores small moves before hiding the panel.
                if (dy > 5 && buttonPanelToggleButtonToggleButton) {
                    uiHelper.hidePanel(buttonPanelLinearLayout);

                    buttonPanelToggleButtonToggleButton = false;

                    userScrolled = true;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int firstItemPostion = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // The panel returns only when scrolling stops with the first item visible, the
                // last move upward and the panel hidden by a scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstItemPostion == 0) {
                        if (!buttonPanelToggleButtonToggleButton && verticalScrollOffset < 0 && userScrolled) {
                            uiHelper.showPanel(buttonPanelLinearLayout);

                            buttonPanelToggleButtonToggleButton = true;
                            userScrolled = false;
                        }
                    }
                }
            }
        });

        setupFocusListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The toolbar up arrow follows the same path as Back, so it first restores a hidden
            // panel.
            this.onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so this is where the list is first filled; it
        // reloads again each time the screen comes back.
        refreshList();
    }
}
