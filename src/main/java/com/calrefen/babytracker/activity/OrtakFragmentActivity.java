/*
 * Shows a swipeable, tabbed set of pages for one content category chosen by the launching intent,
 * with banner and interstitial ads around it. onCreate opens two helpers and reads the category
 * and starting page from the intent extras. It then builds pageLabels for that category and hands
 * them to the inner PagerAdapter, which turns each label into a fragment and a tab title. Each
 * page change asks UiHelper whether an interstitial may be shown and records the change; the
 * interstitial is loaded in onCreate and reloaded after each dismissal. The helpers opened in
 * onCreate are closed in onDestroy.
 */
package com.calrefen.babytracker.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.calrefen.babytracker.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.ui.ArticleListFragment;
import app.ui.ImageSliderFragment;
import app.ui.WeekDetailFragment;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

public class OrtakFragmentActivity extends AppCompatActivity {

    /**
     * Settings store opened in onCreate; it supplies the theme resource and the ads switch, and is
     * closed in onDestroy.
     */
    DatabaseHelper settings;
    /**
     * One label per page; its length is the page count, so it must be assigned before the adapter
     * is attached to the pager.
     */
    public String[] pageLabels;
    /**
     * Helper opened in onCreate; it gives the ordinal suffixes for tab titles and decides and
     * records interstitial timing.
     */
    UiHelper dbHelper;
    /**
     * Unit text added to some tab titles; it stays empty for categories that never set it, such as
     * 8.
     */
    String unitLabel="";
    /**
     * 1-based starting page taken from the "kacinci" extra.
     */
    int currentPage=0;
    /**
     * Category code from the "tur" extra; it picks the labels in onCreate, the fragment type in
     * getItem and the title format in getPageTitle.
     */
    int category=0;
    /**
     * Null until a load succeeds and again after each dismissal, so showInterstitial does nothing
     * in those gaps.
     */
    private InterstitialAd interstitialAd;

