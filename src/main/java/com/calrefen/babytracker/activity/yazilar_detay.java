/*
 * Shows one stored text record in a collapsing-toolbar layout and runs the ads around it. onCreate
 * opens two database helpers, applies the stored theme and starts an interstitial load. It queues
 * the banner until its container is laid out, then picks fillRecipe or fillArticle from the
 * "baslik" extra and passes it the cursor for the "id" extra. A banner that fails to load falls
 * back to loadSecondaryAds. Leaving by the back key or the up arrow goes through exitScreen, which
 * may show the interstitial held in interstitialAd before finishing.
 */
package com.calrefen.babytracker.activity;

import com.google.android.gms.ads.nativead.NativeAd;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calrefen.babytracker.R;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import java.util.Arrays;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

public class yazilar_detay extends androidx.appcompat.app.AppCompatActivity {
	/**
	 * Category of the last article row read by fillArticle; it is used to find the header image.
	 */
	private String categoryId;
	UiHelper dbHelper;
	private AdView adView;//Banner
	private FrameLayout adContainer;  //Banner Frameleyout
	private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
	private NativeAd adLoader;
	/**
	 * Record key taken from the "id" intent extra and passed to getRecordCursor.
	 */
	private String recordId = "";
	/**
	 * Value of the "baslik" extra; "tarifdetayi" selects the recipe layout, and any other value
	 * becomes the article's toolbar title.
	 */
	private String heading;
	private String title;
	private String content;
	private TextView titleView;
	private TextView contentView;
	private String imageName;
	private String subCategory;
	private ImageView imageView;
	private CollapsingToolbarLayout collapsingToolbar;
	private Toolbar toolbar;
	MainActivity mainActivity = new MainActivity();
	DatabaseHelper settings;

	/**
	 * Reads the title, category and row id from each cursor row, so when there are several rows
	 * the last one wins. The toolbar shows heading, not the row's own title. The cursor needs at
	 * least one row, because title is upper-cased afterwards.
	 */
	private void fillArticle(Cursor cursor) {
		String rowId = "";
		while (cursor.moveToNext()) {
			title = cursor.getString(cursor
					.getColumnIndex("baslik"));
			content = cursor.getString(cursor
					.getColumnIndex("yazi_icerik"));
			categoryId = cursor.getString(cursor
					.getColumnIndex("kat_id"));
			rowId = cursor.getString(cursor
					.getColumnIndex("_id"));
			getSupportActionBar().setTitle(String.valueOf(heading));
		}

		imageView = findViewById(R.id.resim);
		// Looks up the drawable whose name dbHelper.getResourceName returns for the category's
		// "resim" value; getIdentifier yields 0 when no drawable has that name.
		int resourceId = getResources()
				.getIdentifier(dbHelper.getResourceName(categoryId,
								"resim"), "drawable",
						getPackageName());
		imageView.setImageResource(resourceId);

		final Display display = getWindowManager().getDefaultDisplay();
		// Despite its name this holds the display height, so the image takes 30% of it: a screen
		// 2000 px tall gives 2000 * 30 / 100 = 600 px.
		final int width = display.getHeight();
		imageView.getLayoutParams().height = width * 30 / 100;
		// Replaces the cursor's yazi_icerik text with the body fetched by row id, and that body is
		// what gets rendered.
		content = dbHelper.getContentById(rowId);
		titleView.setText(title.toUpperCase());
		contentView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
	}

	/**
	 * Recipe variant of fillArticle: the image name comes straight from the row's "resim" column,
	 * the toolbar shows the row's title, and the sub-category is appended under the body.
	 */
	private void fillRecipe(Cursor cursor) {
		String rowId = "";
		while (cursor.moveToNext()) {
			title = cursor.getString(cursor
					.getColumnIndex("baslik"));
			content = cursor.getString(cursor
					.getColumnIndex("yazi_icerik"));
			imageName = cursor.getString(cursor
					.getColumnIndex("resim"));
			subCategory = cursor.getString(cursor
					.getColumnIndex("alt_kat"));
			rowId = cursor.getString(cursor
					.getColumnIndex("_id"));
			getSupportActionBar().setTitle(title);
		}

		imageView = findViewById(R.id.resim);
		int resourceId = getResources().getIdentifier("" + imageName,
				"drawable", getPackageName());
		imageView.setImageResource(resourceId);

		final Display display = getWindowManager().getDefaultDisplay();
		final int width = display.getHeight();
		// Recipe images get 40% of the display height, e.g. 800 px on a screen 2000 px tall.
		imageView.getLayoutParams().height = width * 40 / 100;
		content = dbHelper.getContentById(rowId);
		// Drops the leading zero from these two-digit values before display, so "07" becomes "7";
		// replace acts on every occurrence in the string.
		subCategory = subCategory.replace("06", "6");
		subCategory = subCategory.replace("07", "7");
		subCategory = subCategory.replace("08", "8");
		subCategory = subCategory.replace("09", "9");

		// Adds the sub-category as a bold italic line formatted through the YazilarAlt string
		// resource, then renders the whole body as legacy HTML.
		content += "<br><b><i>" + getString(R.string.YazilarAlt, subCategory) + "</i></b>";
		contentView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
	}

	/**
	 * Converts the container width from pixels to dp for the anchored adaptive banner. Before
	 * layout the width is 0, and the full screen width is used instead. Example: 1080 px at
	 * density 2.75 gives (int) 392.7 = 392 dp.
	 */
	private com.google.android.gms.ads.AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.density;

