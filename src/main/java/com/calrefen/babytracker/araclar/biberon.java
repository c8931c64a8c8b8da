/*
 * Activity for entering and listing records of one fixed record type. The user picks one of two
 * type buttons to open an entry panel, fills in amount, note, date and time, and saves through
 * DatabaseHelper. Every save, delete, resume and some back presses call refreshList(), which runs
 * LoadRecordsTask; the task clears the shared items list, and its onPostExecute refills it through
 * loadRecords() and redraws the adapter. The panelOpen flag is shared by togglePanel, the save
 * handler, onBackPressed and the scroll listener, so each of them must keep it in step with the
 * panel's real visibility. onCreate must run first, because it creates the helpers and views that
 * every other method uses.
 */
package com.calrefen.babytracker.araclar;

import app.adapter.EntryDialog;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import app.records.RecordItem2;
import app.records.VehicleAdapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;

public class biberon extends AppCompatActivity {
        /**
         * Holds the row most recently built by loadRecords; it is reassigned for every cursor row.
         */
        RecordItem2 currentItem;
    /**
     * Set from the "arac_id" extra in onCreate, then overwritten with the adapter position on each
     * long click, which the edit dialog and deleteRecord then receive.
     */
    int vehicleId;
    RecyclerView recyclerView;

    ImageButton readyFormulaButton, breastMilkButton;
    LinearLayout panelLayout;
    LinearLayout formulaPanel, breastPanel;
    LinearLayout loadingLayout;
    CardView headerCard;
    private Button saveButton;
    TextView titleView;
    UiHelper ui;
    DatabaseHelper db;
    EntryDialog navigator;
    /**
     * The same list object is handed to VehicleAdapter, so clearing or appending here followed by
     * notifyDataSetChanged() is how the screen is updated.
     */
    private List items = new ArrayList();
    VehicleAdapter adapter;
    /**
     * Used for the list query, for every insert and for the edit dialog, so the listed and the
     * saved records are of the same type.
     */
    int recordType = 2;
    String operation = "";
    private MaterialEditText timeInput, dateInput, noteInput, amountInput;
    /**
     * Starts at 33 and is replaced with ui.getTypeId(...) when a type button is pressed. It is
     * passed as the last argument of insertRecord. The quantity the user types comes from
     * amountInput, not from this field.
     */
    private int amount = 33;
    /**
     * True while the entry panel is shown. Every code path that shows or hides panelLayout also
     * sets this flag, and the branches in togglePanel, onBackPressed and the scroll listener
     * depend on it.
     */
    Boolean panelOpen = false;

    /**
     * The background step returns at once, so the loading layout is shown in onPreExecute, and the
     * database read happens on the main thread in onPostExecute through loadRecords().
     */
    private class LoadRecordsTask extends AsyncTask<Void, Integer, Void>
    {
        @Override
        protected void onPreExecute()
        {
            loadingLayout.setVisibility(View.VISIBLE);

            // The list is emptied on the UI thread before the fill in onPostExecute, so a reload does
            // not duplicate rows. The refresh stops the adapter from showing stale rows in the
            // meantime.
            items.clear();
            adapter.notifyDataSetChanged();

        }

        @Override
        protected Void doInBackground(Void... Void)
        {
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
        }

