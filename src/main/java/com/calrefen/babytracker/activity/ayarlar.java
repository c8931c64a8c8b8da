/*
 * Runs the settings screen: it loads the stored profile, alarm flags and alarm intervals from
 * DatabaseHelper into the widgets, and writes changes back through the same helper. onCreate opens
 * the helpers, applies the stored theme and binds the views. It then calls loadSettings and
 * attaches the listeners only afterwards, so restoring switch states does not fire the alarm
 * callbacks; onResume reloads the settings each time. The profile photo passes through a
 * permission request, a gallery or camera pick, an optional square crop and a 400x400 scale before
 * it is shown and saved. Two scroll panels share the screen, and theme choices set themeChanged so
 * that leaving the screen relaunches MainActivity.
 */
package com.calrefen.babytracker.activity;

import org.joda.time.Days;

import app.adapter.EntryDialog;
import adapter.ImageStore;

import app.backup.BackupDialog;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.calrefen.babytracker.R;
import com.google.android.material.snackbar.Snackbar;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.InputStream;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Holds the widget references and in-memory copies of the settings; gender and the alarm flags are
 * filled by loadSettings, and gender is then changed by the radio buttons until the save button
 * stores it.
 */
public class ayarlar extends androidx.appcompat.app.AppCompatActivity {
   Switch breastfeedSwitch;
   private Button saveButton;
   private Button rateButton;
   private Button contactButton;
   private Button privacyButton;
   private Button shareButton;
   private Button backupButton;
   private Button purchaseButton;
   private MaterialEditText babyNameInput;
   private MaterialEditText birthDateInput;
   private RadioButton genderRadioOne;
   private RadioButton genderRadioZero;
   UiHelper uiHelper;
   SharedPreferences.Editor prefsEditor;
   SharedPreferences prefs;
   CircleImageView photoImage;
   ScrollView mainScroll;
   ScrollView themeScroll;
   Switch sleepSwitch;
   Switch diaperSwitch;
   Switch pumpingSwitch;
   Switch medicineSwitch;
   LinearLayout breastfeedAlarmLayout;
   LinearLayout sleepAlarmLayout;
   LinearLayout diaperAlarmLayout;
   LinearLayout pumpingAlarmLayout;
   LinearLayout medicineAlarmLayout;
   TextView breastfeedIntervalText;
   TextView sleepIntervalText;
   TextView diaperIntervalText;
   TextView pumpingIntervalText;
   TextView medicineIntervalText;
   /**
    * Opened by each alarm row to edit that alarm's interval setting.
    */
   EntryDialog alarmDialog;
   DatabaseHelper dataManager;
   /**
    * Set by any theme button; onBackPressed reads it to choose between just finishing and
    * relaunching MainActivity.
    */
   boolean themeChanged = false;
   /**
    * These instances are used only by computeDayCount and computeDateValue, which call methods on
    * them.
    */
   MainActivity mainActivityHelper = new MainActivity();
   yazilar_detay articleDetailHelper = new yazilar_detay();
   hakkimizda aboutHelper = new hakkimizda();
   private BackupDialog adHelper;
   /**
    * 0 or 1 when set by the radio buttons; loadSettings may store another parsed number, which is
    * saved back as is unless a radio is clicked.
    */
   private int gender = 0;
   /**
    * Parsed copies of the stored alarm flags; only a value of exactly 1 turns the matching switch
    * on.
    */
   private int breastfeedAlarmEnabled = 0;
   private int sleepAlarmEnabled = 0;
   private int diaperAlarmEnabled = 0;
   private int pumpingAlarmEnabled = 0;
   private int medicineAlarmEnabled = 0;
   /**
    * Uri of the camera output file, set when a camera result arrives and then handed to cropImage.
    */
   private Uri pendingImageUri;
   private Intent pendingIntent = null;
   /**
    * Request code whose OK result is read as a bitmap from the returned intent's data extra.
    */
   private int cameraRequestCode = 3;

   /**
    * Static accessors take the activity as a parameter; the save listener reads gender through
    * getGender and the radio listeners write it through setGender.
    */
   static int getGender(ayarlar ayarlar) {
      return ayarlar.gender;
   }

   static MaterialEditText getBirthDateInput(ayarlar ayarlar) {
      return ayarlar.birthDateInput;
   }

   static Button getSaveButton(ayarlar ayarlar) {
      return ayarlar.saveButton;
   }

   static MaterialEditText getBabyNameInput(ayarlar ayarlar) {
      return ayarlar.babyNameInput;
   }

   static void setGender(ayarlar ayarlar, int gender) {
      ayarlar.gender = gender;
   }

   /**
    * Starts a square crop of source that writes to a file named cropped in the cache directory;
    * the result returns to onActivityResult and is routed to handleCropResult. Every crop reuses
    * that same destination, so a new crop replaces the previous output.
    */
   private void cropImage(Uri source) {
      Uri destination = Uri.fromFile(new File(this.getCacheDir(), "cropped"));
      com.soundcloud.android.crop.Crop.of(source, destination).asSquare().start(this);
   }

