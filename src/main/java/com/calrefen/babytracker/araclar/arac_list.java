/*
 * Shows a scrolling list of stored entries filtered by entry type, with a horizontal row of type
 * icons that work as toggles. The intent extra "aracId" sets the first filterQuery and picks the
 * icon highlighted at start. Each icon tap flips its 0/1 flag and its slot in selectedValues, and
 * rebuildFilter joins the filled slots into filterQuery before refreshList reloads the list.
 * loadRecords turns each cursor row into a RecordItem2 with a detail text that depends on the type
 * and a day-header flag, and appends it to records, the list the adapter shows. A long press on a
 * row offers editing through EntryDialog or the mama activity, or deletion after a second
 * confirmation, and onResume reloads the list whenever the screen returns.
 */
package com.calrefen.babytracker.araclar;

import app.adapter.EntryDialog;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.records.RecordAdapter;
import app.records.RecordItem2;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class arac_list extends AppCompatActivity {

    /**
     * Type icons in the filter bar; toggleAllButton selects or clears the whole set at once.
     */
    ImageView breastFeedIcon, bottleIcon, diaperIcon, sleepIcon, motherIcon, burpIcon, bathIcon, medicineIcon, feverIcon, measureIcon, activityIcon, toggleAllButton, notesIcon;

    /**
     * Adapter position from the last long press; the nested dialog callbacks read it later, so it
     * must stay unchanged until they run.
     */
    int selectedPosition;

    /**
     * Opened in onCreate; it supplies the type ids through getTypeId and shows the success message
     * after a delete.
     */
    UiHelper preferences;

    /**
     * Opened in onCreate and used for the theme, the ad flag, queries, date and duration
     * formatting, and deletes.
     */
    DatabaseHelper database;
    RecyclerView recyclerView;
    RecordAdapter adapter;
    ListView listView;
    RecordItem2 lastItem;
    /**
     * Backing list handed to the adapter; refreshList clears and refills this same object, so the
     * adapter keeps seeing current contents.
     */
    private List records = new ArrayList();
    EntryDialog recordEditor;
    /**
     * Each of these ints is a 0/1 toggle flag for one icon; the listeners read it to choose
     * between selecting and deselecting, and selectAll and clearAll set all of them at once.
     */
    int breastFeedSelected = 0;
    int bottleSelected = 0;
    int diaperSelected = 0;
    int sleepSelected = 0;
    int motherSelected = 0;
    int burpSelected = 0;
    int spareSelected = 0;
    int bathSelected = 0;
    int medicineSelected = 0;
    int feverSelected = 0;
    int measureSelected = 0;
    int activitySelected = 0;
    int allSelected = 0;
    int notesSelected;
    /**
     * One slot per icon, holding the type id string of a selected icon or null. Slots 1 to 12
     * follow the tool numbers used in setIconSelected, slot 13 holds notes, and slot 0 is never
     * filled. rebuildFilter walks the slots in index order, so that order fixes the order of ids
     * in filterQuery.
     */
    String[] selectedValues = new String[20];
    /**
     * Scratch string that rebuildFilter resets and rebuilds on each call.
     */
    String filterBuilder = "";
    String pendingFilter = "";
    /**
     * Filter passed to queryRecords; refreshList treats "1001" and "" alike as the all state when
     * it highlights the toggle-all button.
     */
    String filterQuery = "1001";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new UiHelper(this);
        preferences.open();
        database = new DatabaseHelper(this);

        database.open();

        // The theme is applied before setContentView, because a theme set after the layout is
        // inflated does not restyle views that already exist.
        setTheme(database.getThemeResId(this));

        setContentView(R.layout.activity_arac_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_activity_arac_list));

        // Created once and reused for every edit started from the long-press dialog.
        recordEditor = new EntryDialog(this);

        // The banner is requested only when the database flag allows ads; otherwise the
        // placeholder keeps the visibility the layout gives it.
        boolean displayAds = database.isAdsEnabled();
        if (displayAds) {
            final AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // reveal the banner container from the listener
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    LinearLayout layout = findViewById(R.id.adMobPlaceHolder);
                    layout.setVisibility(View.VISIBLE);
                }
            });
            preferences.canShowInterstitial(getApplicationContext());
            preferences.recordInterstitialShown(getApplicationContext());
        }

        breastFeedIcon = findViewById(R.id.iconMemeSutu);
        bottleIcon = findViewById(R.id.iconMamaSutu);
        diaperIcon = findViewById(R.id.iconBezBebek);
        sleepIcon = findViewById(R.id.iconUyku);
        motherIcon = findViewById(R.id.iconMama);
        burpIcon = findViewById(R.id.iconAgizYan);
        bathIcon = findViewById(R.id.iconBanyo);
        medicineIcon = findViewById(R.id.iconIlac);
        feverIcon = findViewById(R.id.iconAteş);
        measureIcon = findViewById(R.id.iconBoyKilo);
        activityIcon = findViewById(R.id.iconActivites);
        toggleAllButton = findViewById(R.id.emptyIcon11);
        notesIcon = findViewById(R.id.iconNots);

        Intent intent = getIntent();
        // clearAll resets every icon and slot before the extra is read. It must run after the
        // findViewById calls above, because it sets backgrounds on those views.
        clearAll();
        // The extra must be a decimal integer string, because the posted runnable parses it with
        // Integer.parseInt; the same string is also the first filter the queries use.
        filterQuery = intent.getStringExtra("aracId");

        // highlight the icon of the requested tool
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Every branch of setIconSelected posts its own runnable, so the highlight and the
                // slot update happen on a later pass of the main loop than this one.
                setIconSelected(Integer.parseInt(filterQuery));
            }
        });

        listView = findViewById(R.id.listViewBtn);
        recyclerView = findViewById(R.id.RecyleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The click callback is empty; only a long press on a row does anything.
        adapter = new RecordAdapter(this, records, new RecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Kept in a field because the dialog listeners below run after this method has
                // returned.
                selectedPosition = position;

                new SweetAlertDialog(arac_list.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.selection))
                        .setConfirmText(getString(R.string.editButton))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                // The adapter position is passed directly to getRecordField as the
                                // record key, and field "tur" is read as the entry type. Type 5
                                // entries are edited in the mama activity, and all others in
                                // EntryDialog with "arac_list" as the caller name.
                                if (Integer.parseInt(database.getRecordField(selectedPosition, "tur")) != 5) {
                                    recordEditor.showDialog(R.layout.dialog_entry, "", "", selectedPosition, Integer.parseInt(database.getRecordField(selectedPosition, "tur")), "arac_list");
                                } else {
                                    // The mama activity receives the position as "arac_id" and
                                    // "duzenle" as "islem", both as strings.
                                    Intent intent = new Intent(arac_list.this, mama.class);
                                    intent.putExtra("arac_id", String.valueOf(selectedPosition));
                                    intent.putExtra("islem", "duzenle");
                                    startActivity(intent);
                                }
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelButton(getString(R.string.deleteButton), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog warningDialog) {
                                // Close confirmation
                                warningDialog.dismissWithAnimation();
                                // Show verification box for deleting record
                                new SweetAlertDialog(arac_list.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.deleteTitle))
                                        .setContentText(getString(R.string.notUndoneText))
                                        .setCancelButton("Sil!", new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                // Removes the row keyed by the same adapter position
                                                // from table "veriler" before the list is rebuilt.
                                                database.deleteRecord(String.valueOf(selectedPosition), "veriler");
                                                preferences.showMessage(arac_list.this, getString(R.string.successText), 3000, R.drawable.success);
                                                // Close verification box
                                                sweetAlertDialog.dismissWithAnimation();
                                                // Reload the list after deleting record
                                                refreshList();
                                            }
                                        })
                                        .setConfirmText(getString(R.string.cancelButton))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // Close verification box
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        })
                                        .show();
                            }
                        })
                        .show();
            }
        });

        recyclerView.setAdapter(adapter);

        // Listeners are attached last, after every icon field has been assigned.
        setIconListeners();

    }

    /**
     * Reads the rows for filterQuery from queryRecords and appends one RecordItem2 per row to
     * records. It neither clears the list nor notifies the adapter; refreshList does both around
     * this call.
     */
    private void loadRecords() {

        // mDay holds the date of the previous row for header detection. It starts at "11", so the
        // first row becomes a header unless its formatted date equals that string.
        String mDay = "11";
        // Declared outside the loop; it carries the detail text that each row's type case builds.
        String fileUrl = "";

        Cursor allRows = database.queryRecords(filterQuery, 5000);

        while (allRows.moveToNext()) {
            int id = allRows.getInt(allRows.getColumnIndex("_id"));

            int view = allRows.getInt(allRows.getColumnIndex("tur"));
            String viewText = allRows.getString(allRows.getColumnIndex("arac_adi"));
            String musicTitle = allRows.getString(allRows.getColumnIndex("notu"));

            // The "sure" column is read both as a long and as a float: volumes, durations and
            // grams use the long value, while temperature and length use the float.
            long duration = allRows.getLong(allRows.getColumnIndex("sure"));

            Long sureLong = duration;
            float durationFloat = (float) allRows.getFloat(allRows.getColumnIndex("sure"));

            long dtBitisLong = allRows.getLong(allRows.getColumnIndex("tarih_bit"));
            Long dtBitis = dtBitisLong;

            // start time; 0 when the entry has no start
            long dtBaslangicLong = allRows.getLong(allRows.getColumnIndex("tarih_bas"));
            Long dtBaslangic = dtBaslangicLong;

            int bezMamaTur = allRows.getInt(allRows.getColumnIndex("bez_mama_tur_sol_sag"));

            String deger = allRows.getString(allRows.getColumnIndex("deger"));

            String resim = allRows.getString(allRows.getColumnIndex("resim"));

            int isHeader;

            String dt;
            // When there is a start time, the start and end are each formatted with the "saat"
            // pattern and joined with " - "; otherwise only the end time is shown.
            if (dtBaslangicLong > 0) {
                dt = database.formatMillis(String.valueOf(dtBaslangic), "saat") +
                        " - " + database.formatMillis(String.valueOf(dtBitis), "saat");
            } else {
                dt = database.formatMillis(String.valueOf(dtBitis), "saat");
            }

            // The entry type decides how the detail text is built and whether the title changes.
            switch (view) {

                case 1:
                case 4:
                case 90:
                case 12:
                    // format the duration
                    fileUrl = database.formatDuration((duration) * DateUtils.SECOND_IN_MILLIS);

                    break;
                case 7:
                case 2:
                    // For example, a stored 120 gives "120 ml".
                    fileUrl = String.valueOf(sureLong) + " ml";

                    break;
                case 8:
                    // This type appends deger to the title instead of building a detail text.
                    viewText = viewText + " " + deger;
                    break;
                case 10:
                    // For example, a stored 37.5 gives "37.5°C"; a float always prints at least
                    // one decimal, so 37 shows as "37.0°C".
                    fileUrl = String.valueOf(durationFloat + "\u00B0C");
                    break;
                case 11:
                    // Measurements pick their unit from the subtype. A subtype equal to
                    // getTypeId("Kilo") shows whole grams from the long value; any other subtype
                    // shows centimetres from the float value.
                    if (bezMamaTur == preferences.getTypeId("Kilo")) {
                        fileUrl = String.valueOf(sureLong) + " gr";
                    } else {
                        fileUrl = String.valueOf(durationFloat) + " cm";
                    }
                    break;
                case 5:
                case 3:
                    fileUrl = String.valueOf(deger);
                    break;
                case 9:
                    // The detail text is the subtype's name looked up in the database.
                    fileUrl = database.getSubtypeName(bezMamaTur);
                    break;
                case 19:
                    // The note text moves into the detail column and the subtitle is emptied, so
                    // the note appears only once on the row.
                    fileUrl = musicTitle;
                    musicTitle = "";
                    break;
                default:
                    // Types not listed above show the separator string as their detail.
                    fileUrl = getString(R.string.separator);
            }

            // A row whose formatted date equals the previous row's date gets isHeader 0. A new
            // date is stored in mDay and marks the row 1. Grouping works only when rows for one
            // day arrive next to each other, which depends on the order queryRecords returns.
            if (database.formatMillis(String.valueOf(dtBitis), "tarih").equals(mDay)) {
                isHeader = 0;
            } else {
                mDay = database.formatMillis(String.valueOf(dtBitis), "tarih");
                isHeader = 1;
            }

            // a header row is shown when the day changes
            lastItem = new RecordItem2(String.valueOf(id), viewText, musicTitle, DatabaseHelper.getDayLabel(dtBitisLong, this), dt, fileUrl, resim, isHeader, database.describeDate(getApplicationContext(), dtBitisLong));
            records.add(lastItem);
        }
        // The cursor is closed after the last row has been read.
        allRows.close();
    }

    /**
     * Highlights the icon for one tool number, scrolls it into view and fills its selectedValues
     * slot, each inside a posted runnable. Number 6 does nothing, 19 maps to notes in slot 13, and
     * 1001 or any other number marks toggle-all. Apart from 9 and 1001, no branch calls
     * rebuildFilter, so filterQuery keeps the value it already had.
     */
    private void setIconSelected(int i) {
        if (i == 1) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    breastFeedIcon.setBackgroundResource(R.drawable.selekedbutton);
                    breastFeedSelected = 1;
                    selectedValues[1] = String.valueOf(preferences.getTypeId("emzirme"));

                    scrollToIcon(breastFeedIcon);

                }
            });

        } else if (i == 2) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(bottleIcon);
                    bottleIcon.setBackgroundResource(R.drawable.selekedbutton);
                    bottleSelected = 1;
                    selectedValues[2] = String.valueOf(preferences.getTypeId("biberon"));
                }
            });
        }
        else if (i == 3) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(diaperIcon);

                    diaperIcon.setBackgroundResource(R.drawable.selekedbutton);
                    diaperSelected = 1;
                    selectedValues[3] = String.valueOf(preferences.getTypeId("bez"));
                }
            });
        }
        else if (i == 4) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(sleepIcon);

                    sleepIcon.setBackgroundResource(R.drawable.selekedbutton);
                    sleepSelected = 1;
                    selectedValues[4] = String.valueOf(preferences.getTypeId("uyku"));
                }
            });

        }
        else if (i == 5) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(motherIcon);
                    motherIcon.setBackgroundResource(R.drawable.selekedbutton);
                    motherSelected = 1;
                    selectedValues[5] = String.valueOf(preferences.getTypeId("mama"));
                }
            });
        } else if (i == 6) {
            // nothing is highlighted for 6
        } else if (i == 7) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(burpIcon);
                    burpIcon.setBackgroundResource(R.drawable.selekedbutton);
                    burpSelected = 1;
                    selectedValues[7] = String.valueOf(preferences.getTypeId("sagma"));
                }
            });
        } else if (i == 8) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(bathIcon);
                    bathIcon.setBackgroundResource(R.drawable.selekedbutton);
                    bathSelected = 1;
                    selectedValues[8] = String.valueOf(preferences.getTypeId("banyo"));
                }
            });
        }
        else if (i == 9) {
            // For 9 the icon's click is posted before the highlight runnable. The click runs
            // first, flips medicineSelected from 0 to 1 and runs rebuildFilter; the second
            // runnable then sets the same state again.
            clickIcon(medicineIcon);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(medicineIcon);
                    medicineIcon.setBackgroundResource(R.drawable.selekedbutton);
                    medicineSelected = 1;
                    selectedValues[9] = String.valueOf(preferences.getTypeId("ilac"));
                }
            });
        }
        else if (i == 10) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(feverIcon);
                    feverIcon.setBackgroundResource(R.drawable.selekedbutton);
                    feverSelected = 1;
                    selectedValues[10] = String.valueOf(preferences.getTypeId("ates"));
                }
            });
        }
        else if (i == 11){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(measureIcon);
                    measureIcon.setBackgroundResource(R.drawable.selekedbutton);
                    measureSelected = 1;
                    selectedValues[11] = String.valueOf(preferences.getTypeId("olcum"));
                }
            });
        }
        else if (i == 12) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(activityIcon);
                    activityIcon.setBackgroundResource(R.drawable.selekedbutton);
                    activitySelected = 1;
                    selectedValues[12] = String.valueOf(preferences.getTypeId("aktivite"));
                }
            });
        } else if (i == 19) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scrollToIcon(notesIcon);
                    notesIcon.setBackgroundResource(R.drawable.selekedbutton);
                    notesSelected = 1;
                    selectedValues[13] = String.valueOf(preferences.getTypeId("notlar"));
                }
            });
        } else if (i == 1001) {
            // For 1001, records are loaded, toggle-all is marked, and rebuildFilter then rebuilds
            // filterQuery from the slots. After clearAll every slot is null, so the filter becomes
            // "" and refreshList empties and reloads the list.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadRecords();
                    toggleAllButton.setBackgroundResource(R.drawable.selekedbutton);
                    allSelected = 1;
                    rebuildFilter();
                }
            });
        } else {
            // Any other number loads rows into records with the current filter and marks
            // toggle-all, without calling refreshList or notifying the adapter.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadRecords();
                    toggleAllButton.setBackgroundResource(R.drawable.selekedbutton);
                    allSelected = 1;
                }
            });
        }
    }

    /**
     * Scrolls the icon row so that the given icon sits centred across the screen width.
     */
    private void scrollToIcon(final ImageView image) {
        // getLeft and getWidth are read inside a posted runnable, so they are taken on a later
        // pass of the main loop than the call itself.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final HorizontalScrollView hsv = findViewById(R.id.scrollView);
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;

                // Subtracting half the free width centres the icon. With a 1080 px screen, an icon
                // 120 px wide at left 900 gives 900 - 480 = 420. HorizontalScrollView clamps
                // values outside its scroll range.
                int finalX = image.getLeft() - (screenWidth - image.getWidth())/2;
                hsv.scrollTo(finalX, image.getTop());

            }
        });
    }

    /**
     * Each icon listener flips its flag, swaps between the selekedbutton and icon_shape_3
     * backgrounds, sets or nulls its slot, and then rebuilds the filter. The slot numbers here
     * must match those in setIconSelected and selectAll.
     */
    private void setIconListeners() {

        breastFeedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (breastFeedSelected == 0) {
                    breastFeedIcon.setBackgroundResource(R.drawable.selekedbutton);
                    breastFeedSelected = 1;
                    selectedValues[1] = String.valueOf(preferences.getTypeId("emzirme"));

                } else {
                    breastFeedIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    breastFeedSelected = 0;
                    selectedValues[1] = null;
                }
                rebuildFilter();
            }
        });
        bottleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottleSelected == 0) {
                    bottleIcon.setBackgroundResource(R.drawable.selekedbutton);
                    bottleSelected = 1;
                    selectedValues[2] = String.valueOf(preferences.getTypeId("biberon"));
                } else {
                    bottleIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    bottleSelected = 0;
                    selectedValues[2] = null;
                }
                rebuildFilter();
            }
        });
        diaperIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (diaperSelected == 0) {
                    diaperIcon.setBackgroundResource(R.drawable.selekedbutton);
                    diaperSelected = 1;
                    selectedValues[3] = String.valueOf(preferences.getTypeId("bez"));
                } else {
                    diaperIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    diaperSelected = 0;
                    selectedValues[3] = null;
                }
                rebuildFilter();
            }
        });
        sleepIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepSelected == 0) {
                    sleepIcon.setBackgroundResource(R.drawable.selekedbutton);
                    sleepSelected = 1;
                    selectedValues[4] = String.valueOf(preferences.getTypeId("uyku"));
                } else {
                    sleepIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    sleepSelected = 0;
                    selectedValues[4] = null;
                }
                rebuildFilter();
            }
        });
        motherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motherSelected == 0) {
                    motherIcon.setBackgroundResource(R.drawable.selekedbutton);
                    motherSelected = 1;
                    selectedValues[5] = String.valueOf(preferences.getTypeId("mama"));
                } else {
                    motherIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    motherSelected = 0;
                    selectedValues[5] = null;
                }
                rebuildFilter();
            }
        });
        // This icon uses slot 7 and type "sagma"; slot 6 has no icon of its own.
        burpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (burpSelected == 0) {
                    burpIcon.setBackgroundResource(R.drawable.selekedbutton);
                    burpSelected = 1;
                    selectedValues[7] = String.valueOf(preferences.getTypeId("sagma"));
                } else {
                    burpIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    burpSelected = 0;
                    selectedValues[7] = null;
                }
                rebuildFilter();
            }
        });
        bathIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bathSelected == 0) {
                    bathIcon.setBackgroundResource(R.drawable.selekedbutton);
                    bathSelected = 1;
                    selectedValues[8] = String.valueOf(preferences.getTypeId("banyo"));
                } else {
                    bathIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    bathSelected = 0;
                    selectedValues[8] = null;
                }
                rebuildFilter();
            }
        });
        medicineIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medicineSelected == 0) {
                    medicineIcon.setBackgroundResource(R.drawable.selekedbutton);
                    medicineSelected = 1;
                    selectedValues[9] = String.valueOf(preferences.getTypeId("ilac"));
                } else {
                    medicineIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    medicineSelected = 0;
                    selectedValues[9] = null;
                }
                rebuildFilter();
            }
        });
        feverIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feverSelected == 0) {
                    feverIcon.setBackgroundResource(R.drawable.selekedbutton);
                    feverSelected = 1;
                    selectedValues[10] = String.valueOf(preferences.getTypeId("ates"));
                } else {
                    feverIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    feverSelected = 0;
                    selectedValues[10] = null;
                }
                rebuildFilter();
            }
        });
        measureIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (measureSelected == 0) {
                    measureIcon.setBackgroundResource(R.drawable.selekedbutton);
                    measureSelected = 1;
                    selectedValues[11] = String.valueOf(preferences.getTypeId("olcum"));
                } else {
                    measureIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    measureSelected = 0;
                    selectedValues[11] = null;
                }
                rebuildFilter();
            }
        });
        activityIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activitySelected == 0) {
                    activityIcon.setBackgroundResource(R.drawable.selekedbutton);
                    activitySelected = 1;
                    selectedValues[12] = String.valueOf(preferences.getTypeId("aktivite"));
                } else {
                    activityIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    activitySelected = 0;
                    selectedValues[12] = null;
                }
                rebuildFilter();
            }
        });
        notesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notesSelected == 0) {
                    notesIcon.setBackgroundResource(R.drawable.selekedbutton);
                    notesSelected = 1;
                    selectedValues[13] = String.valueOf(preferences.getTypeId("notlar"));
                } else {
                    notesIcon.setBackgroundResource(R.drawable.icon_shape_3);
                    notesSelected = 0;
                    selectedValues[13] = null;
                }
                rebuildFilter();
            }
        });
        // Calls selectAll when the flag is 0 and clearAll otherwise. rebuildFilter then recomputes
        // filterQuery from the slots, replacing the "1001" that both methods set.
        toggleAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allSelected == 0) {
                    selectAll();
                    allSelected = 1;
                } else {
                    allSelected = 0;
                    clearAll();
                }
                rebuildFilter();
            }
        });

    }

    /**
     * Posts a performClick, so the icon's listener, with its toggle and rebuildFilter, runs on a
     * later pass instead of inside the caller.
     */
    private void clickIcon(final ImageView image){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                image.performClick();
            }
        });
    }

    /**
     * Joins the non-null slots with ", " in index order. After selectAll it yields "1, 2, 3, 4, 5,
     * 6, 7, 8, 9, 10, 11, 12, 19"; with no slot set it yields "". The result replaces filterQuery,
     * and the list is reloaded.
     */
    private void rebuildFilter() {

        filterBuilder = "";
        int iconCount = 0;
        String prefix;

        for (int i = 0; i < selectedValues.length; i++) {
            // The separator is chosen from iconCount, so it appears only between ids and never
            // before the first one.
            prefix = iconCount == 0 ? "" : ", ";
            if (selectedValues[i] != null) {
                filterBuilder = filterBuilder + prefix + selectedValues[i].toString();
                iconCount++;
            }
        }

        filterQuery = filterBuilder;

        refreshList();

    }

    /**
     * LayoutManager variant that reports no support for predictive item animations, so
     * RecyclerView does not run them; it is constructed with a null context.
     */
    public class LinearLayoutManagerWrapper extends LinearLayoutManager {
        protected LinearLayoutManagerWrapper() {
            super(null);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the toggle-all background from filterQuery, empties records, reloads them, scrolls to
     * the top, and shows the empty text when the adapter has no items.
     */
    public void refreshList() {
        if ("1001".equals(filterQuery) || "".equals(filterQuery)) {
            toggleAllButton.setBackgroundResource(R.drawable.selekedbutton);
        } else {
            toggleAllButton.setBackgroundResource(R.drawable.icon_shape_3);
        }

        records.clear();
        // This first notify tells the adapter the list was emptied; the second one below announces
        // the refilled contents.
        adapter.notifyDataSetChanged();

        loadRecords();
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        TextView listEmpty = findViewById(R.id.textRecordEmpty);
        if (recyclerView.getAdapter().getItemCount() == 0) {
            listEmpty.setVisibility(View.VISIBLE);
        } else {
            listEmpty.setVisibility(View.GONE);
        }

    }

    /**
     * Fills slots 1 to 13 with fixed id strings (slot 13 holds "19"), marks every icon and flag as
     * selected, and sets filterQuery to "1001". These literal strings sit in the slots where the
     * listeners would put getTypeId results.
     */
    public void selectAll() {
        selectedValues = new String[20];

        selectedValues[1] = "1";
        selectedValues[2] = "2";
        selectedValues[3] = "3";
        selectedValues[4] = "4";
        selectedValues[5] = "5";
        selectedValues[6] = "6";
        selectedValues[7] = "7";
        selectedValues[8] = "8";
        selectedValues[9] = "9";
        selectedValues[10] = "10";
        selectedValues[11] = "11";
        selectedValues[12] = "12";
        selectedValues[13] = "19";

        breastFeedIcon.setBackgroundResource(R.drawable.selekedbutton);
        bottleIcon.setBackgroundResource(R.drawable.selekedbutton);
        diaperIcon.setBackgroundResource(R.drawable.selekedbutton);
        sleepIcon.setBackgroundResource(R.drawable.selekedbutton);
        motherIcon.setBackgroundResource(R.drawable.selekedbutton);
        burpIcon.setBackgroundResource(R.drawable.selekedbutton);
        bathIcon.setBackgroundResource(R.drawable.selekedbutton);
        medicineIcon.setBackgroundResource(R.drawable.selekedbutton);
        feverIcon.setBackgroundResource(R.drawable.selekedbutton);
        measureIcon.setBackgroundResource(R.drawable.selekedbutton);
        activityIcon.setBackgroundResource(R.drawable.selekedbutton);
        notesIcon.setBackgroundResource(R.drawable.selekedbutton);
        toggleAllButton.setBackgroundResource(R.drawable.selekedbutton);

        breastFeedSelected = 1;
        bottleSelected = 1;
        diaperSelected = 1;
        sleepSelected = 1;
        motherSelected = 1;
        burpSelected = 1;
        bathSelected = 1;
        medicineSelected = 1;
        feverSelected = 1;
        measureSelected = 1;
        activitySelected = 1;
        notesSelected = 1;
        allSelected = 1;

        filterQuery = "1001";

    }

    /**
     * Empties every slot, resets the type icons and flags, and sets filterQuery to "1001". The
     * toggle-all background is left for refreshList to set from the filter.
     */
    public void clearAll() {
        // A fresh array replaces the old one, so every slot becomes null.
        selectedValues = new String[20];

        breastFeedIcon.setBackgroundResource(R.drawable.icon_shape_3);
        bottleIcon.setBackgroundResource(R.drawable.icon_shape_3);
        diaperIcon.setBackgroundResource(R.drawable.icon_shape_3);
        sleepIcon.setBackgroundResource(R.drawable.icon_shape_3);
        motherIcon.setBackgroundResource(R.drawable.icon_shape_3);
        burpIcon.setBackgroundResource(R.drawable.icon_shape_3);
        bathIcon.setBackgroundResource(R.drawable.icon_shape_3);
        medicineIcon.setBackgroundResource(R.drawable.icon_shape_3);
        feverIcon.setBackgroundResource(R.drawable.icon_shape_3);
        measureIcon.setBackgroundResource(R.drawable.icon_shape_3);
        activityIcon.setBackgroundResource(R.drawable.icon_shape_3);
        notesIcon.setBackgroundResource(R.drawable.icon_shape_3);

        breastFeedSelected = 0;
        bottleSelected = 0;
        diaperSelected = 0;
        sleepSelected = 0;
        motherSelected = 0;
        burpSelected = 0;
        bathSelected = 0;
        medicineSelected = 0;
        feverSelected = 0;
        measureSelected = 0;
        activitySelected = 0;
        notesSelected = 0;
        allSelected = 1;

        filterQuery = "1001";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so changes made in the mama activity appear once this screen is
        // back in front.
        refreshList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow enabled in onCreate acts as the back action.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
