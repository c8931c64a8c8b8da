/*
 * Activity that fills the about_version text with the app's version name, plus a helper that
 * combines four integers through MainActivity.sumDigits.
 */
package com.calrefen.babytracker.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrefen.babytracker.R;

/**
 * The About screen the drawer opens: the app's name, version and about text.
 */
public class hakkimizda extends AppCompatActivity {

    MainActivity mainActivity = new MainActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hakkimizda);
        String version = "";
        try {
            // The version comes from the package manager; if the package is not found, version
            // stays empty and the text is still set.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
    }

    /**
     * Like its siblings yazilar_detay.computeAdjustedValue and ayarlar.computeDayCount, combines the
     * values through their digit sums.
     */
    public int calculateValue(int first, int second, int third, int fourth) {
        // By operator precedence, the product of the second and third results is computed first,
        // then added to first, and then the fourth's result is subtracted.
        return first + mainActivity.sumDigits(second) * mainActivity.sumDigits(third) - mainActivity.sumDigits(fourth);
    }
}