        @Override
        protected void onPostExecute(Void Void)
        {
            // Emptied again, so an overlapping reload adds no row twice.
            items.clear();
            loadRecords();

            adapter.notifyDataSetChanged();

            // After a reload the list jumps back to the top, where the newest query results are
            // placed.
            recyclerView.scrollToPosition(0);

            TextView tvListEmpty = (TextView) findViewById(R.id.text_view_list_empty);

            // The empty-list text is decided from the adapter's count after the refill, so it also
            // shows when loadRecords stopped early on an exception.
            if (recyclerView.getAdapter().getItemCount() == 0)
            {
                tvListEmpty.setVisibility(View.VISIBLE);
            }
            else
            {
                tvListEmpty.setVisibility(View.GONE);
            }

            // The spinner is hidden last, once the rows and the empty-state text are final.
            loadingLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Turns every row returned by queryRecords(recordType, ui.listLimit) into a RecordItem2. Each
     * item carries a label from the row's "bez_mama_tur_sol_sag" value, a time or time range, the
     * "sure" value with " ml" appended, the image path, a date-section flag and two date texts
     * built by the db helpers.
     */
    private void loadRecords()
    {
        try
        {
            // Runs in LoadRecordsTask's onPostExecute and only appends to items. Any
            // exception ends the loop silently and keeps the rows already added.
            Cursor data = db.queryRecords(recordType, ui.listLimit);
            // Initial marker for the last date seen. The first row only starts a section if its
            // formatted date differs from this value.
            String recentDate = "11";

            while (data.moveToNext())
            {
                int recId = data.getInt(data.getColumnIndex("_id"));
                // These columns are read but their values are not kept.
                data.getInt(data.getColumnIndex("tur"));
                data.getString(data.getColumnIndex("arac_adi"));
                String description = data.getString(data.getColumnIndex("notu"));
                Long amount = data.getLong(data.getColumnIndex("sure"));
                Long mycalendar = data.getLong(data.getColumnIndex("tarih_bit"));
                Long dateStart = data.getLong(data.getColumnIndex("tarih_bas"));
                int bezMamaTurSolSag = data.getInt(data.getColumnIndex("bez_mama_tur_sol_sag"));
                data.getString(data.getColumnIndex("deger"));
                String imagePath = data.getString(data.getColumnIndex("resim"));

                String time;
                // A range is shown only when both the start time and the "sure" value are
                // positive. For example, a row with tarih_bas 0 shows only the end time from
                // tarih_bit.
                if (dateStart > 0 && amount > 0) {
                    time = db.formatMillis(String.valueOf(dateStart), "saat") + " - " + db.formatMillis(String.valueOf(mycalendar), "saat");
                }
                else
                    time = db.formatMillis(String.valueOf(mycalendar), "saat");

                String label = ui.getVehicleColumn(bezMamaTurSolSag, "arac");

                // the first record of each day starts a new date section
                boolean showSeparator = false;
                String mydate2 = db.formatMillis(String.valueOf(mycalendar), "tarih");
                // Each row is compared only with the row before it. Dates A, A, B, A give flags 1,
                // 0, 1, 1, so a date gets one section only when its rows arrive together in the
                // query order.
                if (mydate2.equals(recentDate)) {
                    showSeparator = false;
                }
                else {
                    recentDate = db.formatMillis(String.valueOf(mycalendar), "tarih");
                    showSeparator = true;
                }

                // The amount is shown as text, for example 120 becomes "120 ml". The separator
                // boolean is passed as 1 or 0.
                currentItem = new RecordItem2(String.valueOf(recId), label, description, DatabaseHelper.getDayLabel(mycalendar, this), time, String.valueOf(amount + " ml"), imagePath, showSeparator ? 1 : 0, db.describeDate(getApplicationContext(), mycalendar) );

                items.add(currentItem);

            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Trims before checking, so a field that holds only spaces counts as blank.
     */
    private boolean isBlank(EditText editText)
    {
        String input = editText.getText().toString().trim();
        return input.length() == 0;
    }

    /**
     * Returns both type buttons to the plain shape and both panels to the theme's panel_background
     * colour. The resolved resourceId is used as a colour resource, so the attribute must point to
     * a colour.
     */
    private void resetTabColors()
    {
        readyFormulaButton.setBackgroundResource(R.drawable.ll_cap_shape);
        breastMilkButton.setBackgroundResource(R.drawable.ll_cap_shape);

        TypedValue defaultBackgroundColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.panel_background, defaultBackgroundColor, true);
        formulaPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), defaultBackgroundColor.resourceId));
        breastPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), defaultBackgroundColor.resourceId));
    }

    ImageButton selectedButton;

    /**
     * "kapat" always closes and "ac" always opens, both without highlighting any tab. Any other
     * value, such as the "" the type buttons pass, treats the call as a tab click: open with this
     * tab highlighted, switch tabs, or close when the same tab is clicked again.
     */
    private void togglePanel(ImageButton imageButton, LinearLayout targetPanel, final String operation2)
    {
        if (operation2.equals("kapat"))
        {
            resetTabColors();

            ui.hidePanel(panelLayout);
            panelOpen = false;
        }
        else if (operation2.equals("ac"))
        {
            resetTabColors();
            ui.showPanel(panelLayout);
            panelOpen = true;
        }
        else
        {
            TypedValue activeColor = new TypedValue();   TypedValue normalColor = new TypedValue();
            this.getTheme().resolveAttribute(R.attr.panel_active, activeColor, true);
            this.getTheme().resolveAttribute(R.attr.panel_background, normalColor, true);

            // From closed: the panel opens, this tab is highlighted, and the button is remembered
            // so a second click on it can be recognised.
            if (!panelOpen)  // if closed
            {
                resetTabColors();
                ui.showPanel(panelLayout);
                targetPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), activeColor.resourceId));
                imageButton.setBackgroundResource(R.drawable.ll_cap__shape_curve);
                selectedButton = imageButton;

                panelOpen = true;
            }
            else
            {
                // In this branch panelOpen is already true, so only the button comparison decides
                // between switching tabs and closing.
                if (selectedButton != imageButton && panelOpen) // different, switch
                {
                    ui.hidePanel(panelLayout);

                    // On a switch the panel is hidden, then 300 ms later it is reshown with the
                    // new tab highlighted and the amount field focused. selectedButton and
                    // panelOpen are updated at once, before the delayed code runs.
                    new Handler().postDelayed(new Runnable()    {
                        @Override
                        public void run() {
                            resetTabColors();
                            targetPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), activeColor.resourceId));
                            imageButton.setBackgroundResource(R.drawable.ll_cap__shape_curve);
                            ui.showPanel(panelLayout);
                            amountInput.requestFocus();
                        }}, 300);

                    selectedButton = imageButton;
                    panelOpen = true;
                }
                else            // same, then unselect
                {
                    // Same tab clicked again: the panel closes, but selectedButton keeps this
                    // button, so the next click on it takes the closed branch and reopens.
                    resetTabColors();

                    ui.hidePanel(panelLayout);
                    targetPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), normalColor.resourceId));

                    panelOpen = false;
                }
            }
        }

    }

    /**
     * Pads values up to 9 with a leading zero, so 7 gives "07" and 12 gives "12". The date and
     * time texts use it so the pickers can parse them back.
     */
    public String twoDigits(int n) {
        return (n <= 9) ? ("0"+n) : String.valueOf(n);
    }

    /**
     * Makes the date and time fields open picker dialogs instead of the soft keyboard whenever
     * they gain focus. The picker's start value is parsed from the field's current text.
     */
    private void setupFocusListeners()
    {
        dateInput.setOnFocusChangeListener(
                new View.OnFocusChangeListener()
                {
                    public void onFocusChange(View v1, boolean hasFocus)
                    {
                        if (hasFocus)
                        {
                            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);

                            inputMethodManager.hideSoftInputFromWindow(dateInput.getWindowToken(),0);

                            inputMethodManager.hideSoftInputFromWindow(timeInput.getWindowToken(),0);

                            dateInput.setTextIsSelectable(true);

                            if (hasFocus)
                            {
                                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
                                {
                                    public void onDateSet(DatePicker datePicker, int year, int month, int day)
                                    {
                                        // Writes the date as day.month.year. The picker's month is
                                        // zero-based, so day 5 with month index 2 in year Y gives
                                        // "05.03.Y".
                                        dateInput.setText(new StringBuilder().append(twoDigits(day)).append(".").append(twoDigits(month + 1)).append(".").append(year));

                                        try
                                        {
                                            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);

                                            inputMethodManager.hideSoftInputFromWindow(dateInput.getWindowToken(),0);

                                        }
                                        catch (Exception localException)
                                        {
                                        }

                                        // Focus moves to the save button, so tapping the date
                                        // field again produces a new focus gain and opens the
                                        // picker again.
                                        dateInput.clearFocus();

                                        saveButton.requestFocus();
                                    }
                                };

                                // Splits the field text on "." into day, month and year. Index 1
                                // is reduced by one for the zero-based picker. The text must
                                // therefore have three numeric parts, or parseInt or the array
                                // index throws.
                                DatePickerDialog dateDialog = new DatePickerDialog(biberon.this, R.style.datatimepicker, dateSetListener, Integer.parseInt(dateInput.getText().toString().split("\\.")[2].toString()),
                                        Integer.parseInt(dateInput.getText().toString().split("\\.")[1].toString()) - 1,
                                        Integer.parseInt(dateInput.getText().toString().split("\\.")[0].toString()) );

                                dateDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                                {
                                    @Override
                                    public void onCancel(DialogInterface dialog)
                                    {
                                        dateInput.clearFocus();
                                        saveButton.requestFocus();
                                    }
                                });
                                // Caps the picker at the current time plus one second, so no later
                                // day can be chosen.
                                dateDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                                dateDialog.show();
                            }
                        }
                    }});
        timeInput.setOnFocusChangeListener(
                new View.OnFocusChangeListener()
                {
                    public void onFocusChange(View v, boolean hasFocus)
                    {
                        if (hasFocus)
                        {
                            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);

                            inputMethodManager.hideSoftInputFromWindow(dateInput.getWindowToken(),0);

                            inputMethodManager.hideSoftInputFromWindow(timeInput.getWindowToken(),0);

                            timeInput.setTextIsSelectable(true);

                            final Calendar c = Calendar.getInstance();
                            int mHour = c.get(Calendar.HOUR_OF_DAY);
                            int mMinute = c.get(Calendar.MINUTE);

                            // The 24-hour picker starts from the field's "HH:mm" text split on
                            // ":", not from the Calendar values read above.
                            TimePickerDialog timeDialog = new TimePickerDialog(biberon.this,R.style.datatimepicker, new TimePickerDialog.OnTimeSetListener()
                            {
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                                {
                                    timeInput.setText(twoDigits(hourOfDay) + ":" + twoDigits(minute));
                                    timeInput.clearFocus();
                                    saveButton.requestFocus();
                                }
                            }, Integer.parseInt(timeInput.getText().toString().split(":")[0].toString()), Integer.parseInt(timeInput.getText().toString().split(":")[1].toString()), true);

                            // Cancelling only moves focus to the save button, which lets the next
                            // tap on the time field reopen the picker.
                            timeDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                            {
                                @Override
                                public void onCancel(DialogInterface dialog)
                                {
                                    saveButton.requestFocus();
                                }
                            });

                            // Both buttons are relabelled with the app's strings. The dialog
                            // itself stays the click listener, so confirming still delivers
                            // onTimeSet.
                            timeDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.tamam), timeDialog);
                            timeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.iptal), timeDialog);
                            timeDialog.show();
                        }
                    }
                });
    }

    /**
     * Starts a fresh LoadRecordsTask for each call, because a task instance can run only once. If
     * starting it throws, the user gets a toast and the list stays as it was.
     */
    public void refreshList()
    {
        try
        {
            new LoadRecordsTask().execute();
        }
        catch (Exception ex)
        {
            Toast.makeText(this, getString(R.string.veritabani_kaydetme_hatasi), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed()
    {
        // When the panel is closed and the first visible position is above zero, back reopens the
        // panel and reloads the list instead of leaving. Otherwise the activity finishes.
        if ((!panelOpen) && ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0)
        {
            ui.showPanel(panelLayout);

            refreshList();
            panelOpen = true;
        }
        else
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Both helpers are opened before setTheme, because the theme id comes from db. setTheme
        // comes before setContentView so that the inflated layout uses that theme.
        super.onCreate(savedInstanceState);
        ui = new UiHelper(this);
        ui.open();
        db = new DatabaseHelper(this);
        db.open();
        setTheme(db.getThemeResId(this));
        setContentView(R.layout.arac_duzenle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.arac_karekteristik_biberon));
        getWindow().getDecorView().setSystemUiVisibility(8192);

        navigator = new EntryDialog(this);

        // The ad is requested only when ads are enabled. The banner container becomes visible only
        // from the listener's onAdLoaded() callback.
        if (db.isAdsEnabled())
        {
            AdView mAdView = (AdView)findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                    super.onAdLoaded();
                    ((LinearLayout)biberon.this.findViewById(R.id.bannerAdvert)).setVisibility(View.VISIBLE);
                }
            });
        }

        // The "arac_id" extra must be present and numeric, or parseInt throws and the activity
        // cannot start.
        Intent intent = getIntent();
        String data = intent.getStringExtra("arac_id");
        vehicleId = Integer.parseInt(data);
        operation = intent.getStringExtra("islem");
        dateInput = (MaterialEditText)findViewById(R.id.myDate);
        timeInput = (MaterialEditText)findViewById(R.id.myTime);
        noteInput = (MaterialEditText)findViewById(R.id.edittext_note);
        amountInput = (MaterialEditText)findViewById(R.id.edittext_amount);

        readyFormulaButton = (ImageButton)findViewById(R.id.imageButtonReadyFormula);
        breastMilkButton = (ImageButton)findViewById(R.id.imageButtonBreastMilk);

        // The fields start with the current time and date from db. The picker listeners later
        // split these texts on ":" and ".", so they must match those formats.
        timeInput.setText(db.currentDateTimePart("saat"));
        dateInput.setText(db.currentDateTimePart("tarih"));

        saveButton = (Button)findViewById(R.id.saveButton);
        headerCard = (CardView)findViewById(R.id.page_header_title);
        titleView = (TextView)findViewById(R.id.text_view_airport_title);

        formulaPanel = (LinearLayout)findViewById(R.id.formulaPanel);
        breastPanel = (LinearLayout)findViewById(R.id.breastPanel);
        panelLayout = (LinearLayout)findViewById(R.id.listPanel);
        loadingLayout = (LinearLayout)findViewById(R.id.loading_recyclerview);
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            // An empty or blank amount shows both a toast and an error dialog and turns the hint
            // red. Nothing is saved in that case.
            public void onClick(View v1)
            {
                if (isBlank(amountInput))
                {
                    Toast.makeText(biberon.this, biberon.this.getString(R.string.fields_blank, new Object[] { amountInput.getHint() }), Toast.LENGTH_SHORT).show();
                    new SweetAlertDialog(biberon.this, SweetAlertDialog.ERROR_TYPE).setTitleText(biberon.this.getString(R.string.dialog_yukleme_info)).setContentText(biberon.this.getString(R.string.fields_blank, new Object[] { amountInput.getHint() })).show();
                    amountInput.setHintTextColor(biberon.this.getResources().getColor(R.color.rd));
                }
                else
                {
                    // Stores the type, the note, the typed amount parsed as an integer, the date
                    // and time texts joined with a space and converted to milliseconds by db, and
                    // the type id held in the amount field.
                    db.insertRecord(recordType, noteInput.getText().toString(),
                            Integer.parseInt(amountInput.getText().toString()),
                            Long.parseLong(db.dateTimeToMillis(dateInput.getText() + " " + timeInput.getText())),
                            amount );

                    amountInput.setText("");
                    noteInput.setText("");

                    new SweetAlertDialog(biberon.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(biberon.this.getString(R.string.tamam)).setContentText(biberon.this.getString(R.string.bolum_veritabanina_kaydedildi)).show();

                    // After a save the hint colour is set back from red to translucent white.
                    amountInput.setHintTextColor(Color.parseColor("#55ffffff"));
                    amountInput.clearFocus();

                    // The list reloads, and then the panel is hidden and the flag cleared
                    // together, so the scroll and back logic see a closed panel.
                    refreshList();

                    ui.hidePanel(panelLayout);

                    panelOpen = false;
                }
            }
        });
        readyFormulaButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Each type button first sets the type id that insertRecord will receive, then
                // toggles its own panel in tab mode.
                amount = ui.getTypeId("HazirMama");
                amountInput.requestFocus();
                togglePanel(readyFormulaButton, formulaPanel, "");
            }
        });
        breastMilkButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                amount = ui.getTypeId("AnneSutu");
                amountInput.requestFocus();
                togglePanel(breastMilkButton, breastPanel, "");
            }
        });
        setupFocusListeners();

        recyclerView = (RecyclerView) findViewById(R.id.listAraclar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new VehicleAdapter(this, items, new VehicleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The adapter position becomes the id used by both the edit dialog and the delete
                // below.
                vehicleId = position;

                new SweetAlertDialog(biberon.this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.alt_menu_duzenle)).setConfirmText(getString(R.string.alt_menu_guncelle))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                navigator.showDialog(R.layout.biberon_duzenle, "biberon_duzenle", "", vehicleId, recordType, "");
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelButton(getString(R.string.alt_menu_sil), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Deletes from the "veriler" table by that id, shows a
                                // three-second message and reloads the list.
                                db.deleteRecord(String.valueOf(vehicleId), "veriler");
                                sDialog.dismissWithAnimation();

                                ui.showMessage(biberon.this, getString(R.string.bolum_veritabanindan_tamamen_silindi), 3000, R.drawable.ic_delete_forever);

                                refreshList();
                            }
                        })
                        .show();
            }
        });

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // scrollDy keeps the last vertical delta, whose sign tells the idle check whether the
            // last movement was upward. wasScrolledDown is set only when this listener hid the
            // panel.
            int scrollDy = 0;
            boolean wasScrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The panel reopens only when scrolling has stopped (state 0), the first visible position is 0, the last
                // movement was upward, and the panel was hidden by an earlier downward scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) biberon.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                    if ((!panelOpen) && (scrollDy < 0) && wasScrolledDown) {
                        ui.showPanel(panelLayout);
                        panelOpen = true;
                        wasScrolledDown = false;
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollDy = dy;

                // Only downward moves of more than 5 pixels hide an open panel. A delta of 12
                // hides it; a delta of 3 leaves it open.
                if (dy > 5 && panelOpen) {
                    ui.hidePanel(panelLayout);
                    panelOpen = false;
                    wasScrolledDown = true;
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action bar's up arrow finishes the activity, the same as the finish branch of
        // onBackPressed.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        // Reloads the list each time the activity returns to the foreground, which also covers the
        // first load after onCreate, since onCreate never calls refreshList itself.
        super.onResume();
        refreshList();
    }
}
