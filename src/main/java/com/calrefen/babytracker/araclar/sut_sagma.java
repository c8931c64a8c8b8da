/*
 * Shows the records of one fixed type (type 7) in a RecyclerView and lets the user add, edit or
 * delete them. A collapsible entry panel with three toggle buttons sets the side value that a save
 * writes along with the amount, note, date and time. RefreshTask rebuilds the list on the UI
 * thread through loadRecords, and refresh runs it on every resume, after each save and after each
 * edit or delete. The date and time fields open pickers instead of the keyboard, and the pickers
 * parse the text that onCreate puts in those fields. Scrolling down hides the panel, and returning
 * to the top reopens it.
 */
package com.calrefen.babytracker.araclar;

import app.records.VehicleAdapter;

import app.adapter.EntryDialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.records.RecordItem2;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Holds all state on the UI thread; the panel flags, the side value and the list are read and
 * written only from listeners and AsyncTask callbacks.
 */
public class sut_sagma extends AppCompatActivity {

    private MaterialEditText dateField;
    private MaterialEditText timeField;
    private MaterialEditText notesField;
    private MaterialEditText amountField;

    ImageButton addButton;
    ImageButton solButton;
    ImageButton sagButton;
    ImageButton selectedButton;

    LinearLayout addPanel;
    LinearLayout solPanel;
    LinearLayout sagPanel;
    LinearLayout loadingPanel;


    DatabaseHelper database;
    UiHelper uiHelper;

    /**
     * Side value that is sent with each insert; a panel button overwrites it before a save can
     * follow a button press.
     */
    private int side = 48;
    /**
     * Raw list passed to the adapter; this class clears and fills it, then calls
     * notifyDataSetChanged so the adapter redraws.
     */
    private List items = new ArrayList<>();
    EntryDialog launcher;
    RecyclerView recyclerView;
    VehicleAdapter adapter;
    LinearLayout panel;
    /**
     * Tracks whether the panel is shown; handlePanelButton, the save handler and the scroll
     * listener must all keep it in step with hidePanel/showPanel calls.
     */
    Boolean panelOpen = false;
    /**
     * Starts as the parsed arac_id extra, then is overwritten with the adapter position of each
     * long-pressed row.
     */
    int selectedIndex;
    /**
     * Ends up as the last item appended by loadRecords, that is the last row the cursor returned.
     */
    RecordItem2 lastRecord;
    private BootstrapButton saveButton;
    /**
     * Record type used both to query the list and to tag new and edited records, so only this type
     * ever appears here.
     */
    int type = 7;
    String action = "";