    /**
     * Read by getItem through getLoadedFlag; only the value 1 selects ImageSliderFragment pages.
     */
    private int loadedFlag = 0;

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {

            SharedPreferences sett = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sett.edit();
            Boolean fragmentgeributonu;
            // The preference defaults to true, so a press with no stored value clears it and opens
            // MainActivity; while it stays false, every press acts as back.
            fragmentgeributonu = sett.getBoolean("fragmentgeributonu", true);
            if (fragmentgeributonu) {
                editor.putBoolean("fragmentgeributonu", false);
                // commit writes synchronously, so the cleared flag is stored before this activity
                // finishes.
                editor.commit();

                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // finish removes this screen, so back from MainActivity does not return here.
                finish();
            } else {
                onBackPressed();
            }
            // Returning true marks the home press as handled so the superclass does not act on it.
            return true;

        }
        return super.onOptionsItemSelected(menuItem);
    }
    public void loadInterstitial() {
        try {
            // Loading is asynchronous; the result arrives in the callback below, after the caller
            // has returned.
            InterstitialAd.load(this, this.getString(R.string.gecis_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The parameter shadows the field, so the qualified this is needed to store
                    // the ad on the activity.
                    OrtakFragmentActivity.this.interstitialAd = interstitialAd;
                    // Each loaded ad gets a dismissal callback, so a new load starts as soon as
                    // the shown ad is closed.
                    OrtakFragmentActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // reload a fresh ad once the shown one is closed
                            OrtakFragmentActivity.this.interstitialAd = null;
                            OrtakFragmentActivity.this.loadInterstitial();
                        }
                    });
                }

                // A failed load leaves the field unchanged and nothing here retries, so no
                // interstitial is available until a later load succeeds.
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                }
            });

        } catch (Exception e) {
            // ad loading failures are ignored
        }
    }

    public void showInterstitial() {
        // The null check covers the time before the first load completes and the time after a
        // dismissal.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are opened before use; settings must be open for the theme lookup a few
        // lines below.
        dbHelper = new UiHelper(this);
        dbHelper.open();
        settings = new DatabaseHelper(this);
        settings.open();
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(settings.getThemeResId(this));
        setContentView(R.layout.activity_pager);

        ActionBar ab = getSupportActionBar();
        // getSupportActionBar is used without a null check, so the applied theme must provide an
        // action bar.
        ab.setDisplayHomeAsUpEnabled(true);


        // Asks for dark status bar icons; this call replaces any other system UI visibility flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Intent i = getIntent();
        // Extras arrive as strings and are parsed as int; a missing or non-numeric value throws
        // and the activity fails to start.
        category = Integer.parseInt(i.getExtras().getString("tur"));


        // 1-based, so a value of "5" later opens pager item 4.
        currentPage = Integer.parseInt(i.getExtras().getString("kacinci"));

        // Initialised before the banner and interstitial loads below.
        dbHelper.initAds(this);

        if (settings.isAdsEnabled()) {

            // The banner loads only when ads are enabled; its container stays hidden until
            // onAdLoaded makes it visible.
            AdView mAdView = findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    LinearLayout layout = findViewById(R.id.banner_altigen);
                    layout.setVisibility(View.VISIBLE);
                }
            });
        }
        // Requested whatever the ads setting is; whether it is shown is decided on each page
        // change.
        loadInterstitial();

        // Each branch sets the action bar title and pageLabels, and most set unitLabel; numeric
        // labels run from 1 to the array length, e.g. category 1 gives "1" to "52".
        if (category == 1) {
            ab.setTitle(getString(R.string.preg));
            unitLabel = getString(R.string.preg_week);
            pageLabels = new String[52];
            for (int j = 0; j < pageLabels.length; j++) {
                pageLabels[j] = String.valueOf(j + 1);
            }
        } else if (category == 2) {
            ab.setTitle(getString(R.string.homeactiv1));
            unitLabel = getString(R.string.baby_month);
            pageLabels = new String[51];
            for (int j = 0; j < pageLabels.length; j++) {
                pageLabels[j] = String.valueOf(j + 1);
            }
        } else if (category == 3) {
            ab.setTitle(getString(R.string.disease));
            pageLabels = new String[51];
            unitLabel = getString(R.string.baby_day);
            for (int j = 0; j < pageLabels.length; j++) {
                pageLabels[j] = String.valueOf(j + 1);
            }
        } else if (category == 4) {
            ab.setTitle(getString(R.string.preg_day));
            unitLabel = getString(R.string.baby_day);
            pageLabels = new String[368];

            for (int j = 0; j < pageLabels.length; j++) {
                pageLabels[j] = String.valueOf(j + 1);
            }
        } else if (category == 5) {
            ab.setTitle(getString(R.string.array_months));
            unitLabel = getString(R.string.months);
            pageLabels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36"};
        }
        else if (category == 8) {
            ab.setTitle(String.valueOf(getString(R.string.antrenman)));
            // Category 8 uses text labels instead of numbers and leaves unitLabel empty.
            pageLabels = new String[]{getString(R.string.antrenman_kalp_atim), getString(R.string.antrenman_yakilan_kalori), getString(R.string.antrenman_yapilacak), getString(R.string.antrenman_dogru_ekipman), getString(R.string.antrenman_sekerin_etkisi), getString(R.string.antrenman_segerin_etkisi), getString(R.string.antrenman_programlari), getString(R.string.antrenman_bes_parklatma), getString(R.string.antrenman_kuvvet), getString(R.string.antrenman_kardiyo), getString(R.string.antrenman_esneklik), getString(R.string.antrenman_besiz)};


        } else if (category == 1001) {
            ab.setTitle("test");
            unitLabel = getString(R.string.baby_month) + " ";
            // 5800 pages, labelled "1" to "5800".
            pageLabels = new String[5800];

            for (int j = 0; j < pageLabels.length; j++) {
                pageLabels[j] = String.valueOf(j + 1);
            }
        }

        // A category code not handled above leaves pageLabels null, and getCount then fails, so
        // "tur" must be one of the codes above.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());


        ViewPager pager = findViewById(R.id.vpPager);
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
        SmartTabLayout tabLayout = findViewById(R.id.viewpagertab);
        // The tab strip is bound to the pager before the listener below is attached.
        tabLayout.setViewPager(pager);
        // Turns the 1-based extra into the 0-based item index.
        pager.setCurrentItem(currentPage - 1);
        // Set on the tab layout, which forwards page events; only selection is acted on.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                    if (settings.isAdsEnabled()) {

                        // An interstitial is considered only when ads are enabled and UiHelper
                        // allows one at this moment.
                        if (dbHelper.canShowInterstitial(getApplicationContext())) {
                            showInterstitial();

                        }
                    }
                // Runs on every page selection, whether or not an ad was shown.
                dbHelper.recordInterstitialShown(getApplicationContext());

            }
        });


    }

    /**
     * Builds one fragment per entry of pageLabels; FragmentPagerAdapter keeps the created
     * fragments in the FragmentManager.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {

            // Reads the array on each call, so it follows whatever onCreate assigned.
            return OrtakFragmentActivity.this.pageLabels.length;
        }

        @Override
        public Fragment getItem(int position) {

            // The modulo leaves position unchanged, because getCount keeps positions below the
            // array length.
            if (getLoadedFlag(OrtakFragmentActivity.this) == 1) {
                return ImageSliderFragment.newInstance(OrtakFragmentActivity.this.pageLabels[position % pageLabels.length]);
            } else {
                // Category 5 gets article list pages; every other category gets week detail pages.
                if (category == 5) {
                    return ArticleListFragment.newInstance(OrtakFragmentActivity.this.pageLabels[position % pageLabels.length]);
                }

                return WeekDetailFragment.newInstance(OrtakFragmentActivity.this.pageLabels[position % pageLabels.length]);
            }


        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each title is a label plus an ordinal suffix from getOrdinalSuffix for the 1-based page. For
            // example, position 0 gives "1" followed by getOrdinalSuffix("1").
            String format = "";

            // Categories 1 and 5 take the last branch; codes not matched inside, such as 8 and
            // 1001, build format with baby_week_title.
            if (OrtakFragmentActivity.this.category != 1 && OrtakFragmentActivity.this.category != 5) {

                if (OrtakFragmentActivity.this.category == 2) {
                    return getString(R.string.week_title, new Object[]{OrtakFragmentActivity.this.pageLabels[position % OrtakFragmentActivity.this.pageLabels.length] + OrtakFragmentActivity.this.dbHelper.getOrdinalSuffix(String.valueOf(position + 1))});

                } else if (OrtakFragmentActivity.this.category == 3) {
                    return getString(R.string.day_title, new Object[]{OrtakFragmentActivity.this.pageLabels[position % OrtakFragmentActivity.this.pageLabels.length] + OrtakFragmentActivity.this.dbHelper.getOrdinalSuffix(String.valueOf(position + 1))});

                } else if (OrtakFragmentActivity.this.category == 4) {
                    return getString(R.string.disease_day, new Object[]{OrtakFragmentActivity.this.pageLabels[position % OrtakFragmentActivity.this.pageLabels.length] + OrtakFragmentActivity.this.dbHelper.getOrdinalSuffix(String.valueOf(position + 1))});

                } else if (OrtakFragmentActivity.this.category == 7) {
                    // label only, without the page suffix
                    return getString(2131820674, new Object[]{OrtakFragmentActivity.this.pageLabels[position % OrtakFragmentActivity.this.pageLabels.length]});

                } else {
                    // For 1001 the second format argument is format itself, which is still empty
                    // here.
                    if (OrtakFragmentActivity.this.category == 1001) {
                        format = getString(R.string.baby_week_title, new Object[]{pageLabels[position % pageLabels.length] + dbHelper.getOrdinalSuffix(String.valueOf(position + 1)), format});
                    } else {
                        // For 8 this passes unitLabel, which stays empty for that category.
                        format = getString(R.string.baby_week_title, new Object[]{OrtakFragmentActivity.this.pageLabels[position % OrtakFragmentActivity.this.pageLabels.length] + OrtakFragmentActivity.this.dbHelper.getOrdinalSuffix(String.valueOf(position + 1)), OrtakFragmentActivity.this.unitLabel});
                    }

                }
            } else {
                // For category 1 at position 2 this passes "3" plus getOrdinalSuffix("3"), and a
                // space followed by the unit text.
                return getString(R.string.baby_week_title, new Object[]{OrtakFragmentActivity.this.pageLabels[position % OrtakFragmentActivity.this.pageLabels.length] + OrtakFragmentActivity.this.dbHelper.getOrdinalSuffix(String.valueOf(position + 1)), " " + OrtakFragmentActivity.this.unitLabel});
            }

            // Only the 1001 and fallback paths reach here; every other path has already returned.
            return format;
        }
    }

    /**
     * Static accessors for private fields; getItem reads the flag through this one, while the
     * class itself uses interstitialAd directly.
     */
    static int getLoadedFlag(OrtakFragmentActivity ortakFragmentActivity) {
        return ortakFragmentActivity.loadedFlag;
    }

    static InterstitialAd getInterstitialAd(OrtakFragmentActivity ortakFragmentActivity) {
        return ortakFragmentActivity.interstitialAd;
    }

    static void setInterstitialAd(OrtakFragmentActivity ortakFragmentActivity, InterstitialAd interstitialAd) {
        ortakFragmentActivity.interstitialAd = interstitialAd;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes both helpers opened in onCreate before the superclass teardown.
        dbHelper.close();
        settings.close();
        super.onDestroy();
    }
}
