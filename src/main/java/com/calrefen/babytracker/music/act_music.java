/*
 * Shows three tabs of sound lists in a pager and controls a background SoundService that plays one
 * raw sound resource for a chosen length of time. Starting stores the resource id, the length in
 * milliseconds and the intent's "islem" value in default shared preferences, then starts the
 * service. Stopping stops the service and resets "ses_turu" and the three active-id keys.
 * Countdown text from the service arrives through a receiver that is registered from onStart to
 * onStop; it updates the timer and stops playback at "00:00". Every start or stop calls
 * notifyDataSetChanged so the pager pages are refreshed.
 */
package com.calrefen.babytracker.music;

import com.calrefen.babytracker.music.AnimalSoundsFragment;
import com.calrefen.babytracker.music.LullabyFragment;
import sounds.SoundListFragment;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.backup.DatabaseHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calrefen.babytracker.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class act_music extends androidx.appcompat.app.AppCompatActivity {

    private int tabIcons[] = {
            2131230927,
            2131230928,
            2131230893};
    MaterialButton fiveMinButton;
    MaterialButton fifteenMinButton;
    MaterialButton thirtyMinButton;
    MaterialButton sixtyMinButton;
    MaterialButton twoHourButton;
    MaterialButtonToggleGroup durationToggleGroup;
    int tabIndex = 0;
    String remainingTime;

    ImageButton startButton;
    ImageButton stopButton;
    /**
     * Replaced in onCreate by the "islem" extra, or by an empty string when that extra is absent;
     * startSound stores it under "tur".
     */
    String soundId = "66";
    /**
     * Playback length in milliseconds. 1800000 is 30 × 60 × 1000, which matches the thirty-minute
     * button. startSound saves it under "calmasuresi".
     */
    int durationMillis = 1800000;
    /**
     * Resource to play. startSound overwrites it with its argument, and the start button and
     * duration listener both replay whatever is held here.
     */
    int rawResId = 2131755023;
    TextView soundNameText;
    /**
     * Editor on dsp, which stopSound uses to write its reset values.
     */
    SharedPreferences.Editor ed;
    SharedPreferences dsp;

    MusicTabAdapter adapter;
    private ViewPager viewPager;
    TextView timerText;
    SoundUpdateReceiver receiver;
    DatabaseHelper settings;
    int soundIndex = 0;
    boolean playing = false;

    /**
     * Resolves a theme attribute, following references, and returns the resource id it ends at.
     * The caller passes the result to getColorStateList, so the attribute must end at a color
     * resource.
     */
    private int resolveThemeAttr(int attr) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Puts every MaterialButton child of the group back to the default text and stroke colors so
     * the checked listener can then highlight only the new choice. Children that are not
     * MaterialButtons are left alone.
     */
    private void refreshDurationButtons() {

        for (int i = 0; i < durationToggleGroup.getChildCount(); i++) {
            View child = durationToggleGroup.getChildAt(i);
            if (child instanceof MaterialButton) {
                MaterialButton button = (MaterialButton) child;
                button.setTextColor(getResources().getColor(2131099870));
                button.setStrokeColor(getResources().getColorStateList(2131100178));
            }
        }
    }

    /**
     * Writes 0 to "ses_turu" and -1 to each of the three active-id keys. commit returns after the
     * write, so the pages refreshed by notifyDataSetChanged see the reset values.
     */
    private void stopSound() {
        stopService(new Intent(act_music.this, SoundService.class));
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        ed.putInt("ses_turu", 0);
        ed.putInt("sesler_aktif_id", -1);
        ed.putInt("ninni_aktif_id", -1);
        ed.putInt("hayvan_aktif_id", -1);
        ed.commit();
        adapter.notifyDataSetChanged();
    }


    /**
     * Adds the fragments in a fixed order, so page 0, 1 and 2 line up with the "ses_turu" value
     * that onCreate uses to pick the first tab.
     */
    private void setupPager(ViewPager pager){

        adapter = new MusicTabAdapter (getSupportFragmentManager());
        adapter.addFragment(new SoundListFragment(), getString(R.string.sesler));
        adapter.addFragment(new LullabyFragment(), getString(R.string.ninniler));
        adapter.addFragment(new AnimalSoundsFragment(), getString(R.string.hayvansesleri));
        pager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is opened before getThemeResId is read. setTheme must run before
        // setContentView so the layout inflates with that theme.
        settings = new DatabaseHelper(this);
        settings.open();
        setTheme(settings.getThemeResId(this));
        setContentView(R.layout.activity_music);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        this.dsp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.ed = dsp.edit();


        startButton = findViewById(R.id.startButton);
        soundNameText = findViewById(R.id.musicName);

        viewPager = findViewById(R.id.viewpager);
        setupPager(viewPager);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        // Opens on the tab stored under "ses_turu", using 0 (the first tab) when nothing is
        // stored; stopSound writes 0 back.
        viewPager.setCurrentItem(dsp.getInt("ses_turu", 0));

        durationToggleGroup = findViewById(R.id.durationToggleGroup);
        fiveMinButton = findViewById(R.id.fiveMinButton);
        fifteenMinButton = findViewById(R.id.fifteenMinButton);
        thirtyMinButton = findViewById(R.id.thirtyMinButton);
        sixtyMinButton = findViewById(R.id.sixtyMinButton);
        twoHourButton = findViewById(R.id.twoHourButton);

        // Resolved once and declared final so the anonymous duration listener below can capture
        // it.
        final int accentColor = resolveThemeAttr(R.attr.colorAccent);

        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);

        // All three callbacks are empty, so page changes do no work here.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position sayfa değiştiğinde dönen değer. Örneğin 1 değeri geldiğinde yanıp sönen çubukta
                // 2. sayfaya geçmiş demektir.
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset sayfa kaydırılırken ya da değiştirilirken değerini verir. 0 ile 1 arasında değer alır.
            }
        });

        // A missing "islem" extra becomes the empty string, so the equals check further down never
        // runs on null.
        try {
            soundId = getIntent().getStringExtra("islem");
            if (soundId == null) {
                soundId = "";
            }
        } catch (Exception e) {
            Toast.makeText(this, soundId, Toast.LENGTH_SHORT).show();
        }

        timerText = findViewById(R.id.timerText);
        stopButton = findViewById(R.id.stopButton);
        startButton = findViewById(R.id.startButton);


        // A service still running from an earlier visit makes the stop control visible.
        if (isServiceRunning()) {
            stopButton.setVisibility(View.VISIBLE);
            SoundListFragment fragobj=new SoundListFragment();
        }

        // An intent carrying "sesikapat" stops playback as soon as the screen opens.
        if (soundId.equals("sesikapat")) {

            stopSound();
        }


        // A checked duration button sets the length, shows it as the timer text, resets all
        // buttons and then highlights the checked one in the accent color. Uncheck events change
        // nothing. For example, the fifteen-minute button gives 15 × 60 × 1000 = 900000 ms and the
        // text "15:00".
        durationToggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {

                if (checkedId == R.id.fiveMinButton && isChecked) {
                    durationMillis = 300000; // 5 dakika
                    timerText.setText("05:00");
                    refreshDurationButtons();
                    fiveMinButton.setStrokeColor(getResources().getColorStateList(accentColor));
                    fiveMinButton.setTextColor(getResources().getColorStateList(accentColor));
                    fiveMinButton.setAlpha(1);

                } else if (checkedId == R.id.fifteenMinButton && isChecked) {
                    durationMillis = 900000; // 15 dakika
                    timerText.setText("15:00");
                    refreshDurationButtons();
                    fifteenMinButton.setStrokeColor(getResources().getColorStateList(accentColor));
                    fifteenMinButton.setTextColor(getResources().getColorStateList(accentColor));
                    fifteenMinButton.setAlpha(1);

                } else if (checkedId == R.id.thirtyMinButton && isChecked) {
                    durationMillis = 1800000; // 30 dakika
                    timerText.setText("30:00");
                    refreshDurationButtons();
                    thirtyMinButton.setStrokeColor(getResources().getColorStateList(accentColor));
                    thirtyMinButton.setTextColor(getResources().getColorStateList(accentColor));
                    thirtyMinButton.setAlpha(1);

                } else if (checkedId == R.id.sixtyMinButton && isChecked) {
                    durationMillis = 3600000; // 60 dakika
                    timerText.setText("60:00");
                    refreshDurationButtons();
                    sixtyMinButton.setStrokeColor(getResources().getColorStateList(accentColor));
                    sixtyMinButton.setTextColor(getResources().getColorStateList(accentColor));
                    sixtyMinButton.setAlpha(1);

                } else if (checkedId == R.id.twoHourButton && isChecked) {
                    durationMillis = 7200000; // 2 saat
                    timerText.setText("120:00");
                    refreshDurationButtons();
                    twoHourButton.setStrokeColor(getResources().getColorStateList(accentColor));
                    twoHourButton.setTextColor(getResources().getColorStateList(accentColor));
                    twoHourButton.setAlpha(1);

                }

                // While sound is playing, startSound runs again with the current resource so the
                // new length goes under "calmasuresi" and the service gets another start request.
                if (isServiceRunning()) {
                    startSound(rawResId);
                }

            }
        });



        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSound(rawResId);
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
            }
        });
    }

    /**
     * Searches the services reported by ActivityManager for one whose class name equals
     * SoundService's. From API 26 getRunningServices lists only the caller's own services, which
     * is enough for this check.
     */
    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SoundService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps the buttons, starts the service and stores the id under "raw_adi", the length under
     * "calmasuresi" and soundId under "tur". startService only queues the start on the main
     * thread, so the service's onStartCommand runs after this method returns and the commit has
     * finished.
     */
    public void startSound(int id) {

        rawResId = id;
        startButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        startService(new Intent(act_music.this, SoundService.class));
        // Reassigns dsp to the same default preferences that onCreate loaded.
        dsp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = dsp.edit();
        editor.putInt("raw_adi", id);
        editor.putInt("calmasuresi", durationMillis);
        editor.putString("tur", soundId);
        editor.commit();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // A new receiver is made on each start and listens only for "UPDATE_CR_ses".
        receiver = new SoundUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_CR_ses");

        // The overload taking an export flag exists from API 33; older versions use the
        // two-argument form. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onStart, so timer updates arrive only while the activity
        // is started.
        unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The action bar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Pager adapter backed by two parallel lists that keep a fragment and its title at the same
     * index. addFragment has to run before setAdapter because getCount reads the list size.
     */
    class MusicTabAdapter extends FragmentPagerAdapter {
        private final List fragmentList = new ArrayList<>();
        private final List titleList = new ArrayList<>();

        public MusicTabAdapter(FragmentManager fm) {
            super(fm);
        }

        // -2: page position is treated as changed, so pages are rebuilt on refresh
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }
    }

    /**
     * Runs on the main thread, so it can update the timer and name views directly.
     */
    private class SoundUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("UPDATE_CR_ses")) {

                // The service must always include this extra, because the value is compared with
                // equals below.
                remainingTime = intent.getStringExtra("KEY_INT_FROM_SERVICE_ses");
                timerText.setText(remainingTime);

                // The sound name comes from preferences under "ses_adi", and the literal text
                // "Null" is shown when the key is missing.
                soundNameText.setText(dsp.getString("ses_adi", "Null"));

                // When the countdown shows "00:00", the service is stopped and the controls and
                // keys are reset.
                if (remainingTime.equals("00:00")) {
                    stopSound();
                }

            } else if ("DURDUR_ses".equals(action)) {

            }
        }
    }

}
