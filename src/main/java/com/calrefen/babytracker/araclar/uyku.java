/*
 * Times sleep sessions through uykuService, or records them from typed start and end times, and
 * lists the saved sessions. onCreate wires the views and restores any running or saved session
 * from shared preferences and DatabaseHelper. A timed session runs from saveButton, which stores a
 * start timestamp and starts the service, to stopButton, which stops the service and inserts a
 * record whose duration comes from the last elapsed value the service broadcast. TimerReceiver,
 * registered in onStart and removed in onStop, copies those broadcasts into elapsedSeconds and the
 * timer text. LoadRecordsTask rebuilds the list on every onResume and after each insert or delete,
 * refilling the records list passed to the adapter and then notifying it.
 */
package com.calrefen.babytracker.araclar;

import app.records.VehicleAdapter;

import app.adapter.EntryDialog;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import app.records.RecordItem2;

import android.Manifest;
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
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;

/**
 * The view fields below are null until onCreate has called setContentView and findViewById. The
 * listeners and the receiver that read them are created after that, in onCreate and onStart.
 */
public class uyku extends AppCompatActivity {
    private int year;
    private int month;
    private int day;
    Intent serviceIntent = null;
    TimerReceiver timerReceiver;
    LinearLayout startLayout;
     LinearLayout manualLayout;
     LinearLayout timeFieldsLayout;
     LinearLayout timerLayout;
    LinearLayout progressHintLayout;
    LinearLayout sleepPanelLayout;
    LinearLayout sleepPanel;
    LinearLayout loadingLayout;
    EntryDialog editHelper;
    RecordItem2 lastRecord;
    UiHelper viewHelper;
    DatabaseHelper dataHelper;
     ImageButton stopButton;
     ImageButton resumeButton;
     ImageButton pauseButton;
     ImageButton leftButton;
     ImageButton rightButton;
     private BootstrapButton saveButton;
    private BootstrapButton confirmButton;
     ImageView leftIcon;
     ImageView rightIcon;
    CheckBox manualCheckBox;


    /**
     * Written only by confirmButton, as the end timestamp minus the start timestamp in
     * milliseconds.
     */
    long durationMillis;
     /**
      * Despite its name, this holds the text of an elapsed time in milliseconds. updateTimerText
      * divides it by 3600000 and the stop handler divides it by 1000. It is set from "UPDATE_CR"
      * broadcasts or from the "uyku_sure" preference.
      */
     String elapsedSeconds;
    /**
     * Raw list of RecordItem2 rows. loadRecords fills it, LoadRecordsTask clears it, and it is
     * handed to the adapter in onCreate.
     */
    private List records = new ArrayList();
     /**
      * Counts the dots appended to statusText. It cycles 0, 1, 2, 3 and then resets. The stop
      * handler sets it to 5 so that the next broadcast takes the reset branch.
      */
     int dotCount = 0;
    private MaterialEditText startDateField;
    private MaterialEditText startTimeField;
    private MaterialEditText endDateField;
    private MaterialEditText endTimeField;
  private MaterialEditText noteField ;
    CardView summaryCard;
    String defaultItemName = "sampuan";
    String defaultItemSuffix = ",sac";
     String action = "";
    MaterialButtonToggleGroup modeToggleGroup;
    MaterialButton leftModeButton;
    MaterialButton rightModeButton;
    /**
     * 0 when leftModeButton is checked (timer) and 1 when rightModeButton is checked (typed
     * times). saveButton chooses its start timestamp by this value.
     */
    int selectedMode = 0 ;
    boolean isRunning = false ;
    private int intentStartId = 1;
    RecyclerView recordList ;
  VehicleAdapter recordAdapter ;
    /**
     * Adapter position of the last long-pressed row. The edit and delete callbacks of the dialog
     * read it after the press has returned.
     */
    int selectedPosition;

/**
 * Mirrors whether sleepPanel is shown. setPanelState and the scroll listener write it, and the
 * scroll listener reads it so the panel is not hidden or shown twice in a row.
 */
Boolean isPanelOpen = true ;

/**
 * Passed as the type argument both to queryRecords and to insertRecord, so what this screen saves
 * and what it lists use the same type code.
 */
int sleepTypeId = 4;
    TextView timerText ;
    TextView statusText;
    /**
     * "kapat" hides sleepPanel and clears isPanelOpen, and "ac" shows it and sets the flag. Any
     * other string changes nothing.
     */
    private void setPanelState(String state) {
        if (state.equals("kapat")) {
            UiHelper.hidePanel(sleepPanel);
            this.isPanelOpen = false ;
        } else if (state.equals("ac")) {
            UiHelper.showPanel(sleepPanel);
            this.isPanelOpen = true ;
        }
    }

