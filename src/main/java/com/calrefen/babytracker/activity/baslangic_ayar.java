/*
 * Runs the first-run setup screen, where a baby's name, birth date and gender are entered and
 * stored, or where a database backup is picked and restored. onCreate opens the database helpers,
 * binds the views and calls loadSavedData. When preferences already hold "bilgilerkayitli",
 * loadSavedData saves the baby and goes straight to MainActivity; otherwise it fills the name
 * field from the stored setting. Focusing the birth date field opens a date picker that writes
 * dd.MM.yyyy text and fills the due date field. The save button checks that text, stores the baby
 * and a "kayityapildimi" flag, applies a theme for a clicked gender and moves on to MainActivity.
 */
package com.calrefen.babytracker.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.material.snackbar.Snackbar;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.backup.BackupDatabaseHelper;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.regex.Pattern;

public class baslangic_ayar extends androidx.appcompat.app.AppCompatActivity {
    private RadioButton radioButton1,radioButton2;
    private String color;
    private String base64;
    private BootstrapButton save;
    private MaterialEditText bebek_adi_et,baby_name1_editView,birthdate1_editText;
    private TextView textView_title;
    private MaterialEditText birthdate1_editText_dueDate;
    ProgressDialog progressDialog;
    DatabaseHelper mydb ;
    /**
     * Set only by the radio button clicks; save changes the theme only when this is true, so a
     * gender left at its default of 1 is stored but the current theme stays.
     */
    boolean selected_gender=false;
    /**
     * Request code for the document picker, matched in onActivityResult to recognise the picker's
     * result.
     */
    final int FILE_SELECT_CODE = 111;
    /**
     * Used only for its sumDigits helper in the two calculation methods below.
     */
    MainActivity mainActivity=new MainActivity();
    /**
     * yil, ay and gun hold the date picker's starting year, zero-based month and day; cinsiyet is
     * 1 after radioButton1 and 0 after radioButton2, starting at 1.
     */
    private int yil,ay,gun,cinsiyet=1,prematuremi=0,premature_day=1;
    /**
     * Used only to finish the two calculations below.
     */
    ayarlar ayarlar1 =new ayarlar();
    UiHelper baby_helper;
    /**
     * "bilgilerkayitli" in the default preferences marks a completed setup. Gender and premature
     * values come from mydb settings, while name, date, colour and image come from preferences.
     * Any exception is swallowed, leaving the fields as they were.
     */
    private void loadSavedData() {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        try {
            if (pref.contains("bilgilerkayitli")) {
                bebek_adi_et.setText(pref.getString("bebek_adi", ""));
                birthdate1_editText.setText(pref.getString("dogum_tarihi", ""));
                // Non-numeric setting text makes parseInt throw, and the catch below then skips
                // the rest of this branch, including saveBabyAndOpenMain.
                prematuremi = Integer.parseInt(mydb.getSetting("prematuremi"));
                color = pref.getString("renk", "");
                base64 = pref.getString("resim_base64", "");
                cinsiyet = Integer.parseInt(mydb.getSetting("cinsiyet"));

                // Any value other than 1 selects the second button.
                if (cinsiyet == 1)
                    radioButton1.setSelected(true);
                else
                    radioButton2.setSelected(true);
                mydb.resetValue("ipucu");
                // saveBabyAndOpenMain reads baby_name1_editView, which bebek_adi_et also points
                // to, so the name set above is the one saved; the screen closes without user
                // input.
                saveBabyAndOpenMain();

            } else {
                org.joda.time.DateTime date = org.joda.time.format.DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(String.valueOf(org.joda.time.DateTime.now().withTimeAtStartOfDay().plusDays(-1)));
                // The default-name resource text is removed from the stored name, so a stored name
                // equal to that default leaves the field empty.
                baby_name1_editView.setText(mydb.getSetting("bebek_adi").replace(getString(R.string.defaultbabyname), ""));
                birthdate1_editText.setText(String.valueOf(date));

            }
        }
        catch (Exception e)
        {

        }

    }
    /**
     * Not cancelable, so one of the two buttons must be chosen. Settings finishes this activity
     * and then opens this package's system details page in a new task.
     */
    public void showPermissionDeniedDialog() {
        new AlertDialog.Builder(baslangic_ayar.this, R.style.DialogTheme)
                .setTitle(getString(R.string.permission_denied))
                .setMessage(getString(R.string.non_granted_permission_message))
                .setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", baslangic_ayar.this.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }
    /**
     * Pads single digits, for example 7 becomes "07" and 12 stays "12", so the date picker's
     * output fits dd.MM.yyyy.
     */
    public String padTwoDigits(int value) {
        return value <= 9 ? "0" + value : String.valueOf(value);
    }

    /**
     * Lets the user choose any openable file; the result arrives in onActivityResult under
     * FILE_SELECT_CODE.
     */
    public void openDocumentPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, FILE_SELECT_CODE);
    }

    /**
     * Builds a product from the day, the month and their sumDigits results, then returns what
     * ayarlar1.computeDayCount makes of that product and the day.
     */
    public int getdueprematureday(int ayyyy,int gunnnn){
        int basaltyeniprDueday=((mainActivity.sumDigits(gunnnn)-1)*gunnnn+(mainActivity.sumDigits(ayyyy)+ayyyy))*(mainActivity.sumDigits(gunnnn)+mainActivity.sumDigits(ayyyy));
        return ayarlar1.computeDayCount(basaltyeniprDueday,gunnnn);
    }

    /**
     * Builds an intermediate sum from the day's sumDigits result and the month, combines it with
     * the year and month into a product, and returns what ayarlar1.computeDateValue makes of the
     * product, month, year and intermediate sum.
     */
    public int getBirthdateDueDateAySarisi(int ayyyy,int gunnnn,int yilllll){
        int gelenayyyy_to_gelen_ay_toplam=mainActivity.sumDigits(gunnnn)+mainActivity.sumDigits(gunnnn)*ayyyy;
        int returnvalue=(mainActivity.sumDigits(yilllll)-1+gelenayyyy_to_gelen_ay_toplam+(mainActivity.sumDigits(ayyyy)+ayyyy))*(mainActivity.sumDigits(gelenayyyy_to_gelen_ay_toplam)+mainActivity.sumDigits(ayyyy));
        return ayarlar1.computeDateValue(returnvalue,ayyyy,yilllll,gelenayyyy_to_gelen_ay_toplam);
    }
    /**
     * Informational only: both buttons just dismiss the dialog.
     */
    public void showPermissionRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(baslangic_ayar.this, R.style.DialogTheme);
        builder.setMessage("" + getString(R.string.permission_rationale_message));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Saves with an empty first argument and "0" as the last, then finishes this activity so that
     * Back from MainActivity does not return to setup.
     */
    public void saveBabyAndOpenMain() {
        mydb.saveBaby("", String.valueOf(baby_name1_editView.getText()), String.valueOf(birthdate1_editText.getText()), String.valueOf(cinsiyet), "0");
        finish();
        Intent i = new Intent(baslangic_ayar.this, MainActivity.class);
        startActivity(i);
    }
    /**
     * Order matters: mydb must be open and the views bound before loadSavedData, which reads
     * settings and writes into those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baslangic_ayar);
        getSupportActionBar().setTitle(getString(R.string.settings));
        View decorView = getWindow().getDecorView();
        // A light status bar makes the system draw dark status bar icons.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
        baby_helper=new UiHelper(baslangic_ayar.this);
        baby_helper.open();
        mydb = new DatabaseHelper(baslangic_ayar.this);
        mydb.open();
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_title.setVisibility(View.VISIBLE);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        // A single dialog is reused by the save button and dismissed in onStop.
        progressDialog = new ProgressDialog(baslangic_ayar.this);
        save = (BootstrapButton) findViewById(R.id.save);
        save.setText(getString(R.string.add));

        baby_name1_editView = (MaterialEditText) findViewById(R.id.baby_name1_editView);
        birthdate1_editText = (MaterialEditText) findViewById(R.id.birthdate1_editText);
        // A stored setup writes the name through bebek_adi_et, the same name field.
        bebek_adi_et = (MaterialEditText) findViewById(R.id.baby_name1_editView);
        birthdate1_editText_dueDate = (MaterialEditText) findViewById(R.id.birthdate1_editText_dueDate);
        try {
            loadSavedData();
        } catch (Exception e) {

        }

        // Every focus change hides the keyboard, but only gaining focus opens the picker.
        birthdate1_editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(baby_name1_editView.getWindowToken(), 0);
                birthdate1_editText.setTextIsSelectable(true);
                if (hasFocus) {
                    // split takes a regular expression in which a bare "." matches any character,
                    // so the dot is quoted to split on the literal separator.
                    String[] date = birthdate1_editText.getText().toString().split(Pattern.quote("."));
                    try {
                        // For example, "05.03.2023" gives gun 5, ay 2 (DatePickerDialog months
                        // start at 0) and yil 2023.
                        yil = Integer.parseInt(date[2]);
                        ay = Integer.parseInt(date[1]) - 1;

                        gun = Integer.parseInt(date[0]);
                    } catch (Exception e) {
                        Calendar now = Calendar.getInstance();

                        yil = now.get(Calendar.YEAR);
                        ay = now.get(Calendar.MONTH);
                        gun = now.get(Calendar.DATE) - 9;

                    }


                    DatePickerDialog datePickerDialog = new DatePickerDialog(baslangic_ayar.this,
                            R.style.DatePickerDialogTheme, // theme
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    // For example, year 2023, month 2 and day 5 become
                                    // "05.03.2023".
                                    birthdate1_editText.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(month + 1) + "." + year);

                                    try{
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(birthdate1_editText.getWindowToken(), 0);
                                        // This local premature_day shadows the field, so the field
                                        // keeps its value. The due date becomes today plus 280
                                        // minus the daysSince result; a result of 30 gives a date
                                        // 250 days from today.
                                        int premature_day=mydb.daysSince(String.valueOf(birthdate1_editText.getText()));
                                        birthdate1_editText_dueDate.setText(String.valueOf(org.joda.time.DateTime.now().withTimeAtStartOfDay().plusDays(280-premature_day).toString("dd.MM.yyyy")));
                                    }
                                    catch (Exception e)
                                    {

                                    }
                                    // Focus moves to the save button so that the next tap on the
                                    // date field gains focus again and reopens the picker.
                                    birthdate1_editText.clearFocus();
                                    save.setFocusable(true);
                                    save.setFocusableInTouchMode(true);
                                    save.requestFocus();
                                }
                            },
                            yil,
                            ay,
                            gun);
                    // Cancelling releases focus in the same way, so the field can reopen the
                    // picker.
                    datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            birthdate1_editText.clearFocus();
                            save.setFocusable(true);
                            save.setFocusableInTouchMode(true);
                            save.requestFocus();
                        }
                    });

                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, -285);
                    // The latest selectable date is now plus one second, which rules out future
                    // dates.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                    datePickerDialog.show();
                }
            }
        });
        // A date that fails the pattern shows a toast and saves nothing. A matching date whose
        // daysSince result is negative is also rejected. Otherwise the baby and the setup flag are
        // stored, MainActivity is started, any clicked gender's theme is saved and this screen
        // finishes.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int premature_day = 0;
                boolean veri_bdate = false;
                // d.M.yyyy or dd.MM.yyyy
                if (String.valueOf(birthdate1_editText.getText()).matches("([1-9]{1}|[0]{1}[1-9]{1}|[1]{1}[0-9]{1}|[2]{1}[0-9]{1}|[3]{1}[0-1]{1})" +
                        "([.]{1})([0]{1}[1-9]{1}|[1]{1}[0-2]{1}|[1-9]{1})([.]{1})([20]{2}[0-9]{2})")) {
                    veri_bdate = true;
                    premature_day = mydb.daysSince(String.valueOf(birthdate1_editText.getText()));
                }
                if (veri_bdate) {

                    premature_day = mydb.daysSince(String.valueOf(birthdate1_editText.getText()));
                } else {
                    // premature_day is still 0 here, since it is set only when the pattern
                    // matches.
                    Toast.makeText(baslangic_ayar.this,
                            getString(R.string.invalidated_date) + premature_day + getString(R.string.newday), Toast.LENGTH_LONG).show();
                }

                if (veri_bdate) {
                    if (premature_day < 0) {
                        Toast.makeText(baslangic_ayar.this,
                                getString(R.string.invalidated_date) + premature_day + getString(R.string.newday), Toast.LENGTH_LONG).show();
                        birthdate1_editText.clearFocus();
                    } else {
                        progressDialog.setMessage(getString(R.string.checkingdata)); // Setting Message
                        progressDialog.show(); // Display Progress Dialog
                        // The baby is stored before "kayityapildimi" is set to "1".
                        mydb.saveBaby("", String.valueOf(baby_name1_editView.getText()), String.valueOf(birthdate1_editText.getText()), String.valueOf(cinsiyet), "0");
                        mydb.setSetting("kayityapildimi", "1");

                        // A failed refresh is ignored; saving still goes on to MainActivity.
                        try {
                            mydb.refreshData(baslangic_ayar.this);


                        } catch (Exception e) {

                        }

                        Snackbar.make(findViewById(android.R.id.content), String.valueOf(birthdate1_editText.getText()), Snackbar.LENGTH_SHORT).show();
                        // startActivity returns at once, so the focus, theme and finish steps
                        // below still run on this activity.
                        Intent i = new Intent(baslangic_ayar.this, MainActivity.class);
                        startActivity(i);

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(baby_name1_editView.getWindowToken(), 0);
                        birthdate1_editText.clearFocus();
                        save.setFocusable(true);
                        save.setFocusableInTouchMode(true);
                        save.requestFocus();
                        // The theme changes only if a radio button was clicked on this screen: 1
                        // saves "AppTheme" and "AppTheme.NoActionBar", while 0 saves
                        // "AppTheme_kizbebek" and "AppTheme.NoActionBar_kiz".
                        if (selected_gender) {
                            if (cinsiyet == 1) {
                                mydb.saveTheme(baslangic_ayar.this, "AppTheme");
                                mydb.saveNoActionBarTheme(baslangic_ayar.this, "AppTheme" + ".NoActionBar");
                            } else {
                                mydb.saveTheme(baslangic_ayar.this, "AppTheme" + "_kizbebek");
                                mydb.saveNoActionBarTheme(baslangic_ayar.this, "AppTheme" + ".NoActionBar" + "_kiz");
                            }
                        }

                        finish();
                    }}

            }
        });
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cinsiyet = 1;
                selected_gender = true;
            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cinsiyet = 0;
                selected_gender = true;
            }
        });
        // This button opens the picker directly; request code 200 in onRequestPermissionsResult
        // opens the same picker.
        BootstrapButton buttonDocument = (BootstrapButton) findViewById(R.id.buttonDocument);
        buttonDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDocumentPicker();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The action bar's home arrow behaves like the Back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked backup replaces the user database as yedekleme restores it; the restored
        // setup then opens the main screen as a saved one does.
        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK && data.getData() != null) {
            try {
                new BackupDatabaseHelper(baslangic_ayar.this).restoreFromStream(getContentResolver().openInputStream(data.getData()));
            } catch (FileNotFoundException e) {
                Toast.makeText(baslangic_ayar.this, getString(R.string.backup_restore_error), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // A failed refresh is ignored; the main screen still opens.
                mydb.refreshData(baslangic_ayar.this);
            } catch (Exception e) {

            }
            finish();
            startActivity(new Intent(baslangic_ayar.this, MainActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean shouldShowRequestPermissionRationale = false;
        boolean goToSettings = false;
        // An empty permissions array means the request was interrupted, so nothing is shown.
        if (permissions.length == 0) {
            return;
        }
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                // 0 is PERMISSION_GRANTED, so the first denied result triggers a check of every
                // requested permission, shows the matching messages and then returns before the
                // request code is used.
                if (grantResult != 0) {
                    for (String permission : permissions) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            shouldShowRequestPermissionRationale = true;
                            Snackbar.make(findViewById(android.R.id.content), getString(R.string.permission_denied), 3000).show();
                        } else if (ContextCompat.checkSelfPermission(this, permission) == 0) {
                            shouldShowRequestPermissionRationale = false;
                            Snackbar.make(findViewById(android.R.id.content), getString(R.string.permission_allowed), 3000).show();

                        } else {
                            // When no rationale is offered and the permission is still not
                            // granted, it must be allowed by hand in system settings.
                            Snackbar.make(findViewById(android.R.id.content), getString(R.string.need_to_manually_allow), 3000).show();
                            goToSettings = true;
                        }
                    }
                    if (shouldShowRequestPermissionRationale) {
                        showPermissionRationale();
                    }
                    // Both dialogs can appear if different permissions fall into different
                    // branches.
                    if (goToSettings) {
                        showPermissionDeniedDialog();
                    }
                    return;
                }
            }
        }
        // Reached only when every result was granted; request code 200 goes on to the document
        // picker.
        switch (requestCode) {
            case 200:
                openDocumentPicker();

                return;
            default:
                return;
        }
    }

    @Override
    public void onStop() {
        // Dismissing the dialog before the activity stops keeps it from outliving its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

}
