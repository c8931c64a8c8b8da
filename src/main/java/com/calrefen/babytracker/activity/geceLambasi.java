/*
 * Shows a night-light screen whose background colour is switched by five tap targets and whose
 * window brightness follows a seek bar. onCreate opens the database helper, opens the
 * write-settings screen when the app may not change system settings, starts the bar and window
 * brightness at 70, and then wires the listeners. Brightness changes go only into this activity's
 * window layout parameters, not into the system setting.
 */
package com.calrefen.babytracker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calrefen.babytracker.R;

import app.backup.DatabaseHelper;

public class geceLambasi extends androidx.appcompat.app.AppCompatActivity {
    DatabaseHelper mydb;
    private SeekBar brightnessBar;
    private TextView textView1;
    private View colorone;
    private View colortwo;
    private View colorthree;
    private View redcolor;
    private View bluecolor;
    private RelativeLayout parentLayout;
    private Context mContext;
    /**
     * Whatever the system holds, the result is 70; onCreate uses it as the bar's starting progress
     * and the label value.
     */
    protected int getScreenBrightness() {
        // The system value is read, but a fixed starting level is used
        Settings.System.getInt(getContentResolver(), "screen_brightness", 0);
        return 70;

    }
    /**
     * When the app lacks write-settings access, the system screen for granting it to this package
     * is opened with request code 200.
     */
    public void requestWriteSettings() {
        if (!Settings.System.canWrite(getApplicationContext())) {
            Intent goToSettings = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivityForResult(goToSettings, 200);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        mydb = new DatabaseHelper(this);
        mydb.open();
        setContentView(R.layout.activity_gece_lambasi);
        mContext = getApplicationContext();
        requestWriteSettings();
        parentLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
        brightnessBar = (SeekBar) findViewById(R.id.seekBar1);
        textView1 = (TextView) findViewById(R.id.textView1);
        int brightness = getScreenBrightness();
        brightnessBar.setProgress(brightness - 0);
        textView1.setText("I\u00fe\u00fdk: " + brightness);

        // Clearing keep-screen-on lets the screen time out normally while this page is open.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The MULTIPLY filter tints the bar's progress drawable green.
        brightnessBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.GREEN, android.graphics.PorterDuff.Mode.MULTIPLY));

        // Window brightness is a fraction from 0 to 1, so the starting 70 becomes 0.7.
        getWindow().getAttributes().screenBrightness = 70 / (float) 100;
        brightnessBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    // The label shows the progress unchanged, and the window gets progress divided
                    // by 100, so 35 becomes 0.35. setAttributes is called so the changed
                    // parameters take effect on the window.
                    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                        int curBrightnessValue = progress * 100 / 100;
                        textView1.setText("Screen Brightness : " + curBrightnessValue);

                        WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
                        layoutpars.screenBrightness = progress / (float) 100;
                        getWindow().setAttributes(layoutpars);
                    }

                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    public void onStopTrackingTouch(SeekBar arg0) {
                    }
                });
        colorone = findViewById(R.id.color_one);
        bluecolor = findViewById(R.id.blue);
        colortwo = findViewById(R.id.color_two);
        redcolor = findViewById(R.id.red);
        colorthree = findViewById(R.id.color_three);
        // Same view as parentLayout; kept as a final local so the click listeners below can
        // capture it.
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout1);
        // Blue and red use framework colour constants; the other three targets use app colour
        // resources.
        bluecolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.setBackgroundColor(Color.BLUE);
            }
        });
        redcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.setBackgroundColor(Color.RED);
            }
        });
        colortwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            }
        });
        colorone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ten));
            }
        });
        colorthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_three));
            }
        });
    }

}
