/*
 * Runs one screen for timed records of recordType 1, each tagged with one of three sides, entered
 * either through a live timer or through typed start and end times. In timer mode the toggle
 * button stores the start with DatabaseHelper.startTimer and starts emzirmeService, whose
 * broadcasts feed elapsed milliseconds into durationSeconds and the timer label; the save button
 * stops the service, inserts the record and clears the stored timer. In manual mode the pickers
 * fill text fields that are turned into millis, range-checked and inserted. Each insert or delete
 * ends in reloadList, which rebuilds entries for the RecyclerView, and preferences prefixed with
 * typeKey carry timer state across restarts.
 */
package com.calrefen.babytracker.araclar;

import app.adapter.EntryDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import app.records.RecordItem2;
import app.records.VehicleAdapter;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class emzirme extends AppCompatActivity {
    /**
     * Date fields hold text as day.month.year and time fields as hour:minute; the pickers in
     * setupFocusListeners parse and write exactly these forms, and dateTimeToMillis receives the
     * date and time joined by one space, so any other text in these fields breaks both the pickers
     * and the millis conversion.
     */
    private MaterialEditText startDateField, startTimeField, notesField, endDateField, endTimeField;
    LinearLayout runningPanel, manualEntryPanel, sideSelectPanel, timerModePanel, manualSidePanel, sideToggleRow;
    /**
     * Shared by reference with entryAdapter; it is cleared and refilled only in LoadEntriesTask
     * callbacks on the UI thread, each followed by notifyDataSetChanged so the adapter never sees
     * a changed list without being told.
     */
    private List entries = new ArrayList();
    TextView timerText, hintText;
    ImageButton pauseButton, resumeButton, saveButton, leftSideButton, bothSidesButton, rightSideButton;
    /**
     * sideType starts at 30 and is replaced by a side button or by the value restored from
     * preferences. recordType is fixed at 1 for this screen.
     */
    int selectedEntryIndex, recordType, pendingCount = 0, sideType = 30;
    LinearLayout expandPanel, leftSideRow, bothSideRow, rightSideRow,
            loadingPanel;
    UiHelper uiHelper;
    DatabaseHelper dbHelper;
    /**
     * typeKey prefixes every preference key used here (_milis, _sure, _alttur, _duraklat) and the
     * timer broadcast actions, but UpdateReceiver compares against the literal actions
     * UPDATE_CR_emzirme and DURDUR_emzirme, so changing typeKey also needs those strings changed.
     * durationSeconds holds elapsed time as a string of milliseconds: updateTimerText parses it as
     * millis and the save button divides it by 1000 before storing.
     */
    String typeKey, durationSeconds, pendingMessage;
    private BootstrapButton toggleButton, manualSaveButton;
    CheckBox useCustomTimeCheck;
    RecordItem2 lastEntry;
    /**
     * Set by onStart and by startTimerService and set back to null by stopTimerService, which only
     * calls stopService while it is non-null.
     */
    Intent serviceIntent = null;
    EntryDialog dialogHelper;
    /**
     * Tracks whether expandPanel is shown; updateSideButtons, the manual save and the scroll
     * listener all read and flip it, so any new code that shows or hides expandPanel must update
     * it as well or the toggle logic goes out of step.
     */
    Boolean panelOpen;
    RecyclerView recyclerView;
    VehicleAdapter entryAdapter;
    CardView infoCard;
    StickySwitch sideSwitch;
    private UpdateReceiver updateReceiver;
    /**
     * Side button that last opened the panel; updateSideButtons compares it by reference to tell a
     * switch to another side from a second tap on the same side.
     */
    ImageButton selectedSideButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeKey = "emzirme";
        recordType = 1;
        pendingMessage = "";
        panelOpen = false;
        uiHelper = new UiHelper(this);
        uiHelper.open();
        dbHelper = new DatabaseHelper(this);
        dbHelper.open();
        setTheme(dbHelper.getThemeResId(this));
        setContentView(R.layout.activity_breastfeeding);
        // The up arrow is handled in onOptionsItemSelected, which maps it to a normal back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.aractip_emzirme));
        dialogHelper = new EntryDialog(this);
        int currentapiVersion = Build.VERSION.SDK_INT;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request; the class does not override onRequestPermissionsResult, so the outcome is not
        // acted on here.
        if (currentapiVersion >= 33) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 22);
            }
        }
        if (sharedPreferences.getString(typeKey + "_milis", "") != null ||
                !sharedPreferences.getString(typeKey + "_sure", "").equals("")) {
            durationSeconds = "0";
        } else {
            durationSeconds = sharedPreferences.getString(typeKey + "_sure", "");
        }
        // reklamalan is made visible only from onAdLoaded, so when no ad loads this code leaves
        // the container as the layout declares it.
        if (dbHelper.isAdsEnabled()) {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ((LinearLayout) findViewById(R.id.reklamalan)).setVisibility(View.VISIBLE);
                }
            });
        }
        startDateField = findViewById(R.id.baslangic_tarihi);
        startTimeField = findViewById(R.id.baslangic_zamani);
        endDateField = findViewById(R.id.bitis_tarihi);
        endTimeField = findViewById(R.id.bitis_zamani);
        notesField = findViewById(R.id.kayit_notu);
        runningPanel = (LinearLayout) findViewById(R.id.calisanlar_panel);
        timerModePanel = (LinearLayout) findViewById(R.id.zamanlayici_modu);
        manualSidePanel = (LinearLayout) findViewById(R.id.elle_giris_panel);
        sideSelectPanel = (LinearLayout) findViewById(R.id.balonbas);
        manualEntryPanel = (LinearLayout) findViewById(R.id.elle_giris);
        toggleButton = (BootstrapButton) findViewById(R.id.baslar_durdur);
        saveButton = (ImageButton) findViewById(R.id.kaydet);
        manualSaveButton = (BootstrapButton) findViewById(R.id.elle_kaydet);
        pauseButton = (ImageButton) findViewById(R.id.duraklat);
        resumeButton = (ImageButton) findViewById(R.id.devam_et);
        timerText = (TextView) findViewById(R.id.gecen_sure);
        sideSwitch = findViewById(R.id.sideswitch);
        // The switch starts on LEFT, which the change listener and the toggle button treat as
        // timer mode; RIGHT is manual entry.
        sideSwitch.setDirection(StickySwitch.Direction.LEFT, false);
        infoCard = findViewById(R.id.notkart);
        hintText = (TextView) findViewById(R.id.spinnerata);
        leftSideButton = (ImageButton) findViewById(R.id.soldan);
        bothSidesButton = (ImageButton) findViewById(R.id.soldansag);
        rightSideButton = (ImageButton) findViewById(R.id.sagdan);
        leftSideRow = (LinearLayout) findViewById(R.id.sol_satir);
        bothSideRow = (LinearLayout) findViewById(R.id.ikisolsag_satir);
        rightSideRow = (LinearLayout) findViewById(R.id.sag_satir);
        expandPanel = (LinearLayout) findViewById(R.id.acilann);
        sideToggleRow = (LinearLayout) findViewById(R.id.gaz_satir);
        loadingPanel = (LinearLayout) findViewById(R.id.verilerilistele);
        useCustomTimeCheck = (CheckBox) findViewById(R.id.elleksec);
        LinearLayout sideInfoPanel = (LinearLayout) findViewById(R.id.assarbilgi);
        // These initial visibilities match the LEFT state the switch was just given, since
        // setDirection is called without firing the change listener's layout work here.
        sideSelectPanel.setVisibility(View.GONE);
        timerModePanel.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        manualSidePanel.setVisibility(View.GONE);
        // The label is built with sideType still at its starting value; later side taps rebuild it
        // through updateSideButtons.
        toggleButton.setText(getString(R.string.baslat) + " " + getSideLabel());
        sideSwitch.setOnSelectedChangeListener(new StickySwitch.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(StickySwitch.Direction direction, String text) {
                // LEFT shows the timer widgets. RIGHT first unchecks and hides the custom-time
                // box, so the toggle button's LEFT branch cannot later read a checked box left
                // over from manual mode, then shows the side-select and manual panels.
                if (direction.name() == "LEFT") {
                    useCustomTimeCheck.setVisibility(View.VISIBLE);
                    sideSelectPanel.setVisibility(View.GONE);
                    timerModePanel.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.VISIBLE);
                    manualSidePanel.setVisibility(View.GONE);
                } else {
                    useCustomTimeCheck.setChecked(false);
                    useCustomTimeCheck.setVisibility(View.GONE);
                    sideInfoPanel.setVisibility(View.VISIBLE);
                    sideSelectPanel.setVisibility(View.VISIBLE);
                    timerModePanel.setVisibility(View.GONE);
                    timerText.setVisibility(View.GONE);
                    manualSidePanel.setVisibility(View.VISIBLE);
                }
            }
        });
        // Three start states: no service and no stored timer shows the entry panel with now in all
        // four fields; no service but the emzirme preference true restores the timer and starts
        // the service again; a running service only restores the panels and side from preferences.
        if (!isServiceRunning()) {
            runningPanel.setVisibility(View.GONE);
            manualEntryPanel.setVisibility(View.VISIBLE);
            startTimeField.setText(dbHelper.currentDateTimePart("saat"));
            startDateField.setText(dbHelper.currentDateTimePart("tarih"));
            endTimeField.setText(dbHelper.currentDateTimePart("saat"));
            endDateField.setText(dbHelper.currentDateTimePart("tarih"));
            // Here the stored start timestamp fills the start fields, and the stored _milis string
            // is passed back to startTimer together with the restored sideType before the service
            // is started again.
            if (sharedPreferences.getBoolean("emzirme", false)) {
                startTimeField.setText(dbHelper.formatMillis(dbHelper.getSavedTimestamp(this, typeKey), "saat"));
                startDateField.setText(dbHelper.formatMillis(dbHelper.getSavedTimestamp(this, typeKey), "tarih"));
                endTimeField.setText(dbHelper.currentDateTimePart("saat"));
                endDateField.setText(dbHelper.currentDateTimePart("tarih"));
                runningPanel.setVisibility(View.VISIBLE);
                manualEntryPanel.setVisibility(View.GONE);
                durationSeconds = sharedPreferences.getString(typeKey + "_sure", "");
                // A missing _alttur falls back to 1, which is then compared with the ids uiHelper
                // gives for Sol and SolveSag; any value matching neither highlights the right-side
                // button.
                sideType = sharedPreferences.getInt(typeKey + "_alttur", 1);
                expandPanel.setVisibility(View.VISIBLE);
                // The mode switch stays locked while a session is live and is unlocked again by
                // the save button.
                sideSwitch.setEnabled(false);
                // updateSideButtons with an empty origin also opens expandPanel here, because
                // panelOpen is still false at this point in onCreate.
                if (sideType == uiHelper.getTypeId("Sol")) {
                    updateSideButtons(leftSideButton, leftSideRow, "");
                } else if (sideType == uiHelper.getTypeId("SolveSag")) {
                    updateSideButtons(bothSidesButton, bothSideRow, "");
                } else {
                    updateSideButtons(rightSideButton, rightSideRow, "");
                }
                dbHelper.startTimer(this, typeKey, sharedPreferences.getString(typeKey + "_milis", ""), sideType);
                startTimerService();
                useCustomTimeCheck.setVisibility(View.GONE);
            }
        } else {
            // A live service means a session is already under way, so only the UI is rebuilt from
            // preferences; startTimer and startTimerService are not called again.
            startTimeField.setText(dbHelper.formatMillis(dbHelper.getSavedTimestamp(this, typeKey), "saat"));
            startDateField.setText(dbHelper.formatMillis(dbHelper.getSavedTimestamp(this, typeKey), "tarih"));
            endTimeField.setText(dbHelper.currentDateTimePart("saat"));
            endDateField.setText(dbHelper.currentDateTimePart("tarih"));
            runningPanel.setVisibility(View.VISIBLE);
            manualEntryPanel.setVisibility(View.GONE);
            durationSeconds = sharedPreferences.getString(typeKey + "_sure", "");
            sideType = sharedPreferences.getInt(typeKey + "_alttur", 1);
            expandPanel.setVisibility(View.VISIBLE);
            sideSwitch.setEnabled(false);
            if (sideType == uiHelper.getTypeId("Sol")) {
                updateSideButtons(leftSideButton, leftSideRow, "");
            } else if (sideType == uiHelper.getTypeId("SolveSag")) {
                updateSideButtons(bothSidesButton, bothSideRow, "");
            } else {
                updateSideButtons(rightSideButton, rightSideRow, "");
            }
            useCustomTimeCheck.setVisibility(View.GONE);
        }
        // An absent or false _duraklat means running, so pause is shown; true means paused, so
        // resume is shown and updateTimerText paints the restored durationSeconds at once instead
        // of waiting for a broadcast.
        if (sharedPreferences.contains(typeKey + "_duraklat")) {
            if (sharedPreferences.getBoolean(typeKey + "_duraklat", true)) {
                Toast.makeText(getApplicationContext(), getString(R.string.duraklatildi), Toast.LENGTH_SHORT).show();
                pauseButton.setVisibility(View.GONE);
                resumeButton.setVisibility(View.VISIBLE);
                updateTimerText();
            } else {
                pauseButton.setVisibility(View.VISIBLE);
                resumeButton.setVisibility(View.GONE);
            }
        } else {
            pauseButton.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.GONE);
        }
        toggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Timer mode with the box unchecked starts from the current millis; with the box
                // checked, and in manual mode, the start is the typed start date and time, so a
                // session begun earlier counts from when it really began.
                if (sideSwitch.getDirection().name() == "LEFT") {
                    if (!useCustomTimeCheck.isChecked()) {
                        dbHelper.startTimer(emzirme.this, typeKey, dbHelper.currentDateTimePart("milis"), sideType);
                    } else {
                        dbHelper.startTimer(emzirme.this, typeKey, dbHelper.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText()), sideType);
                    }
                } else {
                    dbHelper.startTimer(emzirme.this, typeKey, dbHelper.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText()), sideType);
                }
                // Once the start is stored and the service started, the screen switches to the
                // running panel and locks the mode switch for the rest of the session.
                startTimerService();
                useCustomTimeCheck.setVisibility(View.GONE);
                runningPanel.setVisibility(View.VISIBLE);
                manualEntryPanel.setVisibility(View.GONE);
                sideSwitch.setEnabled(false);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopTimerService();
                runningPanel.setVisibility(View.GONE);
                manualEntryPanel.setVisibility(View.VISIBLE);
                // Start is the stored timestamp and end is now, but the stored duration is
                // durationSeconds / 1000, the last elapsed value broadcast or restored, not end
                // minus start; for example durationSeconds "125000" stores 125.
                dbHelper.insertRecord(recordType, notesField.getText().toString(), Long.parseLong(dbHelper.getSavedTimestamp(emzirme.this, typeKey)), Long.parseLong(dbHelper.currentDateTimePart("milis")), sideType, Long.parseLong(durationSeconds) / 1000, getSideLabel());
                notesField.setText("");
                pendingCount = 5;
                reloadList();
                Toast.makeText(emzirme.this, getString(R.string.kayit_eklendi), Toast.LENGTH_LONG).show();
                // clearTimer runs only after insertRecord, because the insert above still reads
                // the stored start through getSavedTimestamp.
                dbHelper.clearTimer(emzirme.this, typeKey);
                uiHelper.showMessage(emzirme.this, getString(R.string.kayit_eklendi), 3000, R.drawable.save2);
                // All four fields go back to now so the next manual entry or timer starts from the
                // current moment, and the mode switch is unlocked.
                startTimeField.setText(dbHelper.currentDateTimePart("saat"));
                startDateField.setText(dbHelper.currentDateTimePart("tarih"));
                endTimeField.setText(dbHelper.currentDateTimePart("saat"));
                endDateField.setText(dbHelper.currentDateTimePart("tarih"));
                useCustomTimeCheck.setVisibility(View.VISIBLE);
                sideSwitch.setEnabled(true);
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // The service is told to pause through a broadcast whose action is MSG_TO_SERVICE_
                // plus typeKey; pauseTimer is then handed the current durationSeconds.
                intent.setAction("MSG_TO_SERVICE_" + typeKey);
                intent.putExtra("KEY_MSG_TO_SERVICE_" + typeKey, "ddd");
                sendBroadcast(intent);
                dbHelper.pauseTimer(emzirme.this, typeKey, durationSeconds);
                dbHelper.pauseTimer(emzirme.this, typeKey, durationSeconds);
                pauseButton.setVisibility(View.GONE);
                resumeButton.setVisibility(View.VISIBLE);
            }
        });
        // Resume uses a different action, BASLAT_ plus typeKey, and resumeTimer updates the stored
        // state before the buttons swap back.
        resumeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("BASLAT_" + typeKey);
                intent.putExtra("KEY_MSG_TO_SERVICE_" + typeKey, "ddd");
                sendBroadcast(intent);
                dbHelper.resumeTimer(emzirme.this, typeKey);
                pauseButton.setVisibility(View.VISIBLE);
                resumeButton.setVisibility(View.GONE);
            }
        });
        manualSaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both ends are parsed from the text fields. A negative span is rejected, for
                // example start 10:00 and end 09:30 on one day gives -1,800,000 ms; so is anything
                // over 86,300,000 ms, which is 23 h 58 min 20 s, so one record cannot cover a
                // whole day.
                long endMillis = Long.parseLong(dbHelper.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText()));
                long startMillis = Long.parseLong(dbHelper.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText()));
                long durationMillis = endMillis - startMillis;
                if (durationMillis < 0) {
                    new SweetAlertDialog(emzirme.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Hata...").setContentText(getString(R.string.negatif)).show();
                } else if (durationMillis > 86300000) {
                    new SweetAlertDialog(emzirme.this, SweetAlertDialog.ERROR_TYPE).setTitleText(dbHelper.formatDuration(durationMillis)).setContentText(getString(R.string.maksgun)).show();
                } else {
                    // Duration is stored in seconds: a span of 5,400,000 ms becomes 5400, the same
                    // unit the timer save uses.
                    dbHelper.insertRecord(recordType, notesField.getText().toString(), startMillis, endMillis, sideType, durationMillis / 1000, getSideLabel());
                    reloadList();
                    new SweetAlertDialog(emzirme.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.tamam)).setContentText(getString(R.string.kayit_eklendi)).show();
                    // After a successful insert the side panel collapses and panelOpen follows, so
                    // the next side tap reopens it.
                    uiHelper.hidePanel(expandPanel);
                    panelOpen = false;
                }
            }
        });
        leftSideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // While the service runs, the side is locked to the one the timer started with:
                // another side shows an error, the same side only toggles the panel. With no
                // service the tap sets sideType to the id uiHelper gives for that side.
                if (isServiceRunning() && sideType != uiHelper.getTypeId("Sol")) {
                    new SweetAlertDialog(emzirme.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.varolan_kayit)).setContentText(getString(R.string.gecersiz_yonlendirme)).show();
                } else {
                    sideType = uiHelper.getTypeId("Sol");
                    updateSideButtons(leftSideButton, leftSideRow, "");
                }
            }
        });
        bothSidesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isServiceRunning() && sideType != uiHelper.getTypeId("SolveSag")) {
                    new SweetAlertDialog(emzirme.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.varolan_kayit)).setContentText(getString(R.string.gecersiz_yonlendirme)).show();
                } else {
                    sideType = uiHelper.getTypeId("SolveSag");
                    updateSideButtons(bothSidesButton, bothSideRow, "");
                }
            }
        });
        rightSideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isServiceRunning() && sideType != uiHelper.getTypeId("Sag")) {
                    new SweetAlertDialog(emzirme.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.varolan_kayit)).setContentText(getString(R.string.gecersiz_yonlendirme)).show();
                } else {
                    sideType = uiHelper.getTypeId("Sag");
                    updateSideButtons(rightSideButton, rightSideRow, "");
                }
            }
        });
        useCustomTimeCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checked swaps the side info panel for the side-select panel and relabels the
                // toggle button; unchecked restores the info panel. A later side tap that opens
                // the panel overwrites either label through updateSideButtons.
                if (useCustomTimeCheck.isChecked()) {
                    sideSelectPanel.setVisibility(View.VISIBLE);
                    sideInfoPanel.setVisibility(View.GONE);
                    getToggleButton().setText(getString(R.string.ileri));
                } else {
                    sideSelectPanel.setVisibility(View.GONE);
                    sideInfoPanel.setVisibility(View.VISIBLE);
                    getToggleButton().setText(getString(R.string.kaydet));
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.tekrarlar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        entryAdapter = new VehicleAdapter(this, entries, new VehicleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }

            @Override
            public void onItemLongClick(View itemView, int position) {
                // selectedEntryIndex holds the adapter position of the long-pressed row, and that
                // same number goes to the edit dialog and, as a string, to deleteRecord for the
                // veriler table.
                selectedEntryIndex = position;
                new SweetAlertDialog(emzirme.this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.kayit_islemleri)).setConfirmText(getString(R.string.duzenle)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialogHelper.showDialog(R.layout.activity_breastfeed_edit, "emzirme_duzenle", "", selectedEntryIndex, recordType, "");
                        dialog.dismissWithAnimation();
                    }
                }).setCancelButton(getString(R.string.sil), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dbHelper.deleteRecord(String.valueOf(selectedEntryIndex), "veriler");
                        uiHelper.showMessage(emzirme.this, getString(R.string.silindi),
                                3000, R.drawable.circle_yuvarlak);
                        dialog.dismissWithAnimation();
                        // The list is rebuilt after the dialog closes so the removed row
                        // disappears and the empty-state text is updated.
                        reloadList();
                    }
                }).show();
            }
        });
        recyclerView.setAdapter(entryAdapter);
        // Hides the side panel while scrolling down and shows it again once the list is back at the top
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // lastDy keeps the last scroll step so the idle check can tell the list was last
            // moving up, which gives a negative dy; panelClosedByScroll limits reopening to a
            // panel this listener closed, leaving a panel closed by a side tap alone.
            int lastDy;
            boolean panelClosedByScroll = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Reopens only when scrolling has stopped with the first item visible, after an
                // upward move, and only if this listener was the one that closed the panel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        layoutManager.findFirstVisibleItemPosition() == 0 &&
                        !panelOpen && lastDy < 0 && panelClosedByScroll) {
                    uiHelper.showPanel(expandPanel);
                    panelOpen = true;
                    panelClosedByScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastDy = dy;
                // A threshold of 5 pixels keeps tiny downward drags from closing the panel.
                if (dy > 5 && panelOpen) {
                    uiHelper.hidePanel(expandPanel);
                    panelOpen = false;
                    panelClosedByScroll = true;
                }
            }
        });
        // Runs last because the focus listeners reach the fields through getters that need the
        // views bound above.
        setupFocusListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * resetSideColors first paints all three buttons and rows as unselected, so each branch only
     * colours the chosen side. Origin kapat just hides the panel and ac relabels and shows it;
     * every call in this class passes an empty string, which takes the toggle branch.
     */
    private void updateSideButtons(ImageButton sideButton, LinearLayout sideRow, String origin) {
        resetSideColors();
        if (origin.equals("kapat")) {
            uiHelper.hidePanel(expandPanel);
            panelOpen = false;
        } else if (origin.equals("ac")) {
            toggleButton.setText(getString(R.string.baslat) + " " + getSideLabel());
            uiHelper.showPanel(expandPanel);
            panelOpen = true;
        } else {
            // Colours come from theme attributes: resolveAttribute yields a resource id that
            // ContextCompat turns into the colour for the current theme.
            TypedValue selectedColor = new TypedValue();
            TypedValue unselectedColor = new TypedValue();
            getTheme().resolveAttribute(R.attr.vTabSelected, selectedColor, true);
            getTheme().resolveAttribute(R.attr.vTabUnselected, unselectedColor, true);
            // Closed panel: open it on this side. Open panel and a different button: hide it,
            // highlight the new side and show it again after 300 ms, relabelling then with the new
            // sideType. Open panel and the same button: close it; that button keeps the unselected
            // border from resetSideColors.
            if (!panelOpen) {
                toggleButton.setText(getString(R.string.baslat) + " " + getSideLabel());
                uiHelper.showPanel(expandPanel);
                sideRow.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), selectedColor.resourceId));
                sideButton.setBackgroundResource(R.drawable.customborder_selected);
                selectedSideButton = sideButton;
                panelOpen = true;
            } else if (selectedSideButton != sideButton && panelOpen) {
                uiHelper.hidePanel(expandPanel);
                sideRow.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), selectedColor.resourceId));
                sideButton.setBackgroundResource(R.drawable.customborder_selected);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        uiHelper.showPanel(expandPanel);
                        getToggleButton().setText(getString(R.string.baslat) + " " + getSideLabel());
                    }
                }, 300);
                selectedSideButton = sideButton;
                panelOpen = true;
            } else {
                uiHelper.hidePanel(expandPanel);
                sideRow.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), unselectedColor.resourceId));
                panelOpen = false;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        serviceIntent = new Intent(emzirme.this, emzirmeService.class);
        updateReceiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_CNT");
        intentFilter.addAction("UPDATE_MSG");
        intentFilter.addAction("UPDATE_CR_" + typeKey);
        intentFilter.addAction("DURAKLAT_" + typeKey);
        intentFilter.addAction("DURDUR_" + typeKey);
        // The export flag can be passed from API 33; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app, and apps targeting API 34 must give one of the two flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, intentFilter);
        }
    }

    @Override
    protected void onStop() {
        // Unregisters the instance built in the matching onStart; each onStart makes a new
        // receiver, so the two calls must stay paired or unregisterReceiver throws
        // IllegalArgumentException.
        unregisterReceiver(updateReceiver);
        super.onStop();
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and can touch views
     * directly. The service's elapsed time arrives as a string extra and replaces durationSeconds
     * before the label is redrawn.
     */
    private class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("UPDATE_CR_emzirme")) {
                durationSeconds = intent.getStringExtra("KEY_INT_FROM_SERVICE_emzirme");
                updateTimerText();
            } else if ("DURDUR_emzirme".equals(action)) {
                Toast.makeText(emzirme.this, getString(R.string.duraklatildi), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Puts all three side buttons and rows back to the unselected look so that updateSideButtons
     * only has to colour one side.
     */
    private void resetSideColors() {
        leftSideButton.setBackgroundResource(R.drawable.customborder_unselected);
        bothSidesButton.setBackgroundResource(R.drawable.customborder_unselected);
        rightSideButton.setBackgroundResource(R.drawable.customborder_unselected);
        TypedValue unselectedColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.vTabUnselected, unselectedColor, true);
        rightSideRow.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), unselectedColor.resourceId));
        bothSideRow.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), unselectedColor.resourceId));
        leftSideRow.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), unselectedColor.resourceId));
    }

    private void startTimerService() {
        // A new Intent is made each time, and stopTimerService later stops the service through
        // whichever Intent was made last.
        serviceIntent = new Intent(this, emzirmeService.class);
        startService(serviceIntent);
    }

    private void stopTimerService() {
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
        serviceIntent = null;
    }

    /**
     * Refills entries on the UI thread, where the adapter reads them: onPreExecute empties the list
     * first, and onPostExecute empties it again and adds the rows, so an overlapping reload adds no
     * row twice. The adapter is told at once in onPreExecute and
     * again in onPostExecute.
     */
    private class LoadEntriesTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            loadingPanel.setVisibility(View.VISIBLE);
            getEntries().clear();
            entryAdapter.notifyDataSetChanged();
        }

        /**
         * Nothing is done off the UI thread here; the database read happens in onLoadFinished
         * through reloadEntries.
         */
        protected Void loadEntriesInBackground(Void... voidParams) {
            return null;
        }

        protected void onLoadFinished(Void result) {
            getEntries().clear();
            reloadEntries();
            entryAdapter.notifyDataSetChanged();
            // After the refill the list jumps back to its first row, and the empty-state text
            // shows only when the adapter reports no items.
            recyclerView.scrollToPosition(0);
            TextView emptyView = (TextView) findViewById(R.id.bos_bilgitext);
            if (recyclerView.getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            loadingPanel.setVisibility(View.GONE);
        }

        protected void onLoadProgress(Integer... progress) {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadEntriesInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onLoadFinished(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onLoadProgress(values);
        }
    }

    /**
     * Pads single digits for date and time text: 7 becomes "07", 12 stays "12".
     */
    public String padTwoDigits(int value) {
        return value <= 9 ? "0" + value : String.valueOf(value);
    }

    /**
     * Passes recordType and uiHelper.listLimit to queryRecords and turns each row into a
     * RecordItem2 appended to entries. It does not clear entries itself, so callers must clear
     * first as onLoadFinished does; the cursor is closed after the loop.
     */
    private void reloadEntries() {
        Cursor cursor = dbHelper.queryRecords(String.valueOf(recordType), uiHelper.listLimit);
        // currentDate seeds the date comparison; each row whose formatted end date differs from
        // the row before it gets dateHeaderFlag 1, so a run of rows on the same day carries the
        // flag only on its first row.
        String currentDate = "11";
        while (cursor.moveToNext()) {
            int recordId = cursor.getInt(cursor.getColumnIndex("_id"));
            int entryType = cursor.getInt(cursor.getColumnIndex("tur"));
            String entryName = cursor.getString(cursor.getColumnIndex("arac_adi"));
            String notes = cursor.getString(cursor.getColumnIndex("notu"));
            Long duration = cursor.getLong(cursor.getColumnIndex("sure"));
            Long endMillis = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
            Long startMillis = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
            int subType = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
            String referenceValue = cursor.getString(cursor.getColumnIndex("deger"));
            String image = cursor.getString(cursor.getColumnIndex("resim"));
            String timeString;
            // Rows with a positive start and a positive duration show start and end times joined
            // by " - "; others show only the end time.
            if (startMillis > 0 && duration > 0) {
                timeString = dbHelper.formatMillis(String.valueOf(startMillis), "saat") + " - " + dbHelper.formatMillis(String.valueOf(endMillis), "saat");
            } else {
                timeString = dbHelper.formatMillis(String.valueOf(endMillis), "saat");
            }
            // sure is stored in seconds by both inserts, so it is multiplied back to millis for
            // formatDuration; 5400 becomes 5,400,000.
            String durationString = dbHelper.formatDuration(duration * 1000);
            // a_emzirme is the icon used when subType matches none of the three side ids.
            String iconDrawable = "a_emzirme";
            if (subType == uiHelper.getTypeId("Sol")) {
                iconDrawable = "a_emzirme_left";
            } else if (subType == uiHelper.getTypeId("SolveSag")) {
                iconDrawable = "a_emzirme_sagvesol";
            } else if (subType == uiHelper.getTypeId("Sag")) {
                iconDrawable = "a_emzirme_right";
            }
            int dateHeaderFlag = 0;
            if (!dbHelper.formatMillis(String.valueOf(endMillis), "tarih").equals(currentDate)) {
                dateHeaderFlag = 1;
                currentDate = dbHelper.formatMillis(String.valueOf(endMillis), "tarih");
            }
            // lastEntry always ends up holding the last row built, which is the last one the
            // cursor returned.
            lastEntry = new RecordItem2(String.valueOf(recordId),
                    referenceValue,
                    notes, DatabaseHelper.getDayLabel(endMillis, this), timeString,
                    durationString, iconDrawable, dateHeaderFlag,
                    dbHelper.describeDate(getApplicationContext(), endMillis));
            entries.add(lastEntry);
        }
        cursor.close();
    }

    /**
     * Each call starts a fresh LoadEntriesTask; any exception while starting it is reported with a
     * short toast instead of ending the activity.
     */
    public void reloadList() {
        try {
            new LoadEntriesTask().execute();
        } catch (Exception e) {
            Toast.makeText(emzirme.this, getString(R.string.hata), Toast.LENGTH_SHORT).show();
        }
    }

    private List getEntries() {
        return entries;
    }

    MaterialEditText getEndDateField() {
        return endDateField;
    }

    MaterialEditText getStartDateField() {
        return startDateField;
    }

    /**
     * Reached from listeners and from the delayed runnable in updateSideButtons to relabel or
     * focus the toggle button.
     */
    BootstrapButton getToggleButton() {
        return toggleButton;
    }

    MaterialEditText getEndTimeField() {
        return endTimeField;
    }

    MaterialEditText getStartTimeField() {
        return startTimeField;
    }

    MaterialEditText getNotesField() {
        return notesField;
    }

    /**
     * durationSeconds is read as milliseconds and split into hours, minutes and seconds; 3,725,000
     * gives 1 h, then 125,000 left gives 2 min, then 5,000 left gives 5 s, shown as "01:02:05".
     * With zero hours the hour part is dropped, so 65,000 shows "01:05".
     */
    public void updateTimerText() {
        long durationMillis = Long.parseLong(durationSeconds);
        StringBuilder durationBuilder = new StringBuilder();
        int hours = (int) (durationMillis / (60 * 60 * 1000));
        durationMillis -= hours * 60 * 60 * 1000;
        // After the whole hours are removed the remainder is below 3,600,000, so casting to int
        // before dividing stays within range.
        int minutes = (int) durationMillis / (60 * 1000);
        durationMillis -= minutes * 60 * 1000;
        int seconds = (int) (durationMillis) / 1000;
        durationBuilder.append(hours == 0 ? "" : padTwoDigits(hours) + ":");
        durationBuilder.append(padTwoDigits(minutes));
        durationBuilder.append(":");
        durationBuilder.append(padTwoDigits(seconds));
        timerText.setText(String.valueOf(durationBuilder));
        // Whenever the service is not running the computed text is overwritten with 00:00,
        // including for a paused duration restored in onCreate.
        if (!isServiceRunning()) {
            timerText.setText("00:00");
        }
    }

    /**
     * Scans the running services for emzirmeService's class name; onCreate, the side buttons and
     * updateTimerText all rely on it to tell whether a session is live. From API 26
     * getRunningServices returns only the caller's own services, which still includes
     * emzirmeService.
     */
    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (emzirmeService.class.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each of the four fields opens a picker as soon as it gains focus instead of a keyboard.
     * After a pick or a cancel, focus moves to the toggle button so the field loses focus and a
     * later tap on it fires the listener again.
     */
    public void setupFocusListeners() {
        getStartDateField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Both the date and the time keyboards are hidden because focus may have just
                    // left the neighbouring field with its keyboard up.
                    keyboard.hideSoftInputFromWindow(getStartDateField().getWindowToken(), 0);
                    keyboard.hideSoftInputFromWindow(getStartTimeField().getWindowToken(), 0);
                    getStartDateField().setTextIsSelectable(true);
                    if (hasFocus) {
                        // The picker opens on the date already in the field: splitting on "."
                        // gives day, month and year at indexes 0, 1 and 2, and the month is
                        // lowered by one because DatePicker months count from 0.
                        DatePickerDialog dialog = new DatePickerDialog(emzirme.this, R.style.PickerStyle, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // A new start date is copied to the end date too, so both stay on
                                // one day until the end date is changed on its own; month + 1
                                // turns the picker's 0-based month back into the text form.
                                getStartDateField().setText(padTwoDigits(day) + "." + padTwoDigits(month + 1) + "." + year);
                                getEndDateField().setText(padTwoDigits(day) + "." + padTwoDigits((month+1)) + "." + year);
                                try {
                                    InputMethodManager keyboard = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    keyboard.hideSoftInputFromWindow(getStartDateField().getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                                getStartDateField().clearFocus();
                                getToggleButton().setFocusable(true);
                                getToggleButton().setFocusableInTouchMode(true);
                                getToggleButton().requestFocus();
                            }
                        }, Integer.parseInt(getStartDateField().getText().toString().split("\\.")[2].toString()),
                                Integer.parseInt(getStartDateField().getText().toString().split("\\.")[1].toString()) - 1,
                                Integer.parseInt(getStartDateField().getText().toString().split("\\.")[0].toString()));
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                getStartDateField().clearFocus();
                                getToggleButton().setFocusable(true);
                                getToggleButton().setFocusableInTouchMode(true);
                                getToggleButton().requestFocus();
                            }
                        });
                        // A maximum of now plus one second keeps future dates out while still
                        // allowing today.
                        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        dialog.show();
                    }
                }
            }
        });
        getEndDateField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(getEndDateField().getWindowToken(), 0);
                    keyboard.hideSoftInputFromWindow(getEndTimeField().getWindowToken(), 0);
                    getEndDateField().setTextIsSelectable(true);
                    if (hasFocus) {
                        DatePickerDialog dialog = new DatePickerDialog(emzirme.this, R.style.PickerStyle, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // Only the end date changes here; the start date keeps its own
                                // value.
                                getEndDateField().setText(padTwoDigits(day) + "." + padTwoDigits(month + 1) + "." + year);
                                try {
                                    InputMethodManager keyboard = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    keyboard.hideSoftInputFromWindow(getEndDateField().getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                                getEndDateField().clearFocus();
                                getToggleButton().setFocusable(true);
                                getToggleButton().setFocusableInTouchMode(true);
                                getToggleButton().requestFocus();
                            }
                        }, Integer.parseInt(getEndDateField().getText().toString().split("\\.")[2].toString()),
                                Integer.parseInt(getEndDateField().getText().toString().split("\\.")[1].toString()) - 1,
                                Integer.parseInt(getEndDateField().getText().toString().split("\\.")[0].toString()));
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                getEndDateField().clearFocus();
                                getToggleButton().setFocusable(true);
                                getToggleButton().setFocusableInTouchMode(true);
                                getToggleButton().requestFocus();
                            }
                        });
                        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        dialog.show();
                    }
                }
            }
        });
        getStartTimeField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(getStartTimeField().getWindowToken(), 0);
                    getStartTimeField().setTextIsSelectable(true);
                    Calendar currentCalendar = Calendar.getInstance();
                    int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = currentCalendar.get(Calendar.MINUTE);
                    TimePickerDialog dialog = new TimePickerDialog(emzirme.this, R.style.PickerStyle, new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            getStartTimeField().setText(padTwoDigits(hour) + ":" + padTwoDigits(minute));
                            getStartTimeField().clearFocus();
                            getToggleButton().setFocusable(true);
                            getToggleButton().setFocusableInTouchMode(true);
                            getToggleButton().requestFocus();
                            // Elapsed time from the typed start to now, shown only when the
                            // custom-time box is checked. Unlike updateTimerText the hour part is
                            // always present and seconds are fixed at 00: 5,400,000 ms shows
                            // "01:30:00" and 1,500,000 ms shows "00:25:00".
                            long durationMillis = Long.parseLong(dbHelper.currentDateTimePart("milis")) - Long.parseLong(dbHelper.dateTimeToMillis(getStartDateField().getText() + " " + getStartTimeField().getText()));
                            StringBuilder durationBuilder = new StringBuilder();
                            int hours = (int) (durationMillis / (60 * 60 * 1000));
                            durationMillis -= hours * 60 * 60 * 1000;
                            int minutes = (int) durationMillis / (60 * 1000);
                            durationBuilder.append(hours == 0 ? "00:" : padTwoDigits(hours) + ":");
                            durationBuilder.append(padTwoDigits(minutes));
                            durationBuilder.append(":00");
                            if (useCustomTimeCheck.isChecked()) {
                                timerText.setText(durationBuilder);
                            }
                        }
                    }, Integer.parseInt(getStartTimeField().getText().toString().split(":")[0].toString()), Integer.parseInt(getStartTimeField().getText().toString().split(":")[1].toString()), true);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            getToggleButton().setFocusable(true);
                            getToggleButton().setFocusableInTouchMode(true);
                            getToggleButton().requestFocus();
                        }
                    });
                    // TimePickerDialog is its own click listener, so the relabelled positive
                    // button still delivers onTimeSet and the negative one cancels, which runs the
                    // cancel listener above.
                    dialog.setButton(TimePickerDialog.BUTTON_POSITIVE, getString(R.string.tamam), dialog);
                    dialog.setButton(TimePickerDialog.BUTTON_NEGATIVE, getString(R.string.iptal), dialog);
                    dialog.show();
                }
            }
        });
        getEndTimeField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(getEndTimeField().getWindowToken(), 0);
                    getEndTimeField().setTextIsSelectable(true);
                    Calendar currentCalendar = Calendar.getInstance();
                    int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = currentCalendar.get(Calendar.MINUTE);
                    TimePickerDialog dialog = new TimePickerDialog(emzirme.this, R.style.PickerStyle, new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            getEndTimeField().setText(padTwoDigits(hour) + ":" + padTwoDigits(minute));
                            getEndTimeField().clearFocus();
                            getToggleButton().setFocusable(true);
                            getToggleButton().setFocusableInTouchMode(true);
                            getToggleButton().requestFocus();
                            // Picking an end time reports the new span at once, before anything is
                            // saved.
                            showDurationToast();
                        }
                    }, Integer.parseInt(getEndTimeField().getText().toString().split(":")[0].toString()), Integer.parseInt(getEndTimeField().getText().toString().split(":")[1].toString()), true);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            getToggleButton().setFocusable(true);
                            getToggleButton().setFocusableInTouchMode(true);
                            getToggleButton().requestFocus();
                        }
                    });
                    dialog.setButton(TimePickerDialog.BUTTON_POSITIVE, getString(R.string.tamam), dialog);
                    dialog.setButton(TimePickerDialog.BUTTON_NEGATIVE, getString(R.string.iptal), dialog);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Looks up the arac column for the current sideType; if the lookup throws, the varolan_kayit
     * string is returned instead.
     */
    public String getSideLabel() {
        try {
            return uiHelper.getVehicleColumn(sideType, "arac");
        } catch (Exception e) {
        }
        return getString(R.string.varolan_kayit);
    }

    /**
     * Same subtraction as the manual save but only reports: a negative span opens an error dialog,
     * anything else shows formatDuration in a toast; the 86,300,000 ms upper limit is not checked
     * here.
     */
    public void showDurationToast() {
        long endMillis = Long.parseLong(dbHelper.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText()));
        long startMillis = Long.parseLong(dbHelper.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText()));
        long durationMillis = endMillis - startMillis;
        if (durationMillis < 0) {
            new SweetAlertDialog(emzirme.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.varolan_kayit)).setContentText(getString(R.string.negatif)).show();
        } else {
            Toast.makeText(this, dbHelper.formatDuration(durationMillis), Toast.LENGTH_SHORT).show();
        }
    }
}
