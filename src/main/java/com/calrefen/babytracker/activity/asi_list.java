/*
 * Lists the rows from UiHelper.getListRows in a grid, one cell per row showing an age value, its
 * unit and a name, with an optional banner ad. Tapping a cell looks up the row's title and
 * description by the id in its first column and shows them in an EntryDialog. Both helpers are
 * opened in onCreate and closed in onDestroy.
 */
package com.calrefen.babytracker.activity;

import app.adapter.EntryDialog;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;

public class asi_list extends AppCompatActivity {
    /**
     * Rows shared by the adapter and the click handler; column 0 is the id, 1 the name, 3 the age
     * value and 4 its unit.
     */
    String[][] rows;
    UiHelper dbHelper;
    DatabaseHelper settings;
    EntryDialog alertHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Called before setContentView, since a window feature must be requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        dbHelper = new UiHelper(this);
        dbHelper.open();
        settings = new DatabaseHelper(this);
        settings.open();
        // The theme is set before setContentView so the layout picks it up.
        setTheme(settings.getThemeResId(this));
        setContentView(R.layout.activity_asi_liste);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        alertHelper = new EntryDialog(this);

        if (settings.isAdsEnabled()) {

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


        // Loaded once; the grid is not refreshed if the stored data changes later.
        rows = dbHelper.getListRows();

        GridView gridview = findViewById(R.id.gridViewAsi);
        gridview.setAdapter(new GridAdapter(getApplicationContext(), rows));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v,
                                    int position, long id) {
                // The grid position indexes rows directly, since the adapter was built from the
                // same array.
                String id2 = rows[position][0].toString();
                // The id must parse as an int; each of the two columns is fetched by its own
                // lookup.
                String aciklama = dbHelper.getColumn(Integer.parseInt(id2), "aciklama");
                String baslik = dbHelper.getColumn(Integer.parseInt(id2), "baslik");
                alertHelper.showDialog(R.layout.asi_widget_infoline, "bilgilendirme", baslik, -1, -1, aciklama);
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {

            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(menuItem);
    }

    public class GridAdapter extends BaseAdapter {
        private Context context;
        private String[][] data;

        public GridAdapter(Context c, String[][] source) {
            context = c;
            data = source;

        }

        public int getCount() {
            return data.length;
        }

        /**
         * Returns the position, not the row; the click handler reads rows itself.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        // builds the grid cell for one row
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled cell is reused and a new one is inflated only when none is given, so
            // every text below is set again on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.asi_widget, null);


            }

            String ya = data[position][3].toString();
            String birimi = data[position][4].toString();
            TextView tv = (TextView) convertView.findViewById(R.id.tvAdi);
            // The default title formats the age value with month_title.
            tv.setText(getString(R.string.month_title, new Object[]{ya}));
            TextView tvrakam = convertView.findViewById(R.id.tvRakam);
            tvrakam.setText(ya);
            TextView tvbirim = convertView.findViewById(R.id.tvBirim);

            // For years, the title shows the raw value and the number shows its first two
            // characters, so the value needs at least two characters or substring throws.
            if (birimi.equals("yil")) {
                tv.setText(ya);
                tvrakam.setText(ya.substring(0, 2));
                tvbirim.setText("Age");

            } else {

                tvbirim.setText(getString(R.string.month));
            }
            if (!birimi.equals("yil")) {
                // Month values must be integers; "0" swaps the title for the birth text while the
                // number still shows 0.
                int kactane = Integer.parseInt(ya);
                if (kactane == 0) {
                    tv.setText(getString(R.string.birth));
                }
            }

            TextView tvasiadi = (TextView) convertView.findViewById(R.id.tvAsi);
            // Column 1 holds the name shown in the cell.
            tvasiadi.setText(data[position][1].toString());

            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes both helpers opened in onCreate before the superclass teardown.
        dbHelper.close();
        settings.close();
        super.onDestroy();
    }


}
