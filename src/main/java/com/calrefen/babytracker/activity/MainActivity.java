/*
 * Hosts the app's main screen: a toolbar, a navigation drawer, a bottom tab bar, a content
 * container whose fragment is chosen by a shared index, and banner and interstitial ads. onCreate
 * applies the saved language and theme before inflating the layout, then wires the drawer header,
 * drawer menu and bottom bar. Selecting a tab parses a new index, retitles the toolbar, swaps the
 * fragment through a posted runnable and rebuilds the options menu. The static currentIndex and
 * currentTag hold the selected screen, which getCurrentFragment, setToolbarTitle,
 * checkSelectedMenuItem and onCreateOptionsMenu read. Interstitials are gated by
 * appSettings.isAdsEnabled and adManager.canShowInterstitial on tab changes, on resume and after a
 * banner failure.
 */
package com.calrefen.babytracker.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.calrefen.babytracker.R;
import com.calrefen.babytracker.music.act_music;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.Locale;

import app.adapter.ImageTransform;
import com.calrefen.babytracker.siniflar.TabCategoryMapper;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.evtavio.TabbedFragment;
import app.evtavio.MenuFragment;
import app.evtavio.HomeFragment;
import app.evtavio.DatePickerFragment;
import app.evtavio.CategoryGridFragment;

