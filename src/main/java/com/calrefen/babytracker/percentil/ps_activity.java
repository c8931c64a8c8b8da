/*
 * Shows percentile charts in a two-tab pager, with girls first and boys second. The pager opens on
 * the tab chosen by the stored "cinsiyet" setting. The DatabaseHelper opened in onCreate supplies
 * both the theme and that setting, and it is closed in onDestroy.
 */
package com.calrefen.babytracker.percentil;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.backup.DatabaseHelper;

import com.calrefen.babytracker.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import percentiles.BoysPercentileFragment;
import percentiles.GirlsPercentileFragment;

public class ps_activity extends androidx.appcompat.app.AppCompatActivity {

    private int tabIcons[] = {
            2131230927,
            2131230928,
            2131230893};
    PercentileTabAdapter adapter;
    DatabaseHelper settings;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper must be open before getThemeResId and getSetting are read. setTheme has to
        // come before setContentView.
        settings = new DatabaseHelper(this);
        settings.open();
        setTheme(settings.getThemeResId(this));
        setContentView(R.layout.activity_ps);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        viewPager = findViewById(R.id.viewpager);
        setupTabs(viewPager);
        viewPager.setOffscreenPageLimit(1);
        // "cinsiyet" is parsed as a tab index: 0 gives GIRLS and 1 gives BOYS, following the order
        // in setupTabs. A null or non-numeric value makes parseInt throw NumberFormatException.
        viewPager.setCurrentItem(Integer.parseInt(settings.getSetting( "cinsiyet")));

        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);

        // Every callback is empty, so switching pages triggers no work.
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
    }
    /**
     * The order of the two addFragment calls fixes which index belongs to which chart.
     */
    private void setupTabs(ViewPager pager){

        adapter = new PercentileTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new GirlsPercentileFragment(), "GIRLS");
        adapter.addFragment(new BoysPercentileFragment(), "BOYS");
        pager.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        // Releases the helper opened in onCreate before the activity is torn down.
        settings.close();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow acts as back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Holds fragments and titles in parallel lists kept at the same index, so getItem and
     * getPageTitle for one position refer to the same tab.
     */
    class PercentileTabAdapter extends FragmentPagerAdapter {
        private final List fragmentList = new ArrayList<>();
        private final List titleList = new ArrayList<>();

        public PercentileTabAdapter(FragmentManager fm) {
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

        /**
         * Appends to both lists together so their indices stay aligned.
         */
        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }
    }

}