   /**
    * -1 is RESULT_OK. The crop output is handed to ImageStore, then decoded from the same Uri,
    * scaled to 400x400 without filtering, shown and saved with saveProfileImage; a failure in any
    * of these steps shows one error toast. Result code 404 shows a different toast, and any other
    * code is ignored.
    */
   private void handleCropResult(int resultCode, Intent data) {
      if(resultCode == -1) {
         try {
            ImageStore.store(this, com.soundcloud.android.crop.Crop.getOutput(data));
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), com.soundcloud.android.crop.Crop.getOutput(data));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
            this.photoImage.setImageBitmap(scaled);
            this.dataManager.saveProfileImage(scaled);
         } catch (Exception e) {
            Toast.makeText(this, this.getString(2131820840), 0).show();
         }
      } else if(resultCode == 404) {
         Toast.makeText(this, this.getString(2131820653), 0).show();
      }

   }

   /**
    * Reached only from onRequestPermissionsResult for request 200 with no refused permission. The
    * positive button opens the gallery with request 11; the negative button starts the camera with
    * request 10.
    */
   private void showImagePickerDialog() {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(this.getString(2131821021));
      builder.setMessage(this.getString(2131821038));
      builder.setPositiveButton(this.getString(2131820770), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            ayarlar.this.startActivityForResult(intent, 11);
         }
      });
      builder.setNegativeButton(this.getString(2131820838), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera writes to temp.jpg in the app's external Pictures directory, shared
            // through a FileProvider whose authority is the package name plus .provider;
            // onActivityResult rebuilds this same path for request 10, so the file name must stay
            // the same in both places.
            File file = new File(ayarlar.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp.jpg");
            intent.putExtra("output", FileProvider.getUriForFile(ayarlar.this, ayarlar.this.getApplicationContext().getPackageName() + ".provider", file));
            ayarlar.this.startActivityForResult(intent, 10);
         }
      });
      builder.show();
   }

   /**
    * Each switch stores 1 or 0 under its alarm key and then cancels or schedules the alarm with a
    * fixed number: 1 for emzirme_alarm, 4 for uyku_alarm, 3 for bez_alarm, 7 for sagma_alarm and 9
    * for ilac_alarm. The setting is always written before the alarm is scheduled or cancelled.
    */
   private void setupAlarmSwitches() {
      this.breastfeedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            DatabaseHelper helper = ayarlar.this.dataManager;
            StringBuilder builder = new StringBuilder();
            byte value;
            if(isChecked) {
               value = 1;
            } else {
               value = 0;
            }

            // The builder turns the byte into the text 1 or 0, the form loadSettings later parses
            // with Integer.parseInt.
            helper.setSetting("emzirme_alarm", String.valueOf(builder.append(value).append("").toString()));
            if(!isChecked) {
               ayarlar activity = ayarlar.this;
               activity.dataManager.cancelAlarm(activity, 1);
            } else {
               ayarlar activity = ayarlar.this;
               // This alarm number must match the one the same row passes to
               // alarmDialog.showDialog in onCreate.
               activity.dataManager.scheduleAlarm(activity, 1);
            }

         }
      });
      this.sleepSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            DatabaseHelper helper = ayarlar.this.dataManager;
            StringBuilder builder = new StringBuilder();
            byte value;
            if(isChecked) {
               value = 1;
            } else {
               value = 0;
            }

            helper.setSetting("uyku_alarm", String.valueOf(builder.append(value).append("").toString()));
            if(!isChecked) {
               ayarlar activity = ayarlar.this;
               activity.dataManager.cancelAlarm(activity, 4);
            } else {
               ayarlar activity = ayarlar.this;
               activity.dataManager.scheduleAlarm(activity, 4);
            }

         }
      });
      this.diaperSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            DatabaseHelper helper = ayarlar.this.dataManager;
            StringBuilder builder = new StringBuilder();
            byte value;
            if(isChecked) {
               value = 1;
            } else {
               value = 0;
            }

            helper.setSetting("bez_alarm", String.valueOf(builder.append(value).append("").toString()));
            if(!isChecked) {
               ayarlar activity = ayarlar.this;
               activity.dataManager.cancelAlarm(activity, 3);
            } else {
               ayarlar activity = ayarlar.this;
               activity.dataManager.scheduleAlarm(activity, 3);
            }

         }
      });
      this.pumpingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            DatabaseHelper helper = ayarlar.this.dataManager;
            StringBuilder builder = new StringBuilder();
            byte value;
            if(isChecked) {
               value = 1;
            } else {
               value = 0;
            }

            helper.setSetting("sagma_alarm", String.valueOf(builder.append(value).append("").toString()));
            if(!isChecked) {
               ayarlar activity = ayarlar.this;
               activity.dataManager.cancelAlarm(activity, 7);
            } else {
               ayarlar activity = ayarlar.this;
               activity.dataManager.scheduleAlarm(activity, 7);
            }

         }
      });
      this.medicineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            DatabaseHelper helper = ayarlar.this.dataManager;
            StringBuilder builder = new StringBuilder();
            byte value;
            if(isChecked) {
               value = 1;
            } else {
               value = 0;
            }

            helper.setSetting("ilac_alarm", String.valueOf(builder.append(value).append("").toString()));
            if(!isChecked) {
               ayarlar activity = ayarlar.this;
               activity.dataManager.cancelAlarm(activity, 9);
            } else {
               ayarlar activity = ayarlar.this;
               activity.dataManager.scheduleAlarm(activity, 9);
            }

         }
      });
   }

   /**
    * Copies the stored settings into the widgets and fields. Every value except the name and birth
    * date goes through Integer.parseInt or Long.parseLong, so a missing or non-numeric setting
    * throws and stops the load. Switches are only ever turned on here, never off, so a flag other
    * than 1 leaves its switch in its current state.
    */
   private void loadSettings() {
      // Every occurrence of a string resource is removed from the stored name before it is shown,
      // so that text never appears in the edit field.
      this.babyNameInput.setText(this.dataManager.getSetting("bebek_isim").replace(this.getString(2131821074), ""));
      this.birthDateInput.setText(this.dataManager.getSetting("dogum_tarihi"));
      // 1 ticks the first radio and 0 the second; any other number falls back to the first radio
      // while gender keeps the parsed value.
      this.gender = Integer.parseInt(this.dataManager.getSetting("cinsiyet"));
      if(this.gender == 1) {
         this.genderRadioOne.setChecked(true);
      } else if(this.gender == 0) {
         this.genderRadioZero.setChecked(true);
      } else {
         this.genderRadioOne.setChecked(true);
      }

      this.breastfeedAlarmEnabled = Integer.parseInt(this.dataManager.getSetting("emzirme_alarm"));
      this.sleepAlarmEnabled = Integer.parseInt(this.dataManager.getSetting("uyku_alarm"));
      this.diaperAlarmEnabled = Integer.parseInt(this.dataManager.getSetting("bez_alarm"));
      this.pumpingAlarmEnabled = Integer.parseInt(this.dataManager.getSetting("sagma_alarm"));
      this.medicineAlarmEnabled = Integer.parseInt(this.dataManager.getSetting("ilac_alarm"));
      if(this.breastfeedAlarmEnabled == 1) {
         this.breastfeedSwitch.setChecked(true);
      }

      if(this.sleepAlarmEnabled == 1) {
         this.sleepSwitch.setChecked(true);
      }

      if(this.diaperAlarmEnabled == 1) {
         this.diaperSwitch.setChecked(true);
      }

      if(this.pumpingAlarmEnabled == 1) {
         this.pumpingSwitch.setChecked(true);
      }

      if(this.medicineAlarmEnabled == 1) {
         this.medicineSwitch.setChecked(true);
      }

      TextView intervalText = this.breastfeedIntervalText;
      DatabaseHelper helper = this.dataManager;
      // Each interval is read as a long, turned into text by formatDuration and prefixed with
      // Every; its key is the alarm flag key plus _sure, the same key the matching row edits
      // through alarmDialog.
      intervalText.setText("Every " + helper.formatDuration(Long.parseLong(helper.getSetting("emzirme_alarm_sure"))));
      intervalText = this.sleepIntervalText;
      helper = this.dataManager;
      intervalText.setText("Every " + helper.formatDuration(Long.parseLong(helper.getSetting("uyku_alarm_sure"))));
      intervalText = this.diaperIntervalText;
      helper = this.dataManager;
      intervalText.setText("Every " + helper.formatDuration(Long.parseLong(helper.getSetting("bez_alarm_sure"))));
      intervalText = this.pumpingIntervalText;
      helper = this.dataManager;
      intervalText.setText("Every " + helper.formatDuration(Long.parseLong(helper.getSetting("sagma_alarm_sure"))));
      intervalText = this.medicineIntervalText;
      helper = this.dataManager;
      intervalText.setText("Every " + helper.formatDuration(Long.parseLong(helper.getSetting("ilac_alarm_sure"))));
   }

   /**
    * Asks for CAMERA with request code 200 only when hasCameraPermissions is false; the answer
    * arrives in onRequestPermissionsResult, which opens the picker when nothing was refused.
    */
   protected void requestCameraPermission() {
      if(!this.hasCameraPermissions()) {
         this.requestPermissions(new String[]{"android.permission.CAMERA"}, 200);
      }

   }

   /**
    * Shown when a permission was refused and can no longer be requested. The dialog is not
    * cancelable, so a button must be chosen; the positive one finishes this activity and opens the
    * app's system details page in a new task (268435456 is FLAG_ACTIVITY_NEW_TASK), the negative
    * one only dismisses.
    */
   public void showPermissionSettingsDialog() {
      (new AlertDialog.Builder(this, 2131886868)).setTitle(this.getString(2131820832)).setMessage(this.getString(2131820831)).setPositiveButton(this.getString(2131820598), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            ayarlar.this.finish();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", ayarlar.this.getPackageName(), (String)null));
            intent.addFlags(268435456);
            ayarlar.this.startActivity(intent);
         }
      }).setNegativeButton(this.getString(2131820827), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
         }
      }).setCancelable(false).create().show();
   }

   /**
    * Pads to two characters for the date text: 5 gives 05 and 12 gives 12. Any number up to 9,
    * negatives included, gets the leading zero, so -3 gives 0-3.
    */
   public String twoDigits(int number) {
      String padded = "0" + number;
      if(number <= 9) {
         return padded;
      } else {
         padded = String.valueOf(number);
         return padded;
      }
   }

   /**
    * With s standing for mainActivityHelper.sumDigits, value is first - (s(second) - 1) *
    * s(second) - s(first - 1) * s(first + first); then s(value) is subtracted once more, and the
    * result goes through articleDetailHelper.computeAdjustedValue.
    */
   public int computeDayCount(int first, int second) {
      int value = first - (this.mainActivityHelper.sumDigits(second) - 1) * this.mainActivityHelper.sumDigits(second) - this.mainActivityHelper.sumDigits(first - 1) * this.mainActivityHelper.sumDigits(first + first);
      value -= this.mainActivityHelper.sumDigits(value);
      return this.articleDetailHelper.computeAdjustedValue(value);
   }

   /**
    * Passes the four arguments to aboutHelper.calculateValue unchanged, except that
    * sumDigits(third) is subtracted from first.
    */
   public int computeDateValue(int first, int second, int third, int fourth) {
      return this.aboutHelper.calculateValue(first - this.mainActivityHelper.sumDigits(third), second, third, fourth);
   }

   /**
    * Both permissions of a pair must be granted (0 is PERMISSION_GRANTED). Up to API 32 the pair
    * is CAMERA and WRITE_EXTERNAL_STORAGE; from API 33, where READ_MEDIA_IMAGES exists, it is
    * CAMERA and READ_MEDIA_IMAGES. The else branch covers every remaining version, so one of the
    * two checks always sets granted.
    */
   public boolean hasCameraPermissions() {
      int sdkVersion = Build.VERSION.SDK_INT;
      boolean granted = true;
      if(sdkVersion <= 32) {
         granted = this.checkSelfPermission("android.permission.CAMERA") == 0 && this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
      } else if(Build.VERSION.SDK_INT > 32) {
         granted = this.checkSelfPermission("android.permission.CAMERA") == 0 && this.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == 0;
      }

      return granted;
   }

   /**
    * Explains a refused permission that can still be asked for; both buttons only dismiss. Nothing
    * here asks again, so the request repeats only when the photo is tapped again.
    */
   public void showPermissionDeniedDialog() {
      AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131886868);
      StringBuilder message = new StringBuilder();
      builder.setMessage(message.append("").append(this.getString(2131821023)).toString());
      builder.setPositiveButton(this.getString(2131821091), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
         }
      });
      builder.setNegativeButton(this.getString(2131820815), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
         }
      });
      AlertDialog dialog = builder.create();
      dialog.show();
   }

   /**
    * Turns the birth date field into a picker trigger: gaining focus hides the keyboard and opens
    * a DatePickerDialog seeded from the current text, and picking or cancelling moves focus to the
    * save button.
    */
   public void setupBirthDatePicker() {
      this.birthDateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean hasFocus) {
            if(hasFocus) {
               InputMethodManager inputManager = (InputMethodManager)ayarlar.this.getSystemService("input_method");
               inputManager.hideSoftInputFromWindow(ayarlar.this.birthDateInput.getWindowToken(), 0);
               // Keeping the text selectable lets the field still show and select its text while
               // the keyboard stays hidden.
               ayarlar.this.birthDateInput.setTextIsSelectable(true);
            }

            if(hasFocus) {
               // The picker is seeded by splitting the field on dots as day.month.year. For
               // example, 07.03.2021 gives year 2021, month 2 and day 7, because the month is
               // lowered by one for DatePicker's 0-based months. Text without three numeric parts
               // makes parseInt or the index throw.
               DatePickerDialog pickerDialog = new DatePickerDialog(ayarlar.this, 2131886865, new DatePickerDialog.OnDateSetListener() {
                  @Override
                  public void onDateSet(DatePicker picker, int year, int month, int day) {
                     MaterialEditText input = ayarlar.this.birthDateInput;
                     String dayText = ayarlar.this.twoDigits(day);
                     // onDateSet gets a 0-based month, so month + 1 restores the calendar month;
                     // with twoDigits the text follows dd.MM.yyyy, the pattern the save button
                     // parses. For example, day 7, month 2, year 2021 gives 07.03.2021.
                     String monthText = ayarlar.this.twoDigits(month + 1);
                     StringBuilder dateBuilder = (new StringBuilder()).append(dayText).append(".").append(monthText);
                     StringBuilder fullDate = dateBuilder.append(".").append(year);
                     input.setText(fullDate.toString());

                     try {
                        InputMethodManager inputManager = (InputMethodManager)ayarlar.this.getSystemService("input_method");
                        inputManager.hideSoftInputFromWindow(ayarlar.this.birthDateInput.getWindowToken(), 0);
                     } catch (Exception e) {
                        ;
                     }

                     // Clearing focus and focusing the save button lets the field gain focus
                     // again, and so reopen the picker, on its next tap; the cancel listener does
                     // the same for a dismissed picker.
                     ayarlar.this.birthDateInput.clearFocus();
                     ayarlar.this.saveButton.setFocusable(true);
                     ayarlar.this.saveButton.setFocusableInTouchMode(true);
                     ayarlar.this.saveButton.requestFocus();
                  }
               }, Integer.parseInt(ayarlar.this.birthDateInput.getText().toString().split("\\.")[2].toString()), Integer.parseInt(ayarlar.this.birthDateInput.getText().toString().split("\\.")[1].toString()) - 1, Integer.parseInt(ayarlar.this.birthDateInput.getText().toString().split("\\.")[0].toString()));
               pickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(DialogInterface dialog) {
                     ayarlar.this.birthDateInput.clearFocus();
                     ayarlar.this.saveButton.setFocusable(true);
                     ayarlar.this.saveButton.setFocusableInTouchMode(true);
                     ayarlar.this.saveButton.requestFocus();
                  }
               });
               // The upper bound is now plus one second, so today can be picked but no later day.
               pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000L);
               pickerDialog.show();
            }

         }
      });
   }

   /**
    * Each of the four buttons stores a theme name with its matching NoActionBar theme name through
    * dataManager, sets themeChanged and shows a success dialog naming the colour. Confirming calls
    * onBackPressed, which either closes the theme panel or, once that panel is hidden, relaunches
    * MainActivity because themeChanged is set.
    */
   public void setupThemeButtons() {
      this.findViewById(2131298670).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar.this.themeChanged = true;
            DatabaseHelper helper = ayarlar.this.dataManager;
            ayarlar activity = ayarlar.this;
            // Both names are written before the dialog appears, so the choice is stored even if
            // the dialog is never confirmed.
            helper.saveTheme(activity, "AppTheme");
            helper = ayarlar.this.dataManager;
            activity = ayarlar.this;
            helper.saveNoActionBarTheme(activity, "AppTheme.NoActionBar");
            (new SweetAlertDialog(ayarlar.this, SweetAlertDialog.SUCCESS_TYPE)).setTitleText(ayarlar.this.getString(R.string.tamam)).setContentText(ayarlar.this.getString(R.string.tema_degisti, new Object[]{"BLUE"})).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
               @Override
               public void onClick(SweetAlertDialog dialog) {
                  ayarlar.this.onBackPressed();
               }
            }).show();
         }
      });
      this.findViewById(2131298672).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar.this.themeChanged = true;
            DatabaseHelper helper = ayarlar.this.dataManager;
            ayarlar activity = ayarlar.this;
            helper.saveTheme(activity, "AppTheme_kizbebek");
            helper = ayarlar.this.dataManager;
            activity = ayarlar.this;
            helper.saveNoActionBarTheme(activity, "AppTheme.NoActionBar_kiz");
            (new SweetAlertDialog(ayarlar.this, SweetAlertDialog.SUCCESS_TYPE)).setTitleText(ayarlar.this.getString(R.string.tamam)).setContentText(ayarlar.this.getString(R.string.tema_degisti, new Object[]{"PINK"})).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
               @Override
               public void onClick(SweetAlertDialog dialog) {
                  ayarlar.this.onBackPressed();
               }
            }).show();
         }
      });
      this.findViewById(2131298671).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar.this.themeChanged = true;
            DatabaseHelper helper = ayarlar.this.dataManager;
            ayarlar activity = ayarlar.this;
            helper.saveTheme(activity, "AppTheme_mor");
            helper = ayarlar.this.dataManager;
            activity = ayarlar.this;
            helper.saveNoActionBarTheme(activity, "AppTheme.NoActionBar_mor");
            (new SweetAlertDialog(ayarlar.this, SweetAlertDialog.SUCCESS_TYPE)).setTitleText(ayarlar.this.getString(R.string.tamam)).setContentText(ayarlar.this.getString(R.string.tema_degisti, new Object[]{"PURPLE"})).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
               @Override
               public void onClick(SweetAlertDialog dialog) {
                  ayarlar.this.onBackPressed();
               }
            }).show();
         }
      });
      this.findViewById(2131298673).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar.this.themeChanged = true;
            DatabaseHelper helper = ayarlar.this.dataManager;
            ayarlar activity = ayarlar.this;
            helper.saveTheme(activity, "AppTheme_yesil");
            helper = ayarlar.this.dataManager;
            activity = ayarlar.this;
            helper.saveNoActionBarTheme(activity, "AppTheme.NoActionBar_yesil");
            (new SweetAlertDialog(ayarlar.this, SweetAlertDialog.SUCCESS_TYPE)).setTitleText(ayarlar.this.getString(R.string.tamam)).setContentText(ayarlar.this.getString(R.string.tema_degisti, new Object[]{"GREEN"})).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
               @Override
               public void onClick(SweetAlertDialog dialog) {
                  ayarlar.this.onBackPressed();
               }
            }).show();
         }
      });
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if(resultCode == -1) {
         if(requestCode == 10) {
            // Rebuilds the same temp.jpg path that showImagePickerDialog gave the camera, then
            // crops it.
            this.pendingImageUri = Uri.fromFile(new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp.jpg"));
            this.cropImage(this.pendingImageUri);
         } else if(requestCode == 11 && data != null && data.getData() != null) {
            Uri imageUri = data.getData();

            try {
               // The picked image is decoded and shown right away at 400x400, then also sent to
               // cropImage; a successful crop later replaces both the shown and the saved image
               // through handleCropResult.
               InputStream imageStream = this.getContentResolver().openInputStream(imageUri);
               Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
               imageStream.close();
               if(bitmap != null) {
                  Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
                  this.photoImage.setImageBitmap(scaled);
                  this.dataManager.saveProfileImage(scaled);
               } else {
                  Toast.makeText(this, "Seçilen resim yüklenemedi.", 0).show();
               }

               this.cropImage(imageUri);
            } catch (Exception e) {
               e.printStackTrace();
               Toast.makeText(this, "Resim yüklenirken hata olu?tu.", 0).show();
            }
         } else if(requestCode == this.cameraRequestCode && data != null) {
            Bundle extras = data.getExtras();
            if(extras != null) {
               // This bitmap from the data extra is shown and saved as is, without scaling or
               // cropping.
               Bitmap photo = (Bitmap)extras.getParcelable("data");
               this.photoImage.setImageBitmap(photo);
               this.dataManager.saveProfileImage(photo);
            }
         } else if(requestCode == 6709) {
            this.handleCropResult(resultCode, data);
         } else {
            // An OK result for any request code not handled above shows this toast.
            Toast.makeText(this.getApplicationContext(), this.getString(2131821037), 1).show();
         }
      } else if(resultCode == 0) {
         Toast.makeText(this, this.getString(2131820828), 0).show();
      }

   }

   @Override
   public void onBackPressed() {
      if(this.themeScroll.getVisibility() == 0) {
         this.mainScroll.setVisibility(0);
         this.themeScroll.setVisibility(8);
      } else if(this.themeChanged) {
         Intent intent = new Intent(this, MainActivity.class);
         intent.addFlags(67108864);
         intent.addFlags(268435456);
         intent.addFlags(65536);
         this.finish();
         this.startActivity(intent);
      } else {
         this.finish();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.uiHelper = new UiHelper(this);
      this.uiHelper.open();
      this.dataManager = new DatabaseHelper(this);
      this.dataManager.open();
      // 1 is FEATURE_NO_TITLE.
      this.requestWindowFeature(1);
      this.setTheme(this.dataManager.getThemeResId(this));
      this.setContentView(2131492892);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.getSupportActionBar().setTitle(this.getString(R.string.settings));
      // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status bar icons.
      this.getWindow().getDecorView().setSystemUiVisibility(8192);
      this.adHelper = new BackupDialog(this);
      this.prefs = this.getSharedPreferences("MyPref", 0);
      this.prefsEditor = this.prefs.edit();
      this.alarmDialog = new EntryDialog(this);
      this.photoImage = (CircleImageView)this.findViewById(2131298623);

      try {
         // If the stored photo cannot be loaded, a toast is shown and a drawable resource is shown
         // instead.
         this.photoImage.setImageBitmap(this.dataManager.getBabyPhoto());
      } catch (Exception e) {
         Toast.makeText(this, String.valueOf(this.getString(2131821022)), 1).show();
         this.photoImage.setImageResource(2131230844);
      }

      this.saveButton = (Button)this.findViewById(2131296471);
      this.rateButton = (Button)this.findViewById(2131296514);
      this.contactButton = (Button)this.findViewById(2131296517);
      this.privacyButton = (Button)this.findViewById(2131296510);
      this.shareButton = (Button)this.findViewById(2131296519);
      this.backupButton = (Button)this.findViewById(2131296522);
      this.purchaseButton = (Button)this.findViewById(2131296515);
      this.babyNameInput = (MaterialEditText)this.findViewById(2131298917);
      this.birthDateInput = (MaterialEditText)this.findViewById(2131296630);
      this.genderRadioOne = (RadioButton)this.findViewById(2131298649);
      this.genderRadioZero = (RadioButton)this.findViewById(2131298650);
      this.breastfeedAlarmLayout = (LinearLayout)this.findViewById(2131296365);
      this.sleepAlarmLayout = (LinearLayout)this.findViewById(2131296370);
      this.diaperAlarmLayout = (LinearLayout)this.findViewById(2131296366);
      this.pumpingAlarmLayout = (LinearLayout)this.findViewById(R.id.ayar_sagma_satir);
      this.medicineAlarmLayout = (LinearLayout)this.findViewById(2131296368);
      this.breastfeedSwitch = (Switch)this.findViewById(2131298807);
      this.sleepSwitch = (Switch)this.findViewById(2131298812);
      this.diaperSwitch = (Switch)this.findViewById(2131298808);
      this.pumpingSwitch = (Switch)this.findViewById(R.id.ayar_sagma_alarm);
      this.medicineSwitch = (Switch)this.findViewById(2131298810);
      this.breastfeedIntervalText = (TextView)this.findViewById(2131298841);
      this.sleepIntervalText = (TextView)this.findViewById(2131298845);
      this.diaperIntervalText = (TextView)this.findViewById(2131298842);
      this.pumpingIntervalText = (TextView)this.findViewById(R.id.ayar_sagma_sure);
      this.medicineIntervalText = (TextView)this.findViewById(2131298843);
      this.mainScroll = (ScrollView)this.findViewById(2131298718);
      this.themeScroll = (ScrollView)this.findViewById(2131298717);
      // loadSettings runs before setupAlarmSwitches, so switches turned on here do not call
      // scheduleAlarm.
      this.loadSettings();
      this.setupBirthDatePicker();
      this.saveButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            try {
               String birthDate = String.valueOf(ayarlar.this.birthDateInput.getText());
               // Accepts day.month.year with a day of 1 to 31 and a month of 1 to 12, each with or
               // without a leading zero, and a four-digit year whose first two digits are each 0
               // or 2, for example 7.3.2021 or 07.03.2021. Other text shows a toast and saves
               // nothing.
               if(!birthDate.matches("([1-9]{1}|[0]{1}[1-9]{1}|[1]{1}[0-9]{1}|[2]{1}[0-9]{1}|[3]{1}[0-1]{1})([.]{1})([0]{1}[1-9]{1}|[1]{1}[0-2]{1}|[1-9]{1})([.]{1})([20]{2}[0-9]{2})")) {
                  ayarlar activity = ayarlar.this;
                  Toast.makeText(activity, activity.getString(2131821096), 1).show();
                  return;
               }

               // The pattern is the one the date picker writes; joda parses the date as the start
               // of that day in the default time zone, so days counts the whole days up to now.
               org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("dd.MM.yyyy");
               org.joda.time.DateTime today = org.joda.time.DateTime.now();
               int days = Days.daysBetween(formatter.parseDateTime(ayarlar.this.birthDateInput.getText().toString()), today).getDays();
               // A negative count means a future date; the count itself is shown in a toast and
               // nothing is saved.
               if(days < 0) {
                  Toast.makeText(ayarlar.this, String.valueOf(days), 1).show();
                  ayarlar.this.birthDateInput.clearFocus();
                  return;
               }

               ((InputMethodManager)ayarlar.this.getSystemService("input_method")).hideSoftInputFromWindow(ayarlar.this.birthDateInput.getWindowToken(), 0);
               DatabaseHelper helper = ayarlar.this.dataManager;
               StringBuilder nameBuilder = new StringBuilder();
               // Saves with an empty first argument, the name, the date text, gender as text and
               // 0; refreshData runs only if saving did not throw.
               helper.saveBaby("", nameBuilder.append(ayarlar.this.babyNameInput.getText().toString()).append("").toString(), ayarlar.this.birthDateInput.getText().toString(), ayarlar.getGender(ayarlar.this) + "", "0");
               ayarlar.this.uiHelper.showMessage(ayarlar.this, ayarlar.this.getString(R.string.profil_kaydedildi), 3000, R.drawable.ic_check_green);
               ayarlar.this.dataManager.refreshData(ayarlar.this);
            } catch (Exception e) {
               ayarlar activity = ayarlar.this;
               activity.uiHelper.showMessage(activity, activity.getString(R.string.kayit_hatasi), 4000, R.drawable.ic_hata);
            }

         }
      });
      this.rateButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar activity = ayarlar.this;
            activity.uiHelper.rateApp(activity);
         }
      });
      this.privacyButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar activity = ayarlar.this;
            activity.uiHelper.openUrl(activity, "https://www.appmaker.example/privacy/privacy.html");
         }
      });
      this.purchaseButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(ayarlar.this, satinalma.class);
            ayarlar.this.startActivity(intent);
         }
      });
      this.contactButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The app version is looked up for the mail subject; if the package cannot be found it
            // is left empty and the subject ends with the second string resource.
            String versionName;

            try {
               PackageManager packageManager = ayarlar.this.getPackageManager();
               versionName = packageManager.getPackageInfo(ayarlar.this.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
               e.printStackTrace();
               versionName = "";
            }

            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("message/rfc822");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{ayarlar.this.getString(2131820860)});
            StringBuilder subjectBuilder = (new StringBuilder()).append(ayarlar.this.getString(2131821017));
            String subject = subjectBuilder.append(ayarlar.this.getString(2131820767)).append(versionName).toString();
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            // The chooser is started only when some app can handle a message/rfc822 send;
            // otherwise a toast is shown.
            if(intent.resolveActivity(ayarlar.this.getPackageManager()) != null) {
               ayarlar.this.startActivity(Intent.createChooser(intent, "Choose an application"));
            } else {
               ayarlar activity = ayarlar.this;
               Toast.makeText(activity, activity.getString(2131820775), 1).show();
            }
         }
      });
      this.shareButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            try {
               Intent intent = new Intent("android.intent.action.SEND");
               intent.setType("text/plain");
               intent.putExtra("android.intent.extra.SUBJECT", ayarlar.this.getString(2131821017));
               // The share text is a string resource followed by this package's store page address
               // and two newlines; any exception while starting the chooser is ignored.
               String text = ayarlar.this.getString(2131821115) + "https://play.google.com/store/apps/details?id=com.calrefen.babytracker\n\n";
               intent.putExtra("android.intent.extra.TEXT", text);
               ayarlar.this.startActivity(Intent.createChooser(intent, "choose one"));
            } catch (Exception e) {
               ;
            }

         }
      });
      this.backupButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(ayarlar.this, yedekleme.class);
            ayarlar.this.startActivity(intent);
         }
      });
      this.genderRadioOne.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The radio buttons change only the in-memory gender; it reaches storage when the save
            // button is pressed.
            ayarlar.setGender(ayarlar.this, 1);
         }
      });
      this.genderRadioZero.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar.setGender(ayarlar.this, 0);
         }
      });
      ((Button)this.findViewById(2131296490)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Shows the theme panel in place of the main one; onBackPressed reverses this.
            ayarlar.this.mainScroll.setVisibility(8);
            ayarlar.this.themeScroll.setVisibility(0);
         }
      });
      this.photoImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Tapping the photo only asks for permissions; the picker opens from
            // onRequestPermissionsResult.
            ayarlar.this.requestCameraPermission();
         }
      });
      this.breastfeedAlarmLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Each row passes its interval key and its alarm number twice; the number is the same
            // one its switch uses with scheduleAlarm and cancelAlarm.
            ayarlar.this.alarmDialog.showDialog(2131492904, "alarmsure", "emzirme_alarm_sure", 1, 1, null);
         }
      });
      this.sleepAlarmLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar.this.alarmDialog.showDialog(2131492904, "alarmsure", "uyku_alarm_sure", 4, 4, null);
         }
      });
      this.diaperAlarmLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar.this.alarmDialog.showDialog(2131492904, "alarmsure", "bez_alarm_sure", 3, 3, null);
         }
      });
      this.pumpingAlarmLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar.this.alarmDialog.showDialog(2131492904, "alarmsure", "sagma_alarm_sure", 7, 7, null);
         }
      });
      this.medicineAlarmLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ayarlar.this.alarmDialog.showDialog(2131492904, "alarmsure", "ilac_alarm_sure", 9, 9, null);
         }
      });
      this.setupAlarmSwitches();
      this.setupThemeButtons();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The action bar's up arrow goes through onBackPressed, so it also closes the theme panel
      // and handles a theme change.
      if(item.getItemId() == android.R.id.home) {
         this.onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if(permissions.length == 0) {
         return;
      }

      if(grantResults.length > 0) {
         for(int result : grantResults) {
            if(result != 0) {
               // At least one permission was refused: report each one and offer the matching dialog.
               boolean showRationale = false;
               boolean openSettings = false;

               for(String permission : permissions) {
                  // shouldShowRequestPermissionRationale is true for a refused permission that can
                  // still be asked for, which leads to the explanation dialog; a refused
                  // permission for which it is false is treated as no longer askable and leads to
                  // the settings dialog.
                  if(ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                     Snackbar.make(this.findViewById(android.R.id.content), this.getString(R.string.permission_denied), 3000).show();
                     showRationale = true;
                  } else if(ContextCompat.checkSelfPermission(this, permission) == 0) {
                     Snackbar.make(this.findViewById(android.R.id.content), this.getString(R.string.permission_allowed), 3000).show();
                     // A granted permission resets showRationale, so only refusals after the last
                     // granted entry count. For example, with A refused but askable followed by B
                     // granted, no explanation dialog is shown.
                     showRationale = false;
                  } else {
                     Snackbar.make(this.findViewById(android.R.id.content), this.getString(R.string.need_to_manually_allow), 3000).show();
                     openSettings = true;
                  }
               }

               // Both dialogs can appear for one result when the permissions fall into both
               // groups.
               if(showRationale) {
                  this.showPermissionDeniedDialog();
               }

               if(openSettings) {
                  this.showPermissionSettingsDialog();
               }

               return;
            }
         }
      }

      // Reached only when no result was refused.
      if(requestCode == 200) {
         this.showImagePickerDialog();
      }

   }

   @Override
   public void onResume() {
      // Reloads the settings each time the screen returns to the foreground, such as after
      // yedekleme or satinalma. On first start loadSettings therefore runs twice, once in onCreate
      // and once here.
      super.onResume();
      this.loadSettings();
   }
}