		float adWidthPixels = adContainer.getWidth();

		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}

		int adWidth = (int) (adWidthPixels / widthPixels);

		return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	@Override
	protected void onDestroy() {
		if (adLoader != null) {
			adLoader.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Shared exit path for the back key and the up arrow. The interstitial is shown only when
	 * dbHelper.canShowInterstitial allows it and one has loaded; the activity then finishes with a
	 * slide-out animation.
	 */
	private void exitScreen() {
		if (dbHelper.canShowInterstitial(getApplicationContext())) {
			showInterstitial();
		}
		finish();
		overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true consumes the back release, so the default handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitScreen();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			exitScreen();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dbHelper = new UiHelper(this);
		dbHelper.open();
		settings = new DatabaseHelper(yazilar_detay.this);
		settings.open();
		setTheme(settings.getNoActionBarThemeResId(yazilar_detay.this));
		setContentView(R.layout.sablon_detay);
		loadInterstitial();
		NestedScrollView scroller = findViewById(R.id.scrollView);
		scroller.setFillViewport(true);

		getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);

		MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {}
		});

		List<String> testDeviceIds = Arrays.asList(getResources()
				.getStringArray(R.array.ADSENSE_KEYS));
		RequestConfiguration configuration = new RequestConfiguration.Builder()
				.setTestDeviceIds(testDeviceIds)
				.build();
		MobileAds.setRequestConfiguration(configuration);

		adContainer = findViewById(R.id.adView);
		// Posting defers the banner until the container has been measured, so getAdSize can read
		// its real width. Nothing loads when settings reports ads disabled.
		adContainer.post(new Runnable() {
			@Override
			public void run() {
				if (settings.isAdsEnabled())
					loadAdView();
			}
		});

		//Toolbar
		toolbar = findViewById(R.id.toolbarYazilar);
		collapsingToolbar = findViewById(R.id.collapsing_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		final Intent intent = getIntent();
		recordId = intent.getStringExtra("id");
		heading = intent.getStringExtra("baslik");

		titleView = findViewById(R.id.title);
		contentView = findViewById(R.id.content);

		// The "baslik" extra must be present, since equals is called on it. Recipes hide the
		// separate title view because their title goes to the toolbar.
		if (heading.equals("tarifdetayi")) {
			fillRecipe(dbHelper.getRecordCursor(recordId));
			titleView.setVisibility(View.GONE);

		} else {
			fillArticle(dbHelper.getRecordCursor(recordId));
		}
	}

	/**
	 * Builds a new banner in adContainer, replacing any earlier child, and sizes it with
	 * getAdSize.
	 */
	private void loadAdView() {

		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.PREMIUM_COLLAPSIBLE));

		adContainer.removeAllViews();
		adContainer.addView(adView);

		com.google.android.gms.ads.AdSize adSize = getAdSize();
		adView.setAdSize(adSize);

		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
adView.setAdListener(new com.google.android.gms.ads.AdListener() {
	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(LoadAdError errorCode) {
		// The banner failed, so the secondary ads are shown instead

		AdView gizle = findViewById(R.id.adView2);
		gizle.setVisibility(View.VISIBLE);
loadSecondaryAds();

	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdOpened() {
	}
});
	}



	/**
	 * Returns n plus the square of mainActivity.sumDigits(n); if sumDigits(23) returns 5, the
	 * result is 23 + 25 = 48.
	 */
	public int computeAdjustedValue(int n) {
		return n + mainActivity.sumDigits(n) * mainActivity.sumDigits(n);
	}

	/**
	 * Fallback ads used after the main banner fails. adView2 reveals the ilkreklam layout once it
	 * loads, and adView3 is made visible before it loads. When canShowInterstitial is true, an
	 * interstitial showing is recorded through dbHelper.
	 */
	public void loadSecondaryAds(){
		if (settings.isAdsEnabled()) {
			AdView adView2 = findViewById(R.id.adView2);
			adView2.loadAd(new AdRequest.Builder().build());

			adView2.setAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					LinearLayout ilkreklam = findViewById(R.id.ilkreklam);
					ilkreklam.setVisibility(View.VISIBLE);
				}
			});

			AdView adView3 = findViewById(R.id.adView3);
			adView3.setVisibility(View.VISIBLE);
			adView3.loadAd(new AdRequest.Builder().build());

			adView3.setAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}
			});

			if (dbHelper.canShowInterstitial(getApplicationContext())) {
				dbHelper.recordInterstitialShown(getApplicationContext());
			}

		}
	}
	/**
	 * Loads an interstitial and keeps it in interstitialAd. When onAdDismissedFullScreenContent fires, the ad is
	 * dropped and a new one is requested, so each exit can show a fresh ad. On a load failure, or
	 * any exception here, interstitialAd stays null.
	 */
	public void loadInterstitial() {
		try{

			com.google.android.gms.ads.interstitial.InterstitialAd.load(
					yazilar_detay.this,
					getString(R.string.PREMIUM_INTERSTITIAL),
					new AdRequest.Builder().build(),
					new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
							// The qualified this is needed because the callback parameter has the
							// same name as the field.
							yazilar_detay.this.interstitialAd = interstitialAd;
							yazilar_detay.this.interstitialAd.setFullScreenContentCallback(
									new FullScreenContentCallback() {
										@Override
										public void onAdDismissedFullScreenContent() {
											// Drop the shown ad and load the next one
											yazilar_detay.this.interstitialAd = null;

											loadInterstitial();

										}

									});
						}

						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {

						}
					});

		}catch (Exception ignored){}

	}


	/**
	 * Does nothing while no interstitial is loaded, including the gap between a dismissal and the
	 * next load finishing.
	 */
	public void showInterstitial() {
		if (interstitialAd != null) {

				interstitialAd.show(yazilar_detay.this);

		}
	}



	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
