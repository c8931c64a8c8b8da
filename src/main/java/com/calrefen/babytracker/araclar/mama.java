/*
 * Activity for logging entries of one record type (vehicleTypeId) by toggling any of eight icons.
 * It has two modes. Normally it shows an add form above a list of saved records of that type. When
 * the launching intent's "islem" extra is "duzenle", it instead preloads the record whose id comes
 * in "arac_id" and saves through an update. Three parallel pieces hold the selection: the per-icon
 * id fields, slots 1 to 8 of selectedIds, and the icon drawables. The toggle handlers and
 * resetForm change them together, and updateSelectionText rebuilds selectedNames and the visible
 * label from the array. The list is refilled on the main thread through LoadTask on each resume,
 * back press or delete, and scrolling hides and shows the bottom panel through the shared
 * bottomBarShown flag.
 */
package com.calrefen.babytracker.araclar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.format.DateTimeFormat;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import app.records.RecordItem2;
import app.records.VehicleAdapter;
import com.google.android.gms.ads.AdRequest;

public class mama extends AppCompatActivity {


    /**
     * Opened in onCreate before any use; supplies type ids, display names, the list limit and
     * panel animations.
     */
    UiHelper settings;
    /**
     * Opened in onCreate before setTheme, because the theme id and every record read or write come
     * from it.
     */
    DatabaseHelper database;

    /**
     * Comma-and-space-joined ids of the selected icons, as built by updateSelectionText; saving
     * requires it to be non-empty.
     */
    String selectedNames = "";

    /**
     * Each of these eight fields holds the id of its icon while selected and 0 while not; the
     * toggle handlers read 0 as "unselected".
     */
    int mama1Id = 0;
    int mama2Id = 0;
    int mama3Id = 0;
    int mama4Id = 0;
    int mama5Id = 0;
    int mama6Id = 0;
    int mama7Id = 0;
    int mama8Id = 0;

    /**
     * Nine slots, of which only 1 to 8 are ever assigned, one per icon; null means unselected, and
     * updateSelectionText walks every slot in index order.
     */
    String[] selectedIds = new String[9];
    ImageView mama1Icon;
    ImageView mama2Icon;
    ImageView mama3Icon;
    ImageView mama4Icon;
    ImageView mama5Icon;
    ImageView mama6Icon;
    ImageView mama7Icon;
    ImageView mama8Icon;

    TextView selectedNamesView;
    private BootstrapButton saveButton;

    Button updateButton;
    /**
     * Id of the record being edited, parsed from the intent; a long press in the list overwrites
     * it with the pressed position.
     */
    int aracId;

    RecordItem2 lastRecord;
    /**
     * Record type passed to every insert, update and list query in this screen.
     */
    int vehicleTypeId = 5;
    /**
     * Raw list shared by reference with the adapter, so each clear or add must be followed by an
     * adapter notify.
     */
    private List items = new ArrayList();

    LinearLayout formLayout;

    VehicleAdapter adapter;
    RecyclerView recyclerView;
    private MaterialEditText dateField;
    private MaterialEditText timeField;
    private MaterialEditText noteField;
    LinearLayout progressLayout;

    /**
     * The same view is also held in formLayout; hiding or showing this panel is tracked by
     * bottomBarShown.
     */
    LinearLayout bottomBar;
    String action = "";
    /**
     * Shared by the back handler and the scroll listener so both agree on whether the panel is
     * currently visible.
     */
    Boolean bottomBarShown = true;
    ImageButton previousButton;
    ImageButton nextButton;
    TextView titleView;
    LinearLayout inputLayout;
    @Override
    public void onBackPressed() {
        // While the panel is hidden by scrolling, back brings it back and reloads the list instead
        // of leaving; a second back then finishes the activity.
        if (!bottomBarShown) {

            UiHelper.showPanel(bottomBar);
            startLoadTask();
            bottomBarShown = true;
        } else {
            finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both helpers are opened before setTheme, and setTheme runs before setContentView, since
        // Android applies a theme only to views inflated after it is set.
        settings = new UiHelper(this);
        settings.open();
        database = new DatabaseHelper(this);
        database.open();
        setTheme(database.getThemeResId(this));
        setContentView(R.layout.activity_genel);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.mama));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        TypefaceProvider.registerDefaultIconSets();
        Intent listIntent = getIntent();
        // The intent must carry "arac_id" as a numeric string, or parseInt throws, and a non-null
        // "islem", or the equals calls below throw; the add screen reaches this path with whatever
        // value the launcher supplies.
        aracId = Integer.parseInt(listIntent.getStringExtra("arac_id"));
        action = listIntent.getStringExtra("islem");

