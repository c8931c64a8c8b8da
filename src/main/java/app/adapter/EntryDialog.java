/*
 * Builds one reusable dialog that edits stored records, and also shows a few message and settings
 * dialogs. showDialog inflates the given layout, stores the title, record id, category and body
 * text in fields, and looks up every shared view. It then picks one setup method, either by the
 * type string or by comparing the category with ids from typeCatalog. The editing setups reveal
 * the rows they need, fill them from database by recordId, and wire OK to save and the delete
 * button to remove the row from "veriler". After saving or deleting they call onResume on the
 * caller, which is chosen by whether text equals "arac_list". attachPickerListeners runs after
 * show, so tapping a date or time field opens a native picker that writes the choice back as text.
 */
package app.adapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.evtavio.DailySummaryFragment;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import com.calrefen.babytracker.R;
import com.calrefen.babytracker.activity.ayarlar;
import com.calrefen.babytracker.activity.not_list;
import com.calrefen.babytracker.araclar.aktivite;
import com.calrefen.babytracker.araclar.arac_list;
import com.calrefen.babytracker.araclar.ates;
import com.calrefen.babytracker.araclar.banyo;
import com.calrefen.babytracker.araclar.bez_degistirme;
import com.calrefen.babytracker.araclar.biberon;
import com.calrefen.babytracker.araclar.emzirme;
import com.calrefen.babytracker.araclar.olcum;
import com.calrefen.babytracker.araclar.sut_sagma;
import com.calrefen.babytracker.araclar.uyku;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.shawnlin.numberpicker.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Date;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class EntryDialog {
    /**
     * Id of the row the current dialog reads, updates or deletes; showDialog sets it before any
     * setup or click listener reads it.
     */
    private int recordId;
    /**
     * Header text for the info and medicine dialogs, and the settings key under which the alarm
     * dialog stores its interval.
     */
    private String title;
    private String kind;
    /**
     * Carries two meanings. For the info and medicine dialogs it is the body shown to the user.
     * For the editors it is compared with "arac_list" to decide which activity class context is
     * cast to for the refresh.
     */
    private String text;
    /**
     * Category id of the record. The editors pass it back to updateRecord or insertRecord,
     * showDialog compares it with typeCatalog ids to pick a setup, and the alarm dialog hands it
     * to scheduleAlarm.
     */
    private int category;
    /**
     * Reassigned by every setup that uses it; only the listener attached by the setup chosen in
     * showDialog is active on the current dialog.
     */
    private Button okButton;
    ImageButton deleteButton;
    /**
     * Fields fall into three groups: singleDate and singleTime for a single moment, start and end
     * date and time for a range, and the notes and duration fields. A setup writes only the fields
     * whose rows it makes visible.
     */
    private MaterialEditText singleTimeField, singleDateField, startDateField, durationField, startTimeField, endDateField, endTimeField, notesField;
    /**
     * Row containers that the setups switch to VISIBLE; a setup touches only the rows it uses.
     */
    LinearLayout layoutAlarm, layoutTimeRange, layoutEndTime, layoutDuration, layoutDate;
    LinearLayout layoutTemperature, layoutBath, layoutInfo, layoutMedicine;
    private AppCompatSpinner optionSpinner;
    /**
     * Also used for strings, system services and the pickers. The refresh steps cast it to a
     * specific activity class, so it must be an instance of the class the chosen branch expects.
     */
    public Context context;
    DatabaseHelper database;
    SharedPreferences.Editor editor;
    /**
     * Resolves type names such as "uyku" or "BanyoHepsi" to numeric ids. These ids drive the
     * dispatch in showDialog and the bath codes.
     */
    UiHelper typeCatalog;
    SharedPreferences preferences;

    /**
     * Opens both helpers once, so every later showDialog call on this instance can query them
     * without reopening. The context passed here is kept and reused by all dialogs built from this
     * instance.
     */
    public EntryDialog(Context callingContext){
        context = callingContext;
        database=new DatabaseHelper(context);
        database.open();

        typeCatalog =new UiHelper(context);
        typeCatalog.open();
        // Gets the app-private preference file "MyPref" and an editor for it.
        preferences=context.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Editor for a record with one moment, a duration value, a note and a three-way option. It
     * fills the fields from the stored row, and OK writes the edited values back through
     * updateRecord.
     */
    private void setupExpressedMilkDialog(Dialog dialog) {
        layoutDate.setVisibility(View.VISIBLE);
        layoutEndTime.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);
        layoutDuration.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The row's "tarih_bit" millis feed both fields: formatMillis with "saat" fills the time
        // field and with "tarih" fills the date field. The save path joins the two again with a
        // space before converting back to millis.
        singleTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"saat"));
        singleDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"tarih"));
        // Duration and note come straight from the row as text. The duration text must stay
        // numeric, because OK parses it with Integer.parseInt.
        durationField.setText(database.getRecordField(recordId, "sure"));
        notesField.setText(database.getRecordField(recordId, "notu"));

        // The spinner positions 0, 1 and 2 line up with the stored codes checked below and with
        // the reverse mapping in the OK handler.
        String[] spinnerHeader = {"Left Breast", "Right Breast", "Left and Right Breast"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.lay_spinner_item, spinnerHeader);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        optionSpinner.setAdapter(adapter);

        // Stored codes 48, 49 and 50 select positions 0, 1 and 2. Any other code leaves the
        // spinner on position 0, which an adapter-backed spinner selects by default. parseInt
        // throws NumberFormatException if the stored field is not an integer.
        int db_tur_sol_sag = Integer.parseInt(database.getRecordField(recordId, "bez_mama_tur_sol_sag"));
        if (db_tur_sol_sag == 48)
            optionSpinner.setSelection(0);
        else if (db_tur_sol_sag == 49)
            optionSpinner.setSelection(1);
        else if (db_tur_sol_sag == 50)
            optionSpinner.setSelection(2);

        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the reverse of the mapping above; position 1 gives 49, for example. The
                // value 48 is the fallback when no position matches.
                int type = 48;
                if (optionSpinner.getSelectedItemPosition() == 0) {
                    type = 48;
                } else if (optionSpinner.getSelectedItemPosition() == 1) {
                    type = 49;
                } else if (optionSpinner.getSelectedItemPosition() == 2) {
                    type = 50;
                }

                // Arguments in order: id, category, note, duration as an int, the moment in
                // millis, and the type code. Empty or non-numeric duration text makes parseInt
                // throw out of the click handler before the update runs.
                database.updateRecord(recordId, category, notesField.getText().toString(), Integer.parseInt(durationField.getText().toString()), Long.parseLong(database.dateTimeToMillis(singleDateField.getText() + " " + singleTimeField.getText())), type);
                // When text is "arac_list", context must be an arac_list; otherwise it must be a
                // sut_sagma, or the cast throws ClassCastException.
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((sut_sagma) context).onResume();
                }
                // Dismissal comes last, after the save and the caller refresh have run.
                dialog.dismiss();
            }
        });

        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the row by its id, passed as a string, from "veriler". It then refreshes
                // the same caller as the save path, so the list no longer shows the row.
                database.deleteRecord(String.valueOf(recordId), "veriler");
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((sut_sagma) context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Range editor for a start and end moment plus a note. The stored duration is derived from the
     * two moments rather than typed in.
     */
    private void setupSleepDialog(Dialog dialog) {
        layoutTimeRange.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);

        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Start fields are filled from "tarih_bas" and end fields from "tarih_bit", each split
        // into a time and a date part by formatMillis.
        startTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bas"),"saat"));
        startDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bas"),"tarih"));
        endTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"saat"));
        endDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"tarih"));
        notesField.setText(database.getRecordField(recordId, "notu"));

        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Duration in millis is end minus start, with both read from "date time" text
                // through dateTimeToMillis. For a start at 22:00 and an end at 06:30 the next day,
                // this gives 30,600,000 ms.
                long sure = (Long.parseLong(database.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText())) - Long.parseLong(database.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText())));
                // A negative duration means the end comes before the start. An error is shown,
                // nothing is saved and the dialog stays open. Equal moments give zero, which
                // passes and is saved.
                if (sure < 0) {
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Hata...")
                            .setContentText("Ba\u00felang\u00fd\u00e7 saati biti\u00fe saatinden ileri olamaz")
                            .show();
                } else {
                    // Stores start millis, end millis and the duration in whole seconds. Integer
                    // division drops leftover millis, so 30,600,000 becomes 30,600.
                    database.updateRecord(recordId, category, notesField.getText().toString(), Long.parseLong(database.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText())), Long.parseLong(database.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText())), sure / 1000);
                    // The refresh targets arac_list or uyku, following the same caller-tag rule as
                    // the other editors.
                    if (text.equals("arac_list"))
                        ((arac_list) context).onResume();
                    else {
                        ((uyku) context).onResume();
                    }
                    dialog.dismiss();
                }
            }
        });
        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete does not check the times; it removes the row and refreshes the caller.
                database.deleteRecord(String.valueOf(recordId), "veriler");
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((uyku) context).onResume();
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Range editor like the sleep one, plus a three-option spinner. It also stores a localized
     * label for the chosen option alongside its code.
     */
    private void setupActivityDialog(Dialog dialog) {
        layoutDate.setVisibility(View.VISIBLE);
        layoutTimeRange.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);

        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        startTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bas"),"saat"));
        startDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bas"),"tarih"));
        endTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"saat"));
        endDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"tarih"));
        notesField.setText(database.getRecordField(recordId, "notu"));

        String[] aktiviteTipi = {"Play", "Outdoors", "Read Book"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.lay_spinner_item, aktiviteTipi);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        optionSpinner.setAdapter(adapter);

        // Stored codes 37, 38 and 39 select positions 0, 1 and 2. Any other code keeps position 0.
        int db_tur_sol_sag = Integer.parseInt(database.getRecordField(recordId, "bez_mama_tur_sol_sag"));
        if (db_tur_sol_sag == 37)
            optionSpinner.setSelection(0);
        else if (db_tur_sol_sag == 38)
            optionSpinner.setSelection(1);
        else if (db_tur_sol_sag == 39)
            optionSpinner.setSelection(2);

        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Computed before the option mapping. It is checked only after both the label and
                // the code are chosen.
                long sure = (Long.parseLong(database.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText())) - Long.parseLong(database.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText())));
                String context_s = optionSpinner.getSelectedItemPosition() + "";
                int type = 37;
                // s starts as "Hata" and type as 37, and both keep these values if the position is
                // none of 0 to 2. Otherwise both are set in the same branch, so the label and the
                // code always match.
                String s = "Hata";
                if (optionSpinner.getSelectedItemPosition() == 0) {
                    s = context.getString(R.string.active_play);
                    type = 37;
                } else if (optionSpinner.getSelectedItemPosition() == 1) {
                    s = context.getString(R.string.active_outdoor);
                    type = 38;
                } else if (optionSpinner.getSelectedItemPosition() == 2) {
                    s = context.getString(R.string.active_reading);
                    type = 39;
                }

                if (sure < 0) {
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(context.getString(R.string.hata))
                            .setContentText(context.getString(R.string.error_start_before_end))
                            .show();
                } else {
                    // This overload takes id, category, note, start millis, end millis, type code,
                    // duration in seconds and the label s, in that order.
                    database.updateRecord(recordId, category, notesField.getText().toString(),
                            Long.parseLong(database.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText())),
                            Long.parseLong(database.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText())), type, sure / 1000, s);
                    // When text is not "arac_list", context must be an aktivite.
                    if (text.equals("arac_list"))
                        ((arac_list) context).onResume();
                    else
                        ((aktivite) context).onResume();
                    dialog.dismiss();
                }
            }
        });
        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database.deleteRecord(String.valueOf(recordId), "veriler");
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else
                    ((aktivite) context).onResume();
                dialog.dismiss();
            }
        });

    }

    /**
     * Settings dialog for an interval. Two pickers produce a value in milliseconds that is stored
     * under title, and then an alarm is scheduled for category.
     */
    private void setupAlarmDialog(Dialog dialog) {
        ((TextView) dialog.findViewById(R.id.header)).setText(context.getString(R.string.alarm_duration));
        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // No record exists behind this dialog, so the delete button is hidden.
        dialog.findViewById(R.id.btn_sil).setVisibility(View.GONE);

        // The ids "saat_pick" and "dakika_pick" must exist in the layout passed to showDialog;
        // they sit inside layoutAlarm, which showDialog made visible.
        final NumberPicker hourPicker = (NumberPicker) dialog.findViewById(R.id.saat_pick);
        final NumberPicker minuteSecondPicker = (NumberPicker) dialog.findViewById(R.id.dakika_pick);

        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multiplier from seconds to milliseconds.
                int milliseconds = 1000;
                // With both pickers at zero the interval would be zero. A toast is shown instead,
                // and the dialog stays open with nothing stored.
                if (hourPicker.getValue() == 0 && minuteSecondPicker.getValue() == 0) {
                    Toast.makeText(context, context.getString(R.string.pickeralarm), Toast.LENGTH_SHORT).show();
                } else {
                    int h = hourPicker.getValue() * 3600;
                    int m = minuteSecondPicker.getValue() * 60;
                    // Example: 1 on the first picker and 30 on the second give h = 3600 and m =
                    // 1800, so (3600 + 1800) * 1000 = 5,400,000, stored as "5400000". The int
                    // product overflows only past 2,147,483 seconds, about 596 hours.
                    String p = (h + m) * milliseconds + "";
                    // title acts as the settings key here, so the caller passes the key as
                    // dialogTitle. The value is stored as a decimal string.
                    database.setSetting(title, p);
                    // Runs after setSetting has stored the interval. The following refresh
                    // requires context to be an ayarlar.
                    database.scheduleAlarm(context, category);
                    ((ayarlar) context).onResume();
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Temperature editor for one moment and a note. Two pickers hold the whole and decimal parts,
     * which are stored together as text in the "sure" field.
     */
    private void setupFeverDialog(Dialog dialog) {
        layoutEndTime.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);

        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The pickers come from inside layoutTemperature, which showDialog made visible before
        // calling this setup.
        final NumberPicker hourPicker = (NumberPicker) dialog.findViewById(R.id.fever_degree_pick);
        final NumberPicker minutePicker = (NumberPicker) dialog.findViewById(R.id.fever_decimal_pick);

        singleTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"saat"));
        singleDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"tarih"));
        notesField.setText(database.getRecordField(recordId, "notu"));

        // The stored "sure" text is split at an escaped dot, because split takes a regex. "37.5"
        // puts 37 on the first picker. parseInt throws if the part before the dot is not an
        // integer.
        hourPicker.setValue(Integer.parseInt(database.getRecordField(recordId, "sure").split("\\.")[0].toString()));
        // A value without a dot, such as "38", has no element 1. The
        // ArrayIndexOutOfBoundsException is caught and the second picker is set to 0.
        try {
            minutePicker.setValue(Integer.parseInt(database.getRecordField(recordId, "sure").split("\\.")[1].toString()));
        } catch (Exception e) {
            minutePicker.setValue(0);
        }

        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String date = singleDateField.getText() + " " + singleTimeField.getText();
                // The pattern matches the field formats the pickers write: a two-digit day and
                // month with dots, a four-digit year, a space, then a 24-hour HH:mm time.
                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
                Date d = formatter.parseDateTime(date).toDate();
                // The parse throws on text it cannot read, so a date that gets here is saved, and the
                // caller is still refreshed and the dialog closes.
                if (d != null) {
                    // Joins the two picker values with a dot, so 37 and 5 are written as "37.5".
                    // The decimal part is not zero-padded, so a picker value of 5 never becomes
                    // ".05".
                    database.updateRecord(recordId, category, notesField.getText().toString(), hourPicker.getValue() + "." + minutePicker.getValue(), Long.parseLong(database.dateTimeToMillis(singleDateField.getText() + " " + singleTimeField.getText())));
                }

                // The refresh runs after the save attempt, following the caller-tag rule, and the
                // cast requires ates otherwise.
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((ates) context).onResume();
                }
                dialog.dismiss();
            }
        });
        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database.deleteRecord(String.valueOf(recordId), "veriler");
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((ates) context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Bath editor for one moment and a note. Two check boxes together choose one of three type
     * ids, each looked up by name in typeCatalog.
     */
    private void setupBathDialog(Dialog dialog) {
        layoutEndTime.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);
        layoutBath.setVisibility(View.VISIBLE);

        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final CheckBox shampooCheckBox = (CheckBox) dialog.findViewById(R.id.shampooCheckBox);
        final CheckBox bodyCheckBox = (CheckBox) dialog.findViewById(R.id.bodyCheckBox);

        // The stored code is compared as text with each looked-up id turned into a string. A code
        // matching none leaves both boxes unchanged and shows a toast, and editing can still
        // continue.
        String db_sampuan_sabun = database.getRecordField(recordId, "bez_mama_tur_sol_sag");
        if (db_sampuan_sabun.equals(String.valueOf(typeCatalog.getTypeId("BanyoSampuan")))) {
            shampooCheckBox.setChecked(true);
            bodyCheckBox.setChecked(false);
        } else if (db_sampuan_sabun.equals(String.valueOf(typeCatalog.getTypeId("BanyoSaclar")))) {
            shampooCheckBox.setChecked(false);
            bodyCheckBox.setChecked(true);
        } else if (db_sampuan_sabun.equals(String.valueOf(typeCatalog.getTypeId("BanyoHepsi")))) {
            shampooCheckBox.setChecked(true);
            bodyCheckBox.setChecked(true);
        } else {
            Toast.makeText(context, "Bir\u00feeyler Yanl\u00fd\u00fe gitti!!!", Toast.LENGTH_SHORT).show();
        }

        singleTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"saat"));
        singleDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"tarih"));
        notesField.setText(database.getRecordField(recordId, "notu"));

        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 29 remains the code when neither box is checked, since no branch covers that
                // case. When a box is checked, the code comes from typeCatalog, not from a fixed
                // number.
                int type = 29;
                if (shampooCheckBox.isChecked() & bodyCheckBox.isChecked())
                    type = typeCatalog.getTypeId("BanyoHepsi");
                else if (shampooCheckBox.isChecked() & !bodyCheckBox.isChecked())
                    type = typeCatalog.getTypeId("BanyoSampuan");
                else if (!shampooCheckBox.isChecked() & bodyCheckBox.isChecked())
                    type = typeCatalog.getTypeId("BanyoSaclar");

                String date = singleDateField.getText() + " " + singleTimeField.getText();
                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
                Date d = formatter.parseDateTime(date).toDate();
                // As in the temperature editor, the parse throws on text it cannot read, so a date
                // that gets here is saved before the refresh and dismiss.
                if (d != null) {
                    // This overload takes id, category, note, the moment in millis, an empty
                    // string, and then the type code.
                    database.updateRecord(recordId, category, notesField.getText().toString(), Long.parseLong(database.dateTimeToMillis(singleDateField.getText() + " " + singleTimeField.getText())), "", type);
                }

                // When text is not "arac_list", context must be a banyo.
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((banyo) context).onResume();
                }
                dialog.dismiss();
            }
        });

        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database.deleteRecord(String.valueOf(recordId), "veriler");
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((banyo) context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Editor for one moment, a note and a three-option spinner; there is no duration field here.
     */
    private void setupDiaperDialog(Dialog dialog) {
        layoutDate.setVisibility(View.VISIBLE);
        layoutEndTime.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);

        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        singleTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"saat"));
        singleDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"tarih"));
        notesField.setText(database.getRecordField(recordId, "notu"));

        String[] spinnerHeader = {"Pee", "Poo", "Both"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.lay_spinner_item, spinnerHeader);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        optionSpinner.setAdapter(adapter);

        // Stored codes 23, 24 and 25 select positions 0, 1 and 2. Any other code keeps position 0.
        int db_tur_sol_sag = Integer.parseInt(database.getRecordField(recordId, "bez_mama_tur_sol_sag"));
        if (db_tur_sol_sag == 23)
            optionSpinner.setSelection(0);
        else if (db_tur_sol_sag == 24)
            optionSpinner.setSelection(1);
        else if (db_tur_sol_sag == 25)
            optionSpinner.setSelection(2);

        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverse mapping from position to code, with 23 as the fallback.
                int type = 23;
                if (optionSpinner.getSelectedItemPosition() == 0) {
                    type = 23;
                } else if (optionSpinner.getSelectedItemPosition() == 1) {
                    type = 24;
                } else if (optionSpinner.getSelectedItemPosition() == 2) {
                    type = 25;
                }
                // In this overload the type code comes before the millis, unlike the bottle and
                // expressed-milk editors, which pass the type last.
                database.updateRecord(recordId, category, notesField.getText().toString(), type, Long.parseLong(database.dateTimeToMillis(singleDateField.getText() + " " + singleTimeField.getText())));
                // When text is not "arac_list", context must be a bez_degistirme.
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((bez_degistirme) context).onResume();
                }
                dialog.dismiss();
            }
        });
        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database.deleteRecord(String.valueOf(recordId), "veriler");
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((bez_degistirme) context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Editor for one moment, a duration value, a note, and a two-option spinner whose codes are 33
     * and 34.
     */
    private void setupBottleDialog(Dialog dialog) {
        layoutDate.setVisibility(View.VISIBLE);
        layoutEndTime.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);
        layoutDuration.setVisibility(View.VISIBLE);

        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        singleTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"saat"));
        singleDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"tarih"));
        durationField.setText(database.getRecordField(recordId, "sure"));
        notesField.setText(database.getRecordField(recordId, "notu"));
        String[] spinner_baslik = {"Formula", "Milk"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.lay_spinner_item, spinner_baslik);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        optionSpinner.setAdapter(adapter);

        // Code 33 selects position 0 and 34 selects position 1. Any other code keeps position 0.
        int db_tur = Integer.parseInt(database.getRecordField(recordId, "bez_mama_tur_sol_sag"));
        if (db_tur == 33)
            optionSpinner.setSelection(0);
        else if (db_tur == 34)
            optionSpinner.setSelection(1);

        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 1 gives 34; anything else gives 33.
                int type = 33;
                if (optionSpinner.getSelectedItemPosition() == 0) {
                    type = 33;
                } else if (optionSpinner.getSelectedItemPosition() == 1) {
                    type = 34;
                }

                // Uses the same overload and argument order as the expressed-milk editor. parseInt
                // on the duration text throws the same way on empty or non-numeric text.
                database.updateRecord(recordId, category, notesField.getText().toString(), Integer.parseInt(durationField.getText().toString()), Long.parseLong(database.dateTimeToMillis(singleDateField.getText() + " " + singleTimeField.getText())), type);
                // When text is not "arac_list", context must be a biberon.
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((biberon) context).onResume();
                }
                dialog.dismiss();
            }
        });
        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database.deleteRecord(String.valueOf(recordId), "veriler");
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((biberon) context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Read-only message dialog. It shows dialogBody and the title, hides cancel and delete, and
     * its OK button only closes the dialog.
     */
    private void setupInfoDialog(Dialog dialog) {
        layoutInfo.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.btn_iptal)).setVisibility(View.GONE);
        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setVisibility(View.GONE);
        TextView textMesage = (TextView) dialog.findViewById(R.id.textview);
        // The flag overload of Html.fromHtml exists from API level 24. The body is parsed as HTML,
        // so tags such as <b> render and a literal "<" has to be escaped.
        textMesage.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        textMesage.setTextSize(18);
        TextView headertxt = (TextView) dialog.findViewById(R.id.header);
        headertxt.setText(title);
        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Range editor with a three-option spinner. Like the activity editor, it saves start, end,
     * code, seconds and a localized label.
     */
    private void setupBreastfeedDialog(Dialog dialog) {
        layoutDate.setVisibility(View.VISIBLE);
        layoutTimeRange.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);

        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        startTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bas"),"saat"));
        startDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bas"),"tarih"));
        endTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"saat"));
        endDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"tarih"));
        notesField.setText(database.getRecordField(recordId, "notu"));
        String[] spinnerHeader = {"Left Breast", "Right Breast", "Left and Right Breast"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.lay_spinner_item, spinnerHeader);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        optionSpinner.setAdapter(adapter);

        // Stored codes 30, 31 and 32 select positions 0, 1 and 2. Any other code keeps position 0.
        int db_tur_sol_sag = Integer.parseInt(database.getRecordField(recordId, "bez_mama_tur_sol_sag"));
        if (db_tur_sol_sag == 30)
            optionSpinner.setSelection(0);
        else if (db_tur_sol_sag == 31)
            optionSpinner.setSelection(1);
        else if (db_tur_sol_sag == 32)
            optionSpinner.setSelection(2);

        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long sure = (Long.parseLong(database.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText())) - Long.parseLong(database.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText())));
                // The branches test positions 0, 2 and then 1. They are exclusive, so the order
                // does not change the result. "Hata" and 32 remain only when no position matches.
                String s = "Hata";
                int type = 32;
                if (optionSpinner.getSelectedItemPosition() == 0) {
                    s = context.getString(R.string.feeding_method_breast_left);
                    type = 30;
                } else if (optionSpinner.getSelectedItemPosition() == 2) {
                    s = context.getString(R.string.feeding_method_breast_both);
                    type = 32;
                } else if (optionSpinner.getSelectedItemPosition() == 1) {
                    s = context.getString(R.string.feeding_method_breast_right);
                    type = 31;
                }
                // Same check as in the other range editors: end before start shows an error and
                // saves nothing.
                if (sure < 0) {
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(context.getString(R.string.hata))
                            .setContentText(context.getString(R.string.error_start_before_end))
                            .show();
                } else {
                    // Argument order matches the activity editor: start millis, end millis, code,
                    // duration in seconds, label.
                    database.updateRecord(recordId, category, notesField.getText().toString(), Long.parseLong(database.dateTimeToMillis(startDateField.getText() + " " + startTimeField.getText())), Long.parseLong(database.dateTimeToMillis(endDateField.getText() + " " + endTimeField.getText())), type, sure / 1000, s);
                    // When text is not "arac_list", context must be an emzirme.
                    if (text.equals("arac_list"))
                        ((arac_list) context).onResume();
                    else {
                        ((emzirme) context).onResume();
                    }
                    dialog.dismiss();
                }
            }
        });

        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database.deleteRecord(String.valueOf(recordId), "veriler");
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((emzirme) context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Message dialog like the info one, except that text is set as plain text, so any markup shows
     * literally. Delete is hidden and OK closes the dialog.
     */
    private void setupMedicineDialog(Dialog dialog) {
        layoutMedicine.setVisibility(View.VISIBLE);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_iptal);
        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setVisibility(View.GONE);
        TextView textMesage = (TextView) dialog.findViewById(R.id.textview);
        textMesage.setText(text);
        TextView headertxt = (TextView) dialog.findViewById(R.id.header);
        headertxt.setText(title);
        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Note editor for one moment and a nine-line note. OK updates the note and its time, returns
     * the fragment back stack to the daily summary entry, and then refreshes the caller.
     */
    private void setupEditNoteDialog(Dialog dialog) {
        layoutEndTime.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);
        // Enlarges the note field to nine lines for longer text. The other editors keep the
        // layout's default height.
        notesField.setLines(9);
        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        singleTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"saat"));
        singleDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"tarih"));
        notesField.setText(database.getRecordField(recordId, "notu"));

        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String date = singleDateField.getText() + " " + singleTimeField.getText();
                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
                // Parsed only to reject unreadable text before saving. The value stored is
                // computed again from the same fields through dateTimeToMillis.
                Date d = formatter.parseDateTime(date).toDate();
                if (d != null) {
                    // This overload receives only id, note and millis; no category or type code is
                    // passed.
                    database.updateRecord(recordId, notesField.getText().toString(), Long.parseLong(database.dateTimeToMillis(singleDateField.getText() + " " + singleTimeField.getText())));
                }
                DailySummaryFragment fragment = new DailySummaryFragment();
                String backStateName = fragment.getClass().getName();
                // context must be an AppCompatActivity here, or the cast fails.
                FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
                // popBackStackImmediate with flags 0 pops every entry above the one named after
                // DailySummaryFragment's class and leaves that entry on top. It returns false when
                // no entry has that name.
                boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
                if (!fragmentPopped) {
                    // not on the back stack: record an entry under this name
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.addToBackStack(backStateName);
                    // The transaction adds no fragment, only a named back stack entry, so a later
                    // pop by this name finds it.
                    ft.commit();
                }
                // When text is not "arac_list", context must be a not_list.
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((not_list) context).onResume();
                }
                dialog.dismiss();
                dialog.dismiss();
            }
        });
        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete skips the back stack handling that the OK path does and only refreshes
                // the caller.
                database.deleteRecord(String.valueOf(recordId), "veriler");
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((not_list) context).onResume();
                }
                dialog.dismiss();
                dialog.dismiss();
            }
        });
    }

    /**
     * Adds a new note instead of editing one. The fields start at the current date and time, OK
     * inserts a row, and delete is hidden because no row exists yet.
     */
    private void setupNewNoteDialog(Dialog dialog) {
        layoutEndTime.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);
        notesField.setLines(9);
        ((TextView) dialog.findViewById(R.id.header)).setText(context.getString(R.string.add_new_note));
        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // currentDateTimePart with "saat" and "tarih" gives the current time and date in the same
        // formats the pickers and the save path use.
        singleTimeField.setText(database.currentDateTimePart("saat"));
        singleDateField.setText(database.currentDateTimePart("tarih"));
        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));
        // The OK label is replaced with the save string for this add-only flow.
        okButton.setText(context.getString(R.string.save));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String date = singleDateField.getText() + " " + singleTimeField.getText();
                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
                Date d = formatter.parseDateTime(date).toDate();
                // Inserts with category, note and millis. recordId is not used in this path.
                if (d != null)
                    database.insertRecord(category, notesField.getText().toString(), Long.parseLong(database.dateTimeToMillis(singleDateField.getText() + " " + singleTimeField.getText())));
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((not_list) context).onResume();
                }
                dialog.dismiss();
                dialog.dismiss();
            }
        });
        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Editor for one moment, a value typed into the duration field, a note, and a three-option
     * spinner. A unit label next to the value follows the spinner.
     */
    private void setupMeasurementDialog(Dialog dialog) {
        layoutDate.setVisibility(View.VISIBLE);
        layoutEndTime.setVisibility(View.VISIBLE);
        notesField.setVisibility(View.VISIBLE);
        layoutDuration.setVisibility(View.VISIBLE);


        ((Button) dialog.findViewById(R.id.btn_iptal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        singleTimeField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"saat"));
        singleDateField.setText(database.formatMillis(database.getRecordField(recordId, "tarih_bit"),"tarih"));
        durationField.setText(database.getRecordField(recordId, "sure"));
        notesField.setText(database.getRecordField(recordId, "notu"));
        String[] spinner_baslik = {"Height", "Weight", "Head Circumference"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.lay_spinner_item, spinner_baslik);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        optionSpinner.setAdapter(adapter);

        // Codes 35 (height), 36 (weight) and 51 (head), as the growth charts read them, map to
        // positions 0, 1 and 2.
        int db_tur = Integer.parseInt(database.getRecordField(recordId, "bez_mama_tur_sol_sag"));
        if (db_tur == 35)
            optionSpinner.setSelection(0);
        else if (db_tur == 36)
            optionSpinner.setSelection(1);
        else if (db_tur == 51)
            optionSpinner.setSelection(2);


        // Unit label next to the value field, updated by the listener below.
        final TextView tvUnit = (TextView) dialog.findViewById(R.id.edit_cm);

        optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For an ArrayAdapter the item id equals the position, so position 0 shows "Cm"
                // and positions 1 and 2 show "Gr".
                if (optionSpinner.getSelectedItemId() == 0) {
                    tvUnit.setText("Cm");
                } else {
                    tvUnit.setText("Gr");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        okButton = ((Button) dialog.findViewById(R.id.btn_tamam));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 2 gives 51; 35 is the fallback.
                int type = 35;
                if (optionSpinner.getSelectedItemPosition() == 0) {
                    type = 35;
                } else if (optionSpinner.getSelectedItemPosition() == 1) {
                    type = 36;
                } else if (optionSpinner.getSelectedItemPosition() == 2) {
                    type = 51;
                }
                // unit is the spinner's own label, such as "Weight", not the "Cm" or "Gr" text
                // shown beside the field.
                String unit = optionSpinner.getSelectedItem().toString();
                // The value is passed as raw text, not parsed, so input such as "3.5" is not
                // rejected here the way the int-parsing editors would reject it.
                database.updateRecord(recordId, category, notesField.getText().toString(), durationField.getText().toString(), Long.parseLong(database.dateTimeToMillis(singleDateField.getText() + " " + singleTimeField.getText())), type, unit);
                // When text is not "arac_list", context must be an olcum.
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((olcum) context).onResume();
                }
                dialog.dismiss();
            }
        });

        deleteButton = (ImageButton) dialog.findViewById(R.id.btn_sil);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database.deleteRecord(String.valueOf(recordId), "veriler");
                if (text.equals("arac_list"))
                    ((arac_list) context).onResume();
                else {
                    ((olcum) context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a fresh Dialog on every call and routes it to one setup. dialogBody is the message
     * for the info and medicine dialogs and the caller tag for the editors.
     */
    public void showDialog(int dialogLayoutResId, String dialogType, String dialogTitle, int dialogRecordId, int dialogCategory, String dialogBody) {

        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the layout's own background and shape are
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(dialogLayoutResId);
        // The setups and their click listeners read these fields, so they must be set before any
        // setup runs. A later call on the same instance overwrites them for every dialog it built.
        title = dialogTitle;
        recordId = dialogRecordId;
        text = dialogBody;
        category = dialogCategory;

        // All views are looked up on every call. A layout without edit_not makes setHint below
        // throw NullPointerException, and a missing id breaks whichever setup uses it.
        layoutAlarm = (LinearLayout) dialog.findViewById(R.id.alarm_sure_layout);
        layoutTemperature = (LinearLayout) dialog.findViewById(R.id.ates_lay);
        layoutTimeRange = (LinearLayout) dialog.findViewById(R.id.tarih_lay);
        layoutEndTime = (LinearLayout) dialog.findViewById(R.id.tarih_lay_bit);
        layoutDuration = (LinearLayout) dialog.findViewById(R.id.sure_lay);
        layoutDate = (LinearLayout) dialog.findViewById(R.id.tarih2_lay);
        optionSpinner = (AppCompatSpinner) dialog.findViewById(R.id.options);
        layoutBath = (LinearLayout) dialog.findViewById(R.id.banyo_lay);
        layoutInfo = (LinearLayout) dialog.findViewById(R.id.info_lay);
        layoutMedicine = (LinearLayout) dialog.findViewById(R.id.ilac_lay);
        singleDateField = (MaterialEditText) dialog.findViewById(R.id.edit_tarih_bit);
        singleTimeField = (MaterialEditText) dialog.findViewById(R.id.edit_saat_bit);
        startDateField = (MaterialEditText) dialog.findViewById(R.id.edit_tarih_bas);
        startTimeField = (MaterialEditText) dialog.findViewById(R.id.edit_saat_bas);
        endDateField = (MaterialEditText) dialog.findViewById(R.id.edit_tarih_bit2);
        endTimeField = (MaterialEditText) dialog.findViewById(R.id.edit_saat_bit2);
        notesField = (MaterialEditText) dialog.findViewById(R.id.edit_not);
        notesField.setHint(context.getString(R.string.enter_your_note));
        durationField = (MaterialEditText) dialog.findViewById(R.id.editDuration);

        // Branches are tested from top to bottom and the first match wins. Most editors match on
        // either the type string or the category id, so a record whose category equals the "uyku"
        // id opens the sleep editor whatever dialogType says. The two note branches require both
        // conditions.
        if (dialogType.equals("alarmsure")) {
            layoutAlarm.setVisibility(View.VISIBLE);
            setupAlarmDialog(dialog);

        } else if (dialogType.equals("ates_duzenle") || category == typeCatalog.getTypeId("ates")) {
            // The temperature row is revealed here rather than in setupFeverDialog, so that setup
            // expects it to be visible already.
            layoutTemperature.setVisibility(View.VISIBLE);
            setupFeverDialog(dialog);

        } else if (dialogType.equals("uyku_duzenle") || category == typeCatalog.getTypeId("uyku")) {
            setupSleepDialog(dialog);
        } else if (dialogType.equals("emzirme_duzenle") || category == typeCatalog.getTypeId("emzirme")) {
            setupBreastfeedDialog(dialog);
        } else if (dialogType.equals("biberon_duzenle") || category == typeCatalog.getTypeId("biberon")) {
            setupBottleDialog(dialog);
        } else if (dialogType.equals("bez_duzenle") || category == typeCatalog.getTypeId("bez")) {
            setupDiaperDialog(dialog);
        } else if (dialogType.equals("sagma_duzenle") || category == typeCatalog.getTypeId("sagma")) {
            setupExpressedMilkDialog(dialog);
        } else if (dialogType.equals("olcum_duzenle") || category == typeCatalog.getTypeId("olcum")) {
            setupMeasurementDialog(dialog);
        } else if (dialogType.equals("banyo_duzenle") || category == typeCatalog.getTypeId("banyo")) {
            setupBathDialog(dialog);
        } else if (dialogType.equals("aktivite_duzenle") || category == typeCatalog.getTypeId("aktivite")) {
            setupActivityDialog(dialog);
        } else if (dialogType.equals("not_duzenle") && category == typeCatalog.getTypeId("notlar")) {
            // Editing and adding notes share the "notlar" category and differ only in the type
            // string.
            setupEditNoteDialog(dialog);
        } else if (dialogType.equals("not_ekle") && category == typeCatalog.getTypeId("notlar")) {
            setupNewNoteDialog(dialog);
        } else if (dialogType.equals("ilac_ekle")) {
            setupMedicineDialog(dialog);
        } else if (dialogType.equals("ilac_duzenle") || dialogType.equals("arac_ekran_0_1") || category == typeCatalog.getTypeId("notlar")) {
            // these dialogs get no extra setup
        } else if (dialogType.equals("bilgilendirme")) {
            // Reached only when no earlier branch matched, so a category equal to an editor id
            // opens that editor even for "bilgilendirme".
            setupInfoDialog(dialog);
        } else if (category == typeCatalog.getTypeId("mama")) {
            dialog.dismiss();
        }

        // Touches outside the dialog do not close it, so it closes through its buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Runs after the setup and show, when every field reference is set. Listeners are attached
        // even to fields inside rows that stay hidden.
        attachPickerListeners();
    }

    /**
     * Turns the six date and time fields into picker launchers. Gaining focus hides the keyboard,
     * opens a DatePickerDialog or TimePickerDialog seeded from the field's text, and writes the
     * choice back in the format the save paths parse.
     */
    public void attachPickerListeners() {
        // The try covers only registering the listeners. The listener bodies run later on focus,
        // outside this try, so parse errors there are not caught here.
        try {

            startDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden for both fields of the pair, since their values
                        // come only from the pickers.
                        mgr.hideSoftInputFromWindow(startDateField.getWindowToken(), 0);
                        mgr.hideSoftInputFromWindow(startTimeField.getWindowToken(), 0);

                        startDateField.setTextIsSelectable(true);
                        if (b) {
                            int year, month, day;
                            // Seeds the picker from the dd.MM.yyyy text. Text that does not split
                            // into three integer parts throws when focus arrives.
                            day = Integer.parseInt(startDateField.getText().toString().split("\\.")[0].toString());
                            // DatePicker months start at 0, so the parsed month drops by one here
                            // and onDateSet adds the one back.
                            month = Integer.parseInt(startDateField.getText().toString().split("\\.")[1].toString()) - 1;
                            year = Integer.parseInt(startDateField.getText().toString().split("\\.")[2].toString());
                            DatePickerDialog dialog = new DatePickerDialog(context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    // padTwoDigits keeps the format the parsers expect: day 5 and
                                    // picker month 2 give "05.03." followed by the year.
                                    startDateField.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(month + 1) + "." + year);
                                    startDateField.clearFocus();
                                }
                            }, year, month, day);
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    startDateField.clearFocus();

                                }
                            });
                            // Caps the selectable date at now plus one second, so no day after
                            // today can be picked.
                            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                            dialog.show();
                            // Clearing focus right after showing means the next tap on the field
                            // gains focus again and reopens the picker.
                            startDateField.clearFocus();
                        }
                    }
                }
            });

            startTimeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.hideSoftInputFromWindow(startTimeField.getWindowToken(), 0);
                        mgr.hideSoftInputFromWindow(startDateField.getWindowToken(), 0);

                        startTimeField.setTextIsSelectable(true);

                        int hour, minute;

                        Calendar c = Calendar.getInstance();
                        hour = c.get(Calendar.HOUR_OF_DAY);
                        minute = c.get(Calendar.MINUTE);

                        // The picker opens at the hour and minute parsed from the field's HH:mm
                        // text, in 24-hour mode, as the last argument true requests.
                        TimePickerDialog dialog = new TimePickerDialog(context, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Zero-padding keeps the HH:mm shape: 9 and 5 become "09:05".
                                startTimeField.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
                                startTimeField.clearFocus();
                            }
                        }, Integer.parseInt(startTimeField.getText().toString().split(":")[0].toString()), Integer.parseInt(startTimeField.getText().toString().split(":")[1].toString()), true);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                startTimeField.clearFocus();
                            }
                        });
                        // TimePickerDialog is itself a DialogInterface.OnClickListener, so passing
                        // it keeps its own set and cancel handling while the buttons take the done
                        // and cancel strings.
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.done), dialog);
                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE,context.getString(R.string.cancel), dialog);
                        dialog.show();
                        startTimeField.clearFocus();
                    }
                }
            });
        } catch (Exception e) {
        }
        //DateTime Picker
        try {

            // Same launcher as for the start date, applied to the end date field. The keyboard is
            // hidden again after a date is set.
            endDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.hideSoftInputFromWindow(endDateField.getWindowToken(), 0);
                        mgr.hideSoftInputFromWindow(endTimeField.getWindowToken(), 0);

                        endDateField.setTextIsSelectable(true);
                        if (b) {
                            int year, month, day;
                            // Same dd.MM.yyyy parse as the start date, with the same throw on
                            // malformed text.
                            day = Integer.parseInt(endDateField.getText().toString().split("\\.")[0].toString());
                            month = Integer.parseInt(endDateField.getText().toString().split("\\.")[1].toString()) - 1;
                            year = Integer.parseInt(endDateField.getText().toString().split("\\.")[2].toString());

                            DatePickerDialog dialog = new DatePickerDialog(context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    endDateField.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(month + 1) + "." + year);
                                    endDateField.clearFocus();
                                    // A failure while hiding the keyboard is ignored, so the date
                                    // already written stays in place.
                                    try {
                                        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        mgr.hideSoftInputFromWindow(endDateField.getWindowToken(), 0);
                                    } catch (Exception ignored) {

                                    }
                                    endDateField.clearFocus();
                                }
                            }, year, month, day);
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    endDateField.clearFocus();

                                }
                            });
                            // End dates are also capped at the current moment.
                            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                            dialog.show();
                            endDateField.clearFocus();
                        }
                    }
                }
            });

            // Same HH:mm launcher as the start time, applied to the end time field.
            endTimeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.hideSoftInputFromWindow(endTimeField.getWindowToken(), 0);
                        mgr.hideSoftInputFromWindow(endDateField.getWindowToken(), 0);
                        endTimeField.setTextIsSelectable(true);

                        int hour, minute;

                        Calendar c = Calendar.getInstance();
                        hour = c.get(Calendar.HOUR_OF_DAY);
                        minute = c.get(Calendar.MINUTE);

                        TimePickerDialog dialog = new TimePickerDialog(context, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                endTimeField.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
                                endTimeField.clearFocus();
                            }
                        }, Integer.parseInt(endTimeField.getText().toString().split(":")[0].toString()), Integer.parseInt(endTimeField.getText().toString().split(":")[1].toString()), true);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                endTimeField.clearFocus();
                            }
                        });
dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.done), dialog);
dialog.setButton(AlertDialog.BUTTON_NEGATIVE,context.getString(R.string.cancel), dialog);
                        dialog.show();
                        endTimeField.clearFocus();
                    }
                }
            });
        } catch (Exception e) {
        }
        //DateTime Picker
        try {

            // Launcher for the single date field used by the one-moment editors and both note
            // dialogs.
            singleDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.hideSoftInputFromWindow(singleDateField.getWindowToken(), 0);
                        mgr.hideSoftInputFromWindow(singleTimeField.getWindowToken(), 0);
                        singleDateField.setTextIsSelectable(true);
                        if (b) {
                            int year, month, day;
                            // The parse expects the dd.MM.yyyy text that formatMillis or
                            // currentDateTimePart wrote, or a value set earlier by this picker.
                            day = Integer.parseInt(singleDateField.getText().toString().split("\\.")[0].toString());
                            month = Integer.parseInt(singleDateField.getText().toString().split("\\.")[1].toString()) - 1;
                            year = Integer.parseInt(singleDateField.getText().toString().split("\\.")[2].toString());
                            DatePickerDialog dialog = new DatePickerDialog(context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    singleDateField.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(month + 1) + "." + year);
                                    singleDateField.clearFocus();
                                    try {
                                        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        mgr.hideSoftInputFromWindow(singleDateField.getWindowToken(), 0);
                                    } catch (Exception ignored) {

                                    }
                                    singleDateField.clearFocus();
                                }
                            }, year, month, day);
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    singleDateField.clearFocus();

                                }
                            });
                            // The single moment is also capped at the current moment.
                            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                            dialog.show();
                            singleDateField.clearFocus();
                        }
                    }
                }
            });

            // Launcher for the single time field, with the same HH:mm parse and write-back.
            singleTimeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.hideSoftInputFromWindow(singleTimeField.getWindowToken(), 0);
                        mgr.hideSoftInputFromWindow(singleDateField.getWindowToken(), 0);
                        singleTimeField.setTextIsSelectable(true);

                        int hour, minute;

                        Calendar c = Calendar.getInstance();
                        hour = c.get(Calendar.HOUR_OF_DAY);
                        minute = c.get(Calendar.MINUTE);

                        TimePickerDialog dialog = new TimePickerDialog(context, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                singleTimeField.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
                                singleTimeField.clearFocus();
                            }
                        }, Integer.parseInt(singleTimeField.getText().toString().split(":")[0].toString()), Integer.parseInt(singleTimeField.getText().toString().split(":")[1].toString()), true);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                singleTimeField.clearFocus();
                            }
                        });
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.done), dialog);
                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE,context.getString(R.string.cancel), dialog);
                        dialog.show();
                        singleTimeField.clearFocus();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Adds one leading zero only to values of 9 or less: 7 gives "07", 12 gives "12" and 0 gives
     * "00".
     */
    public String padTwoDigits(int number) {
        return number > 9 ? String.valueOf(number) : "0" + number;
    }
}