public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private TextView headerTitle;
    private TextView headerSubtitle;
    private ImageView headerImage;
    private ImageView headerBanner;
    private BottomBar bottomBar;
    private Handler handler;
    private View navHeader;
    private String[] tabTitles;
    String siteUrl = "http://site.example";

    /**
     * These are static, so the tag and index outlive a single activity instance and are shared by
     * any instance in the process. onCreate resets them to the home screen only when there is no
     * saved state; before that, index 4 makes getCurrentFragment return a DatePickerFragment.
     */
    public static String currentTag = "Bug\u00fcn";
    public static int currentIndex = 4;
    UiHelper adManager;
    DatabaseHelper appSettings;
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * When true, the back key returns to index 0 before leaving the activity; nothing in this
     * class changes it.
     */
    private boolean returnHomeOnBack = true;
    /**
     * Holds at most one loaded interstitial: set by the load callback, cleared when the ad is
     * dismissed, and null until the first load succeeds.
     */
    private InterstitialAd interstitialAd;

    boolean adLoaded = true;

    /**
     * Builds an anchored adaptive banner size from the container width in dp. The variable named
     * widthPixels holds the display density, so dividing pixels by it converts to dp: a 1080 px
     * container at density 2.75 gives 392 dp after the int cast.
     */
    private AdSize createAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.density;
        float adWidthPixels = this.adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / widthPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first and nothing else happens on that press.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
            return;
        }

        // A non-home screen goes back to index 0 with the home tag, selects bottom tab 0 and calls
        // showHome. Only on the home screen does the press reach the default handling.
        if (returnHomeOnBack && currentIndex != 0) {
            // Return to home fragment
            currentIndex = 0;
            currentTag = "Bug\u00fcn";
            bottomBar.selectTabAtPosition(0);
            showHome();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are opened before anything reads appSettings, since the theme, toolbar
        // title and ad checks below all query it.
        adManager = new UiHelper(MainActivity.this);
        adManager.open();

        appSettings = new DatabaseHelper(this);
        appSettings.open();

        // Forces light (non-night) mode for the whole app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        // Starts the Mobile Ads SDK; the empty callback means nothing waits for initialization
        // before the interstitial and banner requests below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Kaydedilmiş dil ayarını uygula
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The saved language is applied only when the "dilayarlimi" key exists and the "dil" value
        // differs from the current default language, e.g. saved "en" while the default is "tr". It
        // replaces the JVM default locale and updates the base context's resources before
        // setContentView, so the layout inflated below uses the new strings. The toast text is
        // read before that update, so it still comes from the previous configuration.
        if (preferences.contains("dilayarlimi") && !Locale.getDefault().getLanguage().toString().equals(preferences.getString("dil", ""))) {


            String lang = preferences.getString("dil", "");

            Locale locale = new Locale(lang);

            Locale.setDefault(locale);

            Configuration config = new Configuration();
            config.setLocale(locale);

            Toast.makeText(getApplicationContext(), getString(R.string.uygulamayenidendenbaslatiliyor), Toast.LENGTH_LONG).show();

            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

        }

        // setTheme has to run before setContentView; a theme set after inflation would not restyle
        // views already created.
        int themeId = appSettings.getNoActionBarThemeResId(this);
        setTheme(themeId);


        // Inflate the layout
        setContentView(R.layout.activity_main);
        // Interstitial reklam yükle
        loadInterstitialAd();

        // Initialize Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        styleToolbar(toolbar);


        // Created on the main thread in onCreate, so runnables posted to it run on the UI thread
        // after the current callback returns.
        handler = new Handler();
        // Drawer ve navigation view'ı bul
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        navHeader = navigationView.getHeaderView(0);
        // Drawer başlık elemanlarını bul
        headerTitle = navHeader.findViewById(R.id.header_title);
        headerSubtitle = navHeader.findViewById(R.id.header_subtitle);
        headerImage = navHeader.findViewById(R.id.header_image);
        headerBanner = navHeader.findViewById(R.id.header_banner);
        // setToolbarTitle indexes tabTitles directly with currentIndex, so the array needs an
        // entry for every index the tabs can produce.
        tabTitles = getResources().getStringArray(R.array.tab_titles);

        // Setup Bottom Bar
        bottomBar = findViewById(R.id.bottomBar);
        bottomBar.setInActiveTabColor(getResources().getColor(R.color.black));
        bottomBar.setActiveTabColor(getResources().getColor(R.color.black));
        bottomBar.setInActiveTabAlpha(0.5f);

        // bindHeader needs the header views found above; setupNavigation also uses the bottom bar
        // and toolbar, so both calls must follow those lookups.
        bindHeader();
        setupNavigation();

        // With saved state, the fragment manager restores the previous content fragment and the
        // static index and tag keep their earlier values, so the home screen is not forced.
        if (savedInstanceState == null) {
            currentIndex = 0;
            currentTag = "Bug\u00fcn";
            showHome();
        }

        adContainer = findViewById(R.id.ad_view_container);
        // Reklam yükle - UI hazır olduktan sonra
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if(appSettings.isAdsEnabled()) {
                    loadBannerAd();
                }
            }
        });
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int i) {
                try {
                    // TabCategoryMapper returns the tab id as a string. A parse failure, or any other
                    // exception in this listener, is swallowed, so the index and screen stay as
                    // they were.
                    currentIndex = Integer.parseInt(TabCategoryMapper.getCategoryCodeForTab(i, false));
                    // Every screen chosen through the bar gets the tag "settings", whatever its
                    // index, so fragments added here all share one tag.
                    currentTag = "settings";
                    setToolbarTitle();
                    // The replacement is posted rather than committed inline, so it runs after
                    // this listener returns. It always builds a fresh fragment for currentIndex
                    // through getCurrentFragment.
                    Runnable mPendingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = getCurrentFragment();
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                            fragmentTransaction.replace(R.id.contentContainer, fragment, currentTag);
                            fragmentTransaction.commit();
                        }
                    };
                    // Add to the message queue
                    handler.post(mPendingRunnable);

                    // Rebuilds the options menu so onCreateOptionsMenu can choose the search or
                    // home menu for the new index.
                    invalidateOptionsMenu();
                    // Runs again on each tab change, reinstalling the drawer item listener and
                    // creating a new drawer toggle that replaces the previous one.
                    setupNavigation();
                    if (appSettings.isAdsEnabled()) {
                        if (adManager.canShowInterstitial(MainActivity.this)) {
                            showInterstitialAd();
                        }
                        // While ads are enabled, the shown record is written on every tab change,
                        // whether or not canShowInterstitial allowed the ad or one had loaded.
                        adManager.recordInterstitialShown(MainActivity.this);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Reselecting the current tab does nothing.
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {

            @Override
            public void onTabReselected(int i) {
            }


        });
    }

    /**
     * Maps currentIndex to a new fragment instance on each call: 0 home, 1 tabbed, 2 category
     * grid, 3 menu, and 4 or any other value a date picker.
     */
    private Fragment getCurrentFragment() {
        Fragment fragment;

        switch (currentIndex) {

            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new TabbedFragment();
                break;
            case 2:
                fragment = new CategoryGridFragment();
                break;
            case 3:
                fragment = new MenuFragment();
                break;


            case 4:
                fragment = new DatePickerFragment();
                break;
            default:
                fragment = new DatePickerFragment();
                break;
        }

        return fragment;
    }


    /**
     * Marks the drawer item for the current index, sets the toolbar title and closes the drawer.
     */
    private void showHome() {
        checkSelectedMenuItem();
        Log.d("Hataaaaaaaaa", "loadhome");
        setToolbarTitle();

        // The tag lookup keeps an already shown screen from being replaced. Because tab-bar
        // screens all use "settings", any of them matches whenever the tag is "settings".
        if (getSupportFragmentManager().findFragmentByTag(currentTag) != null) {
            // if the fragment is already in container
            drawerLayout.closeDrawers();
            return;
        }

        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                Fragment fragment = getCurrentFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.contentContainer, fragment, currentTag);
                fragmentTransaction.commit();
            }
        };

        // Closing drawer
        drawerLayout.closeDrawers();

        invalidateOptionsMenu();
    }

    // Drawer başlık alanını doldur
    private void bindHeader() {
        headerTitle.setText(getString(R.string.app_name));
        headerSubtitle.setText(getString(R.string.sitebaslik));


        // Load cover image using Glide
        Glide.with(this)
                .load(R.drawable.sitelogo3)
                .centerCrop()
                .thumbnail(0.5f)
                .transform(new ImageTransform(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(headerBanner);

        // Adds the menu_dot action view to the fourth drawer item by position, so reordering the
        // menu moves the dot to another item.
        navigationView.getMenu().getItem(3).setActionView(R.layout.menu_dot);
    }


    private void checkSelectedMenuItem() {

        // getItem takes a position, not an id, so this relies on the drawer menu listing the
        // screens in index order; an index at or beyond the item count throws.
        navigationView.getMenu().getItem(currentIndex).setChecked(true);
    }

    private void setToolbarTitle() {


        // Index 0 shows the stored "bebek_isim" setting followed by the doguyor string, both
        // uppercased; other indexes use tabTitles. toUpperCase uses the default locale, which
        // onCreate may have replaced with the saved language.
        if (currentIndex ==  0) {

            Toolbar myToolbar = findViewById(R.id.toolbar);

            // The title goes into the layout's own toolbar_title view, not the action bar title,
            // and setSupportActionBar is reapplied with the same toolbar on each call.
            setSupportActionBar(myToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            TextView tv = (TextView) myToolbar.findViewById(R.id.toolbar_title);

            tv.setText(appSettings.getSetting("bebek_isim").toUpperCase() + " " + getString(R.string.doguyor).toUpperCase());
        } else {

            Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);

            setSupportActionBar(myToolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            TextView tv = (TextView) myToolbar.findViewById(R.id.toolbar_title);

            // An index past the end of tabTitles throws here; when the call comes from the tab
            // listener, that exception is swallowed.
            tv.setText(tabTitles[currentIndex]);

        }
    }


    // Drawer için navigation kurulumunu yapalım
    private void setupNavigation() {
        // A null tint list shows drawer icons in their own colors instead of a uniform tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // The first four items only set the index and tag and select the matching bottom
                // tab. No fragment transaction happens in this listener, so the content changes
                // only through the bottom bar's tab-select listener. The other listed items start
                // separate activities.
                switch (menuItem.getItemId()) {
                    case R.id.nav_bugun:
                        currentIndex = 0;
                        currentTag = "Bug\u00fcn";
                        bottomBar.selectTabAtPosition(0);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_gelisim:
                        currentIndex = 1;
                        currentTag = "settings";
                        bottomBar.selectTabAtPosition(1);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_dogum:
                        currentIndex = 2;
                        currentTag = "settings";
                        bottomBar.selectTabAtPosition(2);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_ana_sayfa:
                        currentIndex = 3;
                        currentTag = "settings";
                        bottomBar.selectTabAtPosition(3);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_yazi_listeleri:
                        // The OrtakFragmentActivity entries differ only by their "tur" extra, "1"
                        // to "5"; "kacinci" is always "1".
                        Intent nav_yazi_listeleri = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                        nav_yazi_listeleri.putExtra("tur", "5");
                        nav_yazi_listeleri.putExtra("kacinci", String.valueOf(1));
                        startActivity(nav_yazi_listeleri);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_orta_sayfa:
                        Intent nav_orta_sayfa = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                        nav_orta_sayfa.putExtra("tur", "1");
                        nav_orta_sayfa.putExtra("kacinci", String.valueOf(1));
                        startActivity(nav_orta_sayfa);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_anne_sitesi:
                        Intent nav_anne_sitesi = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                        nav_anne_sitesi.putExtra("tur", "2");
                        nav_anne_sitesi.putExtra("kacinci", String.valueOf(1));
                        startActivity(nav_anne_sitesi);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_video_listeleri:
                        Intent nav_video_listeleri = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                        nav_video_listeleri.putExtra("tur", "3");
                        nav_video_listeleri.putExtra("kacinci", String.valueOf(1));
                        startActivity(nav_video_listeleri);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_kapak:
                        Intent nav_kapak = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                        nav_kapak.putExtra("tur", "4");
                        nav_kapak.putExtra("kacinci", String.valueOf(1));
                        startActivity(nav_kapak);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_yemek_tarifleri:
                        Intent nav_yemek_tarifleri = new Intent(MainActivity.this, tarif_list.class);
                        startActivity(nav_yemek_tarifleri);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_favori_sarkilar:
                        Intent nav_favori_sarkilar = new Intent(MainActivity.this, act_music.class);
                        startActivity(nav_favori_sarkilar);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_notlarim:
                        Intent nav_notlar = new Intent(MainActivity.this, not_list.class);
                        nav_notlar.putExtra("islem", "0");
                        startActivity(nav_notlar);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_paylas:
                        // This local string takes the share link from resources. The "?ref="
                        // referral code is appended only when ads are disabled.
                        String siteUrl = getString(R.string.site_url);

                        if (!appSettings.isAdsEnabled()) {
                            siteUrl += "?ref=" +getString(R.string.referanskodu);   }

                        adManager.shareText(MainActivity.this, siteUrl);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_puanla:
                        adManager.rateApp(MainActivity.this);
                        getPackageName();
                        drawerLayout.closeDrawers();
                        return true;

                    case R.id.nav_hakkimizda:
                        Intent nav_hakkimizda = new Intent(MainActivity.this, hakkimizda.class);
                        startActivity(nav_hakkimizda);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_ayarlar:
                        Intent nav_ayarlar = new Intent(MainActivity.this, ayarlar.class);
                        startActivity(nav_ayarlar);
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_bilesenler:
                        Intent nav_gece_lambasi = new Intent(MainActivity.this, geceLambasi.class);
                        startActivity(nav_gece_lambasi);
                        drawerLayout.closeDrawers();
                        return true;

                    // Unlisted item ids reset the index to 0, leave the item checked and run
                    // showHome.
                    default:
                        currentIndex = 0;

                        if (menuItem.isChecked()) {
                            menuItem.setChecked(false);
                        } else {
                            menuItem.setChecked(true);
                        }
                        menuItem.setChecked(true);

                        showHome();
                        return true;
                }
            }
        });

        // The toggle ties the toolbar's navigation button to the drawer; both overridden callbacks
        // only delegate to the superclass.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);
            }
        };

        //Setting the actionbarToggle to drawer layout
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        //calling sync state is necessary or else your hamburger icon wont show up
        actionBarDrawerToggle.syncState();
    }


    /**
     * Each call builds a new AdView and clears the container first, so only one banner sits in it.
     * The size is computed after the view is added, from the container's current width via
     * createAdSize.
     */
    public void loadBannerAd() {
        adView = new AdView(MainActivity.this);
        adView.setAdUnitId(getString(R.string.admob_banner));

        // Reklam konteynerini temizleyin ve reklamı ekleyin
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Reklam yükleme isteği gönder
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Banner yüklenemediğinde yedek reklam alanını göster
                AdView adView = findViewById(R.id.adView);
                adView.setVisibility(View.VISIBLE);
                showAdContainer();

            }


            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdOpened() {
                // Reklam açılıyor
            }

            @Override
            public void onAdClicked() {
                // Kullanıcı reklama tıkladı
            }

            @Override
            public void onAdClosed() {
                // Reklam kapandı
            }
        });
    }

    /**
     * With ads enabled, this loads the layout's mainAdView and makes its LinearLayout visible only
     * after an impression is reported, then applies the same interstitial gate as tab changes.
     * With ads disabled, the container is hidden.
     */
    public void showAdContainer() {
        // AdView'ın bulunduğu LinearLayout konteynerini bulun
        final LinearLayout container = findViewById(R.id.adViewContainer);
        final AdView adView = (AdView) findViewById(R.id.mainAdView);

        // Eğer reklamlar etkinse, konteyneri görünür yap
        if (appSettings.isAdsEnabled()) {
            // AdView yüklendiğinde, konteyneri görünür hale getirmek için
            adView.loadAd(new AdRequest.Builder().build());

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // Reklam yüklendiğinde ve gösterildiğinde
                    container.setVisibility(View.VISIBLE);
                }
            });

            if (appSettings.isAdsEnabled()) {
                if (adManager.canShowInterstitial(getApplicationContext())) {
                    showInterstitialAd();
                }
                adManager.recordInterstitialShown(getApplicationContext());
            }
        } else {
            // Eğer reklamlar devre dışıysa, konteyneri gizle
            container.setVisibility(View.GONE);
        }
    }


    /**
     * Toolbar creates its title and subtitle TextViews only once they are set, so placeholder
     * texts are set first and the views are found among the children by that text. The title view
     * gets centered wrap_content params and the subtitle view centered full-height params, and the
     * original labels are restored afterwards.
     */
    public void styleToolbar(Toolbar toolbar) {
        // Save current title and subtitle!
        CharSequence title = toolbar.getTitle(), subtitle = toolbar.getSubtitle();

        // Temporarily set the labels to find out where they are:
        toolbar.setTitle("title");
        toolbar.setSubtitle("subtitle");

        // Loop through and format title & subtitle
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                if (tv.getText().equals("title")) {
                    Toolbar.LayoutParams lp = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    tv.setLayoutParams(lp);
                } else if (tv.getText().equals("subtitle")) {
                    Toolbar.LayoutParams lp = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    tv.setLayoutParams(lp);
                }
            }
        }

        // Restore title and subtitle
        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);
    }

    /**
     * Loads one interstitial asynchronously with the admob_tamekran unit id. On success the ad is
     * stored with a callback that, on dismissal, clears the field and starts the next load, so a
     * fresh ad is requested after each one shown. A failed load leaves the field unchanged and
     * starts no new load; exceptions from the load call are swallowed.
     */
    public void loadInterstitialAd() {
        try {
            InterstitialAd.load(
                    this,
                    getString(R.string.admob_tamekran),
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Reklam yükleme başarısız olursa
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            onInterstitialLoaded(ad);
                        }

                        public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                            MainActivity.this.interstitialAd = interstitialAd;
                            MainActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MainActivity.this.interstitialAd = null;
                                    loadInterstitialAd(); // Yeni bir reklam yükle
                                }
                            });
                        }

                    });
        } catch (Exception ex) {
        }

    }


    // Function to find the sum of digits
    public int sumDigits (int number) {
        // Adds the decimal digits by taking off the last digit on each pass: 472 gives 2, then 7,
        // then 4, for a sum of 13. Zero or a negative number returns 0 because the loop never
        // runs.
        int sum = 0;
        while (number > 0) {
            sum += number % 10;
            number /= 10;
        }
        return sum;
    }


    /**
     * Index 2 gets the search menu and index 0 the home menu; other indexes show no items. The
     * settings icon is wrapped so the tint applies across API levels, then tinted black.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(currentIndex==2) { getMenuInflater().inflate(R.menu.search_menu, menu); }

        if(currentIndex==0) {

            getMenuInflater().inflate(R.menu.bugun_menu, menu);
            MenuItem ayarlarMenuItem = menu.findItem(R.id.action_ayarlar);
            Drawable originalDrawable = ayarlarMenuItem.getIcon();
            Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable);
            // Renk değiştirme
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.black));
            menu.findItem(R.id.action_ayarlar).setIcon(wrappedDrawable);
        }

        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The search action opens the article list with kategori "11" and title "Arama". Both
        // branches still fall through to the superclass, whose result is returned.
        if (id == R.id.action_ara) {

            Intent list3 = new Intent(MainActivity.this, List_yazilar.class);
            list3.putExtra("kategori", "11");
            list3.putExtra("baslik", "Arama");

            startActivity(list3);
        }
        if (id == R.id.action_ayarlar) {


            Intent list4 = new Intent(MainActivity.this, ayarlar.class);

            startActivity(list4);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {

        // The interstitial gate runs on every resume, including the first one after onCreate.
        // showInterstitialAd does nothing if no ad has loaded yet, but the shown record is still
        // written while ads are enabled.
        if (appSettings.isAdsEnabled()) {
            if (adManager.canShowInterstitial(getApplicationContext())) {

                showInterstitialAd();
            }
            adManager.recordInterstitialShown(getApplicationContext());
        }
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    // Show the interstitial ad if one has been loaded
    public void showInterstitialAd() {
        // Null means either no ad has loaded yet, or the last one was dismissed and the next load
        // is pending or failed.
        if (interstitialAd != null) {
            interstitialAd.show(MainActivity.this);
        }
    }






}