        //reklam için eğer reklamlar kaldırılmamışsa
        if (database.isAdsEnabled()) {
            //eğer düzenleme yapılmacaksa
            if (!action.equals("duzenle")) {
                // An ad is requested only when ads are enabled and the screen is not in edit mode,
                // and its container is made visible only once the ad has loaded.
                final AdView adView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        LinearLayout linearLayout = findViewById(R.id.adviewL1);
                        linearLayout.setVisibility(View.VISIBLE);
                    }

                });
            }

        }
        dateField = findViewById(R.id.dateField);
        timeField = findViewById(R.id.timeField);
        noteField = findViewById(R.id.noteField);
        updateButton = findViewById(R.id.kaydetD);

        titleView = findViewById(R.id.ekleDuzenleTitle);
        inputLayout = findViewById(R.id.inputLayout);

        previousButton = findViewById(R.id.prevButton);
        nextButton = findViewById(R.id.nextButton);

        // New entries default to the current time and date from the database helper; edit mode
        // overwrites both below.
        timeField.setText(database.currentDateTimePart("saat"));
        dateField.setText(database.currentDateTimePart("tarih"));
        selectedNamesView = findViewById(R.id.mamAdText);

        saveButton = findViewById(R.id.addMam);

        mama1Icon = findViewById(R.id.mama1Icon);
        mama2Icon = findViewById(R.id.mama2Icon);
        mama3Icon = findViewById(R.id.mama3Icon);
        mama4Icon = findViewById(R.id.mama4Icon);
        mama5Icon = findViewById(R.id.mama5Icon);
        mama6Icon = findViewById(R.id.mama6Icon);
        mama7Icon = findViewById(R.id.mama7Icon);
        mama8Icon = findViewById(R.id.mama8Icon);


        bottomBar = findViewById(R.id.bottomBar);
        // formLayout and bottomBar point at the same view, so the height change in edit mode
        // applies to the panel the scroll logic hides.
        formLayout = findViewById(R.id.bottomBar);
        progressLayout = findViewById(R.id.progressLayout);
        if (action.equals("duzenle"))
        {

            //duzenleme ekranını hazırla
            updateButton.setVisibility(View.VISIBLE);
            // In edit mode the update button and title replace the add button and input section.
            titleView.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);


            // Date and time are both formatted from the stored "tarih_bit" millis, which is the
            // same column the list uses for its day grouping.
            timeField.setText(database.formatMillis(database.getRecordField(aracId, "tarih_bit"), "saat"));
            dateField.setText(database.formatMillis(database.getRecordField(aracId, "tarih_bit"), "tarih"));
            noteField.setText(database.getRecordField(aracId, "notu"));


            // MATCH_PARENT makes the form fill the screen while editing, and requestLayout applies
            // the new height.
            formLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            formLayout.requestLayout();

            // Each check marks one icon as filled and fills its id field and array slot if the
            // stored record already holds that type; updateSelectionText then builds the label
            // from those slots.
            if (database.recordHasTool(aracId,settings.getTypeId("mama1")))
            {
                mama1Icon.setImageResource(R.drawable.new_mama1_dolu_temali);

                mama1Id = settings.getTypeId("mama1");
                selectedIds[1] = String.valueOf(mama1Id);
            }
            if (database.recordHasTool(aracId,settings.getTypeId("mama2")))
            {
                mama2Icon.setImageResource(R.drawable.new_mama2_dolu_temali);

                mama2Id = settings.getTypeId("mama2");
                selectedIds[2] = String.valueOf(mama2Id);
            }
            if (database.recordHasTool(aracId,settings.getTypeId("mama3")))
            {
                mama3Icon.setImageResource(R.drawable.new_mama3_dolu_temali);

                mama3Id = settings.getTypeId("mama3");
                selectedIds[3] = String.valueOf(mama3Id);
            }
            if (database.recordHasTool(aracId,settings.getTypeId("mama4")))
            {
                mama4Icon.setImageResource(R.drawable.new_mama4_dolu_temali);

                mama4Id = settings.getTypeId("mama4");
                selectedIds[4] = String.valueOf(mama4Id);
            }
            if (database.recordHasTool(aracId,settings.getTypeId("mama5")))
            {
                mama5Icon.setImageResource(R.drawable.new_mama5_dolu_temali);

                mama5Id = settings.getTypeId("mama5");
                selectedIds[5] = String.valueOf(mama5Id);
            }
            if (database.recordHasTool(aracId,settings.getTypeId("mama6")))
            {
                mama6Icon.setImageResource(R.drawable.new_mama6_dolu_temali);

                mama6Id = settings.getTypeId("mama6");
                selectedIds[6] = String.valueOf(mama6Id);
            }
            if (database.recordHasTool(aracId,settings.getTypeId("mama7")))
            {
                mama7Icon.setImageResource(R.drawable.new_mama7_dolu_temali);

                mama7Id = settings.getTypeId("mama7");
                selectedIds[7] = String.valueOf(mama7Id);
            }
            if (database.recordHasTool(aracId,settings.getTypeId("mama8")))
            {
                mama8Icon.setImageResource(R.drawable.new_mama8_dolu_temali);

                mama8Id = settings.getTypeId("mama8");
                selectedIds[8] = String.valueOf(mama8Id);
            }
            updateSelectionText();

        }


        // Toggle listeners are attached in both modes, so the preloaded selection can be changed
        // before updating.
        setupToggleListeners();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is saved unless at least one icon is selected; otherwise an error dialog
                // names the screen's type.
                if (selectedNames.length() > 0) {
                    String dateTimeString = dateField.getText() + " " + timeField.getText();
                    // The joined text is parsed with the pattern dd.MM.yyyy HH:mm and the result
                    // is dropped, so this step only throws when the fields do not match that
                    // shape, before any insert runs.
                    DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").parseDateTime(dateTimeString);

                    // The helper returns the millis as a string, which parseLong turns into the
                    // stored date; for example, fields holding a day and "09:30" give that day's
                    // 09:30 in millis.
                    long selectedDate = Long.parseLong(
                            database.dateTimeToMillis(dateField.getText() + " " + timeField.getText())
                    );

                    // Both the id list and the human-readable label are stored, so the label must
                    // be read before resetForm clears it.
                    database.insertRecord(vehicleTypeId, noteField.getText().toString(), selectedDate, selectedNames, selectedNamesView.getText().toString());


                    noteField.setText("");
                    resetForm();


                    new SweetAlertDialog(mama.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getString(R.string.ok))
                            .setContentText(getString(R.string.record_saved_message))
                            .show();

                    // The list is emptied and notified first, then refilled directly on the main
                    // thread by reloadItems and notified again, and scrolled to the top where the
                    // newest entries are shown.
                    items.clear();
                    adapter.notifyDataSetChanged();
                    reloadItems();
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                    // After a successful insert the list has at least the new row, so the
                    // empty-state box is hidden without counting.
                    findViewById(R.id.emptyBox).setVisibility(View.GONE);
                } else {
                    new SweetAlertDialog(mama.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.error))
                            .setContentText(getString(R.string.no_selection_message, getString(R.string.mama)))
                            .show();
                }

            }
        });

        //güncelleme yapıldığında yapılan işlemler
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dateTimeString = dateField.getText() + " " + timeField.getText();
                DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").parseDateTime(dateTimeString);

                long selectedDate = Long.parseLong(
                        database.dateTimeToMillis(dateField.getText() + " " + timeField.getText())
                );

                // The update reuses the edited record's id; the current selection and label
                // replace the stored ones.
                database.updateRecord(aracId, vehicleTypeId, noteField.getText().toString(), selectedDate, selectedNames, selectedNamesView.getText().toString());
                noteField.setText("");
                resetForm();


                SweetAlertDialog updatedDialog = new SweetAlertDialog(mama.this, SweetAlertDialog.SUCCESS_TYPE);
                updatedDialog.setTitleText(getString(R.string.ok))
                        .setContentText(getString(R.string.record_updated_message));
                updatedDialog.setConfirmText(getString(R.string.ok));
                // The dialog cannot be dismissed by tapping outside it, so the only way out is the
                // confirm button, which closes this edit screen and returns to the caller, whose
                // onResume reloads its list.
                updatedDialog.setCancelable(false);
                updatedDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                finish();
                            }
                        }).show();

            }
        });




        recyclerView = findViewById(R.id.vehicle_recycler_view);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));



        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // The adapter keeps the same items list, so later reloads show through it without creating
        // a new adapter.
        adapter = new VehicleAdapter(this, items,
                new VehicleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {

                    }

                    @Override
                    public void onItemLongClick(View itemView, int position) {

                        // The pressed position becomes the id for both dialog actions below:
                        // confirm opens a new instance of this activity in edit mode for it, and
                        // the cancel button deletes it from "veriler".
                        aracId= position;
                        new SweetAlertDialog(mama.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.records))
                                .setConfirmText(getString(R.string.select))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        // The edit screen is launched with a string extra,
                                        // matching the parseInt in onCreate.
                                        Intent listIntent = new Intent(getApplicationContext(), mama.class);
                                        listIntent.putExtra("arac_id",String.valueOf(aracId));
                                        listIntent.putExtra("islem","duzenle");
                                        startActivity(listIntent);
                                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                        dialog.dismissWithAnimation();

                                    }
                                })
                                .setCancelButton(getString(R.string.delete), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {


                                        database.deleteRecord(String.valueOf(aracId),"veriler");
                                        // After deleting, the list is rebuilt through LoadTask,
                                        // which also toggles the empty-state box.
                                        startLoadTask();

                                        settings.showMessage(mama.this,getString(R.string.deleted_msg), 3000, R.drawable.ic_done);


                                        dialog.dismissWithAnimation();

                                    }
                                })
                                .show();
                    }
                });


        recyclerView.setAdapter(adapter);

        // aşağı kaydırınca alt çubuğu gizle, en üste dönünce tekrar göster
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // hidden records whether this listener hid the panel, so the panel is reshown on
            // reaching the top only if the scroll had hidden it.
            boolean hidden = false;
            int lastDy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The panel returns only when scrolling stops with the first row in view and
                    // the last movement upward; for example dy 12 hides it, and a later dy of -8
                    // ending at row 0 shows it again.
                    int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (firstVisible == 0 && !bottomBarShown && lastDy < 0 && hidden) {
                        UiHelper.showPanel(bottomBar);
                        bottomBarShown = true;
                        hidden = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastDy = dy;
                // Scroll steps of 5 pixels or fewer are ignored, so small jitters do not hide the
                // panel.
                if (dy > 5 && bottomBarShown) {
                    UiHelper.hidePanel(bottomBar);
                    bottomBarShown = false;
                    hidden = true;
                }
            }
        });

        // Picker listeners are attached last, after the fields were filled, since the pickers read
        // their starting values from the field text.
        setupPickers();

    }

    /**
     * Runs no work in the background: onPreExecute empties the list and shows the progress layout,
     * and onPostExecute rebuilds the list, sets the empty-state box by item count and hides the
     * progress layout, all on the main thread.
     */
    private class LoadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            // Clearing the list and notifying the adapter happen on the main thread before the
            // list is refilled in onPostExecute. This keeps the adapter off stale rows while items
            // is being rebuilt.
            items.clear();
            adapter.notifyDataSetChanged();
            progressLayout.setVisibility(View.VISIBLE);
        }



        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {}

        @Override
        protected void onPostExecute(Void aVoid) {
            // reloadItems appends to items on the main thread, where the adapter reads it, after
            // the list is emptied again so that an overlapping reload adds no row twice.
            items.clear();
            reloadItems();
            adapter.notifyDataSetChanged();

            // The newest rows are placed at the top, so scrolling to position 0 shows the latest
            // entries after each reload.
            recyclerView.scrollToPosition(0);
            TextView emptyView = findViewById(R.id.emptyBox);
            if (recyclerView.getAdapter().getItemCount() == 0)
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);

            progressLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Appends one RecordItem2 per row of the query for this type, capped by settings.listLimit, to
     * items without notifying the adapter; callers clear the list before and notify after.
     */
    private void reloadItems() {
        try {



            Cursor tempCursor = database.queryRecords(vehicleTypeId, settings.listLimit);
            // A row gets a date header when its formatted day differs from the previous row's, so
            // the first row gets one unless its day text equals this starting value.
            String lastDate = "11";
            while (tempCursor.moveToNext()) {
                int itemId = tempCursor.getInt(tempCursor.getColumnIndex("_id"));
                int aracTipi = tempCursor.getInt(tempCursor.getColumnIndex("tur"));
                String aracAdi = tempCursor.getString(tempCursor.getColumnIndex("arac_adi"));
                String notu = tempCursor.getString(tempCursor.getColumnIndex("notu"));
                long sure = tempCursor.getLong(tempCursor.getColumnIndex("sure"));
                long bitTarihi = tempCursor.getLong(tempCursor.getColumnIndex("tarih_bit"));
                Long bitTarihi1  = bitTarihi;
                long baslangicTarihi = tempCursor.getLong(tempCursor.getColumnIndex("tarih_bas"));
                Long baslangicTarihi1 = baslangicTarihi;
                int bezMama = tempCursor.getInt(tempCursor.getColumnIndex("bez_mama_tur_sol_sag"));
                String miktar = tempCursor.getString(tempCursor.getColumnIndex("deger"));
                String resimAdi = tempCursor.getString(tempCursor.getColumnIndex("resim"));

                String detailParts;
                // A row with both a start time and a positive duration shows a start-to-end time
                // range such as "08:10 - 08:40"; otherwise only the end time is shown.
                if (baslangicTarihi > 0 && sure > 0) {
                    detailParts =
                             database.formatMillis(String.valueOf((baslangicTarihi1)), "saat") + " - " + database.formatMillis(String.valueOf(bitTarihi1), "saat");
                } else {

                    detailParts = database.formatMillis(String.valueOf((bitTarihi1)), "saat");
                }

                int showDateHeader = 0;
                // Day text is compared with the row before, so rows that share a day are grouped
                // under one header only if the query returns them next to each other.
                if (database.formatMillis(String.valueOf(bitTarihi1), "tarih").equals(lastDate)) {
                    showDateHeader = 0;
                } else {
                    lastDate = database.formatMillis(String.valueOf(bitTarihi1), "tarih");
                    showDateHeader = 1;
                }
                // The record carries its id, amount, note, day label, time text, an empty string,
                // image name, header flag and a described date, in the order the RecordItem2
                // constructor takes them.
                lastRecord = new RecordItem2(
                        String.valueOf(itemId),
                        miktar,
                        notu,
                        DatabaseHelper.getDayLabel(bitTarihi, this),
                        detailParts,
                        "",
                        resimAdi,
                        showDateHeader,
                        database.describeDate(getApplicationContext(), bitTarihi));

                items.add(lastRecord);
            }


        } catch (Exception e) {

        }

    }

    /**
     * Each call creates a new LoadTask, because an AsyncTask instance can be executed only once;
     * if execute throws, a toast is shown and the list stays as it was.
     */
    public void startLoadTask() {

        try {
            new LoadTask().execute();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_try_again_or_uninstall), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Puts all three selection states back to "nothing selected" together: every array slot null,
     * every icon empty, every id field 0, and the label cleared and hidden.
     */
    public void resetForm()
    {
        selectedNamesView.setText("");
        selectedNames ="";
        // A fresh array, rather than nulling slots, gives all nine slots null in one step.
        selectedIds = new String[9];

        mama1Icon.setImageResource(R.drawable.new_mama1_bos_temali);
        mama2Icon.setImageResource(R.drawable.new_mama2_bos_temali);
        mama3Icon.setImageResource(R.drawable.new_mama3_bos_temali);
        mama4Icon.setImageResource(R.drawable.new_mama4_bos_temali);
        mama5Icon.setImageResource(R.drawable.new_mama5_bos_temali);
        mama6Icon.setImageResource(R.drawable.new_mama6_bos_temali);
        mama7Icon.setImageResource(R.drawable.new_mama7_bos_temali);
        mama8Icon.setImageResource(R.drawable.new_mama8_bos_temali);

        mama1Id = 0;
        mama2Id =  0;
        mama3Id =  0;
        mama4Id =  0;
        mama5Id =  0;
        mama6Id =  0;
        mama7Id =  0;
        mama8Id =  0;
        selectedNamesView.setVisibility(View.GONE);
    }

    /**
     * Each icon flips between selected and unselected on tap, keeping its drawable, id field and
     * array slot in step, and then rebuilds the label; icon n always uses slot n.
     */
    private void setupToggleListeners() {
        mama1Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero id field means unselected, so this branch selects: filled drawable, the
                // type id from settings, and the id as a string in slot 1.
                if (mama1Id == 0){
                    mama1Icon.setImageResource(R.drawable.new_mama1_dolu_temali);

                    mama1Id = settings.getTypeId("mama1");
                    selectedIds[1] = String.valueOf(mama1Id) ;
                }
                else{
                    mama1Icon.setImageResource(R.drawable.new_mama1_bos_temali);

                    mama1Id = 0;
                    // Clearing the slot to null is what removes this icon from selectedNames on
                    // the rebuild below.
                    selectedIds[1] = null ;
                }

                updateSelectionText();
            }
        });

        mama2Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mama2Id == 0){
                    mama2Icon.setImageResource(R.drawable.new_mama2_dolu_temali);

                    mama2Id = settings.getTypeId("mama2");
                    selectedIds[2] = String.valueOf(mama2Id) ;
                }
                else{
                    mama2Icon.setImageResource(R.drawable.new_mama2_bos_temali);

                    mama2Id = 0;
                    selectedIds[2] = null ;
                }
                updateSelectionText();
            }
        });

        mama3Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mama3Id == 0){
                    mama3Icon.setImageResource(R.drawable.new_mama3_dolu_temali);
                    mama3Id = settings.getTypeId("mama3");
                    selectedIds[3] = String.valueOf(mama3Id) ;
                }
                else {
                    mama3Icon.setImageResource(R.drawable.new_mama3_bos_temali);

                    mama3Id = 0;
                    selectedIds[3] = null ;
                }
                updateSelectionText();
            }
        });

        mama4Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mama4Id == 0){
                    mama4Icon.setImageResource(R.drawable.new_mama4_dolu_temali);

                    mama4Id = settings.getTypeId("mama4");
                    selectedIds[4] = String.valueOf(mama4Id) ;
                }
                else{
                    mama4Icon.setImageResource(R.drawable.new_mama4_bos_temali);

                    mama4Id = 0;
                    selectedIds[4] = null ;
                }
                updateSelectionText();
            }
        });

        mama5Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mama5Id == 0){
                    mama5Icon.setImageResource(R.drawable.new_mama5_dolu_temali);

                    mama5Id = settings.getTypeId("mama5");
                    selectedIds[5] = String.valueOf(mama5Id) ;
                }
                else{
                    mama5Icon.setImageResource(R.drawable.new_mama5_bos_temali);

                    mama5Id = 0;
                    selectedIds[5] = null ;
                }
                updateSelectionText();
            }
        });

        mama6Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mama6Id == 0){
                    mama6Icon.setImageResource(R.drawable.new_mama6_dolu_temali);

                    mama6Id = settings.getTypeId("mama6");
                    selectedIds[6] = String.valueOf(mama6Id) ;
                }
                else{
                    mama6Icon.setImageResource(R.drawable.new_mama6_bos_temali);

                    mama6Id = 0;
                    selectedIds[6] = null ;
                }
                updateSelectionText();
            }
        });

        mama7Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mama7Id == 0){
                    mama7Icon.setImageResource(R.drawable.new_mama7_dolu_temali);

                    mama7Id = settings.getTypeId("mama7");
                    selectedIds[7] = String.valueOf(mama7Id) ;
                }
                else{
                    mama7Icon.setImageResource(R.drawable.new_mama7_bos_temali);

                    mama7Id = 0;
                    selectedIds[7] = null ;
                }
                updateSelectionText();
            }
        });

        mama8Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mama8Id == 0){
                    mama8Icon.setImageResource(R.drawable.new_mama8_dolu_temali);

                    mama8Id = settings.getTypeId("mama8");
                    selectedIds[8] = String.valueOf(mama8Id) ;
                }
                else{
                    mama8Icon.setImageResource(R.drawable.new_mama8_bos_temali);

                    mama8Id = 0;
                    selectedIds[8] = null ;
                }
                updateSelectionText();
            }
        });
    }

    /**
     * Rebuilds selectedNames and the label from scratch on each call by walking the slots in index
     * order, so the order of ids follows icon order, not tap order. For example, with slots 2 and
     * 5 holding ids a and b, selectedNames becomes "a, b" and the label joins their names the same
     * way.
     */
    private void updateSelectionText() {
        try
        {
            selectedNamesView.setText("");
            selectedNames = "";
            // The label starts hidden and becomes visible only when at least one slot is set, so
            // an empty selection leaves it hidden.
            selectedNamesView.setVisibility(View.GONE);
            String field = "";
            int selection = 0;
            for (int i = 0; i < selectedIds.length; i++) {
                // The separator depends on how many slots were already added, so no ", " comes
                // before the first id.
                String separator = (selection == 0 ? "" : ", ");
                if (selectedIds[i] != null) {
                    field = selectedIds[i].toString();

                    selectedNames += separator + selectedIds[i].toString();
                    // The label shows the "arac" column that settings returns for each id, while
                    // selectedNames keeps the raw ids.
                    selectedNamesView.setText(selectedNamesView.getText().toString() + separator + settings.getVehicleColumn(Integer.parseInt(field), "arac"));
                    selection++;
                    selectedNamesView.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception e)
        {

        }

    }
    /**
     * Left-pads single digits with a zero for the dd.MM.yyyy and HH:mm fields: 7 gives "07", 12
     * gives "12".
     */
    public String padTwoDigits(int value) {
        return value <= 9 ? "0" + value : String.valueOf(value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow goes through onBackPressed, so it first reshows a hidden panel
        // just like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns both text fields into picker triggers: gaining focus hides the soft keyboard and opens
     * a dialog, and setting or cancelling moves focus to the save button so the field can gain
     * focus again and reopen its picker on the next tap.
     */
    public void setupPickers() {

        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    dateField.setTextIsSelectable(true);
                    if (hasFocus) {
                        // The picker starts from the field's own text split on dots: part 2 is the
                        // year, part 1 the month minus one because the picker counts months from
                        // 0, and part 0 the day. The field therefore must hold dd.MM.yyyy here.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(
                                mama.this, R.style.DateTimePickerTheme,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int day) {
                                        // The picker's month is zero-based, so month 0 is written
                                        // as "01".
                                        String monthFormatted = padTwoDigits(month + 1);
                                        String dayFormatted = padTwoDigits(day);
                                        dateField.setText(dayFormatted + "." + monthFormatted + "." + year);
                                        try {
                                            InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                            imm2.hideSoftInputFromWindow(dateField.getWindowToken(), 0);
                                        } catch (Exception e) {

                                        }

                                        dateField.clearFocus();
                                        // The save button is made focusable in touch mode so it
                                        // can take focus away from the date field, which is what
                                        // lets the next tap on the field fire this listener again.
                                        saveButton.setFocusable(true);
                                        saveButton.setFocusableInTouchMode(true);
                                        saveButton.requestFocus();
                                    }
                                },
                                Integer.parseInt(dateField.getText().toString().split("\\.")[2].toString()),
                                Integer.parseInt(dateField.getText().toString().split("\\.")[1].toString()) - 1,
                                Integer.parseInt(dateField.getText().toString().split("\\.")[0].toString())
                        );
                        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dateField.clearFocus();
                                saveButton.setFocusable(true);
                                saveButton.setFocusableInTouchMode(true);
                                saveButton.requestFocus();
                            }
                        });
                        // The upper limit is the current time plus one second, so no day after
                        // today can be picked.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                        datePickerDialog.show();
                    }
                }
            }
        });

        timeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(timeField.getWindowToken(), 0);
                    timeField.setTextIsSelectable(true);
                    // The picker's start values come from the field text below, not from these
                    // calendar values.
                    Calendar mCalendar = Calendar.getInstance();
                    int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
                    int mMinute = mCalendar.get(Calendar.MINUTE);

                    // The last argument true selects 24-hour mode, matching the HH:mm text written
                    // back to the field.
                    final TimePickerDialog dialog = new TimePickerDialog(
                            mama.this, R.style.DateTimePickerTheme,
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                                    String hourFormatted = padTwoDigits(hourOfDay);
                                    String minuteFormatted = padTwoDigits(minutes);
                                    timeField.setText(hourFormatted + ":" + minuteFormatted);
                                    timeField.clearFocus();
                                    saveButton.setFocusable(true);
                                    saveButton.setFocusableInTouchMode(true);
                                    saveButton.requestFocus();
                                }
                            },
                            Integer.parseInt(timeField.getText().toString().split(":")[0].toString()),
                            Integer.parseInt(timeField.getText().toString().split(":")[1].toString()),
                            true);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();
                        }
                    });
                    // TimePickerDialog acts as its own button listener, so the positive button
                    // delivers the chosen time to onTimeSet and the negative button cancels, which
                    // fires the cancel listener above.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), dialog);
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), dialog);

                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list on first start and after returning from an
        // edit screen opened from this list.
        startLoadTask();
    }
}
