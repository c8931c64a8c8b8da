/*
 * Drives the medicine screen, which switches between mainLayout, holding the record list and entry
 * fields, and formLayout, holding the editable list of medicine names. onCreate opens the UI and
 * database helpers, wires the buttons, spinner and pickers, and fills the lists; onResume and each
 * save call refreshRecords, which rebuilds the shared records list from rows of category 9. The
 * spinner and the ListView both show the medicine names, and the ItemClickListener chain of
 * dialogs edits or deletes those entries. Date and time text come from pickers and are joined and
 * converted to milliseconds when a record is saved.
 */
package com.calrefen.babytracker.araclar;

import com.calrefen.babytracker.siniflar.HeaderSpinnerAdapter;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.records.RecordItem2;
import app.records.VehicleAdapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;

/**
 * Activity started with two string extras, arac_id and islem; when islem equals duzenle it
 * prefills the fields from one existing record and hides the add card and save button.
 */
public class ilac extends AppCompatActivity {

    private MaterialEditText dateField;
    private MaterialEditText timeField;
    private MaterialEditText noteField;
    Spinner medicineSpinner;
    /**
     * Starts as the arac_id extra, which duzenle mode uses to fetch the record; a long press on a
     * record later overwrites it with the adapter position.
     */
    int vehicleId;
    CardView addCard;
    ListView listView;
    SimpleCursorAdapter listAdapter;
    ImageButton dateIconButton;
    ImageButton timeIconButton;
    private int year;
    private int month;
    private int day;
    UiHelper uiHelper;
    DatabaseHelper dbHelper;
    RecordItem2 currentRecord;
    /**
     * Holds the islem extra; onCreate calls equals on it, so the starting intent must carry that
     * extra.
     */
    String action = "";
    LinearLayout mainLayout;
    LinearLayout formLayout;
    VehicleAdapter recordAdapter;
    BootstrapButton newRecordButton;
    TextView emptyView;
    RecyclerView recyclerView;
    /**
     * Backing list handed to recordAdapter; loadRecords appends to it and refreshRecords clears
     * it, so both must keep working on this same instance.
     */
    private List records = new ArrayList();
    Button addMedicineButton;
    /**
     * Category code 9 filters the query in loadRecords and tags every row the save button inserts.
     */
    int categoryId = 9;
    private BootstrapButton saveButton;
    private int mode = 1;

    /**
     * Appends one RecordItem2 per row returned for categoryId, up to uiHelper.listLimit rows,
     * without clearing records first, so callers clear it beforehand. Any exception ends the loop
     * quietly and keeps the rows already added.
     */
    private void loadRecords() {
        try {
            Cursor cursor = dbHelper.queryRecords(categoryId, uiHelper.listLimit);
            // previousDate holds the last date text seen, so divider is 1 only on the first row of
            // each new date and rows with equal dates must arrive next to each other to share one
            // divider. It starts as "11", so the first row gets a divider unless its date text is
            // exactly that.
            String previousDate = "11";
            while (cursor.moveToNext()) {
                int recordId = cursor.getInt(cursor.getColumnIndex("_id"));
                int categoryId = cursor.getInt(cursor.getColumnIndex("tur"));
                String vehicleName = cursor.getString(cursor.getColumnIndex("arac_adi"));
                String note = cursor.getString(cursor.getColumnIndex("notu"));
                Double duration = cursor.getDouble(cursor.getColumnIndex("sure"));
                Long dateEnd = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
                Long dateStart = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
                String value = cursor.getString(cursor.getColumnIndex("deger"));
                int side = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String image = cursor.getString(cursor.getColumnIndex("resim"));

                String subtitle;

                // A start time and a positive duration together make the subtitle a range, start
                // time then end time; otherwise only the end time is shown, for example when
                // dateStart is 0.
                if (dateStart > 0 && duration > 0) {
                    subtitle = dbHelper.formatMillis(String.valueOf(dateStart), "saat") + " - " + dbHelper.formatMillis(String.valueOf(dateEnd), "saat");

                } else {
                    subtitle = dbHelper.formatMillis(String.valueOf(dateEnd), "saat");
                }
                int divider;
                // Example: three rows dated A, A, B get dividers 1, 0, 1.
                if (dbHelper.formatMillis(String.valueOf(dateEnd), "tarih").equals(previousDate)) {
                    divider = 0;
                } else {
                    divider = 1;
                    previousDate = dbHelper.formatMillis(String.valueOf(dateEnd), "tarih");

                }
                // The second argument is always an empty string; the day label and the
                // describeDate text are both derived from dateEnd.
                RecordItem2 record = new RecordItem2(String.valueOf(recordId),"",note, DatabaseHelper.getDayLabel(dateEnd, this), subtitle, value, image, divider, dbHelper.describeDate(getApplicationContext(), dateEnd));
                // currentRecord ends up holding the last row loaded.
                currentRecord = record;
                records.add(record);

            }
        } catch (Exception e) {

        }
    }
    /**
     * Rebuilds the spinner from the names stored under the ilaclistesi type, wrapping a plain
     * ArrayAdapter in HeaderSpinnerAdapter with the spinner_layout view, and sets a fresh adapter
     * on each call.
     */
    private void loadMedicineSpinner() {
        List<String> items = dbHelper.getMedicineList(uiHelper.getTypeId("ilaclistesi"));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, items);
        adapter.setDropDownViewResource(R.layout.spinner_adapter);

