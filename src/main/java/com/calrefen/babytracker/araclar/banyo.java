/*
 * An Android screen for logging baths. onCreate sets up the date and time pickers, the two
 * bath-option checkboxes and the save button, then attaches a RecyclerView adapter to the shared
 * entries list. Saving stores one record of tool type 8 through DatabaseHelper, with a value
 * chosen from the checkbox strings, and rebuilds the list at once. onResume and the edit and
 * delete dialogs rebuild the list through LoadEntriesTask. loadEntries is the only shown code that
 * reads rows: it walks a DatabaseHelper cursor and appends RecordItem2 objects to entries, which
 * the adapter reads, so each rebuild clears entries and notifies the adapter first.
 */
package com.calrefen.babytracker.araclar;

import app.records.VehicleAdapter;

import app.adapter.EntryDialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.format.DateTimeFormat;

import app.backup.UiHelper;
import app.backup.DatabaseHelper;
import app.records.RecordItem2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;

public class banyo extends AppCompatActivity {
    CardView cardView;
    DatabaseHelper databaseHelper;
    EntryDialog entryDialog;
    /**
     * Set to each row in turn inside loadEntries, so after a load it holds the last row the cursor
     * returned.
     */
    RecordItem2 lastItem;
    CheckBox shampooCheck;
    CheckBox hairCheck;
    ImageButton firstImageButton;
    ImageButton secondImageButton;
    private MaterialEditText dateEdit;
    private MaterialEditText timeEdit;
    private MaterialEditText noteEdit;
    RecyclerView recyclerView;
    VehicleAdapter adapter;
    TextView infoText;
    UiHelper uiHelper;
    LinearLayout progressLayout;
    private Button saveButton;
    private int year;
    private int month;
    private int day;
    /**
     * Starts as the numeric "arac_id" intent extra. A long press replaces it with the pressed
     * adapter position, and that value is what goes to the edit dialog and to deleteRecord.
     */
    int selectedId;
    private int count = 1;
    /**
     * The same list instance is given to VehicleAdapter, so loadEntries and the clear calls change
     * what the adapter shows without handing it a new list.
     */
    private List entries = new ArrayList();
    /**
     * Both option strings start in their selected form, so a save made before any checkbox click
     * counts as shampoo plus hair. Their concatenation is the stored text: "sampuan,sac" for both,
     * "sampuan" for shampoo only, ",sac" for hair only, and empty for neither.
     */
    String shampoo = "sampuan";
    String hair = ",sac";
    /**
     * Passed to queryRecords, insertRecord and the edit dialog, so it decides which records this
     * screen reads and writes.
     */
    int toolType = 8;
    /**
     * Read from the "islem" intent extra in onCreate.
     */
    String operation = "";

    /**
     * These static accessors give the task and the anonymous listeners a path to the activity's
     * private fields and methods.
     */
    static MaterialEditText accessNoteEdit(banyo activity) {
        return activity.noteEdit;
    }

    static MaterialEditText accessTimeEdit(banyo activity) {
        return activity.timeEdit;
    }

    static MaterialEditText accessDateEdit(banyo activity) {
        return activity.dateEdit;
    }

    static Button accessSaveButton(banyo activity) {
        return activity.saveButton;
    }

    static int accessDay(banyo activity) {
        return activity.day;
    }

    static int accessMonth(banyo activity) {
        return activity.month;
    }

    static List accessEntries(banyo activity) {
        return activity.entries;
    }

    static int accessYear(banyo activity) {
        return activity.year;
    }

    /**
     * loadEntries only appends, so every caller clears entries before calling this, or rows would
     * be doubled.
     */
    static void accessLoadEntries(banyo activity) {
        activity.loadEntries();
    }