    /**
     * Reads up to viewHelper.listLimit rows for sleepTypeId and appends one RecordItem2 per row.
     * It never clears records, so callers clear the list first. Any exception ends the loop
     * silently and keeps the rows added so far.
     */
    private void loadRecords() {
        try {
            Cursor cursor = this.dataHelper.queryRecords(this.sleepTypeId, this.viewHelper.listLimit);
            // Holds the formatted end date of the previous row. Starting at "11" gives the first
            // row newDay = 1 unless its date text is exactly "11".
            String lastDate = "11";
            while (cursor.moveToNext()) {
                int entryId = cursor.getInt(cursor.getColumnIndex("_id"));
                int typeId = cursor.getInt(cursor.getColumnIndex("tur"));
                String typeName = cursor.getString(cursor.getColumnIndex("arac_adi"));
                String note = cursor.getString(cursor.getColumnIndex("notu"));
                long durationSec = cursor.getLong(cursor.getColumnIndex("sure"));
                long endTs = cursor.getLong(cursor.getColumnIndex("tarih_bit"));
                long startTs = cursor.getLong(cursor.getColumnIndex("tarih_bas"));
                int bezMamaSag = cursor.getInt(cursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String degerStr = cursor.getString(cursor.getColumnIndex("deger"));
                String iconPath = cursor.getString(cursor.getColumnIndex("resim"));
                // When the start is missing (startTs <= 0) or the duration is not positive, only
                // the end clock time is shown. Otherwise it is "start - end". For example, a row
                // with startTs 0 shows just its end time.
                String timeStr = (startTs <= 0 || durationSec <= 0) ? this.dataHelper.formatMillis(String.valueOf(endTs), "saat") : this.dataHelper.formatMillis(String.valueOf(startTs), "saat") + " - " + this.dataHelper.formatMillis(String.valueOf(endTs), "saat");
                // The "sure" column is stored in seconds, and formatDuration is also called with
                // milliseconds elsewhere, hence the factor of 1000. For example, 5400 becomes
                // 5400000.
                String durationStr = this.dataHelper.formatDuration(durationSec * ((long) 1000));
                // 1 marks a row whose end-date text differs from the previous row's. Rows whose
                // dates read A, A, B get the flags 1, 0, 1.
                int newDay = 0;
                if (!this.dataHelper.formatMillis(String.valueOf(endTs), "tarih").equals(lastDate)) {
                    newDay = 1;
                    lastDate = this.dataHelper.formatMillis(String.valueOf(endTs), "tarih");
                }
                this.lastRecord = new RecordItem2(String.valueOf(entryId),
                        degerStr,
                        note,
                        DatabaseHelper.getDayLabel(endTs, this), timeStr, durationStr, iconPath, newDay, this.dataHelper.describeDate(getApplicationContext(), endTs));
                this.records.add(this.lastRecord);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With resolveRefs true, a theme attribute that points to a reference is followed to its final
     * resource. resourceId stays 0 when the attribute does not resolve to a resource. The result
     * colours the text of the checked mode button.
     */
    private int resolveThemeResource(int attrId) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.resourceId;
    }
/**
 * Replaces serviceIntent with a new explicit intent for uykuService. Starting an already running
 * service delivers another start command to it instead of creating a second instance.
 */
private void startTracking() {
    serviceIntent = new Intent(uyku.this,uykuService.class);
    startService(serviceIntent);
}
    /**
     * Stops the service through the stored intent and then drops the intent. onStart assigns
     * serviceIntent, so the null check matters only when an earlier stop has already cleared it in
     * this foreground period.
     */
    private void stopTracking() {
        if (this.serviceIntent != null) {
            stopService(serviceIntent);
        }
        serviceIntent = null;
    }
    /**
     * Registered in onStart without a handler, so onReceive runs on the main thread and may touch
     * views directly.
     */
    private class TimerReceiver extends BroadcastReceiver {
        private TimerReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            String msgkey = intent.getAction();
            // The "UPDATE_CR" payload is accepted only when it parses as a long. This keeps
            // non-numeric text out of elapsedSeconds and away from Long.parseLong in
            // updateTimerText.
            if (msgkey.equals("UPDATE_CR")) {
                String value = intent.getStringExtra("KEY_INT_FROM_SERVICE");
                if (isLongValue(value)) {
                    elapsedSeconds = value;
                    updateTimerText();
                }
            } else if ("DURDUR".equals(msgkey)) {
                Toast.makeText(uyku.this, "duraklat", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(uyku.this, msgkey, Toast.LENGTH_SHORT).show();

            }
            // Runs for every broadcast. A status of "X" becomes "X.", "X..", "X...", and the
            // fourth broadcast strips the dots back to "X". replace removes every dot in the text,
            // including any dot in the title itself.
            if (dotCount < 3) {
                statusText.setText(statusText.getText().toString() + ".");
                dotCount+=1;
            } else {
                dotCount =0;
                statusText.setText(statusText.getText().toString().replace(".", ""));
            }
        }
    }


/**
 * Pads 0 to 9 with a leading zero. 7 gives "07" and 12 gives "12".
 */
public String twoDigits(int n) {
    return n<=9?("0"+n):String.valueOf(n);
}

    /**
     * null gives false. "3725000" gives true. "12a" and the empty string give false because
     * parseLong throws NumberFormatException.
     */
    private static boolean isLongValue(String value) {
        if (value == null) {
            return false;
        }
        try {
            Long.parseLong(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * A new task is built on each call because an AsyncTask instance can execute only once. The
     * catch turns a failure to start it into a toast.
     */
    public void reloadList() {
        try {
            new LoadRecordsTask().execute(new Void[0]);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.alphaUpload_Error_Sending_Record_error), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * elapsedSeconds is read as milliseconds. For 3725000: hours = 1, minutes = (3725000 -
     * 3600000) / 60000 = 2, seconds = (125000 - 120000) / 1000 = 5, giving "01:02:05". For 125000
     * the hour part is left out and the text is "02:05". An empty or non-numeric elapsedSeconds
     * throws here.
     */
    public void updateTimerText() {
        long time = Long.parseLong(elapsedSeconds);
        int hours = (int) (time / 3600000);
        int minutes =(int) (time-hours*3600000)/60000;
        int seconds = (int) (time -hours*3600000- minutes *60000)/1000;
        String formatted = hours==0? "":twoDigits(hours) + ":";
        formatted+=twoDigits(minutes) + ":" + twoDigits(seconds);
        timerText.setText(String.valueOf(formatted));
    }
/**
 * Scans the services reported by ActivityManager and returns true when any of them has
 * uykuService's class name. On recent Android this list covers the app's own services, which is
 * all this check needs.
 */
public boolean isServiceRunning(){
    ActivityManager manager =(ActivityManager) getSystemService(ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service:manager.getRunningServices(Integer.MAX_VALUE)) {
        if (uykuService.class.getName().equals(((ActivityManager.RunningServiceInfo) service).service.getClassName())) {
            return true;
        }
    }
    return false;
}
    /**
     * Makes each of the four fields open a picker when it gains focus instead of showing a
     * keyboard. The pickers are seeded by splitting the field text, so the fields must already
     * hold text in that shape. onCreate fills them before calling this.
     */
    public void setupFocusListeners() {
        startDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) uyku.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Both the date and the time field are asked to drop the keyboard, so none
                    // stays open behind the picker.
                    inputMethodManager.hideSoftInputFromWindow(uyku.this.startDateField.getWindowToken(), 0);
                    inputMethodManager.hideSoftInputFromWindow(uyku.this.startTimeField.getWindowToken(), 0);
                    uyku.this.startDateField.setTextIsSelectable(true);
                    if (hasFocus) {
                        // The picker is seeded by splitting the field text on ".": index 0 is the
                        // day, 1 the month and 2 the year. The month is lowered by 1 because the
                        // picker counts months from 0. Text in another shape throws here.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(uyku.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The picker's zero-based month gets +1, so picker month 2 is
                                // written as "03". The start date is copied into the end date, so
                                // a session that ends on the day it started needs only one pick.
                                uyku.this.startDateField.setText(uyku.this.twoDigits(dayOfMonth) + "." + uyku.this.twoDigits(monthOfYear + 1) + "." + year);
                                uyku.this.endDateField.setText(uyku.this.twoDigits(dayOfMonth)+ "." + uyku.this.twoDigits(monthOfYear+1) + "." + year);
                                try {
                                    ((InputMethodManager) uyku.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(uyku.this.startDateField.getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                                uyku.this.startDateField.clearFocus();
                                // Moving focus to saveButton takes it away from the field. The
                                // next tap on the field then gains focus again and reopens the
                                // picker. Without this, a second tap would not fire onFocusChange.
                                uyku.this.saveButton.setFocusable(true);
                                uyku.this.saveButton.setFocusableInTouchMode(true);
                                uyku.this.saveButton.requestFocus();
                            }
                        }, Integer.parseInt(uyku.this.startDateField.getText().toString().split("\\.")[2].toString()), Integer.parseInt(uyku.this.startDateField.getText().toString().split("\\.")[1].toString()) - 1, Integer.parseInt(uyku.this.startDateField.getText().toString().split("\\.")[0].toString()));
                        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                uyku.this.startDateField.clearFocus();
                                uyku.this.saveButton.setFocusable(true);
                                uyku.this.saveButton.setFocusableInTouchMode(true);
                                uyku.this.saveButton.requestFocus();
                                // This is called when the user taps outside the dialog or presses the back button

                            }
                        });

                        // The maximum date is now plus one second, so no future day can be picked.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        datePickerDialog.show();
                    }
                }
            }
        });
        // Works like the start date field but writes only endDateField.
        endDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) uyku.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(uyku.this.endDateField.getWindowToken(), 0);
                    inputMethodManager.hideSoftInputFromWindow(uyku.this.endTimeField.getWindowToken(), 0);
                    uyku.this.endDateField.setTextIsSelectable(true);
                    if (hasFocus) {
                        // Seeded from endDateField's text in the same day.month.year split as the
                        // start date picker.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(uyku.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                uyku.this.endDateField.setText(uyku.this.twoDigits(dayOfMonth) + "." + uyku.this.twoDigits(monthOfYear + 1) + "." + year);
                                try {
                                    ((InputMethodManager) uyku.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(uyku.this.endDateField.getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                                uyku.this.endDateField.clearFocus();
                                uyku.this.saveButton.setFocusable(true);
                                uyku.this.saveButton.setFocusableInTouchMode(true);
                                uyku.this.saveButton.requestFocus();
                            }
                        }, Integer.parseInt(uyku.this.endDateField.getText().toString().split("\\.")[2].toString()), Integer.parseInt(uyku.this.endDateField.getText().toString().split("\\.")[1].toString()) - 1, Integer.parseInt(uyku.this.endDateField.getText().toString().split("\\.")[0].toString()));
                        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                uyku.this.endDateField.clearFocus();
                                uyku.this.saveButton.setFocusable(true);
                                uyku.this.saveButton.setFocusableInTouchMode(true);
                                uyku.this.saveButton.requestFocus();
                                // This is called when the user taps outside the dialog or presses the back button

                            }
                        });


                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);

                        datePickerDialog.show();
                    }
                }
            }
        });
        // The picker is opened in 24-hour mode, seeded from the field's "hour:minute" text split
        // on ":".
        startTimeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ((InputMethodManager) uyku.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(uyku.this.startTimeField.getWindowToken(), 0);
                    uyku.this.startTimeField.setTextIsSelectable(true);
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker = new TimePickerDialog(uyku.this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            uyku.this.startTimeField.setText(uyku.this.twoDigits(selectedHour) + ":" + uyku.this.twoDigits(selectedMinute));
                            uyku.this.startTimeField.clearFocus();
                            uyku.this.saveButton.setFocusable(true);
                            uyku.this.saveButton.setFocusableInTouchMode(true);
                            uyku.this.saveButton.requestFocus();
                            // startMillis is the time in milliseconds from the chosen start to
                            // now. 5400000 gives hours = 1 and minutes = 30, so "01:30:00".
                            // 1200000 gives "00:20:00". The seconds are always shown as "00".
                            long startMillis = Long.parseLong(uyku.this.dataHelper.currentDateTimePart("milis")) - Long.parseLong(uyku.this.dataHelper.dateTimeToMillis(uyku.this.startDateField.getText() + " " + uyku.this.startTimeField.getText()));
                            int hours = (int) (startMillis / 3600000);
                            int minutes =(int) (startMillis-hours*3600000)/60000;
                            String formatted = hours==0? "00:":uyku.this.twoDigits(hours) + ":";
                            formatted+=uyku.this.twoDigits(minutes) + ":00";
                            // This preview reaches timerText only when manualCheckBox is checked,
                            // which is the case where a timed session starts from a typed start.
                            if (uyku.this.manualCheckBox.isChecked() == true) {
                                uyku.this.timerText.setText(formatted);//belirttiğiniz saati göstermemizi lazim
                            }
                        }
                    }, Integer.parseInt(uyku.this.startTimeField.getText().toString().split(":")[0].toString()), Integer.parseInt(uyku.this.startTimeField.getText().toString().split(":")[1].toString()), true);
                    mTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            uyku.this.saveButton.setFocusable(true);
                            uyku.this.saveButton.setFocusableInTouchMode(true);
                            uyku.this.saveButton.requestFocus();
                            // This is called when the user taps outside the dialog or presses the back button

                        }
                    });
                    // Resetting both buttons with the dialog itself as their listener keeps its
                    // normal handling, where the positive button reports the time to onTimeSet,
                    // while the labels come from the app's strings.
                    mTimePicker.setButton(DialogInterface.BUTTON_POSITIVE, uyku.this.getString(R.string.AlphaCommon_Set), mTimePicker);
                    mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, uyku.this.getString(R.string.AlphaChecklistAddSubActionFieldList_Cancel), mTimePicker);
                    mTimePicker.show();
                }
            }
        });

        // Works like the start time field, but after a pick it calls updateDuration to refresh the
        // duration shown in statusText.
        endTimeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ((InputMethodManager) uyku.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(uyku.this.endTimeField.getWindowToken(), 0);
                    uyku.this.endTimeField.setTextIsSelectable(true);
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker = new TimePickerDialog(uyku.this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            uyku.this.endTimeField.setText(uyku.this.twoDigits(selectedHour) + ":" + uyku.this.twoDigits(selectedMinute));
                            uyku.this.endTimeField.clearFocus();
                            uyku.this.saveButton.setFocusable(true);
                            uyku.this.saveButton.setFocusableInTouchMode(true);
                            uyku.this.saveButton.requestFocus();
                            // Recomputed right after the pick so that statusText matches the new
                            // end time at once.
                            uyku.this.updateDuration();
                        }
                    }, Integer.parseInt(uyku.this.endTimeField.getText().toString().split(":")[0].toString()), Integer.parseInt(uyku.this.endTimeField.getText().toString().split(":")[1].toString()), true);
                    mTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            uyku.this.saveButton.setFocusable(true);
                            uyku.this.saveButton.setFocusableInTouchMode(true);
                            uyku.this.saveButton.requestFocus();
                            // This is called when the user taps outside the dialog or presses the back button

                        }
                    });
                    mTimePicker.setButton(DialogInterface.BUTTON_POSITIVE, uyku.this.getString(R.string.AlphaCommon_Set), mTimePicker);
                    mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, uyku.this.getString(R.string.AlphaChecklistAddSubActionFieldList_Cancel), mTimePicker);
                    mTimePicker.show();
                }
            }
        });
    }



    /**
     * The background step does nothing. The query runs in onPostExecute on the main thread,
     * between onPreExecute showing loadingLayout and the end of showLoadedRecords hiding it again.
     */
    private class LoadRecordsTask extends AsyncTask {
        private LoadRecordsTask() {
        }

        /**
         * Returns at once. Its null result is what onPostExecute passes on to showLoadedRecords.
         */
        protected Void loadInBackground(Void... args) {
            return null;
        }

        protected void showLoadedRecords(Void result) {
            // Filled on the main thread, where the adapter reads the list, after emptying it again
            // so that an overlapping reload adds no row twice.
            uyku.this.records.clear();
            uyku.this.loadRecords();
            uyku.this.recordAdapter.notifyDataSetChanged();
            uyku.this.recordList.scrollToPosition(0);
            TextView recordsEmptyNotification = (TextView) uyku.this.findViewById(R.id.recordsEmptyNotification);
            // The empty-state label is shown only when the adapter reports zero items after the
            // refill, and is hidden otherwise.
            if (uyku.this.recordList.getAdapter().getItemCount() == 0) {

                recordsEmptyNotification.setVisibility(View.VISIBLE);
            } else {
                recordsEmptyNotification.setVisibility(View.GONE);
            }
            uyku.this.loadingLayout.setVisibility(View.GONE);
        }

        protected void reportProgress(Integer... progress) {
        }

        /**
         * The list is emptied and the adapter notified before the background step, so the old rows
         * disappear while the loading indicator shows.
         */
        protected void onPreExecute() {
            uyku.this.loadingLayout.setVisibility(View.VISIBLE);
            uyku.this.records.clear();
            uyku.this.recordAdapter.notifyDataSetChanged();
        }

        /**
         * The raw AsyncTask type is bridged here by forwarding to the typed helpers above.
         * Progress is never published, so reportProgress stays empty.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            return loadInBackground((Void[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showLoadedRecords((Void) o);
        }

        protected void onProgressUpdate(Object[] objects) {
            reportProgress((Integer[]) objects);
        }
    }
    /**
     * Sets up helpers and the theme, then the layout, the view references and the mode listener.
     * It then restores session state, sets the click handlers and the list, and registers the
     * picker focus listeners last.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewHelper = new UiHelper(this);
        this.viewHelper.open();
        this.dataHelper = new DatabaseHelper(this);
        this.dataHelper.open();
        // The theme from dataHelper is applied before setContentView, so the inflated views and
        // resolveThemeResource use its attributes.
        int theme = this.dataHelper.getThemeResId(this);
        setTheme(theme);
        this.action = getIntent().getStringExtra("islem");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.tab_title_sleeper));
        editHelper = new EntryDialog(this);
        setContentView(R.layout.activity_uyku);
        // POST_NOTIFICATIONS is a runtime permission only from API 33. It is requested with code
        // 22, and only when it is not yet granted.
        if (Build.VERSION.SDK_INT >= 33) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 22);
            }
        }
        getWindow().getDecorView().setSystemUiVisibility(8192);
        // The ad container is made visible only in onAdLoaded, so when a load fails the container
        // keeps whatever visibility the layout gives it.
        if (this.dataHelper.isAdsEnabled()) {
            AdView adView = findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ((LinearLayout) uyku.this.findViewById(R.id.adLayout)).setVisibility(View.VISIBLE);
                }
            });
        }





        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // elapsedSeconds starts as either the saved "uyku_sure" text or "0". The restore branches
        // further down may replace it with "uyku_sure".
        if (prefs.getString("uyku_milis", "") == null && prefs.getString("uyku_sure", "").equals("")) {
        this.elapsedSeconds = prefs.getString("uyku_sure", "");
        } else {
        this.elapsedSeconds = "0";
        }


        startDateField = (MaterialEditText) findViewById(R.id.startDateField);
        startTimeField = (MaterialEditText) findViewById(R.id.startTimeField);
        endDateField = (MaterialEditText) findViewById(R.id.endDateField);
        endTimeField = (MaterialEditText) findViewById(R.id.endTimeField);
        noteField = (MaterialEditText) findViewById(R.id.noteField);
        startLayout = (LinearLayout) findViewById(R.id.startLayout);
        timerLayout = (LinearLayout) findViewById(R.id.timerLayout);
        progressHintLayout = (LinearLayout) findViewById(R.id.progressHintLayout);
        timeFieldsLayout = (LinearLayout) findViewById(R.id.timeFieldsLayout);
        manualLayout = (LinearLayout) findViewById(R.id.manualLayout);
        saveButton = (BootstrapButton) findViewById(R.id.saveButton);
        stopButton = (ImageButton) findViewById(R.id.stopButton);
        confirmButton = (BootstrapButton) findViewById(R.id.confirmButton);
        leftButton = (ImageButton) findViewById(R.id.leftButton);
        rightButton = (ImageButton) findViewById(R.id.rightButton);
        resumeButton = (ImageButton) findViewById(R.id.resumeButton);
        pauseButton = (ImageButton) findViewById(R.id.pauseButton);
        timerText = (TextView) findViewById(R.id.timerText);
        statusText = (TextView) findViewById(R.id.statusText);
        this.year = Integer.parseInt(this.dataHelper.currentDateTimePart("yil"));
        this.month = Integer.parseInt(this.dataHelper.currentDateTimePart("ay"));
        this.day = Integer.parseInt(this.dataHelper.currentDateTimePart("gun"));
         sleepPanelLayout = (LinearLayout) findViewById(R.id.sleepPanel);
        leftIcon = (ImageView) findViewById(R.id.leftIcon);
        rightIcon = (ImageView) findViewById(R.id.rightIcon);
        sleepPanel = (LinearLayout)findViewById(R.id.sleepPanel);
        loadingLayout = (LinearLayout)findViewById(R.id.loadingLayout);
         summaryCard = (CardView) findViewById(R.id.summaryCard);

        manualCheckBox = (CheckBox) findViewById(R.id.manualCheckBox);
        LinearLayout timeHintLayout = (LinearLayout) findViewById(R.id.timeHintLayout);
        // The initial visibility matches mode 0, the timer layout, which is the one the left
        // button's handler sets.
        this.timeFieldsLayout.setVisibility(View.GONE);
        this.timerLayout.setVisibility(View.VISIBLE);
        this.timerText.setVisibility(View.VISIBLE);
        progressHintLayout.setVisibility(View.GONE);
        modeToggleGroup = (MaterialButtonToggleGroup) findViewById(R.id.modeToggleGroup);
        leftModeButton = (MaterialButton)findViewById(R.id.leftModeButton);
        rightModeButton = (MaterialButton) findViewById(R.id.rightModeButton);
        // Declared final so the anonymous toggle listener can capture it.
        final int defaultTint = resolveThemeResource(R.attr.add_button_icon_color);


        // The listener fires for both unchecking and checking. Acting only when isChecked is true
        // handles each switch once, for the button that became checked.
        modeToggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                // Timer mode: selectedMode 0, manualCheckBox visible again, timer shown and typed
                // fields hidden.
                if (checkedId == R.id.leftModeButton && isChecked) {
                   leftModeButton.setBackgroundTintList(getResources().getColorStateList(R.color.tab_unselected_color));

                    rightModeButton.setBackgroundTintList(getResources().getColorStateList(R.color.text_secondary));
                    leftModeButton.setTextColor(getResources().getColorStateList(defaultTint));
                    rightModeButton.setTextColor(getResources().getColor((R.color.text_tertiary)));
                    selectedMode = 0;
                    manualCheckBox.setVisibility(View.VISIBLE);
                    timeFieldsLayout.setVisibility(View.GONE);
                    timerLayout.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.VISIBLE);
                    progressHintLayout.setVisibility(View.GONE);
                    rightIcon.setColorFilter(ContextCompat.getColor(uyku.this,R.color.text_tertiary));
                    leftIcon.setColorFilter(ContextCompat.getColor(uyku.this,R.color.tab_unselected_color));
                    timeFieldsLayout.setVisibility(View.GONE);
                    timerLayout.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.VISIBLE);
                    progressHintLayout.setVisibility(View.GONE);



                } else if (checkedId == R.id.rightModeButton && isChecked) {
                  // Manual mode: selectedMode 1, and manualCheckBox is unchecked and hidden. This
                  // also stops the start-time picker from writing its preview into timerText.
                  rightModeButton.setBackgroundTintList(getResources().getColorStateList(R.color.tab_unselected_color));

                    leftModeButton.setBackgroundTintList(getResources().getColorStateList(R.color.text_secondary));


                    rightModeButton.setTextColor(getResources().getColorStateList(defaultTint));
                    leftModeButton.setTextColor(getResources().getColor((R.color.text_tertiary)));

                    selectedMode = 1;
                    manualCheckBox.setChecked(false);
                    manualCheckBox.setVisibility(View.GONE);

                    // The hint, the save label and the icon colours change only when no session
                    // service is running.
                    if (isServiceRunning()==false){
                        timeHintLayout.setVisibility(View.VISIBLE);
                        saveButton.setText(getString(R.string.AlphaUploadServer_Controller_sending_to_server_msg));
                        timeFieldsLayout.setVisibility(View.VISIBLE);
                        timerLayout.setVisibility(View.GONE);
                        timerText.setVisibility(View.GONE);
                        progressHintLayout.setVisibility(View.VISIBLE);
                        rightIcon.setColorFilter(ContextCompat.getColor(uyku.this,R.color.tab_unselected_color));
                        leftIcon.setColorFilter(ContextCompat.getColor(uyku.this,R.color.text_tertiary));


                    }
                    // These four visibility changes apply whether or not the service is running.
                    timeFieldsLayout.setVisibility(View.VISIBLE);
                    timerLayout.setVisibility(View.GONE);
                    timerText.setVisibility(View.GONE);
                    progressHintLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // With no service running, the fields default to now. If the "uyku" preference says a
        // session was stored, that session is restored and the service is started again.
        if(isServiceRunning()==false){
            startLayout.setVisibility(View.GONE);
            manualLayout.setVisibility(View.VISIBLE);


            startTimeField.setText(this.dataHelper.currentDateTimePart("saat"));
            startDateField.setText(this.dataHelper.currentDateTimePart("tarih"));
            endTimeField.setText(this.dataHelper.currentDateTimePart("saat"));
            endDateField.setText(this.dataHelper.currentDateTimePart("tarih"));
            // Here a session was saved but the service is not running. The timer is restarted from
            // the stored "uyku_milis" value and startTracking launches the service again.
            if (prefs.getBoolean("uyku", false)  ) {
                this.manualCheckBox.setVisibility(View.GONE);
                startTimeField.setText(this.dataHelper.formatMillis(this.dataHelper.getSavedTimestamp(this, "uyku"), "saat"));
                startDateField.setText(this.dataHelper.formatMillis(this.dataHelper.getSavedTimestamp(this, "uyku"), "tarih"));
                endTimeField.setText(this.dataHelper.currentDateTimePart("saat"));
                endDateField.setText(this.dataHelper.currentDateTimePart("tarih"));
                startLayout.setVisibility(View.VISIBLE);
                manualLayout.setVisibility(View.GONE);
                elapsedSeconds =  prefs.getString("uyku_sure","");
                statusText.setText(getString(R.string.AlphaSleepSleepService_Sleeping_Title));
                this.sleepPanel.setVisibility(View.VISIBLE);
                setPanelState("ac");
                dataHelper.startTimer(this,"uyku",prefs.getString("uyku_milis",""),0);
                startTracking();
            }
         }
        else{

            // The service is already running, so only the active-session layout is restored.
            // Neither startTimer nor startTracking is called.
            startTimeField.setText(this.dataHelper.formatMillis(this.dataHelper.getSavedTimestamp(this, "uyku"), "saat"));
            startDateField.setText(this.dataHelper.formatMillis(this.dataHelper.getSavedTimestamp(this, "uyku"), "tarih"));
            endTimeField.setText(this.dataHelper.currentDateTimePart("saat"));
            endDateField.setText(this.dataHelper.currentDateTimePart("tarih"));
            startLayout.setVisibility(View.VISIBLE);
            manualLayout.setVisibility(View.GONE);
            elapsedSeconds =  prefs.getString("uyku_sure","");
            statusText.setText(getString(R.string.AlphaSleepSleepService_Sleeping_Title));
            this.sleepPanel.setVisibility(View.VISIBLE);
            setPanelState("ac");


        }
        // A missing "uyku_duraklat" key is treated like false: resumeButton is shown and
        // pauseButton hidden.
        if (prefs.contains("uyku_duraklat")) {
            if (prefs.getBoolean("uyku_duraklat", true)) {
                Toast.makeText(
                        getApplicationContext(),
                        "Paused",
                        Toast.LENGTH_SHORT).show();
                // In the paused state resumeButton, whose click pauses, is hidden, and
                // pauseButton, whose click resumes, is shown. The timer text is drawn once from
                // elapsedSeconds.
                resumeButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                updateTimerText();
            }
            else{
                resumeButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            }

        }
        else {
            resumeButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);

        }
        // Starts a session: it stores the start timestamp through startTimer, starts the service,
        // switches to the running layout and locks the mode buttons.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( selectedMode ==0){

                   // Unchecked means the session starts now. Checked means it starts from the
                   // typed start date and time.
                   if(!manualCheckBox.isChecked()){
                        dataHelper.startTimer(uyku.this, "uyku", dataHelper.currentDateTimePart("milis"), 0);
                    }
                    else{
                       dataHelper.startTimer(uyku.this, "uyku", dataHelper.dateTimeToMillis(startDateField.getText()+ " " +startTimeField.getText()), 0);

                   }



                }
                else {
                    // Manual mode starts the session from the typed start, as emzirme and aktivite do.
                    dataHelper.startTimer(uyku.this, "uyku", dataHelper.dateTimeToMillis(startDateField.getText()+ " " +startTimeField.getText()), 0);
                }
                manualCheckBox.setVisibility(View.GONE);
                startTracking();
                startLayout.setVisibility(View.VISIBLE);
                manualLayout.setVisibility(View.GONE);
                statusText.setText(getString(R.string.AlphaSleepSleepService_Sleeping_Title));
                // Every child of the toggle group is disabled and drawn at half opacity, so the
                // mode cannot be switched while a session runs.
                for(int i =0 ; i < modeToggleGroup.getChildCount();i++) {
                    modeToggleGroup.getChildAt(i).setEnabled(false);
                    modeToggleGroup.getChildAt(i).setAlpha((float)0.5);
                }
                // Cleared so the start-time preview no longer writes timerText once the session
                // has begun.
                manualCheckBox.setChecked(false);
            }
        });
        // Ends a timed session. It stops the service, saves a record, clears the stored timer and
        // resets the fields for the next entry.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTracking();
                startLayout.setVisibility(View.GONE);
                manualLayout.setVisibility(View.VISIBLE);
                statusText.setText("");
                // The start is read from the saved "uyku" timestamp before clearTimer below
                // removes it, so this order matters. elapsedSeconds holds milliseconds, so 3725000
                // is stored as 3725 seconds.
                dataHelper.insertRecord(
                        sleepTypeId,
                        noteField.getText().toString(),
                        Long.parseLong(dataHelper.getSavedTimestamp(uyku.this,"uyku")),
                        Long.parseLong(dataHelper.currentDateTimePart("milis")),
                        Long.parseLong(elapsedSeconds)/1000
                );
                reloadList();
                noteField.setText("");
                // Set above 3 so the next broadcast strips any leftover dots from statusText and
                // restarts the count.
                dotCount=5 ;
                dataHelper.clearTimer(uyku.this,"uyku");
                viewHelper.showMessage(uyku.this,getString(R.string.AlphaCommon_Record_saved),3000,R.drawable.ic_check_green);
                statusText.setText(getString(R.string.AlphaCommon_Totalling_title));
                // All four fields go back to the current date and time so the next entry starts
                // fresh.
                startTimeField.setText(dataHelper.currentDateTimePart("saat"));
                startDateField.setText(dataHelper.currentDateTimePart("tarih"));
                endTimeField.setText(dataHelper.currentDateTimePart("saat"));
                endDateField.setText(dataHelper.currentDateTimePart("tarih"));
            }
        });

        // Sends "MSG_TO_SERVICE" to the service and saves the current elapsed value through
        // pauseTimer. It then shows pauseButton in its place. This screen's own receiver filter
        // does not include "MSG_TO_SERVICE".
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("MSG_TO_SERVICE");
                intent.putExtra("KEY_MSG_TO_SERVICE", "ddd");
                sendBroadcast(intent);
                dataHelper.pauseTimer(uyku.this,"uyku",elapsedSeconds);
                resumeButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
            }
        });

        // Sends "BASLAT" and calls resumeTimer, then shows resumeButton again.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("BASLAT");
                intent.putExtra("KEY_MSG_TO_SERVICE", "ddd");
                sendBroadcast(intent);
                dataHelper.resumeTimer(uyku.this,"uyku");
                resumeButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            }
        });



        // Saves a session entered by hand, after checking its duration.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Both ends are turned into millisecond timestamps from the date and time text.
               durationMillis = Long.parseLong(dataHelper.dateTimeToMillis(endDateField.getText()+ " " +endTimeField.getText())) - Long.parseLong(dataHelper.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText()));
                if (durationMillis < 0) {
                    new SweetAlertDialog(uyku.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.AlphaCommon_Error)).setContentText(getString(R.string.AlphaBabiesGrowthDiaryEditViewController_enddate_begindate_error)).show();
                }
                else if (durationMillis > 86300000){
                    new SweetAlertDialog(uyku.this, SweetAlertDialog.ERROR_TYPE).setTitleText(dataHelper.formatDuration(durationMillis)).setContentText(getString(R.string.alphaSleepingInsertAddViewController_sleep_violation_error_txt)).show();
                }
                else {
                    // For example, 22:00 to 06:30 on the next day gives 30600000 ms. It passes
                    // both checks and is stored as 30600 seconds.
                    dataHelper.insertRecord(sleepTypeId,
                            noteField.getText().toString(),
                            Long.parseLong(dataHelper.dateTimeToMillis(startDateField.getText() + " " +startTimeField.getText())),
                            Long.parseLong(dataHelper.dateTimeToMillis(endDateField.getText() + " " +endTimeField.getText())),
                            durationMillis/1000
                    );
                    new SweetAlertDialog(uyku.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.AlphaCommon_Set)).setContentText(getString(R.string.AlphaCommon_Record_saved)).show();
                    statusText.setText("");
                    reloadList();
                }
            }
        });


        // Checked shows the typed start fields and hides the hint, and unchecked does the reverse.
        // Each state also relabels saveButton.
        manualCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (manualCheckBox.isChecked()==true) {
                   timeFieldsLayout.setVisibility(View.VISIBLE);
                   timeHintLayout.setVisibility(View.GONE);
                   saveButton.setText(getString(R.string.AlphaExpenditureAddViewControllerUpdate_title));
               }
               else{
                   timeFieldsLayout.setVisibility(View.GONE);
                   timeHintLayout.setVisibility(View.VISIBLE);
                   saveButton.setText(getString(R.string.AlphaUploadServer_Controller_sending_to_server_msg));

               }
            }
        });

        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        recordList = (RecyclerView)  findViewById(R.id.recordList);
          recordList.setLayoutManager(new LinearLayoutManager((this)));
          recordList.setItemAnimator(new DefaultItemAnimator());

          // A plain tap does nothing. A long press opens a dialog whose confirm button edits the
          // row and whose cancel button, "Sil!", deletes it.
          recordAdapter = new VehicleAdapter(this, records, new VehicleAdapter.OnItemClickListener() {



              public void onItemClick(View view, int position) {


              }

              @Override
              public void onItemLongClick(View view, int position) {
                  selectedPosition = position;

                      new SweetAlertDialog(uyku.this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.AlphaCommon_Attention)).setConfirmText(getString(R.string.AlphaCommon_isEditing)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                          @Override
                          public void onClick(SweetAlertDialog dialog) {

                              // Opens the edit dialog with the "uyku_duzenle" key, the stored
                              // position and sleepTypeId.
                              editHelper.showDialog(R.layout.sleep_edit_dialog, "uyku_duzenle", "", selectedPosition, sleepTypeId,"");
                              dialog.dismissWithAnimation();



                          }
                      }).setCancelButton("Sil!", new SweetAlertDialog.OnSweetClickListener() {
                          @Override
                          public void onClick(SweetAlertDialog dialog) {


                              // The position is passed as text together with "veriler". The list
                              // is then reloaded, so the deleted row disappears.
                              dataHelper.deleteRecord(String.valueOf(selectedPosition), "veriler");
                              reloadList();
                              dialog.dismissWithAnimation();
                              viewHelper.showMessage(uyku.this,getString(R.string.AlphaCommon_Record_delated),3000,R.drawable.ic_delete_white);
                          }
                      }).show();

              }
          });

          recordList.setAdapter(recordAdapter);

          // Hides sleepPanel when the list scrolls down. It reopens the panel only if scrolling
          // hid it, the list comes to rest at the top, and the last movement was upward.
          recordList.addOnScrollListener(new RecyclerView.OnScrollListener(){
              // Set only when this listener hid the panel. A panel closed by
              // setPanelState("kapat") is therefore never reopened by scrolling.
              private boolean panelHiddenByScroll = false ;
              // The dy of the last onScrolled call. It is read when scrolling stops to tell
              // whether the final movement was upward.
              private int lastDy ;

              @Override
              public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                  super.onScrollStateChanged(recyclerView, newState);

                  switch (newState) {
                      case RecyclerView.SCROLL_STATE_IDLE: {
                          System.out.println("The RecyclerView is not scrolling");
                          int firstVisibleItemPosition = ((LinearLayoutManager) recordList.getLayoutManager()).findFirstVisibleItemPosition();
                          // Panel gizli ve yukarı scroll yapılıyorsa ve ilk item görünüyorsa paneli geri aç
                          if (firstVisibleItemPosition == 0 && !isPanelOpen && lastDy < 0 && panelHiddenByScroll) {
                              UiHelper.showPanel(sleepPanel);
                              isPanelOpen = true;
                              panelHiddenByScroll = false ;
                          }
                          break;
                      }
                      case RecyclerView.SCROLL_STATE_DRAGGING: {
                          System.out.println("Scrolling now");
                          break;
                      }
                      case RecyclerView.SCROLL_STATE_SETTLING: {
                          System.out.println("Scroll Settling");
                          break;
                      }
                  }
              }

              @Override
              public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                  super.onScrolled(recyclerView, dx, dy);
                  // A dy of 3 leaves the panel as it is. A dy of 12 while the panel is open hides
                  // it.
                  lastDy = dy;

                  // Aşağı scroll (dy pozitif ve belirli bir threshold'dan büyük)
                  if (dy > 5 && isPanelOpen) {
                      UiHelper.hidePanel(sleepPanel);
                      isPanelOpen = false;
                      panelHiddenByScroll = true ; // Scroll ile gizlendiğini işaretle
                  }
              }
          });
        // Registered after the field references are assigned and the fields are filled, since the
        // pickers parse the field text when focus arrives.
        setupFocusListeners();
      }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any other item goes to the superclass. Only this id is handled here, by going back.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.reloadList();
    }

    /**
     * A new receiver is created and registered on every start. This pairs with onStop, which
     * unregisters it.
     */
    protected void onStart() {
        super.onStart();
        serviceIntent = new Intent(uyku.this,uykuService.class);
        timerReceiver = new TimerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_CNT");
        intentFilter.addAction("UPDATE_MSG");
        intentFilter.addAction("UPDATE_CR");
        intentFilter.addAction("DURAKLAT");
        intentFilter.addAction("DURDUR");
        if (Build.VERSION.SDK_INT >= 33) {
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Below API 33 the
            // two-argument call is used.
            this.registerReceiver(timerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        else{
            this.registerReceiver(timerReceiver, intentFilter);
        }
    }
    /**
     * While the screen is stopped no timer broadcasts reach it, so elapsedSeconds keeps the last
     * value received.
     */
    protected void onStop() {

        unregisterReceiver(this.timerReceiver);
        super.onStop();


    }
    /**
     * For example, start 22:00 and end 06:30 on the next day gives 30600000 ms, shown in
     * statusText through formatDuration. A negative difference shows the error dialog instead and
     * leaves statusText as it was.
     */
    public void updateDuration() {

            long duration = Long.parseLong(dataHelper.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText())) - Long.parseLong(dataHelper.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText()));

            if (duration < 0) {
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.AlphaCommon_Error)).setContentText(getString(R.string.AlphaBabiesGrowthDiaryEditViewController_enddate_begindate_error)).show();
            } else {
                statusText.setText(getString(R.string.AlphaCommon_Date_Talk_Time, dataHelper.formatDuration(duration)));
            }

    }
}
