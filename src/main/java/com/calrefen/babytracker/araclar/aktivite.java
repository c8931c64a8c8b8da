/*
 * Lets the user record timed activity sessions of one of three sub-types and lists the saved ones.
 * A session is recorded either by running a live timer or by typing a start and end by hand. A
 * live session is started through dbHelper.startTimer under the "aktivite" prefix together with
 * aktiviteService, which this screen starts, stops and steers with broadcasts; elapsed time comes
 * back through UpdateReceiver into elapsedSeconds and showElapsed. onCreate rebuilds the running,
 * paused or idle state from preferences and from the running-service check, so reopening the
 * screen mid-session shows the live state again. Finishing a timer or saving by hand writes one
 * row with dbHelper.insertRecord and calls reloadList, whose LoadTask refills records from
 * dbHelper.queryRecords for the adapter.
 */
package com.calrefen.babytracker.araclar;

import app.adapter.EntryDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.records.RecordItem2;
import app.records.VehicleAdapter;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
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
import android.view.View.OnFocusChangeListener;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every listener here runs on the main thread and shares the fields below. subType, elapsedSeconds
 * and panelOpen are each written from several handlers, so changing how one handler uses them
 * means checking the others.
 */
public class aktivite extends AppCompatActivity {
    /**
     * LoadTask and loadRecords empty and fill this raw list, then call notifyDataSetChanged on
     * recordAdapter, which is built with it. Every element is a RecordItem2.
     */
    private List records = new ArrayList<>();
	private MaterialEditText startDateField;
    private MaterialEditText startTimeField;
    private MaterialEditText endDateField;
    private MaterialEditText endTimeField;
    private MaterialEditText noteField;
    private Button saveButton;
    private Button manualEntryButton;
    TextView timerText;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
	VehicleAdapter recordAdapter;
    RecyclerView recyclerView;
	int editIndex;
	EntryDialog actionSender;
	StickySwitch modeSwitch;
	CheckBox customTimeCheck;
	LinearLayout runningPanel;
	LinearLayout timePanel;
	LinearLayout extraPanel;
	LinearLayout idlePanel;
	LinearLayout oyunPanel;
	LinearLayout gezintiPanel;
	LinearLayout emeklemePanel;
	LinearLayout checkPanel;
	LinearLayout toggleBar;
	/**
	 * Starts at 0. It is set from uiHelper.getTypeId by the three sub-type buttons or restored
	 * from the "_alttur" preference (default 1). It is passed to startTimer, insertRecord and
	 * getSelectedTypeName.
	 */
	int subType = 0;
	UpdateReceiver receiver;
	/**
	 * Kept so that stopTimerService has an intent to stop. It is also assigned in onStart, so a
	 * service started by an earlier instance of this screen can still be stopped.
	 */
	Intent serviceIntent = null;
	ImageButton pauseButton;
	ImageButton resumeButton;
	ImageButton finishButton;
	ImageButton selectedButton;
	int saveState;
	/**
	 * Despite the name, showElapsed and the finish handler read this as a decimal string of
	 * milliseconds. Each UPDATE_CR broadcast overwrites it, so a non-numeric value makes
	 * Long.parseLong throw there.
	 */
	String elapsedSeconds;
	/**
	 * Forms every preference key ("_sure", "_milis", "_alttur", "_duraklat") and every broadcast
	 * action name used here. Changing it changes all of them at once.
	 */
	String prefix="aktivite";
	/**
	 * Tracks whether toggleBar is currently shown. selectType and the scroll listener both flip
	 * it, and each reads it to decide whether to show or hide.
	 */
	Boolean panelOpen=false;
	LinearLayout loadingPanel;
	/**
	 * The same value goes to insertRecord when saving and to queryRecords when listing, so the
	 * list shows only rows written with this type.
	 */
	int recordType = 12;
	UiHelper uiHelper;
	DatabaseHelper dbHelper;
	ImageButton oyunButton ;
	ImageButton gezintiButton ;
	ImageButton emeklemeButton ;
	/**
	 * Only finishes the activity. aktiviteService is not stopped, so a service started with
	 * startService keeps running after the screen closes.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper = new UiHelper(this);
        uiHelper.open();
        dbHelper = new DatabaseHelper(this);
        dbHelper.open();
        // Both helpers are opened first because the theme id comes from dbHelper. setTheme must
        // run before setContentView so that inflated views, and the theme attributes selectType
        // resolves later, use that theme.
        setTheme(dbHelper.getThemeResId(this));
        setContentView(R.layout.aktivite);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.aktivite));
		actionSender = new EntryDialog(this);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int currentApiVersion = (int) android.os.Build.VERSION.SDK_INT;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // From API 33, posting notifications needs a runtime grant. The request is made only when
        // the permission is not already granted.
        if (currentApiVersion >= 33) {
            int PERMISSION_REQUEST_CODE = 22;
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
            }
        }
        // The else branch gives "0". In the running and restored paths below, elapsedSeconds is
        // overwritten from the "_sure" preference, and each update broadcast overwrites it again.
        if (sharedPref.getString(prefix+"_milis","")==null && sharedPref.getString(prefix+"_sure","").equals("")) {
            elapsedSeconds = sharedPref.getString(prefix+"_sure","");
        } else {
            elapsedSeconds = "0";
        }
        // The ad container is made visible only from onAdLoaded, so no empty ad space shows while
        // loading or after a failed load.
        if (dbHelper.isAdsEnabled()) {
            AdView adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ((LinearLayout) findViewById(R.id.adLayout)).setVisibility(View.VISIBLE);
                }
            });
        }
        startDateField = findViewById(R.id.aktivite_baslangic);
        startTimeField = findViewById(R.id.anahtar_bas_saati);
        endDateField = findViewById(R.id.aktivite_bitis);
        endTimeField = findViewById(R.id.anahtar_bit_saati);
        noteField = findViewById(R.id.aktivite_not);
        runningPanel = findViewById(R.id.panelBaslat);
        timePanel = findViewById(R.id.anahtar_bas);
        extraPanel = findViewById(R.id.aktivite_ekstra);
        checkPanel = findViewById(R.id.anahtar_bitis_bas);
        idlePanel = findViewById(R.id.panelButonlar);
		 oyunPanel = findViewById(R.id.aktivite_oyun);
		 gezintiPanel = findViewById(R.id.aktivite_gezinti);
		 emeklemePanel = findViewById(R.id.aktivite_emekleme);
		 toggleBar = findViewById(R.id.aktivite_toggle);
        saveButton = findViewById(R.id.baslaDugmesi);
        finishButton = findViewById(R.id.durDugmesi);
        manualEntryButton = findViewById(R.id.saveButton);
        pauseButton = findViewById(R.id.pauseButton);
        resumeButton = findViewById(R.id.resumeButton);
        timerText = findViewById(R.id.chronometerText);
        modeSwitch = findViewById(R.id.modSecici);
        // The second argument turns off the animation. The screen opens in the LEFT (live timer)
        // layout, which matches the visibilities the listener below sets for LEFT.
        modeSwitch.setDirection(StickySwitch.Direction.LEFT, false);
        loadingPanel = findViewById(R.id.loadingPanel);
        customTimeCheck = findViewById(R.id.customTimeCheck);
		LinearLayout defaultPanel = findViewById(R.id.anahtar_basla_dugmesi);
		 oyunButton = findViewById(R.id.aktivite_button_oyun);
		 gezintiButton = findViewById(R.id.aktivite_button_gezinti);
		 emeklemeButton = findViewById(R.id.aktivite_button_emekleme);
        currentYear = Integer.parseInt(dbHelper.currentDateTimePart("yil"));
        currentMonth = Integer.parseInt(dbHelper.currentDateTimePart("ay"));
        currentDay = Integer.parseInt(dbHelper.currentDateTimePart("gun"));
        // The label is the save string plus the current sub-type name; with subType still 0 the
        // name comes from getSelectedTypeName's lookup or its fallback.
        saveButton.setText(getString(R.string.save) + " " + getSelectedTypeName());
        getIntent();
        // LEFT shows the single start field, the timer text and the start button, with the
        // past-start checkbox. The other side hides those, unchecks the checkbox, and shows the
        // end fields and manualEntryButton for a finished session typed by hand.
        modeSwitch.setOnSelectedChangeListener((direction, text) -> {
            if (direction.name() == "LEFT") {
                customTimeCheck.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                checkPanel.setVisibility(View.GONE);
                timePanel.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.VISIBLE);
                manualEntryButton.setVisibility(View.GONE);
            }
            else {
                customTimeCheck.setChecked(false);
                customTimeCheck.setVisibility(View.GONE);
                defaultPanel.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);
                checkPanel.setVisibility(View.VISIBLE);
                timePanel.setVisibility(View.GONE);
                timerText.setVisibility(View.GONE);
                manualEntryButton.setVisibility(View.VISIBLE);
            }
        });
        // Three start-up cases exist. With no service and no saved flag, the screen is idle and
        // all four fields hold the current time. With no service but the prefix flag set, the
        // running state is restored and the service is restarted. With the service running, only
        // the running layout is restored.
        if (!isServiceRunning()) {
            runningPanel.setVisibility(View.GONE);
            idlePanel.setVisibility(View.VISIBLE);
            startTimeField.setText(dbHelper.currentDateTimePart("saat"));
            startDateField.setText(dbHelper.currentDateTimePart("tarih"));
            endTimeField.setText(dbHelper.currentDateTimePart("saat"));
            endDateField.setText(dbHelper.currentDateTimePart("tarih"));
            // A true boolean under the bare prefix key means a session was started and not
            // cleared, even though the service is gone. The saved start timestamp then fills the
            // start fields instead of the current time.
            if (sharedPref.getBoolean(prefix,false)) {
                startTimeField.setText(dbHelper.formatMillis(dbHelper.getSavedTimestamp(this, prefix),"saat"));
                startDateField.setText(dbHelper.formatMillis(dbHelper.getSavedTimestamp(this, prefix),"tarih"));
                endTimeField.setText(dbHelper.currentDateTimePart("saat"));
                endDateField.setText(dbHelper.currentDateTimePart("tarih"));
                runningPanel.setVisibility(View.VISIBLE);
                idlePanel.setVisibility(View.GONE);
                elapsedSeconds = sharedPref.getString(prefix+"_sure","");
                modeSwitch.setEnabled(false);
				subType= sharedPref.getInt(prefix+"_alttur",1);
				toggleBar.setVisibility(View.VISIBLE);
				// Any stored sub-type that matches none of the three ids falls back to the
				// emekleme button and panel, the same as an exact emekleme match.
				if (subType == uiHelper.getTypeId("Oyun"))
						selectType(oyunButton, oyunPanel, "");
				else if (subType == uiHelper.getTypeId("Gezinti"))
					selectType(gezintiButton, gezintiPanel, "");
				else if (subType == uiHelper.getTypeId("Emekleme"))
					selectType(emeklemeButton, emeklemePanel, "");
				else
					selectType(emeklemeButton, emeklemePanel, "");
                // The timer is started again from the saved "_milis" start, so elapsed time counts
                // from the original start rather than from now. The mode switch is locked because
                // the mode cannot change mid-session.
                dbHelper.startTimer(this, prefix, sharedPref.getString(prefix+"_milis",""), subType);
                startTimerService();
                customTimeCheck.setVisibility(View.GONE);
            }
        }
        else {
            // The service is already running here, so only the layout is rebuilt; neither
            // startTimer nor startTimerService is called again. The sub-type chain has the same
            // fallback as the restore branch above.
            startTimeField.setText(dbHelper.formatMillis(dbHelper.getSavedTimestamp(this, prefix),"saat"));
            startDateField.setText(dbHelper.formatMillis(dbHelper.getSavedTimestamp(this, prefix),"tarih"));
            endTimeField.setText(dbHelper.currentDateTimePart("saat"));
            endDateField.setText(dbHelper.currentDateTimePart("tarih"));
            runningPanel.setVisibility(View.VISIBLE);
            idlePanel.setVisibility(View.GONE);
            elapsedSeconds = sharedPref.getString(prefix+"_sure","");
            modeSwitch.setEnabled(false);
			subType= sharedPref.getInt(prefix+"_alttur",1);
			toggleBar.setVisibility(View.VISIBLE);
			if (subType == uiHelper.getTypeId("Oyun"))
				selectType(oyunButton, oyunPanel, "");
			else if (subType == uiHelper.getTypeId("Gezinti"))
				selectType(gezintiButton, gezintiPanel, "");
			else
				selectType(emeklemeButton, emeklemePanel, "");
			customTimeCheck.setVisibility(View.GONE);
        }
        // A stored true "_duraklat" means the session was paused. The resume button replaces
        // pause, and showElapsed draws the stored "_sure" value once, since no update broadcasts
        // arrive while paused.
        if (sharedPref.contains(prefix+"_duraklat") && sharedPref.getBoolean(prefix+"_duraklat", true)) {
            Toast.makeText(getApplicationContext(),"duraklatildi", Toast.LENGTH_SHORT).show();
            pauseButton.setVisibility(View.GONE);
            resumeButton.setVisibility(View.VISIBLE);
            showElapsed();
        }
        else {
            pauseButton.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.GONE);
        }
        // In LEFT mode without the checkbox, the start is the current millis. Otherwise the start
        // is built from the date and time fields as "date time" and converted by dateTimeToMillis.
        // After startTimer, the service is started and the screen switches to the running layout
        // with the mode switch locked.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modeSwitch.getDirection().toString()=="LEFT") {
                    if (!customTimeCheck.isChecked()) {
                        dbHelper.startTimer(aktivite.this, prefix, dbHelper.currentDateTimePart("milis"), subType);
                    } else {
                        dbHelper.startTimer(aktivite.this, prefix, dbHelper.dateTimeToMillis(startDateField.getText()+ " " +startTimeField.getText()), subType);
                    }
                }
                else {
                    dbHelper.startTimer(aktivite.this, prefix, dbHelper.dateTimeToMillis(startDateField.getText()+ " " +startTimeField.getText()), subType);
                }
                startTimerService();
                customTimeCheck.setVisibility(View.GONE);
                runningPanel.setVisibility(View.VISIBLE);
                idlePanel.setVisibility(View.GONE);
                modeSwitch.setEnabled(false);
            }
        });
        // The service is stopped first, then the row is written, then the stored timer state is
        // cleared. insertRecord reads the saved start through getSavedTimestamp before clearTimer
        // runs on the same prefix.
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopTimerService();
                runningPanel.setVisibility(View.GONE);
                idlePanel.setVisibility(View.VISIBLE);
                modeSwitch.setEnabled(true);
				// The end is the current millis. The duration goes in as whole seconds:
				// elapsedSeconds "5400000" is stored as 5400. Integer division drops any leftover
				// milliseconds.
				dbHelper.insertRecord(recordType, noteField.getText().toString(), Long.parseLong(dbHelper.getSavedTimestamp(aktivite.this, prefix)) , Long.parseLong(dbHelper.currentDateTimePart("milis")), subType, Long.parseLong(elapsedSeconds)/1000, getSelectedTypeName());
                noteField.setText("");
                saveState=5;
                dbHelper.clearTimer(aktivite.this, prefix);
                uiHelper.showMessage(aktivite.this, getString(R.string.data_saved_message), 3000, R.drawable.ic_message_ok);
                // All four fields are reset to now, so the next manual or past-start entry begins
                // from the current time.
                startTimeField.setText(dbHelper.currentDateTimePart("saat"));
                startDateField.setText(dbHelper.currentDateTimePart("tarih"));
                endTimeField.setText(dbHelper.currentDateTimePart("saat"));
                endDateField.setText(dbHelper.currentDateTimePart("tarih"));
                reloadList();
				// The "kapat" action hides toggleBar and resets every sub-type button and panel to
				// the unselected look. subType itself keeps its value.
				selectType(emeklemeButton, emeklemePanel,"kapat");
                customTimeCheck.setVisibility(View.VISIBLE);
            }
        });
        // The broadcast tells aktiviteService to pause, with a fixed message in the keyed extra.
        // pauseTimer then receives the last elapsed value, so a later showElapsed can redraw it.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent();
                String message="ddd";
                intent.setAction("MSG_TO_SERVICE_"+prefix);
                intent.putExtra("KEY_MSG_TO_SERVICE_"+prefix, message);
                sendBroadcast(intent);
                dbHelper.pauseTimer(aktivite.this, prefix, elapsedSeconds);
                pauseButton.setVisibility(View.GONE);
                resumeButton.setVisibility(View.VISIBLE);
            }
        });
        // Mirrors pause: the "BASLAT_" action goes to the service, resumeTimer updates the stored
        // state, and the buttons swap back.
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent();
                String message="ddd";
                intent.setAction("BASLAT_"+prefix);
                intent.putExtra("KEY_MSG_TO_SERVICE_"+prefix, message);
                sendBroadcast(intent);
                dbHelper.resumeTimer(aktivite.this, prefix);
                pauseButton.setVisibility(View.VISIBLE);
                resumeButton.setVisibility(View.GONE);
            }
        });
        manualEntryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// Rejects a negative span (end before start) and any span above 86300000 ms before
				// writing. For example, start 10:00 and end 11:30 on the same date give 5400000
				// ms, which passes and is stored as 5400 seconds.
				long difference = Long.parseLong(dbHelper.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText())) -
					Long.parseLong(dbHelper.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText()));
				if (difference < 0) {
					new SweetAlertDialog(aktivite.this, SweetAlertDialog.ERROR_TYPE)
						.setTitleText(getString(R.string.invalid_value) + "...")
						.setContentText(getString(R.string.error_value)).show();
				} 
				else if (difference > 86300000) {
					new SweetAlertDialog(aktivite.this, SweetAlertDialog.ERROR_TYPE)
						.setTitleText(dbHelper.formatDuration(difference)).setContentText(getString(R.string.to_much)).show();
				} 
				else {
					// Start and end are converted again from the same field text, so they match
					// the values used for the check. After saving, the list reloads and the
					// sub-type panel closes.
					dbHelper.insertRecord(recordType, noteField.getText().toString(), Long.parseLong(dbHelper.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText())), Long.parseLong(dbHelper.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText())), subType, difference / 1000, getSelectedTypeName());
					new SweetAlertDialog(aktivite.this, SweetAlertDialog.SUCCESS_TYPE)
						.setTitleText(getString(R.string.ok)).setContentText(getString(R.string.data_saved_message)).show();
					reloadList();
					selectType(emeklemeButton, emeklemePanel,"kapat");
				}
            }
        });
        // While the service runs, switching to a different sub-type is refused with a dialog,
        // because the running session's sub-type is already stored. Tapping the same sub-type
        // still reaches selectType and only toggles the panel.
        oyunButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isServiceRunning() && subType != uiHelper.getTypeId("Oyun")) {
						new SweetAlertDialog(aktivite.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.invalid_value)).setContentText(getString(R.string.alert_cantchange)).show();
						return;
					}
					subType=uiHelper.getTypeId("Oyun");
					selectType(oyunButton,oyunPanel,"");
				}
			});
		gezintiButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isServiceRunning() && subType != uiHelper.getTypeId("Gezinti")) {
						new SweetAlertDialog(aktivite.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.invalid_value)).setContentText(getString(R.string.alert_cantchange)).show();
						return;
					}
					subType=uiHelper.getTypeId("Gezinti");
					selectType(gezintiButton,gezintiPanel,"");
				}
			});
		emeklemeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isServiceRunning() && subType != uiHelper.getTypeId("Emekleme")) {
						new SweetAlertDialog(aktivite.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.invalid_value)).setContentText(getString(R.string.alert_cantchange)).show();
						return;
					}
					subType=uiHelper.getTypeId("Emekleme");
					selectType(emeklemeButton,emeklemePanel,"");
				}
			});
        // Checked shows the date panel and hides the default start panel, so a session can be
        // started at a past time typed into the start fields. Unchecking restores the default
        // panel and the plain start label.
        customTimeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customTimeCheck.isChecked()) {
                    checkPanel.setVisibility(View.VISIBLE);
					defaultPanel.setVisibility(View.GONE);
                    saveButton.setText(getString(R.string.start_the_past));
                }
                else {
                    checkPanel.setVisibility(View.GONE);
					defaultPanel.setVisibility(View.VISIBLE);
                    saveButton.setText(getString(R.string.start));
                }
            }
        });
        // Must run after the four MaterialEditText fields are assigned above, since it attaches
        // focus listeners to each of them.
        setupPickers();
		recyclerView = findViewById(R.id.aktivite_listesi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
         // A short tap does nothing. A long press opens a warning dialog whose confirm button
         // opens the edit dialog and whose cancel button deletes.
         recordAdapter = new VehicleAdapter(this, records, new VehicleAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                }

                @Override
                public void onItemLongClick(View view, final int position) {
                    // The adapter position is stored in editIndex and passed both to showDialog
                    // and, as a string, to deleteRecord for the "veriler" table.
                    editIndex = position;
                    new SweetAlertDialog(aktivite.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.edit_delete))
                            .setContentText(getString(R.string.edit_it_about))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog messageDialog) {
                                    actionSender.showDialog(R.layout.aktivite_duzenle, "aktivite_duzenle", "", editIndex, recordType, "");
                                    messageDialog.dismiss();
                                    reloadList();
                                }
                            })
                            .setCancelButton(getString(R.string.delete), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    dbHelper.deleteRecord(String.valueOf(editIndex),"veriler");
                                    sDialog.dismiss();
                                    reloadList();
                                }
                            })
                            .show();
                }
            });
        recyclerView.setAdapter(recordAdapter);
		// Hides toggleBar as soon as the list is scrolled down while it is open. The bar is shown
		// again only once scrolling stops at the top after an upward move.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				private int lastDy;
				private boolean pendingShow = false;
				@Override
				public void onScrollStateChanged(RecyclerView rv,int newState){
					super.onScrollStateChanged(rv,newState);
					if(newState == RecyclerView.SCROLL_STATE_IDLE){
						LinearLayoutManager lm=(LinearLayoutManager) recyclerView.getLayoutManager();
						// All four conditions must hold: first row visible, bar closed, last
						// movement upward (negative dy), and a hide done earlier by this listener.
						// A bar closed by selectType leaves pendingShow false, so it does not
						// reopen on scroll.
						if(lm.findFirstVisibleItemPosition() == 0 && !panelOpen && lastDy < 0 && pendingShow){
							UiHelper.showPanel(toggleBar);
							panelOpen = true;
							pendingShow = false;
						}
					}
				}
				@Override
				public void onScrolled(RecyclerView rv,int dx,int dy){
					super.onScrolled(rv,dx,dy);
					lastDy = dy;
					// dy up to 5 px is ignored, so tiny jitters while the bar is open do not hide
					// it.
					if(dy > 5 && panelOpen){
						// aşağı kaydırma başladı → önce hide et, show'u idle state'e bırak
						UiHelper.hidePanel(toggleBar);
						panelOpen = false;
						pendingShow = true;
					}
				}
			});
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow enabled in onCreate closes the screen like back does. Other items
		// go to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * action "kapat" only closes, "ac" only opens, and any other value (the sub-type buttons pass
	 * "") toggles selection. Every call first resets all three buttons and panels.
	 */
	private void selectType(ImageButton btn,LinearLayout panel, String action) { 
		 TypedValue valueBackground = new TypedValue();
		TypedValue valueDefault = new TypedValue();
		hidePanelsAndResetColors();
		if (action.equals("kapat")) {
			UiHelper.hidePanel(toggleBar);
			panelOpen = false;
			
		} else if (action.equals("ac")) {
			UiHelper.showPanel(toggleBar);
			panelOpen = true;
		} else {
			// The two theme attributes are resolved only here, because only the toggle path
			// recolors the chosen panel.
			getTheme().resolveAttribute(R.attr.vehicleColorBackground, valueBackground, true);
			getTheme().resolveAttribute(R.attr.mainColorDefault, valueDefault, true);

			// Three cases follow. With the bar closed, open it and highlight btn. With the bar
			// open on another button, hide it, highlight btn and reopen after 300 ms. With the bar
			// open on the same button, hide it and return the panel to the default color.
			if (!panelOpen) {
				UiHelper.showPanel(toggleBar);
				panel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), valueBackground.resourceId));
				btn.setBackgroundResource(R.drawable.btn_bg_300);
				selectedButton = btn;
				panelOpen = true;
			} 
			else if (selectedButton != btn && panelOpen)
			{
				UiHelper.hidePanel(toggleBar);
				panel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), valueBackground.resourceId));
				btn.setBackgroundResource(R.drawable.btn_bg_300);
				// The 300 ms delay lets the hide play before the bar shows again. The save label
				// is refreshed inside the delayed run, so it changes only on this switch path.
				Handler handler=new Handler();
				handler.postDelayed(new Runnable(){

						@Override
						public void run() {
							UiHelper.showPanel(toggleBar);
							saveButton.setText(getString(R.string.save) + " " + getSelectedTypeName());
						}
					},300);
				selectedButton = btn;
				panelOpen = true;
			} 
			else {
				// selectedButton is kept, so tapping the same button again goes back through the
				// first case and reopens the bar.
				UiHelper.hidePanel(toggleBar);
				panel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), valueDefault.resourceId));
				panelOpen = false;
			}
		}
	}
    /**
     * Reloads the record list: the list is cleared and filled on the UI thread, where it is read,
     * then shown with an empty-list message when nothing was found.
     */
    private class LoadTask extends AsyncTask<Void, Integer, Void> {


        /**
         * No work is done off the main thread. The database read happens in onPostExecute through
         * loadRecords.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // Emptied again, so an overlapping reload adds no row twice.
            records.clear();
            loadRecords();
            recordAdapter.notifyDataSetChanged();	
			// Jumps to the newest position after each reload, so a just-saved row is in view.
			recyclerView.scrollToPosition(0);
			TextView txtNoRecord=findViewById(R.id.recordListText);
            if (recyclerView.getAdapter().getItemCount()==0) {
                txtNoRecord.setVisibility(View.VISIBLE);
            }
            else {
                txtNoRecord.setVisibility(View.GONE);
            }
            // Hides the loading panel shown in onPreExecute once the list and the empty-message
            // state are settled.
            loadingPanel.setVisibility(View.GONE);
        }
		@Override
		protected void onProgressUpdate(Integer... progress) {

		}
		@Override
        protected void onPreExecute() {
            loadingPanel.setVisibility(View.VISIBLE);
            // The list is emptied and the adapter told before the fill in onPostExecute, so the adapter
            // never holds positions for rows that were removed.
            records.clear();
			recordAdapter.notifyDataSetChanged();
        }
    }

    
    /**
     * Called from onResume, after finishing a timer, after manual saving, and after edit or
     * delete. A new task is made each time because an AsyncTask instance can execute only once.
     */
    public void reloadList(){
        new LoadTask().execute();
    }
    /**
     * Runs in LoadTask's onPostExecute. isNew is 1 for the first row of each calendar day
     * of the end time. Rows of one day must come from the query one after another for that marker
     * to appear once per day.
     */
    private void loadRecords() {
		
        // uiHelper.listLimit bounds how many rows the cursor can return. The row order, which the
        // day marker relies on, comes from the query.
        Cursor cursor = dbHelper.queryRecords(String.valueOf(recordType),uiHelper.listLimit);
        RecordItem2 item;
        int ID;
        long startTimestamp, endTimestamp, duration;
        String description, startDate,endDate, durationString, note, imagePath;
        // date of the previous row, used to mark the first row of each day
        String lastDate = "11";
        int isNew;
		int subType;
        while (cursor.moveToNext()) {
            ID = cursor.getInt(cursor.getColumnIndex("_id"));
			cursor.getInt(cursor.getColumnIndex("tur"));
            cursor.getString(cursor.getColumnIndex("arac_adi"));
            note = cursor.getString(cursor.getColumnIndex("notu"));
            duration = cursor.getLong(cursor.getColumnIndex("sure"));
            endTimestamp = Long.valueOf(cursor.getLong(cursor.getColumnIndex("tarih_bit")));
            startTimestamp=Long.valueOf(cursor.getLong(cursor.getColumnIndex("tarih_bas")));
			subType = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
            description = cursor.getString(cursor.getColumnIndex("deger"));
            cursor.getString(cursor.getColumnIndex("resim"));
			startDate="";
			endDate="";
            // A start is shown only when both the start timestamp and the duration are positive,
            // giving "10:00 - 11:30". Otherwise only the end time appears, e.g. "11:30".
            if (startTimestamp > 0 && duration> 0) {
                startDate = dbHelper.formatMillis(String.valueOf(startTimestamp), "saat") + " - " ;
				endDate = dbHelper.formatMillis(String.valueOf(endTimestamp), "saat") ;
		}
            else {
                endDate = dbHelper.formatMillis(String.valueOf(endTimestamp), "saat");
            }
			// Durations are stored in seconds, so they are scaled back to milliseconds for
			// formatDuration: 5400 becomes 5400000.
			durationString = dbHelper.formatDuration(duration*1000);
            // Maps the stored sub-type to an image name. An id that matches none of the three
            // falls back to "a_oyun".
            if (subType==uiHelper.getTypeId("Oyun")) imagePath = "a_oyun"; 
			else if (subType==uiHelper.getTypeId("Gezinti")) imagePath = "a_gezme";
            else if (subType==uiHelper.getTypeId("Emekleme")) imagePath = "akitap";
			else imagePath = "a_oyun";
            // Compares the end date string with the previous row's. The first row always differs
            // from the initial lastDate and gets isNew 1; each later row gets 1 only when its date
            // changes.
            if (dbHelper.formatMillis(String.valueOf(endTimestamp), "tarih").equals(lastDate)) {
                isNew = 0;
            }
            else {
                lastDate = dbHelper.formatMillis(String.valueOf(endTimestamp), "tarih");
                isNew=1;
            }
            // Fields passed, in order: the id as text, the "deger" value, note, day label of the
            // end, the time range, the formatted duration, the image name, the day marker and a
            // date description of the end.
            item = new RecordItem2(String.valueOf(ID), description, note, DatabaseHelper.getDayLabel(endTimestamp, this), startDate+endDate, durationString, imagePath, isNew, dbHelper.describeDate(getApplicationContext(), endTimestamp));
            records.add(item);
        }
        // Closed after the loop, so the cursor is released once every row has been added to
        // records.
        cursor.close();
    
    }
		/**
		 * Returns all three buttons to btn_bg and all three panels to the theme's default color.
		 * selectType relies on this running before it highlights one button.
		 */
		private void hidePanelsAndResetColors() {
			oyunButton.setBackgroundResource(R.drawable.btn_bg);
			gezintiButton.setBackgroundResource(R.drawable.btn_bg);
			emeklemeButton.setBackgroundResource(R.drawable.btn_bg);
		    TypedValue valueDefault=new TypedValue();
		    getTheme().resolveAttribute(R.attr.mainColorDefault, valueDefault, true);
			emeklemePanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), valueDefault.resourceId));
			gezintiPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), valueDefault.resourceId));
			oyunPanel.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), valueDefault.resourceId));
		}
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A new intent is stored each time, so stopTimerService stops the service started last.
     */
    private void startTimerService() {
        serviceIntent = new Intent(this,aktiviteService.class);
        startService(serviceIntent);
    }
    /**
     * Does nothing when no intent is held. Clearing the field afterwards makes a second call a
     * no-op.
     */
    private void stopTimerService() { 
        if (serviceIntent!=null) stopService(serviceIntent);
        serviceIntent=null;
    }
    /**
     * Pads single digits: 7 gives "07", 12 stays "12". Used for picker results and elapsed-time
     * text.
     */
    public String twoDigits(int n) {
        return(n<=9) ? ("0"+n) : String.valueOf(n);
    }
    @Override
    public void onResume() {
        // The list is rebuilt every time the screen returns to the foreground, which also picks up
        // edits made in the dialog opened by a long press.
        super.onResume();
		reloadList();
    }
    /**
     * Splits the millisecond value into hours, minutes and seconds. For "3725000", h = 1, m =
     * 125000 / 60000 = 2 and s = 5000 / 1000 = 5, giving "01:02:05"; below one hour the hour part
     * is left out, giving "02:05".
     */
    public void showElapsed() {
        String formattedTime = "";
        long time = Long.parseLong(elapsedSeconds);
        int h   = (int)(time / 3600000);
        int m = (int)(time - h * 3600000) / 60000;
        int s= (int)(time - h * 3600000 - m * 60000) / 1000  ;
        String ht,mt,st;
        ht = (h == 0) ? "" : twoDigits(h)+":";
        mt = twoDigits(m);
        st = twoDigits(s);
        formattedTime =  ht + mt + ":" + st;
        timerText.setText(formattedTime);
        // When aktiviteService is not running, the computed text is replaced with "00:00".
        if (!isServiceRunning()) {
            timerText.setText("00:00");
        }
    }
    /**
     * Looks through the running services for one whose class name equals aktiviteService's. The
     * loop returns on the first match, and false is returned when none match.
     */
    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (aktiviteService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    private class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String pm = "";
            // Only the "UPDATE_CR_" action changes state: its string extra becomes elapsedSeconds,
            // which is redrawn at once. Other registered actions have no effect on this screen.
            if (action.equals("UPDATE_CR_"+prefix)) {
                pm = intent.getStringExtra("KEY_INT_FROM_SERVICE_"+prefix);
                elapsedSeconds = pm;
                showElapsed();
            }
            else {
                ("DURDUR_"+prefix).equals(action);
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // serviceIntent is rebuilt here so that finishing works after the screen was recreated
        // while the service kept running.
        serviceIntent = new Intent(this,aktiviteService.class );
        receiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_CNT");
        filter.addAction("UPDATE_MSG");
        filter.addAction("UPDATE_CR_"+prefix);
        filter.addAction("DURAKLAT_"+prefix);
        filter.addAction("DURDUR_"+prefix);
        // The flag overload exists from TIRAMISU, and newer versions require an explicit exported
        // or not-exported choice. Not exported, only this app's broadcasts for this prefix
        // arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else {
            registerReceiver(receiver, filter);
        }
    }
    @Override
    protected void onStop() {
        // Paired with registration in onStart, so updates arrive only while the screen is visible.
        // Each onStart registers a fresh receiver and this call removes it.
        unregisterReceiver(receiver);
        super.onStop();
    }
     /**
      * Date fields use "dd.MM.yyyy" and time fields "HH:mm", both built with twoDigits. Each
      * picker opens with values parsed back from its field, so a field must keep that form;
      * otherwise the split or parseInt throws.
      */
     public void setupPickers(){
        startDateField.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(startDateField.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(startTimeField.getWindowToken(), 0);
					startDateField.setTextIsSelectable(true);
                    if (hasFocus) {
							// Opens on focus with the soft keyboard hidden. Index 2 of the split
							// is the year, index 1 minus one is the zero-based month, and index 0
							// is the day.
							DatePickerDialog datePickerDialog = new DatePickerDialog(aktivite.this, R.style.AlertDialogCustom, new DatePickerDialog.OnDateSetListener() {
									@Override
									public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){
										// Picking a start date also copies it into the end date,
										// so a same-day manual entry needs only the start date.
										// The end date can still be changed on its own.
										startDateField.setText(twoDigits(dayOfMonth) +"."+ twoDigits(monthOfYear+1)+"."+year);
										endDateField.setText(twoDigits(dayOfMonth) +"."+ twoDigits(monthOfYear+1)+"."+year);
										try {  
											InputMethodManager inputManager = (InputMethodManager)  
											getSystemService(Context.INPUT_METHOD_SERVICE);  
											inputManager.hideSoftInputFromWindow(startDateField.getWindowToken(), 0);  
										} catch (Exception ignored) {  
										} 
									    startDateField.clearFocus();
									    saveButton.setFocusable(true);
									    saveButton.setFocusableInTouchMode(true);
									    saveButton.requestFocus();
										
									}}, Integer.parseInt(startDateField.getText().toString().split("\\.")[2].toString()), Integer.parseInt(startDateField.getText().toString().split("\\.")[1].toString())-1, Integer.parseInt(startDateField.getText().toString().split("\\.")[0].toString()));
							datePickerDialog.setOnCancelListener(new OnCancelListener() {

									@Override
									public void onCancel(DialogInterface dialog) {
										startDateField.clearFocus();
										saveButton.setFocusable(true);
										saveButton.setFocusableInTouchMode(true);
										saveButton.requestFocus();
									}
								});
							// The max date is one second past now, so the start cannot be set to a
							// future day.
							datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
							datePickerDialog.show();

                    }}
                }});
         // Same flow as the start date, but only the end date changes. The future limit applies
         // here too.
         endDateField.setOnFocusChangeListener(new OnFocusChangeListener() {
                 @Override
                 public void onFocusChange(View v, boolean hasFocus) {
                     if (hasFocus) {
						 InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					   imm.hideSoftInputFromWindow(endDateField.getWindowToken(), 0);
						 imm.hideSoftInputFromWindow(endTimeField.getWindowToken(), 0);
						 endDateField.setTextIsSelectable(true);
						 if (hasFocus) {
							 DatePickerDialog datePickerDialog = new DatePickerDialog(aktivite.this, R.style.AlertDialogCustom, new DatePickerDialog.OnDateSetListener() {
									 @Override
									 public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){
										 endDateField.setText(twoDigits(dayOfMonth) +"."+ twoDigits(monthOfYear+1)+"."+year);
										 try {  
											 InputMethodManager inputManager = (InputMethodManager)  
											 getSystemService(Context.INPUT_METHOD_SERVICE);  
											 inputManager.hideSoftInputFromWindow(endDateField.getWindowToken(), 0);  
										 } catch (Exception ignored) {  
										 } 
										 endDateField.clearFocus();
										saveButton.setFocusable(true);
										saveButton.setFocusableInTouchMode(true);
										saveButton.requestFocus();
									 }}, Integer.parseInt(endDateField.getText().toString().split("\\.")[2].toString()), Integer.parseInt(endDateField.getText().toString().split("\\.")[1].toString())-1, Integer.parseInt(endDateField.getText().toString().split("\\.")[0].toString()));
						datePickerDialog.setOnCancelListener(new OnCancelListener() {

									@Override
									public void onCancel(DialogInterface dialog) {
										endDateField.clearFocus();
										saveButton.setFocusable(true);
										saveButton.setFocusableInTouchMode(true);
										saveButton.requestFocus();
									}
								});
							 datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
							 datePickerDialog.show();
						 }}
				 }});
        startTimeField.setOnFocusChangeListener(new OnFocusChangeListener() {
                 @Override
                 public void onFocusChange(View v, boolean hasFocus) {
				
				if (hasFocus) {
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(startTimeField.getWindowToken(), 0);
					startTimeField.setTextIsSelectable(true);
				final Calendar c = Calendar.getInstance();
					c.get(Calendar.HOUR_OF_DAY);
					c.get(Calendar.MINUTE);

					// Launch Time Picker Dialog
					TimePickerDialog timePickerDialog = new TimePickerDialog(aktivite.this,R.style.AlertDialogCustom,
							new TimePickerDialog.OnTimeSetListener() {

								@Override
								public void onTimeSet(TimePicker view, int hourOfDay,
													  int minute) {
									startTimeField.setText(twoDigits(hourOfDay)
														   + ":" + twoDigits(minute));
									startTimeField.clearFocus();
									saveButton.setFocusable(true);
									saveButton.setFocusableInTouchMode(true);
									saveButton.requestFocus();
									// Computes how long ago the chosen start was. For example, a
									// start 90 minutes ago gives 5400000 ms, so difh = 1 and difm
									// = 30, and the timer shows "01:30:00" when the past-start
									// checkbox is checked.
									long difference = Long.parseLong(dbHelper.currentDateTimePart("milis")) - Long.parseLong(dbHelper.dateTimeToMillis(startDateField.getText() + " " +startTimeField.getText()));
									int difh   = (int)(difference / 3600000);
									int difm = (int)(difference - difh * 3600000) / 60000;
									String hdif;
									hdif= (difh == 0) ? "00:" : twoDigits(difh)+":";
									
									if (customTimeCheck.isChecked()) {
										timerText.setText(hdif +twoDigits(difm)+":00");
									}
								}

							}, Integer.parseInt(startTimeField.getText().toString().split(":")[0].toString()), Integer.parseInt(startTimeField.getText().toString().split(":")[1].toString()), true);

					timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									saveButton.setFocusable(true);
									saveButton.setFocusableInTouchMode(true);
									saveButton.requestFocus();
								}
							});
					// TimePickerDialog is its own click listener, so relabeling the buttons with
					// the app's strings keeps the default behavior: positive sets the time and
					// negative cancels.
					timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.ok),timePickerDialog);
					timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getString(R.string.cancel),timePickerDialog);
					timePickerDialog.show();
				}
				}});
        endTimeField.setOnFocusChangeListener(new OnFocusChangeListener() {
                 @Override
                 public void onFocusChange(View v, boolean hasFocus) {
				
				if (hasFocus) {
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(endTimeField.getWindowToken(), 0);
					endTimeField.setTextIsSelectable(true);
				final Calendar c = Calendar.getInstance();
					c.get(Calendar.HOUR_OF_DAY);
					c.get(Calendar.MINUTE);
					// Launch Time Picker Dialog
					TimePickerDialog timePickerDialog = new TimePickerDialog(aktivite.this, R.style.AlertDialogCustom ,
							new TimePickerDialog.OnTimeSetListener() {

								@Override
								public void onTimeSet(TimePicker view, int hourOfDay,
													  int minute) {
									endTimeField.setText(twoDigits(hourOfDay)
														 + ":" + twoDigits(minute));
									endTimeField.clearFocus();
									saveButton.setFocusable(true);
									saveButton.setFocusableInTouchMode(true);
									saveButton.requestFocus();
									     // Right after an end time is picked, the span to the
									     // start is checked. A negative span gets an error dialog;
									     // any other span is shown briefly.
									     updateDurationText();
									
								}

							}, Integer.parseInt(endTimeField.getText().toString().split(":")[0].toString()), Integer.parseInt(endTimeField.getText().toString().split(":")[1].toString()), true);
					timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									saveButton.setFocusable(true);
									saveButton.setFocusableInTouchMode(true);
									saveButton.requestFocus();
								}
							});
					timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.ok),timePickerDialog);
					timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getString(R.string.cancel),timePickerDialog);
					timePickerDialog.show();
				}
				}});
    }
	/**
	 * Looks up the "arac" column for the current subType. Any exception from the lookup gives the
	 * invalid-value string instead, so labels never fail to build.
	 */
	public String getSelectedTypeName() {
			String tiptext;
			try {
					tiptext = uiHelper.getVehicleColumn(subType, "arac");
			}
			catch (Exception e) {
					tiptext = getString(R.string.invalid_value);
			}
			return tiptext;                                                           
	}
	/**
	 * Uses the same end-minus-start arithmetic as the manual save. For example, 10:00 to 11:30
	 * shows the formatted 5400000 ms, while an end before the start shows the error dialog.
	 */
	public void updateDurationText() {
		long difference = Long.parseLong(dbHelper.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText())) -
				Long.parseLong(dbHelper.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText()));
		if (difference < 0) {
			new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.invalid_value)).setContentText(getString(R.string.error_value)).show();
		} else {
			Toast.makeText(this, dbHelper.formatDuration(difference), Toast.LENGTH_SHORT).show();
		}
	}
}