    /**
     * Asks databaseHelper for at most uiHelper.listLimit records of toolType and appends one
     * RecordItem2 per row, in cursor order. Any exception stops the loop and is swallowed, so rows
     * added before the failure stay in the list and no error is shown.
     */
    private void loadEntries() {
        try {
            Cursor cursor = this.databaseHelper.queryRecords(this.toolType, this.uiHelper.listLimit);
            // Each row's formatted "tarih" text is compared with this value. The first row opens a
            // date group unless its date text happens to equal this starting string.
            String lastDate = "11";
            while (cursor.moveToNext()) {
                int i = cursor.getInt(cursor.getColumnIndex("_id"));
                cursor.getInt(cursor.getColumnIndex("tur"));
                cursor.getString(cursor.getColumnIndex("arac_adi"));
                String note = cursor.getString(cursor.getColumnIndex("notu"));
                double duration = cursor.getDouble(cursor.getColumnIndex("sure"));
                Long endTime = Long.valueOf(cursor.getLong(cursor.getColumnIndex("tarih_bit")));
                Long startTime = Long.valueOf(cursor.getLong(cursor.getColumnIndex("tarih_bas")));
                String value = cursor.getString(cursor.getColumnIndex("deger"));
                cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String image = cursor.getString(cursor.getColumnIndex("resim"));
                // Shows a range only when both the start time and the duration are positive. For
                // example, a start of "09:00", an end of "09:20" and a duration above zero give
                // "09:00 - 09:20". Otherwise only the end time is formatted.
                String timeText = (startTime.longValue() <= 0 || duration <= 0.0d) ? this.databaseHelper.formatMillis(String.valueOf(endTime), "saat") : this.databaseHelper.formatMillis(String.valueOf(startTime), "saat") + " - " + this.databaseHelper.formatMillis(String.valueOf(endTime), "saat");
                // the first entry of each day starts a new date group
                int showDate;
                // Grouping compares each row only with the one before it, so rows of one date must
                // come from the cursor next to each other. Dates A, A, B give flags 1, 0, 1, while
                // A, B, A would show the A header twice.
                if (this.databaseHelper.formatMillis(String.valueOf(endTime), "tarih").equals(lastDate)) {
                    showDate = 0;
                } else {
                    lastDate = this.databaseHelper.formatMillis(String.valueOf(endTime), "tarih");
                    showDate = 1;
                }
                // Passes the row id as text, an empty second field, the note, the day label from
                // getDayLabel, the time text, the stored value, the image, the group flag and the
                // describeDate text.
                RecordItem2 recordItem2 = new RecordItem2(String.valueOf(i), "", note, DatabaseHelper.getDayLabel(endTime, this), timeText, value, image, showDate, this.databaseHelper.describeDate(getApplicationContext(), endTime));
                this.lastItem = recordItem2;
                this.entries.add(recordItem2);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Loads this screen's rows on the UI thread, then updates the list and the empty-state
     * text.
     */
    private class LoadEntriesTask extends AsyncTask<Void, Integer, Void> {
        LoadEntriesTask() {
        }

        @Override
        protected void onPreExecute() {
            // The progress layout stays up until the last step of onPostExecute changes it again.
            banyo.this.progressLayout.setVisibility(0);
            // The list is emptied and the adapter told before onPostExecute starts adding
            // rows.
            banyo.accessEntries(banyo.this).clear();
            banyo.this.adapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            // Emptied again, so an overlapping reload adds no row twice.
            banyo.accessEntries(banyo.this).clear();
            // Database reading happens here rather than in doInBackground, which returns at once.
            banyo.accessLoadEntries(banyo.this);
            banyo.this.adapter.notifyDataSetChanged();
            // Returns the list to its first row, which holds the first row the cursor returned.
            banyo.this.recyclerView.scrollToPosition(0);
            // The empty-state text is looked up by resource id on every run, and its visibility
            // follows whether the adapter now has any items.
            TextView textView = (TextView) banyo.this.findViewById(2131298693);
            if (banyo.this.recyclerView.getAdapter().getItemCount() == 0) {
                textView.setVisibility(0);
            } else {
                textView.setVisibility(8);
            }
            banyo.this.progressLayout.setVisibility(8);
        }
    }

    /**
     * Both fields open a picker when they gain focus instead of taking typed input. After a pick
     * or a cancel, focus is moved to the save button. Because the listeners react only to gaining
     * focus, the field must lose it before another tap can open the picker again.
     */
    private void setupPickers() {
        this.dateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                if (z) {
                    // The keyboard is hidden for both fields so that only the dialog collects the
                    // value.
                    InputMethodManager inputMethodManager = (InputMethodManager) banyo.this.getSystemService("input_method");
                    inputMethodManager.hideSoftInputFromWindow(banyo.accessDateEdit(banyo.this).getWindowToken(), 0);
                    inputMethodManager.hideSoftInputFromWindow(banyo.accessTimeEdit(banyo.this).getWindowToken(), 0);
                    banyo.accessDateEdit(banyo.this).setTextIsSelectable(true);
                    if (z) {
                        DatePickerDialog datePickerDialog = new DatePickerDialog(banyo.this, 2131886865, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
                                // Builds text in the "dd.MM.yyyy" form that the save button
                                // parses. The picker's month is zero-based, hence the +1: day 5
                                // and month index 0 become "05.01." followed by the year.
                                StringBuilder sb = new StringBuilder();
                                sb.append(banyo.this.twoDigits(i3));
                                sb.append(".");
                                sb.append(banyo.this.twoDigits(i2 + 1));
                                sb.append(".");
                                sb.append(i);
                                banyo.accessDateEdit(banyo.this).setText(sb.toString());
                                try {
                                    ((InputMethodManager) banyo.this.getSystemService("input_method")).hideSoftInputFromWindow(banyo.accessDateEdit(banyo.this).getWindowToken(), 0);
                                } catch (Exception unused) {
                                }
                                banyo.accessDateEdit(banyo.this).clearFocus();
                                banyo.accessSaveButton(banyo.this).setFocusable(true);
                                banyo.accessSaveButton(banyo.this).setFocusableInTouchMode(true);
                                banyo.accessSaveButton(banyo.this).requestFocus();
                            }
                        }, banyo.accessYear(banyo.this), banyo.accessMonth(banyo.this), banyo.accessDay(banyo.this));
                        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                banyo.accessDateEdit(banyo.this).clearFocus();
                                banyo.accessSaveButton(banyo.this).setFocusable(true);
                                banyo.accessSaveButton(banyo.this).setFocusableInTouchMode(true);
                                banyo.accessSaveButton(banyo.this).requestFocus();
                            }
                        });
                        // Limits selection to the current time plus 1000 ms, so days after today
                        // cannot be picked.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        datePickerDialog.show();
                    }
                }
            }
        });
        this.timeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                if (z) {
                    ((InputMethodManager) banyo.this.getSystemService("input_method")).hideSoftInputFromWindow(banyo.accessTimeEdit(banyo.this).getWindowToken(), 0);
                    banyo.accessTimeEdit(banyo.this).setTextIsSelectable(true);
                    // The time picker starts at the current clock time rather than the field's
                    // text. The true argument sets 24-hour mode, which matches the HH part of the
                    // parse pattern.
                    Calendar calendar = Calendar.getInstance();
                    TimePickerDialog timePickerDialog = new TimePickerDialog(banyo.this, 2131886865, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int i, int i2) {
                            // Hour 9 and minute 5 give "09:05", the HH:mm form the save button
                            // expects.
                            StringBuilder sb = new StringBuilder();
                            sb.append(banyo.this.twoDigits(i));
                            sb.append(":");
                            sb.append(banyo.this.twoDigits(i2));
                            banyo.accessTimeEdit(banyo.this).setText(sb.toString());
                            banyo.accessTimeEdit(banyo.this).clearFocus();
                            banyo.accessSaveButton(banyo.this).setFocusable(true);
                            banyo.accessSaveButton(banyo.this).setFocusableInTouchMode(true);
                            banyo.accessSaveButton(banyo.this).requestFocus();
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                    timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            banyo.accessSaveButton(banyo.this).setFocusable(true);
                            banyo.accessSaveButton(banyo.this).setFocusableInTouchMode(true);
                            banyo.accessSaveButton(banyo.this).requestFocus();
                        }
                    });
                    // Replaces two of the dialog's button labels with app strings, and keeps the
                    // dialog itself as their click handler.
                    timePickerDialog.setButton(-1, banyo.this.getString(2131821091), timePickerDialog);
                    timePickerDialog.setButton(-2, banyo.this.getString(2131820827), timePickerDialog);
                    timePickerDialog.show();
                }
            }
        });
    }

    /**
     * Pads one-digit values with a leading zero: 7 gives "07", while 12 stays "12".
     */
    public String twoDigits(int i) {
        return i <= 9 ? "0" + i : String.valueOf(i);
    }

    /**
     * A fresh task is made on each call, because an AsyncTask instance can be executed only once.
     * If starting it throws, an error toast is shown instead.
     */
    public void reload() {
        try {
            new LoadEntriesTask().execute(new Void[0]);
        } catch (Exception unused) {
            Toast.makeText(this, getString(R.string.hata_olustu), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both helpers are opened before setTheme, because the theme id comes from databaseHelper.
     * setTheme runs before setContentView so that the layout is inflated with that theme.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.uiHelper = new UiHelper(this);
        this.uiHelper.open();
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        this.databaseHelper = databaseHelper;
        databaseHelper.open();
        setTheme(this.databaseHelper.getThemeResId(this));
        setContentView(2131492901);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.banyo));
        getWindow().getDecorView().setSystemUiVisibility(8192);
        this.entryDialog = new EntryDialog(this);
        Intent intent = getIntent();
        // Integer.parseInt throws when "arac_id" is missing or not a number, so the screen needs
        // that extra to start.
        this.selectedId = Integer.parseInt(intent.getStringExtra("arac_id"));
        this.operation = intent.getStringExtra("islem");
        // Ads are requested only when isAdsEnabled returns true. The container found by id is
        // changed only in onAdLoaded, so a failed request leaves it as the layout defines it.
        if (this.databaseHelper.isAdsEnabled()) {
            AdView adView = findViewById(R.id.banyo_reklam);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ((LinearLayout) banyo.this.findViewById(2131298666)).setVisibility(0);
                }
            });
        }
        this.dateEdit = (MaterialEditText) findViewById(2131296639);
        this.timeEdit = (MaterialEditText) findViewById(2131296635);
        this.noteEdit = (MaterialEditText) findViewById(2131296633);
        this.firstImageButton = (ImageButton) findViewById(2131296495);
        this.secondImageButton = (ImageButton) findViewById(2131296494);
        // These parsed parts only seed the date picker. The two text fields below are filled with
        // the current time and date, so a save made without touching the pickers records the
        // present moment.
        this.year = Integer.parseInt(this.databaseHelper.currentDateTimePart("yil"));
        this.month = Integer.parseInt(this.databaseHelper.currentDateTimePart("ay"));
        this.day = Integer.parseInt(this.databaseHelper.currentDateTimePart("gun"));
        this.timeEdit.setText(this.databaseHelper.currentDateTimePart("saat"));
        this.dateEdit.setText(this.databaseHelper.currentDateTimePart("tarih"));
        this.saveButton = (Button) findViewById(2131299286);
        this.cardView = (CardView) findViewById(2131298772);
        this.infoText = (TextView) findViewById(2131298921);
        this.shampooCheck = (CheckBox) findViewById(2131296541);
        this.hairCheck = (CheckBox) findViewById(2131296542);
        this.progressLayout = (LinearLayout) findViewById(2131296401);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks the stored type id from the option strings: both gives "BanyoHepsi",
                // shampoo only gives "BanyoSampuan", hair only gives "BanyoSaclar", and neither
                // gives 29. The == checks compare references. They match only because the fields
                // are assigned these same literals, which Java interns, so a string built at run
                // time would fall through to 29.
                int value;
                banyo activity = banyo.this;
                // the stored value depends on which bath options are selected
                String shampooValue = activity.shampoo;
                boolean withShampoo = shampooValue == "sampuan";
                String hairValue = activity.hair;
                boolean withHair = hairValue == ",sac";
                if (withShampoo & withHair) {
                    value = activity.uiHelper.getTypeId("BanyoHepsi");
                } else if ((shampooValue == "sampuan") & (hairValue == "")) {
                    value = activity.uiHelper.getTypeId("BanyoSampuan");
                } else {
                    value = ((shampooValue == "") & withHair) ? activity.uiHelper.getTypeId("BanyoSaclar") : 29;
                }
                String dateTime = banyo.accessDateEdit(banyo.this).getText() + " " + banyo.accessTimeEdit(banyo.this).getText();
                // The parsed result is discarded. parseDateTime throws when the combined text does
                // not fit "dd.MM.yyyy HH:mm", which ends the click before anything is stored.
                DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").parseDateTime(dateTime);
                // Stores the tool type, the note, the date and time as milliseconds from
                // dateTimeToMillis, the combined option text such as "sampuan,sac", and the chosen
                // type id.
                banyo.this.databaseHelper.insertRecord(banyo.this.toolType, banyo.accessNoteEdit(banyo.this).getText().toString(), Long.parseLong(banyo.this.databaseHelper.dateTimeToMillis(banyo.accessDateEdit(banyo.this).getText() + " " + banyo.accessTimeEdit(banyo.this).getText())), banyo.this.shampoo + banyo.this.hair, value);
                banyo.accessNoteEdit(banyo.this).setText("");
                UiHelper uiHelper = banyo.this.uiHelper;
                banyo activity2 = banyo.this;
                uiHelper.showMessage(activity2, activity2.getString(R.string.kayit_basarili), 3000, R.drawable.ic_check_green);
                // Refreshes directly on the UI thread instead of through reload. The list is
                // cleared and the adapter notified before loadEntries appends, then notified again
                // once the new rows are in.
                banyo.accessEntries(banyo.this).clear();
                banyo.this.adapter.notifyDataSetChanged();
                banyo.accessLoadEntries(banyo.this);
                banyo.this.adapter.notifyDataSetChanged();
                banyo.this.recyclerView.scrollToPosition(0);
                // The empty-state view is hidden without a count check, since a row was just
                // stored.
                banyo.this.findViewById(R.id.banyo_bos).setVisibility(View.GONE);
            }
        });
        this.shampooCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the checkbox state into the string that the save button compares and
                // stores.
                if (banyo.this.shampooCheck.isChecked()) {
                    banyo.this.shampoo = "sampuan";
                } else {
                    banyo.this.shampoo = "";
                }
            }
        });
        this.hairCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the shampoo box, toggling between ",sac" and the empty string.
                if (banyo.this.hairCheck.isChecked()) {
                    banyo.this.hair = ",sac";
                } else {
                    banyo.this.hair = "";
                }
            }
        });
        setupPickers();
        RecyclerView recyclerView = (RecyclerView) findViewById(2131297502);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The adapter gets the entries list itself, which is why loadEntries and the clear calls
        // are followed by notifyDataSetChanged.
        VehicleAdapter vehicleAdapter = new VehicleAdapter(this, this.entries, new VehicleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The long-pressed position becomes selectedId and is passed unchanged to both
                // dialog actions below.
                banyo.this.selectedId = position;
                new SweetAlertDialog(banyo.this, SweetAlertDialog.WARNING_TYPE).setTitleText(banyo.this.getString(R.string.kayit_islemleri)).setConfirmText(banyo.this.getString(R.string.duzenle)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        banyo activity = banyo.this;
                        // Opens the edit dialog with a layout id, the "banyo_duzenle" key,
                        // selectedId and toolType. reload runs as soon as showDialog returns.
                        activity.entryDialog.showDialog(2131492904, "banyo_duzenle", "", activity.selectedId, activity.toolType, "");
                        dialog.dismissWithAnimation();
                        banyo.this.reload();
                    }
                }).setCancelButton(banyo.this.getString(R.string.sil), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        banyo activity = banyo.this;
                        // Deletes by selectedId in the "veriler" table, shows a confirmation, then
                        // rebuilds the list through reload.
                        activity.databaseHelper.deleteRecord(String.valueOf(activity.selectedId), "veriler");
                        dialog.dismissWithAnimation();
                        UiHelper uiHelper = banyo.this.uiHelper;
                        banyo activity2 = banyo.this;
                        uiHelper.showMessage(activity2, activity2.getString(R.string.kayit_silindi), 3000, R.drawable.ic_delete);
                        banyo.this.reload();
                    }
                }).show();
            }
        });
        this.adapter = vehicleAdapter;
        this.recyclerView.setAdapter(vehicleAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // One menu item id leads to onBackPressed and is reported as handled. Every other item
        // goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }
}
