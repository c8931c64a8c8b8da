/*
 * Lists recipes from UiHelper as thumbnail cards in a vertical RecyclerView. Each card holds a
 * title, an image source and an age subtitle built from the "alt_kat" column. Tapping a card opens
 * yazilar_detay, passing the card's list position as "id" and "tarifdetayi" as "baslik". A banner
 * ad is requested only when the settings allow ads.
 */
package com.calrefen.babytracker.activity;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.records.ThumbnailAdapter;
import app.records.ThumbnailItem;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

public class tarif_list extends androidx.appcompat.app.AppCompatActivity {

    UiHelper database;
    DatabaseHelper settings;
    RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so loadItems appends rows directly to the
     * data the adapter displays.
     */
    List<ThumbnailItem> items = new ArrayList<>();
    ThumbnailAdapter adapter;
    private ThumbnailItem lastItem;

    /**
     * getColumnIndex returns -1 for a missing column, which makes the getter fail, so the recipe
     * rows must include these four columns. A null "alt_kat" value would throw at the first
     * replace.
     */
    private void loadItems() {
        Cursor cursor = database.getRecipes();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String title = cursor.getString(cursor.getColumnIndex("baslik"));
            String imgSrc = cursor.getString(cursor.getColumnIndex("resim"));
            String subtitle = cursor.getString(cursor.getColumnIndex("alt_kat"));

            // Each replace changes every occurrence in the string, so "06" becomes "6". The
            // subtitle then reads "6+ " followed by the aylik string.
            subtitle = subtitle.replace("06","6");
            subtitle = subtitle.replace("07","7");
            subtitle = subtitle.replace("08","8");
            subtitle = subtitle.replace("09","9");

            subtitle = subtitle + "+ " + getString(R.string.aylik);

            lastItem = new ThumbnailItem(String.valueOf(id), title,imgSrc,subtitle);

            items.add(lastItem);
        }
        // The cursor is closed once every row has been copied into items, because the loop has
        // already consumed it.
        cursor.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        database = new UiHelper(this);
        database.open();
        settings = new DatabaseHelper(this);
        settings.open();
        // The theme id comes from DatabaseHelper, so the helpers are opened first, and setTheme
        // runs before setContentView so that the theme applies.
        setTheme(settings.getThemeResId(this));
        setContentView(R.layout.activity_tarif_liste);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.kat_tarif));

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Use either setSystemUiVisibility method to set the status bar icons to black
        decorView.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (settings.isAdsEnabled()) {
            AdView mAdView = (AdView) findViewById(R.id.adBanner);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ((LinearLayout) findViewById(R.id.fl_admob)).setVisibility(View.VISIBLE);
                }
            });
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new ThumbnailAdapter(this, items, new ThumbnailAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position) {
                Intent intent = new Intent(tarif_list.this, yazilar_detay.class);
                // The list position is sent here, not the _id stored in the ThumbnailItem.
                intent.putExtra("id",String.valueOf(position));
                intent.putExtra("baslik", "tarifdetayi");
                startActivity(intent);
                // Called right after startActivity so these two animations replace the default
                // transition.
                overridePendingTransition(R.anim.animation_row, R.anim.animation_row_2);
            }
        });

        recyclerView.setAdapter(adapter);

        // This runs after setAdapter but before the first layout pass, so the adapter sees the
        // filled list without a change notification.
        loadItems();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
