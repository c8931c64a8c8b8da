/*
 * Records diaper-change entries of one record type and lists the saved ones below an entry panel.
 * The three category buttons store a type id in vehicleType and then call handleCategoryClick.
 * That method highlights the chosen category and shows, hides or swaps the panel holding the date,
 * time and note fields. Save inserts a record from those fields and calls startRecordLoad, whose
 * LoadRecordsTask clears the shared records list, refills it through queryRecords and notifies the
 * adapter. The panelOpen flag is read and changed by the category handler, save, back press and
 * the scroll listener, each of which sets it together with showing or hiding panelLayout. onCreate
 * must open preferences and database before any handler or load runs, because all of them use
 * those two objects.
 */
package com.calrefen.babytracker.araclar;

import app.adapter.EntryDialog;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.records.RecordItem2;
import app.records.VehicleAdapter;

import org.joda.time.format.DateTimeFormat;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class bez_degistirme extends AppCompatActivity {
    LinearLayout wetLayout;
    LinearLayout poopLayout;
    LinearLayout mixedLayout;
    /**
     * Starts at 23 and is replaced by preferences.getTypeId when a category button is tapped. The
     * panel title and the record written by save both read it, so they follow whichever category
     * was tapped last.
     */
    int vehicleType = 23;
    ImageButton wetButton;
    ImageButton poopButton;
    ImageButton mixedButton;

    DatabaseHelper database;

    private MaterialEditText dateField;
    private MaterialEditText timeField;
    private MaterialEditText noteField;
    private Button saveButton;

    EntryDialog navigator;
    LinearLayout panelLayout;
    LinearLayout progressLayout;
    /**
     * First set from the "arac_id" intent extra in onCreate. A long press then overwrites it with
     * the adapter position, and that position is what the edit dialog and deleteRecord receive.
     */
    int selectedIndex;
    /**
     * Holds the category button whose panel was last opened. handleCategoryClick compares it by
     * reference to tell a tap on a different category from a repeat tap on the same one.
     */
    ImageButton selectedButton;
    String operation = "";
    /**
     * Tracks whether panelLayout was last shown or hidden. Every code path that calls showPanel or
     * hidePanel also assigns this flag, so the two stay in step.
     */
    Boolean panelOpen = Boolean.FALSE;
    TextView countLabel;

    private List<RecordItem2> records;
    VehicleAdapter adapter;
    RecordItem2 lastRecord;
    RecyclerView recordList;
    private int yearValue, monthValue, dayValue;
    /**
     * Used as the filter in queryRecords, as the type written by insertRecord and as the type
     * handed to the edit dialog, so the list only shows the kind of record this screen saves.
     */
    int recordType = 3;
    String defaultType = "\u00c7isli Bez";
    TextView titleView;

    /**
     * Chooses its mode from the action string. "kapat" clears highlights and hides the panel, and
     * "ac" clears highlights, sets the title and shows it. Any other string, and the buttons pass
     * "", runs the toggle logic below, which needs vehicleType to be set beforehand because the
     * title is read from it.
     */
    private void handleCategoryClick(ImageButton categoryButton, LinearLayout categoryLayout, String action) {
        if (action.equals("kapat")) {
            resetCategoryBackgrounds();
            UiHelper.hidePanel(panelLayout);
            panelOpen = false;
        } else if (action.equals("ac")) {
            resetCategoryBackgrounds();
            titleView.setText(preferences.getVehicleColumn(vehicleType, "arac"));
            UiHelper.showPanel(panelLayout);
            panelOpen = true;
        } else {
            // typedValue resolves the highlight color for the tapped category's layout.
            // typedValue2 resolves the same attribute that resetCategoryBackgrounds uses for
            // unselected layouts.
            TypedValue typedValue = new TypedValue();
            TypedValue typedValue2 = new TypedValue();

            getTheme().resolveAttribute(R.attr.yazidegerimentegisi, typedValue, true);
            getTheme().resolveAttribute(R.attr.yazidegerimentegisi2, typedValue2, true);

            if (!panelOpen) {
                // Başlangıçta panel açık değil, panel açılacak
                resetCategoryBackgrounds();
                UiHelper.showPanel(panelLayout);
                titleView.setText(preferences.getVehicleColumn(vehicleType, "arac"));
                categoryLayout.setBackgroundColor(androidx.core.content.ContextCompat
                        .getColor(getApplicationContext(), typedValue.resourceId));
                categoryButton.setBackgroundResource(R.drawable.butondrawablecerceveli);
                selectedButton = categoryButton;  // Yeni seçili kategoriyi güncelle
                panelOpen = true;
            } else if (selectedButton != categoryButton && panelOpen) {
                // Panel açık ama farklı bir kategori seçildi, yeni kategoriye geçiş yapılıyor
                resetCategoryBackgrounds();
                // On a switch between categories the panel is hidden at once and shown again 300
                // ms later in the Runnable, so the title text is changed only while the panel is
                // reopening.
                UiHelper.hidePanel(panelLayout);

                categoryLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
                categoryButton.setBackgroundResource(R.drawable.butondrawablecerceveli);

                // Panel kapandıktan sonra başlık ve paneli tekrar açıyoruz
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Yeni seçimi başlıkta gösteriyoruz
                        titleView.setText(preferences.getVehicleColumn(vehicleType, "arac"));
                        UiHelper.showPanel(panelLayout);  // Paneli tekrar aç
                    }
                }, 300);

                // selectedButton and panelOpen are updated right away rather than inside the
                // delayed Runnable, so a tap within those 300 ms already treats the new category
                // as the open one.
                selectedButton = categoryButton;  // Yeni seçili kategoriyi güncelle
                panelOpen = true;
            } else {
                // Panel açık ve yine aynı kategori tıklandı, paneli kapatıyoruz
                resetCategoryBackgrounds();
                titleView.setText(preferences.getVehicleColumn(vehicleType, "arac"));
                UiHelper.hidePanel(panelLayout);
                // A repeat tap paints the layout with the unselected color but leaves
                // selectedButton on this button. Because panelOpen is now false, the next tap on
                // it goes through the first branch and reopens the panel.
                categoryLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), typedValue2.resourceId));
                panelOpen = false;
            }
        }
    }

    /**
     * Reads up to preferences.listLimit rows of recordType from the database and appends one
     * RecordItem2 per row to records. It never clears the list, so callers clear it first. An
     * exception thrown while reading stops the loop and keeps the rows already added.
     */
    private void queryRecords() {
        try {

            String oncekiTarih = "11"; //ilk kaydı farklı yapmak için

            Cursor cursor = database.queryRecords(recordType, preferences.listLimit);
            while (cursor.moveToNext()) {
                int rawColumnIndex = cursor.getInt(cursor.getColumnIndex("_id"));
                cursor.getInt(cursor.getColumnIndex("tur"));
                cursor.getString(cursor.getColumnIndex("arac_adi"));
                String notesColumnIndex = cursor.getString(cursor.getColumnIndex("notu"));
                long vehicleService = cursor.getLong(cursor.getColumnIndex("sure"));
                long vehicleDate = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
                Long bitisTarih = vehicleDate;
                long startDate = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
                Long baslangicTarih = startDate;
                cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));

                String degerBez = cursor.getString(cursor.getColumnIndex("deger"));
                String resim = cursor.getString(cursor.getColumnIndex("resim"));


                String saat = "";
                // The time label is the start and end times joined with " - " when both the start
                // value and the duration are positive. When either is 0, only the end time is
                // shown.
                if (baslangicTarih > 0 && vehicleService > 0) {

                    saat = database.formatMillis(String.valueOf(baslangicTarih), "saat") + " - " +
                            database.formatMillis(String.valueOf(bitisTarih), "saat");
                } else {
                    saat = database.formatMillis(String.valueOf(bitisTarih), "saat");
                }
                boolean italic;

                // The italic flag is 1 only when a row's formatted "tarih" differs from the row
                // just before it. Each row is compared only with its predecessor, so three rows
                // dated A, A, B give 1, 0, 1, and the grouping relies on rows of the same day
                // coming out of the cursor next to each other.
                if (database.formatMillis(String.valueOf(bitisTarih), "tarih").equals(oncekiTarih))
                {
                    italic = false;

                } else
                {
                    italic = true;
                    oncekiTarih=database.formatMillis(String.valueOf(bitisTarih),"tarih");
                }
                String tasarim = database.describeDate(getApplicationContext(), bitisTarih);

                // Built from the _id column as a string, the value, note, a day label from the end
                // date, the time label, the image and the description of the end date. lastRecord
                // keeps the most recent item after the loop.
                lastRecord = new RecordItem2(
                        String.valueOf(rawColumnIndex),
                        degerBez,
                        notesColumnIndex,
                        DatabaseHelper.getDayLabel(vehicleDate, this),
                        saat,
                        "",
                        resim,
                        italic ? 1 : 0,
                        tasarim
                );
                records.add(lastRecord);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Puts all three buttons back to butondrawable and all three layouts back to the unselected
     * theme color. It must run before a new highlight is applied, or the previous category stays
     * highlighted.
     */
    private void resetCategoryBackgrounds() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.yazidegerimentegisi2, typedValue, true);

        wetButton.setBackgroundResource(R.drawable.butondrawable);
        poopButton.setBackgroundResource(R.drawable.butondrawable);
        mixedButton.setBackgroundResource(R.drawable.butondrawable);

        wetLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
        poopLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
        mixedLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), typedValue.resourceId));
    }

    /**
     * Both fields open a picker when they gain focus instead of taking keyboard input. After a
     * choice or a cancel, focus moves to saveButton, so the field can gain focus again on the next
     * tap and the listener fires once more.
     */
    private void setupFocusListeners() {
        //Datafield
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            dateField.getWindowToken(), 0); // klavye kapansın
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0); // klavye kapansın
                    dateField.setTextIsSelectable(true); //text seçili hale gelsin
                    if (hasFocus) {
                        // The picker starts at the date already in dateField, split on "." as day,
                        // month and year. The month is reduced by one because DatePicker months
                        // are zero-based, so "05.11.yyyy" opens at day 5 with month index 10.
                        DatePickerDialog picker = new DatePickerDialog(bez_degistirme.this, R.style.DatePickerStyle, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // Converts back to one-based, padded text: dayOfMonth 5 and
                                // monthOfYear 0 become "05.01." followed by the year, the same
                                // form that is parsed when the picker opens and when the record is
                                // saved.
                                dateField.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(monthOfYear + 1) + "." + year);

                                try {
                                    //klavye kapansın
                                    final InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm1.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                                dateField.clearFocus(); //imleç kapansın
                                saveButton.requestFocus();
                            }
                        }, Integer.parseInt(dateField.getText().toString().split("\\.")[2].toString()),
                                Integer.parseInt(dateField.getText().toString().split("\\.")[1].toString()) - 1,
                                Integer.parseInt(dateField.getText().toString().split("\\.")[0].toString()));
                        picker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dateField.clearFocus(); //imleç kapansın
                                saveButton.requestFocus();
                            }
                        });
                        // The limit is the current moment plus one second, so today stays
                        // selectable and later days cannot be picked.
                        picker.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        picker.show();

                    }
                }
            }
        });

        timeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            timeField.getWindowToken(), 0); // klavye kapansın
                    timeField.setTextIsSelectable(true); //text seçili hale gelsin

                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker;
                    // The time picker starts at the hour and minute parsed from timeField's
                    // "HH:mm" text, not from mcurrentTime. The final true puts it in 24-hour mode,
                    // which matches the HH pattern the save handler parses.
                    mTimePicker = new TimePickerDialog(bez_degistirme.this, R.style.DatePickerStyle, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            timeField.setText(padTwoDigits(selectedHour) + ":" + padTwoDigits(selectedMinute));
                            timeField.clearFocus(); //imleç kapansın
                            saveButton.requestFocus();
                        }
                    }, Integer.parseInt(timeField.getText().toString().split(":")[0].toString()),
                            Integer.parseInt(timeField.getText().toString().split(":")[1].toString()), true);

                    // On cancel, focus moves to saveButton, which takes focus away from timeField
                    // so a later tap triggers the listener again.
                    mTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            saveButton.requestFocus();
                        }

                    });

                    // Replaces both button labels with the app's own strings. The dialog itself is
                    // passed as the click listener, so TimePickerDialog's built-in handling of
                    // those buttons, including calling onTimeSet on the positive one, stays in
                    // place.
                    mTimePicker.setButton(DialogInterface.BUTTON_POSITIVE, getString(
                            R.string.okay), mTimePicker);
                    mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.iptal), mTimePicker);
                    mTimePicker.show();

                }

            }
        });
    }

    /**
     * Adds a leading zero only to values of 9 or less: 7 becomes "07" and 12 stays "12". This
     * keeps the date and time text in the two-digit form the parse patterns expect.
     */
    public String padTwoDigits(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }


    /**
     * onPreExecute empties the list and shows the progress bar. doInBackground returns at once, so
     * queryRecords runs in onPostExecute on the UI thread, the same thread that owns records and
     * the adapter.
     */
    private class LoadRecordsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            // Clearing and notifying before the query leaves an empty list on screen while the
            // progress bar is visible.
            records.clear();
            adapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(Void v) {
            // This runs on the UI thread, where the adapter reads records, and appends to them
            // after clearing them again, so an overlapping load adds no row twice.
            records.clear();
            queryRecords();

            adapter.notifyDataSetChanged();
            // Each load ends at the first row. This also makes findFirstVisibleItemPosition report
            // 0 afterwards, which onBackPressed and the scroll listener check.
            recordList.scrollToPosition(0);
            TextView stateText = findViewById(R.id.status_info);
            // The status text is shown only when the refilled adapter has no items, and it is
            // hidden again as soon as any row exists.
            if (recordList.getAdapter().getItemCount() == 0) {
                stateText.setVisibility(View.VISIBLE);
            } else {
                stateText.setVisibility(View.GONE);
            }
            progressLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Called from onResume, save, delete and back press, and each call creates a new task. If
     * execute throws, the load is skipped and the not_all toast is shown instead.
     */
    public void startRecordLoad() {
        try {
            new LoadRecordsTask().execute();
        } catch (Exception e) {
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(this, getString(R.string.not_all), duration);
            toast.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes when the panel is open, or when the first visible position is 0 or below (−1
        // for an empty list). Otherwise, when the list is scrolled down with the panel closed, the
        // first back press reopens the panel and reloads, which scrolls back to the top, and only
        // a second press finishes.
        if (panelOpen || ((LinearLayoutManager) recordList.getLayoutManager()).findFirstVisibleItemPosition() <= 0) {
            finish();
        } else {
            titleView.setText(preferences.getVehicleColumn(vehicleType, "arac"));
            UiHelper.showPanel(panelLayout);
            startRecordLoad();
            panelOpen = true;
        }
    }

    UiHelper preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferences and database are opened before setTheme and setContentView because the theme
        // id comes from the database. setTheme has to come before setContentView for the inflated
        // layout to use it.
        preferences = new UiHelper(this);
        preferences.open();
        //creating database object for use in this activity
        database = new DatabaseHelper(this);
        database.open();

        //setting the theme
        setTheme(database.getThemeResId(this));

        setContentView(R.layout.bez_degistirme);

        //creating action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true); //showing back button
        actionBar.setTitle(getString(R.string.diaper_change)); //setting activity title in actionbar

        //light status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigator = new EntryDialog(this);

        // Ads are requested only when the database reports them enabled. The ad_alan container is
        // made visible only in onAdLoaded, so it changes visibility only once an ad has actually
        // loaded.
        if (database.isAdsEnabled()) {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_alan);
                    linearLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        Intent intent = getIntent(); //capturing intent sent from previous page
        // Requires the launching intent to carry "arac_id" as a numeric string. Integer.parseInt
        // throws NumberFormatException on null or non-numeric text.
        selectedIndex = Integer.parseInt(intent.getStringExtra("arac_id"));
        operation = intent.getStringExtra("islem");


        dateField = (MaterialEditText) findViewById(R.id.mainDate);
        timeField = (MaterialEditText) findViewById(R.id.time);
        noteField = (MaterialEditText) findViewById(R.id.note);
        titleView = (TextView) findViewById(R.id.not_title);

        wetButton = (ImageButton) findViewById(R.id.wet);
        poopButton = (ImageButton) findViewById(R.id.poop);
        mixedButton = (ImageButton) findViewById(R.id.mixed);
        ImageButton kaydetbez = (ImageButton) findViewById(R.id.kaydetbez);

        yearValue = Integer.parseInt(database.currentDateTimePart("yil"));
        monthValue = Integer.parseInt(database.currentDateTimePart("ay"));
        dayValue = Integer.parseInt(database.currentDateTimePart("gun"));

        // The fields start with the current time and date. The picker listeners and the save
        // handler parse this text, so currentDateTimePart must return it in HH:mm and dd.MM.yyyy
        // form.
        timeField.setText(database.currentDateTimePart("saat"));
        dateField.setText(database.currentDateTimePart("tarih"));

        saveButton = (Button) findViewById(R.id.kaydet);
        panelLayout = (LinearLayout) findViewById(R.id.bezpanel);


        wetLayout = (LinearLayout) findViewById(R.id.wetLayout);
        poopLayout = (LinearLayout) findViewById(R.id.poopLayout);
        mixedLayout = (LinearLayout) findViewById(R.id.mixedLayout);

        countLabel = (TextView) findViewById(R.id.yazi_degerimenten);
        progressLayout = (LinearLayout) findViewById(R.id.progress_bar);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date and time are joined with a space and parsed with the "dd.MM.yyyy HH:mm"
                // pattern. Joda's parseDateTime throws on text that does not match, and that
                // exception leaves onClick before the fields and panel are reset.
                String tarih = (dateField.getText() + " " + timeField.getText());
                if (DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").parseDateTime(tarih) != null) {
                    // Stores recordType, the note, the category id from the last tapped button and
                    // the time in milliseconds. The milliseconds come from the same joined text,
                    // returned as a string by dateTimeToMillis and parsed as a long.
                    database.insertRecord(recordType, noteField.getText().toString(), vehicleType, Long.parseLong(database.dateTimeToMillis(dateField.getText() + " " + timeField.getText())));
                }

                // Only the note and title are cleared after saving. The date and time fields keep
                // their values for the next entry, and the panel is hidden with panelOpen kept in
                // step.
                noteField.setText("");
                UiHelper.hidePanel(panelLayout);
                panelOpen = false;
                titleView.setText("");

                new SweetAlertDialog(bez_degistirme.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.okay)).setContentText(getString(R.string.added))
                        .show();
                startRecordLoad();
            }
        });


        wetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // vehicleType is set before the handler runs because the handler reads it for the
                // panel title. The same order holds for the other two buttons.
                vehicleType = preferences.getTypeId("BezCisli");
                handleCategoryClick(wetButton, wetLayout, "");
            }
        });

        poopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vehicleType = preferences.getTypeId("BezKakali");
                handleCategoryClick(poopButton, poopLayout, "");
            }
        });

        mixedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vehicleType = preferences.getTypeId("BezKarisik");
                handleCategoryClick(mixedButton, mixedLayout, "");
            }
        });

        setupFocusListeners();

        //attaching recyclerview to the page
        recordList = (RecyclerView) findViewById(R.id.vehicle_list);
        //setting the manager of the list
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        //creating the list
        records = new ArrayList<>();
        adapter = new VehicleAdapter(this, records,
                new VehicleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                    }

                    @Override
                    public void onItemLongClick(View itemView, int position) {
                        // The long-pressed adapter position is stored in selectedIndex. Confirm
                        // opens the edit dialog with that position and recordType. The cancel
                        // button, labelled delete, passes the same position as a string to
                        // deleteRecord on "veriler", shows a message for 3000 ms and reloads the
                        // list.
                        selectedIndex = position;
                        new SweetAlertDialog(bez_degistirme.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.service))
                                .setContentText(getString(R.string.which_operation_do_you_want_to_perfrom))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog pDialog) {
                                        navigator.showDialog(R.layout.activity_vaka,
                                                "bez_duzenle", "",
                                                selectedIndex, recordType, "");
                                        pDialog.dismissWithAnimation();
                                    }
                                })
                                .setCancelButton(getString(R.string.delete),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                database.deleteRecord(String.valueOf(selectedIndex),
                                                        "veriler");
                                                sDialog.dismissWithAnimation();
                                                preferences.showMessage(bez_degistirme.this, getString(R.string.diaper_change_deleted), 3000, R.drawable.bez);
                                                startRecordLoad();
                                            }
                                        }).show();
                    }
                });
        //attaching adapter to the list
        recordList.setAdapter(adapter);

        // Hides the panel on a downward scroll and remembers that the scroll hid it. When
        // scrolling stops at the first row after an upward move, it shows the panel again only if
        // it was the one that hid it. For example, dy 12 hides the panel and sets the flag; a
        // later dy of −4 ending idle at position 0 reopens it.
        recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean panelGizlendi = false; // Panelin gizlenip gizlenmediğini takip etmek için
            int y;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // panelGizlendi limits reopening to panels this listener hid, so a panel closed by
                // save or by a repeat category tap stays closed when the list is scrolled back to
                // the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) recordList.getLayoutManager()).findFirstVisibleItemPosition();

                    // En üstteyse ve y < 0 ise panel açılır
                    if (firstVisibleItemPosition == 0 && !panelOpen) {
                        if (y < 0 && panelGizlendi){
                        UiHelper.showPanel(panelLayout); // Panel açılır
                        panelOpen = true;
                            panelGizlendi = false;  // Durumu sıfırla
                    }}
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // y keeps only the most recent dy, so the direction of the last scroll step before
                // idle decides whether the panel reopens.
                y = dy;

                // Eğer aşağı kaydırıyorsa ve panel açıksa, panel kapanır
                if (dy > 5) {
                    if (panelOpen) {
                        UiHelper.hidePanel(panelLayout); // Panel kapanır
                        panelOpen = false;

                        // Panelin gizlenip gizlenmediğini belirten değişken
                        panelGizlendi = true;
                    }
                }
            }
        });
    }


    /**
     * The action bar's home arrow goes through onBackPressed, so it follows the same panel and
     * scroll rules as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads every time the activity resumes, including the first start right after onCreate.
     * That is the only load onCreate relies on, since onCreate itself never starts one.
     */
    @Override
    public void onResume() {
        super.onResume();
        startRecordLoad();
    }
}