        adapter.notifyDataSetChanged();
        medicineSpinner.setPrompt(getString(R.string.ilac_sec));
        HeaderSpinnerAdapter spinnerAdapter = new HeaderSpinnerAdapter(adapter, R.layout.spinner_layout, this);
        medicineSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * Zero-pads numbers for date and time text: 7 gives "07", 12 gives "12". Every value up to 9
     * gets the prefix, so -1 would become "0-1".
     */
    public String padTwoDigits(int number) {
        return (number <= 9) ? ("0" + number) : String.valueOf(number);
    }

    /**
     * Rebuilds the record list from the database and scrolls back to the top. The first notify
     * tells the adapter the list is empty before loadRecords refills it; the second reports the
     * new rows.
     */
    public void refreshRecords() {
        records.clear();
        recordAdapter.notifyDataSetChanged();
        loadRecords();
        recordAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        TextView emptyView = (TextView) findViewById(R.id.empty_view);
        // The empty-state label shows exactly when the adapter reports zero items after the
        // reload.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the medicine name rows in listView: SimpleCursorAdapter puts each row's _id into
     * aracid and its bez_mama_tur_sol_sag text into aracadi, the two TextViews ItemClickListener
     * reads. A new cursor and adapter are made on every call, which is how edits, deletes and
     * additions become visible.
     */
    public void bindVehicleList() {
        int[] to = new int[]{
                R.id.aracid,
                R.id.aracadi
        };
        listAdapter = new SimpleCursorAdapter(this, R.layout.item_liste, dbHelper.getVehicles(),
                new String[]{
                        "_id",
                        "bez_mama_tur_sol_sag"
                }, to);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new ItemClickListener(ilac.this));
    }
    /**
     * Makes the date and time fields open pickers when they gain focus instead of taking typed
     * input. Each picker starts from the field's current text, so the text must keep the
     * DD.MM.YYYY and HH:MM shapes or parseInt throws.
     */
    public void setupPickerFocusListeners() {
        // DatePicker Focus Listener
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Hides the keyboard for both fields, since gaining focus would otherwise
                    // raise it.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);

                    dateField.setTextIsSelectable(true);
                    if (hasFocus) {
                        // The starting year, month and day come from splitting the field text on
                        // dots, with the middle part reduced by one for the picker's zero-based
                        // months. Example: a field reading day 7, month 11 opens on month index
                        // 10.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(ilac.this, 2131886865, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1: the first month is
                                // written as "01".
                                dateField.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(monthOfYear + 1) + "." + year);
                                try {
                                    InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm2.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                                } catch (Exception ex) {
                                }

                                // Moving focus to the save button lets the date field gain focus
                                // again on the next tap; gaining focus is the only thing that
                                // opens the picker.
                                dateField.clearFocus();
                                saveButton.setFocusable(true);
                                saveButton.setFocusableInTouchMode(true);
                                saveButton.requestFocus();
                            }
                        }, Integer.parseInt(dateField.getText().toString().split("\\.")[2]), Integer.parseInt(dateField.getText().toString().split("\\.")[1]) - 1, Integer.parseInt(dateField.getText().toString().split("\\.")[0]));

                        // Cancelling also hands focus to the save button, so the field can reopen
                        // the picker next time.
                        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dateField.clearFocus();
                                saveButton.setFocusable(true);
                                saveButton.setFocusableInTouchMode(true);
                                saveButton.requestFocus();

                            }
                        });
                        // Caps the selectable date at the current time plus one second, so no
                        // future day can be picked.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);

                        datePickerDialog.show();
                    }
                }
            }
        });

        // TimePicker Focus Listener
        timeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);


                    timeField.setTextIsSelectable(true);
                    Calendar cal = Calendar.getInstance();
                    int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                    int mins = cal.get(Calendar.MINUTE);
                    // Opens in 24-hour mode at the hour and minute parsed from the field text
                    // split on the colon.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(
                            ilac.this, 2131886865, new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Example: hour 9, minute 5 writes "09:05".
                            timeField.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
                            timeField.clearFocus();
                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();
                        }
                    }, Integer.parseInt(timeField.getText().toString().split(":")[0]), Integer.parseInt(timeField.getText().toString().split(":")[1]), true);

                    // On cancel focus again moves to the save button so later taps still reach a
                    // focus change.
                    timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {

                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();

                        }
                    });


                    // Passing the dialog as its own click listener keeps TimePickerDialog's normal
                    // button handling, which reports the time on the positive button, while
                    // swapping in the app's button labels.
                    timePickerDialog.setButton(TimePickerDialog.BUTTON_POSITIVE, getString(R.string.tamam), timePickerDialog);
                    timePickerDialog.setButton(TimePickerDialog.BUTTON_NEGATIVE, getString(R.string.iptal), timePickerDialog);

                    timePickerDialog.show();
                }
            }
        });
    }

    /**
     * Back first leaves the name list: if formLayout is showing it returns to mainLayout and
     * reloads the spinner so names added or edited there appear; only from the main layout does it
     * finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (formLayout.getVisibility() == View.VISIBLE) {
            mainLayout.setVisibility(View.VISIBLE);
            formLayout.setVisibility(View.GONE);
            loadMedicineSpinner();
        } else {
            finish();
        }
    }

    /**
     * Setup order matters: both helpers are opened before setTheme reads the theme from dbHelper,
     * setTheme runs before setContentView so the inflated views use it, and every findViewById
     * follows setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper = new UiHelper(this);
        uiHelper.open();
        dbHelper = new DatabaseHelper(this);
        dbHelper.open();
        setTheme(dbHelper.getThemeResId(this));
        setContentView(R.layout.activity_ilac);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.ilac));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        TypefaceProvider.registerDefaultIconSets();
        Intent intent = getIntent();
        // arac_id must be a numeric string; a missing or non-numeric extra makes parseInt throw
        // out of onCreate.
        vehicleId = Integer.parseInt(intent.getStringExtra("arac_id"));
        action = intent.getStringExtra("islem");
        // Ads load only when dbHelper reports them enabled and the screen is not in duzenle mode;
        // adLayout stays hidden until onAdLoaded fires.
        if (this.dbHelper.isAdsEnabled()) {
            if (!this.action.equals("duzenle")) {

                final AdView mAdView = (AdView) findViewById(R.id.adView);
                mAdView.loadAd(new AdRequest.Builder().build());
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        ((LinearLayout) ilac.this.findViewById(R.id.adLayout)).setVisibility(View.VISIBLE);
                    }
                });

            }
        }
        dateField = (MaterialEditText) findViewById(R.id.dateEditText);
        timeField = (MaterialEditText) findViewById(R.id.timeEditText);
        noteField = (MaterialEditText) findViewById(R.id.noteEditText);
        medicineSpinner = (Spinner) findViewById(R.id.medicineSpinner);
        dateIconButton = (ImageButton) findViewById(R.id.datePickerButton);
        timeIconButton = (ImageButton) findViewById(R.id.timePickerButton);
        year = Integer.parseInt(dbHelper.currentDateTimePart("yil"));
        month = Integer.parseInt(dbHelper.currentDateTimePart("ay"));
        day = Integer.parseInt(dbHelper.currentDateTimePart("gun"));
        // The fields default to the current time and date text from dbHelper; duzenle mode
        // overwrites them just below.
        timeField.setText(dbHelper.currentDateTimePart("saat"));
        dateField.setText(dbHelper.currentDateTimePart("tarih"));
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        formLayout = (LinearLayout) findViewById(R.id.formContainer);
        saveButton = (BootstrapButton) findViewById(R.id.save_button);
        newRecordButton = (BootstrapButton) findViewById(R.id.newRecordButton);
        emptyView = (TextView) findViewById(2131298921);
        addCard = (CardView) findViewById(R.id.addvehicle);
        listView = (ListView) findViewById(R.id.listView);
        addMedicineButton = (Button) findViewById(R.id.addMedicineButton);
        // duzenle mode fills the fields from the record with id vehicleId, turning its tarih_bit
        // millis into time and date text, and hides the add card and save button.
        if (action.equals("duzenle")) {
            emptyView.setVisibility(View.VISIBLE);
            addCard.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            timeField.setText(dbHelper.formatMillis(dbHelper.getRecordField(vehicleId, "tarih_bit"), "saat"));
            dateField.setText(dbHelper.formatMillis(dbHelper.getRecordField(vehicleId, "tarih_bit"), "tarih"));
            noteField.setText(dbHelper.getRecordField(vehicleId, "notu"));

        }
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A negative selected id counts as no medicine chosen and only shows an error
                // dialog. Otherwise the date text, a space and the time text are converted to
                // millis and inserted as a category 9 record with the note, the medicine's id and
                // its name; the note is cleared only after the insert.
                if (medicineSpinner.getSelectedItemId() < 0) {
                    new SweetAlertDialog(ilac.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.hata))
                            .setContentText(getString(R.string.lutfen_ilac_adi_girin))
                            .show();
                } else {
                    //save button
                    dbHelper.insertRecord(categoryId, noteField.getText().toString(), Long.parseLong(dbHelper.dateTimeToMillis(dateField.getText() + " " + timeField.getText())), dbHelper.getMedicineId(medicineSpinner.getSelectedItem().toString()), medicineSpinner.getSelectedItem().toString());
                    noteField.setText("");
                    new SweetAlertDialog(ilac.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getString(R.string.tamam))
                            .setContentText(getString(R.string.kayit_eklendi))
                            .show();
                    // Reloads the list so the new record appears, then puts the spinner back on
                    // position 0.
                    refreshRecords();
                    medicineSpinner.setSelection(0);

                }
            }
        });

        // Opening the name list hides the main layout and rebinds the ListView so it matches the
        // database.
        newRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mainLayout.setVisibility(View.GONE);
                formLayout.setVisibility(View.VISIBLE);
                bindVehicleList();
            }
        });


        // The spinner needs an adapter before its listener is attached, because the listener reads
        // getAdapter().getCount().
        loadMedicineSpinner();


        // Choosing the final position opens the add-a-name dialog; with 6 entries that is position
        // 5. Any other position is simply kept as the selection.
        medicineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get the total count of items in the adapter
                int totalItems = medicineSpinner.getAdapter().getCount();

                // Check if the selected position corresponds to the last item (add new item)
                if (position == totalItems - 1) {
                    // If the last item is selected, show the popup

                    LinearLayout linearLayout = new LinearLayout(ilac.this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(50, 5, 20, 50);

                    final EditText input = new EditText(ilac.this);
                    input.setLayoutParams(params);
                    input.setGravity(Gravity.TOP | Gravity.LEFT);
                    input.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                            | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    input.setLines(1);
                    input.setMaxLines(1);
                    input.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    input.setHint(getString(R.string.yeni_ilac_adi));
                    input.setPadding(20, 10, 10, 15);
                    linearLayout.addView(input, params);

                    new AlertDialog.Builder(ilac.this, R.style.AlertDialogTheme)
                            .setTitle(getString(R.string.yeni_ilac_ekle))
                            .setMessage(getString(R.string.listeye_yeni_ilac_adi_ekleyin))
                            .setView(linearLayout)
                            .setPositiveButton(getString(R.string.kaydet), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Add the new item to the database
                                    dbHelper.addListItem(uiHelper.getTypeId("ilaclistesi"), input.getText().toString());

                                    // Refresh the list
                                    bindVehicleList();
                                    // The new name has been saved and the ListView rebound above;
                                    // the dialog then closes, the spinner reloads, and position
                                    // totalItems - 1, counted before the add, is selected.
                                    dialog.cancel();
                                    loadMedicineSpinner();
                                    medicineSpinner.setSelection(totalItems - 1);
                                }
                            })
                            .setNegativeButton(getString(R.string.iptal), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Opens the same one-line name dialog as the spinner's last entry, but saving only rebinds
        // the ListView; the spinner picks up the name when onBackPressed reloads it.
        addMedicineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinearLayout linearLayout = new LinearLayout(ilac.this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(50, 5, 20, 50);

                final EditText input = new EditText(ilac.this);
                input.setLayoutParams(params);
                input.setGravity(Gravity.TOP | Gravity.LEFT);
                input.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                input.setLines(1);
                input.setMaxLines(1);
                input.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                input.setHint(getString(R.string.yeni_ilac_adi));
                input.setPadding(20, 10, 10, 15);
                linearLayout.addView(input, params);


                new AlertDialog.Builder(ilac.this, R.style.AlertDialogTheme)
                        .setTitle(getString(R.string.yeni_ilac_ekle))
                        .setMessage(getString(R.string.listeye_yeni_ilac_adi_ekleyin))
                        .setView(linearLayout)
                        .setPositiveButton(getString(R.string.kaydet), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dbHelper.addListItem(uiHelper.getTypeId("ilaclistesi"), input.getText().toString());
                                bindVehicleList();
                            }
                        })
                        .setNegativeButton(getString(R.string.iptal), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // recordAdapter shares the records list, so refreshRecords changes what it shows by
        // editing that list in place.
        recordAdapter = new VehicleAdapter(this, records, new VehicleAdapter.OnItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {
                // The long-pressed position is stored in vehicleId, and the confirm handler passes
                // that value as the id to deleteRecord on the veriler table.
                vehicleId = position;

                new SweetAlertDialog(ilac.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.silmek_istediginizden_emin_misiniz))
                        .setConfirmText(getString(R.string.sil))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // After the delete the dialog closes, uiHelper shows the success
                                // message and refreshRecords reloads the list.
                                dbHelper.deleteRecord(String.valueOf(vehicleId), "veriler");
                                sweetAlertDialog.dismissWithAnimation();
                                uiHelper.showMessage(ilac.this, getString(R.string.basarili_bir_sekilde_silindi), 3000, R.drawable.round_success);
                                refreshRecords();
                            }
                        })
                        .setCancelButton(getString(R.string.iptal), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }

            // A plain tap on a record does nothing; only a long press offers deletion.
            @Override
            public void onItemClick(View view, int position) {
            }


        });
        recyclerView.setAdapter(recordAdapter);
        // Picker listeners and the name list are wired last, after every view they touch has been
        // found.
        setupPickerFocusListeners();
        bindVehicleList();
    }

    /**
     * The action bar's up arrow behaves like back, so it closes the name list first when that is
     * open.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }




    /**
     * Reloads records every time the screen comes back to the front; onCreate has already set
     * recyclerView and recordAdapter, which refreshRecords needs.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshRecords();
    }
}
