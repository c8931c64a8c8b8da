/*
 * Shows saved notes in a grid. Each cell gives the note's title, its day, month abbreviation and
 * year, and the baby's age at that date, measured from the stored birth date. onCreate opens both
 * helpers and onDestroy closes them. onResume reloads the notes and rebinds the adapter and click
 * listener, so changes made in the add or edit editors appear on return. The floating button opens
 * the note dialog in add mode, and a banner ad is requested only when the settings allow ads.
 */
package com.calrefen.babytracker.activity;

import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Weeks;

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
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrefen.babytracker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;

public class not_list extends androidx.appcompat.app.AppCompatActivity {
    GridView gridView;
    private FloatingActionButton addButton;
    DatabaseHelper settings;
    UiHelper database;
    EntryDialog navigator;
    /**
     * Shared with NoteAdapter and NoteItemClickListener. Column 0 is the record id, column 1 the
     * title, and column 2 a millisecond value in text form that is passed to formatMillis.
     */
    String[][] notes;
    TextView emptyView;

    /**
     * Static entry point so DeleteConfirmListener can reload a given activity's list without
     * access to the private updateList.
     */
    static void refreshList(not_list activity) {
        activity.updateList();
    }

    private void updateList() {
        notes = settings.getNotes();
        gridView = (GridView) findViewById(R.id.gridview);
        // A null result from getNotes means there are no notes. The view found by
        // android.R.id.empty is registered as the grid's empty view, while the visibility change
        // goes to the emptyView field looked up in onCreate by R.id.empty.
        if (notes == null) {
            TextView emptyView = (TextView) findViewById(android.R.id.empty);
            gridView.setEmptyView(emptyView);
            this.emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(GridView.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(GridView.VISIBLE);
            // A new adapter is built on every reload so it always wraps the current array, and the
            // click listener is set again alongside it.
            gridView.setAdapter(new NoteAdapter(getApplicationContext(), notes));
            // Set a listener for the GridView's items
            gridView.setOnItemClickListener(new NoteItemClickListener(this));
        }
    }

    /**
     * Declared as an inner class so getView can use the activity's settings helper and getString.
     */
    public class NoteAdapter extends BaseAdapter {
        private Context context;
        private String[][] notes;

        public NoteAdapter(Context context, String[][] notes) {
            this.context = context;
            this.notes = notes;
        }

        @Override
        public int getCount() {
            return notes.length;
        }

        @Override
        public Object getItem(int i) {
            // Items are identified by their position only; getView reads the row data straight
            // from the notes array.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Get the ID
            String kayitID = notes[i][0].toString();
            // Get the title from the aray
            String title = notes[i][1].toString();

            LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                        );

            // Check if an existing view is being reused, otherwise inflate the view
            if (view == null) {
                // Here we build the layout that we created
                view = inflater.inflate(R.layout.activity_not_liste_item, null);
            }
            // Both dates are turned into dd.MM.yyyy text and parsed back, so every difference is
            // counted in whole calendar days. The birth date setting must already follow this
            // pattern, or parseDateTime throws.
            String dateMillis = notes[i][2].toString();
            org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("dd.MM.yyyy");
            org.joda.time.DateTime noteDate = formatter.parseDateTime(settings.formatMillis(dateMillis, "tarih"));
            org.joda.time.DateTime birthDate = formatter.parseDateTime(settings.getSetting("dogum_tarihi"));
            // Aradaki gün farkı
            int gunfarki = Months.monthsBetween(birthDate, noteDate).getMonths();

            // İki tarih arasındaki ay farkını al ve 1 ekle
            int ayfarki = Weeks.weeksBetween(birthDate, noteDate).getWeeks() + 1;

            // İki tarih arasındaki yıl farkını al
            int yilfarki = Days.daysBetween(birthDate, noteDate).getDays();

            TextView txtFark = (TextView) view.findViewById(R.id.lblfark);
            TextView gunRakam = view.findViewById(R.id.gunRakam);
            TextView gunHarf = view.findViewById(R.id.gunHarf);
            TextView yilRakam = view.findViewById(R.id.yilRakam);
            gunRakam.setText(settings.formatMillis(dateMillis,"sadecegun"));
            gunHarf.setText(settings.formatMillis(dateMillis, "ay3harf"));
            yilRakam.setText(settings.formatMillis(dateMillis,"sadeceyil"));
            // Only the day count and the week count plus one are shown. For example, a birth date
            // of 01.01.2024 and a note date of 15.01.2024 give 14 days and 2 whole weeks, so the
            // cell reads the yas label, ":14|", the ay label and ":3".
            txtFark.setText(getString(R.string.yas)+":"+yilfarki+"|"+getString(R.string.ay)+":"+ayfarki);

            TextView row = (TextView) view.findViewById(R.id.lblnot);
            row.setText(title);


            // Return the row view to be rendered
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both helpers are opened before setTheme because the theme id comes from DatabaseHelper.
        // setTheme and requestWindowFeature must both run before setContentView to take effect.
        database = new UiHelper(this);
        database.open();
        settings = new DatabaseHelper(this);
        settings.open();
        setTheme(settings.getThemeResId(this));
        setContentView(R.layout.activity_not_liste);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Use either setSystemUiVisibility method to set the status bar icons to black
        decorView.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        navigator = new EntryDialog(this);
        addButton = (FloatingActionButton) findViewById(R.id.note_add_button);
        emptyView = (TextView) findViewById(R.id.empty);
        if (settings.isAdsEnabled()) {
            AdView mAdView = (AdView) findViewById(R.id.adBanner);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mAdView.loadAd(adRequest);
            // The banner container is made visible only after an ad has actually loaded.
            mAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ((LinearLayout) findViewById(R.id.fl_admob)).setVisibility(View.VISIBLE);
                }
            });
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View check) {
                // Add mode passes -1 as the record id, where EditDialogCallback passes the note's
                // real id with "not_duzenle". The type is UiHelper's id for "notlar".
                navigator.showDialog(R.layout.dialog_not, "not_ekle", "", -1, database.getTypeId("notlar"),"not_list");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate also picks up records that were added or edited
        // while another activity, such as mama, was in front.
        updateList();
    }

    @Override
    protected void onDestroy() {
        // Closes the helpers opened in onCreate, before the activity itself is torn down.
        database.close();
        settings.close();
        super.onDestroy();
    }
}