    /**
     * Reloads the list. items is cleared on the UI thread first, then cleared and filled there again
     * in onPostExecute, so an overlapping reload adds no row twice, and the adapter is told.
     */
    private class RefreshTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            loadingPanel.setVisibility(View.VISIBLE);
            items.clear();
            adapter.notifyDataSetChanged();
        }

        /**
         * Does no work; the query runs in onPostExecute on the UI thread, so the loading panel
         * stays up for as long as loadRecords takes.
         */
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            items.clear();
            loadRecords();
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            TextView emptyTextView = (TextView) findViewById(R.id.empty_text_view);

            // Checks the count after notifyDataSetChanged, so a reload that fails partway and
            // leaves zero rows still shows the empty text.
            if (recyclerView.getAdapter().getItemCount() == 0) {
                emptyTextView.setVisibility(View.VISIBLE);
            } else {
                emptyTextView.setVisibility(View.GONE);
            }

            loadingPanel.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Drives the entry panel: "kapat" closes it, "ac" opens it, and any other action string
     * toggles it for btn. The action parameter hides the field of the same name.
     */
    private void handlePanelButton(final ImageButton btn, final LinearLayout layout, String action) {
        if (action.equals("kapat")) {
            resetButtonColors();
            UiHelper.hidePanel(panel);
            panelOpen = false;
        } else if (action.equals("ac")) {
            resetButtonColors();
            UiHelper.showPanel(panel);
            panelOpen = true;
        } else {
            // value resolves colorPrimary for the highlighted panel and tv resolves cardColor for
            // the plain one; ContextCompat.getColor needs both attributes to point at colour
            // resources.
            final TypedValue value = new TypedValue();
            TypedValue tv = new TypedValue();
            getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
            getTheme().resolveAttribute(R.attr.cardColor, tv, true);

            // Panel closed: open it and highlight this button and its layout, whichever button is
            // pressed.
            if (!panelOpen) {
                resetButtonColors();
                UiHelper.showPanel(panel);
                layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), value.resourceId));
                btn.setBackgroundResource(R.drawable.ic_panel_bg_black);
                selectedButton = btn;
                panelOpen = true;
            } else if (selectedButton != btn && panelOpen) {
                UiHelper.hidePanel(panel);
                final Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        resetButtonColors();
                        layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), value.resourceId));
                        btn.setBackgroundResource(R.drawable.ic_panel_bg_black);
                        UiHelper.showPanel(panel);
                        amountField.requestFocus();
                    }
                };

                handler.postDelayed(r, 300);
                selectedButton = btn;
                panelOpen = true;
            } else {
                resetButtonColors();
                UiHelper.hidePanel(panel);
                layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), tv.resourceId));
                panelOpen = false;
            }
        }
    }

    /**
     * Turns each cursor row into a RecordItem2. Any exception is swallowed, so a failure leaves
     * the rows that were added before it.
     */
    private void loadRecords() {
        try {
            // Holds the date string of the previous row, so each row is compared with the one
            // before it.
            String uygun = "11";

            Cursor cursor = database.queryRecords(type, uiHelper.listLimit);
            int column_index = 0;

            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int tur = cursor.getInt(cursor.getColumnIndex("tur"));
                String subject = cursor.getString(cursor.getColumnIndex("arac_adi"));
                String notes = cursor.getString(cursor.getColumnIndex("notu"));
                Long sure = cursor.getLong(cursor.getColumnIndex("sure"));
                Long tarih_bit = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
                Long tarih_bas = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
                int bez_mama_tur_sol_sag = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String val = cursor.getString(cursor.getColumnIndex("deger"));
                String img = cursor.getString(cursor.getColumnIndex("resim"));
                String hintOrText;

                // A row with both a start time and a duration shows "start - end"; otherwise it
                // shows only the end time.
                if (tarih_bas > 0 && sure > 0) {
                    hintOrText = database.formatMillis(String.valueOf(tarih_bas), "saat") + " - " + database.formatMillis(String.valueOf(tarih_bit), "saat");
                } else {
                    hintOrText = database.formatMillis(String.valueOf(tarih_bit), "saat");
                }

                // The duration column is shown as the amount, so sure 120 gives "120 ml".
                String text = String.valueOf(sure + " ml");

                // 1 marks the first record of a new day
                if (database.formatMillis(String.valueOf(tarih_bit), "tarih").equals(uygun)) {
                    column_index = 0;
                } else {
                    column_index = 1;
                    uygun = database.formatMillis(String.valueOf(tarih_bit), "tarih");
                }

                // Example: rows dated D1, D1, D2 in cursor order get column_index 1, 0, 1; the
                // header flag depends on the cursor returning rows grouped by day.
                RecordItem2 item = new RecordItem2(String.valueOf(id), val, notes, DatabaseHelper.getDayLabel(tarih_bit, this), hintOrText, text, img, column_index, database.describeDate(getApplicationContext(), tarih_bit));

                lastRecord = item;
                items.add(item);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Whitespace counts as empty, so "  " fails the check just as "" does.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }

    /**
     * Returns all three buttons and panels to the unselected look; each branch of
     * handlePanelButton calls it before it highlights anything.
     */
    private void resetButtonColors() {
        final TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.cardColor, value, true);

        addButton.setBackgroundResource(R.drawable.ic_panel_bg);
        solButton.setBackgroundResource(R.drawable.ic_panel_bg);
        sagButton.setBackgroundResource(R.drawable.ic_panel_bg);
        sagPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), value.resourceId));
        solPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), value.resourceId));
        addPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), value.resourceId));
    }

    /**
     * The listeners react only when a field gains focus, so each picker then clears focus or moves
     * it to saveButton; without that, the next tap would gain no focus and open no picker.
     */
    private void setupFocusListeners() {
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    dateField.setTextIsSelectable(true);
                    if (hasFocus) {
                        // The picker starts from the field's text, which must read "dd.MM.yyyy":
                        // part 2 is the year, part 1 is the month minus 1 because DatePicker
                        // months start at 0, and part 0 is the day. For "07.03.2024" that gives
                        // 2024, 2, 7.
                        DatePickerDialog mDatePicker = new DatePickerDialog(sut_sagma.this, R.style.DateDialogTheme, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                                dateField.setText(twoDigits(selectedday) + "." + twoDigits(selectedmonth + 1) + "." + selectedyear);
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                                } catch (Exception ignored) {
                                }
                                dateField.clearFocus();
                                saveButton.requestFocus();
                            }
                        }, Integer.parseInt(dateField.getText().toString().split("\\.")[2].toString()), Integer.parseInt(dateField.getText().toString().split("\\.")[1].toString()) - 1, Integer.parseInt(dateField.getText().toString().split("\\.")[0].toString()));
                        mDatePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                dateField.clearFocus();
                                saveButton.requestFocus();
                            }
                        });
                        // Sets the upper bound one second past now, so future days cannot be
                        // picked while today stays selectable.
                        mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        mDatePicker.show();
                    }
                }
            }
        });
        // The time picker starts from the field's "HH:mm" text in 24-hour mode; "09:05" starts it
        // at 9 and 5.
        timeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    timeField.setTextIsSelectable(true);
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker = new TimePickerDialog(sut_sagma.this, R.style.DateDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker timepicker, int selectedhour, int selectedminute) {
                            timeField.setText(twoDigits(selectedhour) + ":" + twoDigits(selectedminute));
                            timeField.clearFocus();
                            saveButton.requestFocus();
                        }
                    }, Integer.parseInt(timeField.getText().toString().split(":")[0].toString()), Integer.parseInt(timeField.getText().toString().split(":")[1].toString()), true);//Yes 24 hour time
                    mTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            saveButton.requestFocus();
                        }
                    });
                    // The dialog is passed as its own click listener, so both relabelled buttons
                    // keep TimePickerDialog's built-in set and cancel handling.
                    mTimePicker.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Ayarla), mTimePicker);
                    mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.iptal), mTimePicker);
                    mTimePicker.show();
                }
            }
        });
    }

    /**
     * Pads single digits for date and time text: 5 gives "05" and 12 gives "12". Inputs are the
     * non-negative picker values.
     */
    public String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    /**
     * A failure to start the task shows a toast instead of crashing; the list keeps whatever it
     * held before.
     */
    public void refresh() {
        try {
            new RefreshTask().execute();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.veriler_yenilenmedi), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        uiHelper = new UiHelper(this);
        uiHelper.open();

        database = new DatabaseHelper(this);
        database.open();

        // The helpers must be open before getThemeResId is called, and the theme is set before
        // setContentView so the inflated views use it.
        setTheme(database.getThemeResId(this));

        setContentView(R.layout.activity_sut_sagma);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.sut_sagma));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        launcher = new EntryDialog(this);

        Intent intent = getIntent();
        // The extra must hold an integer string, or parseInt throws and the activity does not
        // start.
        selectedIndex = Integer.parseInt(intent.getStringExtra("arac_id"));
        action = intent.getStringExtra("islem");

        // The ad area stays hidden until an ad actually loads.
        if (database.isAdsEnabled()) {
            AdView mAdView = (AdView) findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    LinearLayout adArea = (LinearLayout) findViewById(R.id.adArea);
                    adArea.setVisibility(View.VISIBLE);
                }
            });
        }
        dateField = (MaterialEditText) findViewById(R.id.dateField);
        timeField = (MaterialEditText) findViewById(R.id.timeField);
        notesField = (MaterialEditText) findViewById(R.id.notesField);
        amountField = (MaterialEditText) findViewById(R.id.amountField);

        addButton = (ImageButton) findViewById(R.id.addButton);
        solButton = (ImageButton) findViewById(R.id.solButton);
        sagButton = (ImageButton) findViewById(R.id.sagButton);

        saveButton = (BootstrapButton) findViewById(R.id.saveButton);

        addPanel = (LinearLayout) findViewById(R.id.addPanel);
        solPanel = (LinearLayout) findViewById(R.id.solPanel);
        sagPanel = (LinearLayout) findViewById(R.id.sagPanel);
        panel = (LinearLayout) findViewById(R.id.panel);

        // Seeds the fields with the current time and date; the pickers parse this text, so it must
        // match their formats.
        timeField.setText(database.currentDateTimePart("saat"));
        dateField.setText(database.currentDateTimePart("tarih"));
        loadingPanel = (LinearLayout) findViewById(R.id.loadingPanel);

        // Save needs a non-blank amount, which is parsed as an int. The date and time are joined
        // as "dd.MM.yyyy HH:mm" and turned into millis. After a save the fields clear, the list
        // reloads and the panel closes.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isEmpty(amountField)) {
                    database.insertRecord(type, notesField.getText().toString(), Integer.parseInt(amountField.getText().toString()), Long.parseLong(database.dateTimeToMillis(dateField.getText() + " " + timeField.getText())), uiHelper.getVehicleColumn(side, "arac"), side);
                    amountField.setText("");
                    notesField.setText("");
                    (new SweetAlertDialog(sut_sagma.this, SweetAlertDialog.SUCCESS_TYPE)).setTitleText(getString(R.string.Ayarla)).setContentText(getString(R.string.enter_value_cite)).show();
                    // Restores the hint colour that the empty-amount branch turns red.
                    amountField.setHintTextColor(Color.parseColor("#55ffffff"));
                    amountField.clearFocus();
                    refresh();
                    UiHelper.hidePanel(panel);
                    panelOpen = false;
                } else {
                    (new SweetAlertDialog(sut_sagma.this, SweetAlertDialog.ERROR_TYPE)).setTitleText(getString(R.string.dikkat)).setContentText(getString(R.string.normalEmpty, amountField.getHint())).show();
                    amountField.setHintTextColor(getResources().getColor(R.color.red_trans));
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each button sets side before the panel opens; the save handler passes it twice,
                // once through getVehicleColumn and once as-is. Until a button is pressed it stays
                // 48.
                side = uiHelper.getTypeId("solsagma");
                handlePanelButton(addButton, addPanel, "");
            }
        });

        solButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                side = uiHelper.getTypeId("solveSagsagma");
                handlePanelButton(solButton, solPanel, "");
            }
        });

        sagButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                side = uiHelper.getTypeId("sagsagma");
                handlePanelButton(sagButton, sagPanel, "");
            }
        });

        setupFocusListeners();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Tap does nothing; a long press offers edit (confirm) or delete (cancel button) for the
        // pressed row.
        adapter = new VehicleAdapter(this, items, new VehicleAdapter.OnItemClickListener() {
            public void onItemClick(View view, int position) {
            }

            public void onItemLongClick(View view, int position) {
                // The adapter position is stored and passed as-is, both as the record id to delete
                // and as the index to the edit dialog.
                selectedIndex = position;
                (new SweetAlertDialog(sut_sagma.this, SweetAlertDialog.WARNING_TYPE)).setTitleText(getString(R.string.title_options)).setContentText(getString(R.string.options_content)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog dialog) {
                        // The list reloads right after the edit dialog opens, not after it closes.
                        launcher.showDialog(2131492904, "sagma_duzenle", "", selectedIndex, type, "");
                        dialog.dismiss();
                        refresh();
                    }
                }).setCancelButton(getString(R.string.delete), new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog dialog) {
                        // Deletes from the "veriler" table, reloads, and shows a 3000 ms message.
                        database.deleteRecord(String.valueOf(selectedIndex), "veriler");
                        dialog.dismiss();
                        refresh();
                        uiHelper.showMessage(sut_sagma.this, getString(R.string.kayit_silindi), 3000, R.drawable.ic_delete);
                    }
                }).show();

            }
        });
        recyclerView.setAdapter(adapter);
        // Hides the panel on a downward scroll and reopens it at the top only if the scroll was
        // what closed it. A panel closed by its button stays closed.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollDy;
            boolean wasPanelClosed = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: the user scrolls down with dy 20 and the panel hides, then scrolls back
                // up and settles at position 0 with the last dy negative, so the panel shows
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    if (pos == 0) {
                        if (!panelOpen && scrollDy < 0 && wasPanelClosed) {
                            UiHelper.showPanel(panel);
                            panelOpen = true;
                            wasPanelClosed = false;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
                // A threshold of 5 px means tiny downward jitters do not close the panel.
                if (dy > 5 && panelOpen) {
                    UiHelper.hidePanel(panel);
                    panelOpen = false;
                    wasPanelClosed = true;
                }
            }
        });
    }

    /**
     * The home arrow enabled in onCreate acts like the back button.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onCreate never calls refresh, so the first load happens here, and the list also reloads each
     * time the activity returns to the foreground.
     */
    public void onResume() {
        super.onResume();
        refresh();
    }
}
