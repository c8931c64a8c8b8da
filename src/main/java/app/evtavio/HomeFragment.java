/*
 * Builds the home screen of a baby tracker: a configurable grid of tool buttons, age and stage
 * fields, today's event summary rows and a news list loaded from an RSS address. onCreate opens
 * the two database helpers, onCreateView inflates the layout, wires every click listener and
 * starts the feed tasks, and onResume refreshes the age and event data through ShowHomeData, so
 * that refresh depends on rootView and the fonts already being set. The menu grid and the settings
 * dialog share the tool rows returned by database.getToolGrid, where column 0 is the tool id,
 * column 1 the label and column 2 a drawable name. The news part runs as two chained AsyncTasks: a
 * connectivity probe writes responseCode, and only a code below 400 starts the loader that fills
 * haberler, which the adapter and the item click listener then read by position.
 */
package app.evtavio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;
import com.calrefen.babytracker.activity.OrtakFragmentActivity;
import com.calrefen.babytracker.activity.ayarlar;
import com.calrefen.babytracker.activity.satinalma;
import com.calrefen.babytracker.araclar.aktivite;
import com.calrefen.babytracker.araclar.arac_list;
import com.calrefen.babytracker.araclar.ates;
import com.calrefen.babytracker.araclar.banyo;
import com.calrefen.babytracker.araclar.bez_degistirme;
import com.calrefen.babytracker.araclar.biberon;
import com.calrefen.babytracker.araclar.emzirme;
import com.calrefen.babytracker.araclar.ilac;
import com.calrefen.babytracker.araclar.mama;
import com.calrefen.babytracker.araclar.olcum;
import com.calrefen.babytracker.araclar.sut_sagma;
import com.calrefen.babytracker.araclar.uyku;
import com.calrefen.babytracker.siniflar.ExpandableHeightGridView;
import com.calrefen.babytracker.siniflar.TypeWriter;

import app.adapter.EntryDialog;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.feed.FeedAdapter;
import app.feed.FeedItem;
import app.feed.FeedReader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Ana ekran fragment'ı
 */
public class HomeFragment extends Fragment {

    /**
     * Set once in onCreateView and used by every findViewById in this class, including
     * ShowHomeData and bindViews, so those must not run before the view is inflated.
     */
    private View rootView;
    /**
     * Opened in onCreate; supplies the tool grid rows, the per-tool ana_ekran flag, type ids,
     * stage titles, ordinal suffixes and opens external links.
     */
    UiHelper database;
    /**
     * Opened in onCreate; supplies the baby's ages, photo, name setting, event counts and totals,
     * the rating prompt state and the ads flag.
     */
    DatabaseHelper repository;
    private TypeWriter tvBilgi;
    private CardView website_card;
    private CardView reklam_card;
    /**
     * Rows of {id, label, drawable name}; menuItems holds the rows shown on the home grid
     * (getToolGrid(1)) and settingsItems the rows listed in the settings dialog (getToolGrid(0)).
     */
    String[][] menuItems,settingsItems;
    ExpandableHeightGridView menuGrid,dialogGrid;
    /**
     * Refreshed by ShowHomeData on every resume; the growth and feeding buttons read them at click
     * time, so they always pass the ages from the last resume.
     */
    int ageDays,ageWeeks,ageMonths,kacinci=0;
    CircleImageView babyPhoto; // Bebek profil fotografi
    Typeface myFont;
    Typeface mySecondaryFont;

    AdView mAdView; // Google banner ekran reklamı için değişken

    private FeedReader reader; // Son dakika haberlerinin okunacağı halklası
    /**
     * Raw list filled on the feed task's background thread and read by position in
     * itemClickListener; it stays null if the first load throws before the assignment.
     */
    private List haberler; // Haberlerin tutulacağı liste
    private RecyclerView recyclerView; // Haberlerin gösterileceği recyclerview
    ProgressBar haberProgress; // Haberler yüklenirken gösterilecek bar
    FeedAdapter rvAdapter; // Haber listesinin recyclerview ile adapter arası veri aktarımı için değişken

    /**
     * The same address is both probed by ConnectivityCheckTask and read by FeedReader, so the
     * probe decides whether this exact feed is shown.
     */
    private String xmlUrl = "https://feed.example/feed/qa.rss"; // Haberlerin geleceği adres
    /**
     * Recomputed from false on each updateEventRows run; it only drives whether the empty-state
     * panel is shown.
     */
    boolean hasEvents=false;
    /**
     * Starts at 404 so that if the probe throws before a response arrives, onPostExecute sees a
     * value of at least 400 and hides the news row instead of loading.
     */
    int responseCode=404;

    // Auto scroll değerleri
    final int tickDelay = 10;
    /**
     * With tickDelay 10 ms and 30 px per step the list moves right by about 3000 px per second
     * while autoScrollTask runs.
     */
    final int scrollStep = 30;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Scrolls horizontally by one step and reposts itself on the main looper, so once posted it
     * repeats every tickDelay ms until it is removed from mainHandler.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override public void run() {
            recyclerView.smoothScrollBy(scrollStep, 0);
            mainHandler.postDelayed(this, tickDelay);
        }
    };

    /**
     * These row layouts and texts are looked up again by bindViews on every updateEventRows call;
     * each lyt row is shown only when its event count for the day is positive.
     */
    LinearLayout lytSummary,lytNoEvents;
    TextView tvFormula,tvSummary;
    LinearLayout lytFormula;

    LinearLayout lytBreastfeeding;
    TextView tvBreastfeeding;

    LinearLayout lytBottle;
    TextView tvBottle;

    LinearLayout lytExpressing;
    TextView tvExpressing;

    LinearLayout lytSleep;
    TextView tvSleep;

    /**
     * Besides the total, the diaper row carries three sub-counts filled from getSubEventCount with
     * the wet, mixed and soiled type ids.
     */
    LinearLayout lytDiaper;
    TextView tvDiaper;
    TextView tvDiaperWet;
    TextView tvDiaperPoop;
    TextView tvDiaperMixed;

    LinearLayout lytBath;
    TextView tvBath;

    LinearLayout lytFever;
    TextView tvFever;

    LinearLayout lytActivity;
    TextView tvActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both helpers are opened here, before onCreateView, because the menu grid, the rating
        // prompt check and the ads check in onCreateView query them directly.
        super.onCreate(savedInstanceState);
        database = new UiHelper(getActivity()); // Database işlemleri için sınıf başlatılıyor
        database.open();
        repository = new DatabaseHelper(getActivity());
        repository.open();
    }

    @Override
    public void onResume() {
        // Runs after onCreateView, so rootView exists; refreshing here means that coming back from
        // a tool screen or settings shows the new ages, photo and event counts.
        super.onResume();
        ShowHomeData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment XML dosyası ile ilişkilendiriliyor
        rootView = inflater.inflate(R.layout.activity_home, container, false);
        // Also sets the babyPhoto field, which the click listener below relies on being non-null.
        loadBabyPhoto();

        // Both typefaces are kept in fields because ShowHomeData, called from onResume after this
        // method, applies them to the age and title views.
        myFont = Typeface.createFromAsset(getActivity().getAssets(), "La Que Cuelga St.ttf");
        mySecondaryFont = Typeface.createFromAsset(getActivity().getAssets(), "Gabriola.ttf");

        // Uygulama ana ekran buton grid'i için burada veri listesi oluşturuluyor
        loadMenuGrid();

        // Grid'deki butonlara tıklama olayının atanacağı bölüm
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView parent, View v, int position, long id){
                String btnTur="";

                // Dispatch is on the tool id in column 0, not on grid position, so hiding or
                // reordering items in the settings dialog never changes which screen a button
                // opens. Each tool screen receives the same id as arac_id plus islem="acilis"; the
                // record list opens on every record (aracId "1001"). Id
                // "17" opens the home-grid settings dialog, and unknown ids do nothing.
                btnTur=menuItems[position][0].toString();

                //emzirme
                if (btnTur.equals("1")) {
                    Intent intent = new Intent(getActivity(), emzirme.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                //biberon
                else if (btnTur.equals("2")) {
                    Intent intent = new Intent(getActivity(), biberon.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                //bez değiştirme
                else if (btnTur.equals("3")) {
                    Intent intent = new Intent(getActivity(), bez_degistirme.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                //uyku
                else if (btnTur.equals("4")) {
                    Intent intent = new Intent(getActivity(), uyku.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                //mama
                else if (btnTur.equals("5")) {
                    Intent intent = new Intent(getActivity(), mama.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                //süt sağma
                else if (btnTur.equals("7")) {
                    Intent intent = new Intent(getActivity(), sut_sagma.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                // araç listesi
                else if (btnTur.equals("6")) {
                    Intent intent = new Intent(getActivity(), arac_list.class);
                    intent.putExtra("aracId","1001");
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                // banyo
                else if (btnTur.equals("8")) {
                    Intent intent = new Intent(getActivity(), banyo.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                //ilac
                else if (btnTur.equals("9")) {
                    Intent intent = new Intent(getActivity(), ilac.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                //ateş
                else if (btnTur.equals("10")) {
                    Intent intent = new Intent(getActivity(), ates.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                //ölçüm
                else if (btnTur.equals("11")) {
                    Intent intent = new Intent(getActivity(), olcum.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                //aktivite
                else if (btnTur.equals("12")) {
                    Intent intent = new Intent(getActivity(), aktivite.class);
                    intent.putExtra("arac_id",menuItems[position][0].toString());
                    intent.putExtra("islem","acilis");
                    startActivity(intent);
                }
                // ana ekranda gösterilecek menülerin ayarı
                else if (btnTur.equals("17")) {
                    // A fresh dialog and settings adapter are built on every press, so the
                    // switches always reflect the ana_ekran values stored at that moment.
                    final Dialog dialog = new Dialog(getActivity());
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.dialog_layout, (ViewGroup) rootView.findViewById(R.id.popupDialog));
                    dialog.setContentView(layout);

                    //Dialog'un boyutunu tanımlıyoruz.
                    ViewGroup.LayoutParams params=layout.getLayoutParams();
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    params.width = (int) (width * 0.9);

                    // grid için başlık ve ikonları belirleme
                    settingsItems=database.getToolGrid(0);

                    dialogGrid = (ExpandableHeightGridView) dialog.findViewById(R.id.gridview);
                    // Tüm elemanları gösterebilmesi için küçülmemesi gerekiyor, bunun için gerekli ayarı yapıyoruz
                    dialogGrid.setExpanded(true);
                    dialogGrid.setAdapter(new SwitchAdapter(getActivity(),settingsItems));
                    dialogGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                        public void onItemClick(AdapterView parent, View v, int position, long id){
                            // Column 0 is the tool id; it is parsed as an int for the lookup, so a
                            // non-numeric id or ana_ekran value throws NumberFormatException here.
                            String enabledItems = settingsItems[position][0].toString();
                            //grid'deki elemanları tıklanabilir hale getirdiğimiz için,tıklandığında ilgili switch'in(on/off) yerini değiştiriyoruz
                            Switch mySwitch = (Switch) dialogGrid.getChildAt(position).findViewById(R.id.adswitch);
                            // Flips the visible switch so it matches the value written just below;
                            // the database change itself is made by reading the current flag and
                            // writing the opposite.
                            mySwitch.performClick();
                            // Database güncelleme işlemleri
                            if(Integer.parseInt(database.getVehicleColumn(Integer.parseInt(enabledItems),"ana_ekran"))==1){
                                database.updateToolSetting(enabledItems,"ana_ekran","0");
                            }
                            else{
                                database.updateToolSetting(enabledItems,"ana_ekran","1");
                            }
                        }
                    });

                    Button btnTamam = (Button) layout.findViewById(R.id.btnTamam);
                    btnTamam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only this button rebuilds the home grid from the updated flags;
                            // after cancel the stored changes appear on the grid the next time
                            // loadMenuGrid runs.
                            loadMenuGrid();
                            dialog.dismiss();
                        }
                    });
                    Button btnVazgec = (Button) layout.findViewById(R.id.btnVazgec);
                    btnVazgec.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Tapping the profile photo opens the ayarlar screen; the new photo shows on return
        // because ShowHomeData reloads it on resume.
        babyPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ayarlar.class);
                startActivity(intent);
            }
        });

        // The rating row is shown only while shouldShowRatingPrompt is true; both the hide button
        // and the payment button below call dismissRatingPrompt and then hide or leave the view.
        if (repository.shouldShowRatingPrompt(getActivity())) {
            TableRow tableRow_degerlendir= (TableRow) rootView.findViewById(R.id.tableRow_degerlendir);
            tableRow_degerlendir.setVisibility(TableRow.VISIBLE);
        }
        LinearLayout btn_hakkinda= (LinearLayout) rootView.findViewById(R.id.btn_hakkinda);
        btn_hakkinda.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The title is the stored baby name in upper case plus a fixed string; the message
                // fills its placeholders with the age index, ageMonths and ageMonths+1, so at 3
                // months the two month arguments are "3" and "4".
                EntryDialog entryDialog=new EntryDialog(getActivity());
                String baslik = repository.getSetting("bebek_isim").toUpperCase() + " " + getString(R.string.app_hakkinda_2);
                String mesaj = baslik + " " + getString(R.string.app_hakkinda_1,String.valueOf(String.valueOf(repository.getAgeIndex())),String.valueOf(ageMonths)) + getString(R.string.app_hakkinda_3,String.valueOf(repository.getAgeValue()),String.valueOf(ageMonths+1));
                entryDialog.showDialog(R.layout.dialog_entry,"bilgilendirme",baslik,-1,-1,mesaj);
            }
        });
        website_card = (CardView) rootView.findViewById(R.id.website_card);
        website_card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The ref parameter with the tracker key is appended only when isAdsEnabled
                // returns false; otherwise the pay link resource is opened as is.
                String url = getString(R.string.app_payLink);
                if(!repository.isAdsEnabled())
                    url += "?ref=" + getString(R.string.app_tracker_key);
                database.openUrl(getActivity(),url);
            }
        });

        // Opens the same record list as menu id "6" with aracId "1001", but without the islem
        // extra that the grid passes.
        Button btn_vki_hesaplama= (Button) rootView.findViewById(R.id.btn_vki_hesaplama);
        btn_vki_hesaplama.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), arac_list.class);
                intent.putExtra("aracId","1001");
                startActivity(intent);
            }
        });
        // Each reference button opens OrtakFragmentActivity with a tur code and the age in the
        // unit that screen expects: months for feeding (tur 5), weeks for height, weight and head
        // (tur 3, 1, 2) and days for sleep (tur 4).
        TableRow btn_default_beslenme= (TableRow) rootView.findViewById(R.id.btn_default_beslenme);
        btn_default_beslenme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrtakFragmentActivity.class);
                intent.putExtra("tur","5");
                intent.putExtra("kacinci",String.valueOf(ageMonths));
                startActivity(intent);
            }
        });
        RelativeLayout btn_default_boy= (RelativeLayout) rootView.findViewById(R.id.btn_default_boy);
        btn_default_boy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrtakFragmentActivity.class);
                intent.putExtra("tur","3");
                intent.putExtra("kacinci",String.valueOf(ageWeeks));
                startActivity(intent);
            }
        });
        RelativeLayout btn_default_kilo= (RelativeLayout) rootView.findViewById(R.id.btn_default_kilo);
        btn_default_kilo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrtakFragmentActivity.class);
                intent.putExtra("tur","1");
                intent.putExtra("kacinci",String.valueOf(ageWeeks));
                startActivity(intent);
            }
        });
        LinearLayout btn_default_uyku= (LinearLayout) rootView.findViewById(R.id.btn_default_uyku);
        btn_default_uyku.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrtakFragmentActivity.class);
                intent.putExtra("tur","4");
                intent.putExtra("kacinci",String.valueOf(ageDays));
                startActivity(intent);
            }
        });
        RelativeLayout btn_default_kafa= (RelativeLayout) rootView.findViewById(R.id.btn_default_kafa);
        btn_default_kafa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrtakFragmentActivity.class);
                intent.putExtra("tur","2");
                intent.putExtra("kacinci",String.valueOf(ageWeeks));
                startActivity(intent);
            }
        });
        Button btn_reklamiGizle= (Button) rootView.findViewById(R.id.btn_reklamiGizle);
        btn_reklamiGizle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                repository.dismissRatingPrompt(getActivity());
                TableRow reklamTabloRow= (TableRow) rootView.findViewById(R.id.tableRow_degerlendir);
                reklamTabloRow.setVisibility(TableRow.GONE);
            }
        });
        Button btn_odemeyap= (Button) rootView.findViewById(R.id.btn_odeme);
        btn_odemeyap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                repository.dismissRatingPrompt(getActivity());
                Intent intent = new Intent(getActivity(), satinalma.class);
                startActivity(intent);

            }
        });
        // The purchase row stays visible only when isAdsEnabled returns true.
        if (!repository.isAdsEnabled()) {
            TableRow tableRowSatinAl= (TableRow) rootView.findViewById(R.id.tableRowSatinAl);
            tableRowSatinAl.setVisibility(TableRow.GONE);
        }

        // Bound before the tasks start because FeedLoadTask shows and hides haberProgress and sets
        // up recyclerView in its callbacks.
        haberProgress = (ProgressBar) rootView.findViewById(R.id.haberprogress);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.feedListesi);

        // Any exception while creating or starting the probe is swallowed, leaving the news row in
        // its layout state with no feed loaded.
        try {
            ConnectivityCheckTask connectivityTask = new ConnectivityCheckTask(getActivity(), rootView);
            connectivityTask.execute();
        }
        catch(Exception e){

        }

        return rootView;
    }
    // Bebek profil fotoğrafını yükler
    private void loadBabyPhoto() {
        babyPhoto = (CircleImageView) rootView.findViewById(R.id.babyPhoto);
        try {
            final Bitmap bmp = repository.getBabyPhoto();
            babyPhoto.setImageBitmap(bmp);
        }
        catch (Exception e){
            babyPhoto.setImageResource(R.drawable.bebekresmi_ekle);
        }
    }
    // Anasayfadaki ana menü gridi
    private void loadMenuGrid(){
        menuItems=database.getToolGrid(1);
        menuGrid = (ExpandableHeightGridView) rootView.findViewById(R.id.gridview);
        // Tüm elemanları gösterebilmesi için küçülmemesi gerekiyor, bunun için gerekli ayarı yapıyoruz
        menuGrid.setExpanded(true);
        menuGrid.setAdapter(new MenuAdapter(getActivity(),menuItems));
    }
    // Anasayfadaki bebek bilgilerini yükler
    private void ShowHomeData() {
        // Uygulama verileri
        ageMonths = repository.getBabyAge("ay"); // Kronolojik yaş ay
        ageWeeks = repository.getBabyAge("hafta");// Kronolojik yaş hafta
        ageDays = repository.getBabyAge("gun"); // Kronolojik yaş gün
        kacinci=repository.getAgeIndex();

        tvBilgi=(TypeWriter) rootView.findViewById(R.id.bebekbilgi);
        // Clearing the text first makes each resume restart the animation from an empty line
        // instead of appending to the previous text.
        tvBilgi.setText("");
        tvBilgi.setCharacterDelay(60);
        tvBilgi.animateText(getString(R.string.form_carpan, String.valueOf(repository.getAgeValue()),String.valueOf(ageMonths+1)));


        // Uygulama ana ekranın bebekle ilgili kısmının doldurulması
        if(ageDays==0) {
            ((TextView)rootView.findViewById(R.id.stage_age_days)).setText(database.getTitle(String.valueOf(1),"4"));
            ((TextView)rootView.findViewById(R.id.stage_name)).setText(getString(R.string.stage_in_womb));
        }
        else {
            ((TextView)rootView.findViewById(R.id.stage_age_days)).setText(database.getTitle(String.valueOf(ageDays),"4"));
            ((TextView)rootView.findViewById(R.id.stage_name)).setText(getString(R.string.stage_in_the_womb,String.valueOf(ageDays) + database.getOrdinalSuffix(String.valueOf(ageDays))));
        }

        TableRow degerler=(TableRow) rootView.findViewById(R.id.degerler);
        // 373 günden sonra büyüme takibini ana ekranda gizliyoruz
        if(ageDays>373) {
            RelativeLayout degerlerRow2=(RelativeLayout) rootView.findViewById(R.id.btn_default_kilo);
            degerler.setVisibility(RelativeLayout.GONE);
            degerlerRow2.setVisibility(RelativeLayout.GONE);
        }
        TextView stageAgeDays=(TextView) rootView.findViewById(R.id.age_days);
        stageAgeDays.setText(String.valueOf(ageDays)+"");
        stageAgeDays.setTypeface(myFont);
        TextView stageName=(TextView) rootView.findViewById(R.id.age_weeks);
        stageName.setText(getString(R.string.stage_age_weeks,String.valueOf(ageWeeks) + database.getOrdinalSuffix(String.valueOf(ageWeeks))));
        TextView stage_age_months=(TextView) rootView.findViewById(R.id.stage_age_months);
        stage_age_months.setText(String.valueOf(ageMonths)+"");
        stage_age_months.setTypeface(myFont);

        TextView vkiTitle=(TextView) rootView.findViewById(R.id.vkiTitle);
        vkiTitle.setTypeface(mySecondaryFont);
        TextView divider=(TextView) rootView.findViewById(R.id.divider);
        divider.setTypeface(mySecondaryFont);
        loadBabyPhoto();
        updateEventRows();
    }
    /**
     * Every row and counter is looked up from rootView on each call; updateEventRows calls this
     * first, so the fields are never read before they are bound.
     */
    private void bindViews() {
        lytNoEvents = (LinearLayout)this.rootView.findViewById(R.id.lytNoEvents);
        lytSummary = (LinearLayout)this.rootView.findViewById(R.id.lytSummary);
        tvSummary = (TextView)this.rootView.findViewById(R.id.tvSummary);

        lytFormula = (LinearLayout)this.rootView.findViewById(R.id.lytFormula);
        tvFormula = (TextView)this.rootView.findViewById(R.id.tvFormula);

        lytBreastfeeding = (LinearLayout)this.rootView.findViewById(R.id.lytBreastfeeding);
        tvBreastfeeding = (TextView)this.rootView.findViewById(R.id.tvBreastfeeding);

        lytBottle = (LinearLayout)this.rootView.findViewById(R.id.lytBottle);
        tvBottle = (TextView)this.rootView.findViewById(R.id.tvBottle);

        lytExpressing = (LinearLayout)this.rootView.findViewById(R.id.lytExpressing);
        tvExpressing = (TextView)this.rootView.findViewById(R.id.tvExpressing);

        lytSleep = (LinearLayout)this.rootView.findViewById(R.id.lytSleep);
        tvSleep = (TextView)this.rootView.findViewById(R.id.tvSleep);

        lytDiaper = (LinearLayout)this.rootView.findViewById(R.id.lytDiaper);
        tvDiaper = (TextView)this.rootView.findViewById(R.id.tvDiaper);
        tvDiaperWet = (TextView)this.rootView.findViewById(R.id.tvDiaperWet);
        tvDiaperPoop = (TextView)this.rootView.findViewById(R.id.tvDiaperPoop);
        tvDiaperMixed = (TextView)this.rootView.findViewById(R.id.tvDiaperMixed);

        lytBath = (LinearLayout)this.rootView.findViewById(R.id.lytBath);
        tvBath = (TextView)this.rootView.findViewById(R.id.tvBath);

        lytFever = (LinearLayout)this.rootView.findViewById(R.id.lytFever);
        tvFever = (TextView)this.rootView.findViewById(R.id.tvFever);

        lytActivity = (LinearLayout)this.rootView.findViewById(R.id.lytActivity);
        tvActivity = (TextView)this.rootView.findViewById(R.id.tvActivity);

        mAdView = (AdView)this.rootView.findViewById(R.id.adView);
        reklam_card= (CardView) rootView.findViewById(R.id.reklam_card);
    }
    // Ana ekrandaki bebeğin olay takibinin doldurulması
    private void updateEventRows() {
        // All rows are hidden before counting, so a tool whose count has dropped to zero since the
        // last resume does not keep a stale row.
        bindViews();
        // Each run starts with every row hidden and hasEvents false, so the rows show today's counts
        // only, and once no count is positive the empty-state panel is no longer kept
        // hidden for this fragment instance.
        int count=0;
        hasEvents = false;
        lytBreastfeeding.setVisibility(View.GONE);
        lytBottle.setVisibility(View.GONE);
        lytExpressing.setVisibility(View.GONE);
        lytSleep.setVisibility(View.GONE);
        lytDiaper.setVisibility(View.GONE);
        lytBath.setVisibility(View.GONE);
        lytFever.setVisibility(View.GONE);
        lytActivity.setVisibility(View.GONE);
        lytFormula.setVisibility(View.GONE);
        // The visibility check uses the type id from database.getTypeId, while the text below
        // queries the literal id that the menu dispatch uses for the same tool, here "1" for
        // breastfeeding.
        count=repository.getEventCount(String.valueOf(database.getTypeId("emzirme")),Integer.parseInt("0"));
        if (count>0) {
            hasEvents = true;
            lytBreastfeeding.setVisibility(View.VISIBLE);
            // The stored total is multiplied by 1000 before formatDuration, so a total of 1800 is
            // passed as 1800000; the result is trimmed and wrapped in parentheses after the count.
            tvBreastfeeding.setText(getString(R.string.breastfeeding_button) + ": " + repository.getEventCount("1",Integer.parseInt("0")) + getString(R.string.calendar_time) + "(" + repository.formatDuration(repository.getEventTotal("1",Integer.parseInt("0")) * 1000).trim() + ")");
        }
        count=repository.getEventCount(String.valueOf(database.getTypeId("biberon")),Integer.parseInt("0"));
        if (count>0) {
            hasEvents = true;
            lytBottle.setVisibility(View.VISIBLE);
            // Bottle and expressing totals are shown unformatted with an " ml" suffix, for example
            // a total of 240 gives "(240 ml)".
            tvBottle.setText(getString(R.string.bottle_feeding_button) + ": " + repository.getEventCount("2",Integer.parseInt("0")) + getString(R.string.calendar_time) + "(" + repository.getEventTotal("2",Integer.parseInt("0")) + " ml)");
        }
        count=repository.getEventCount(String.valueOf(database.getTypeId("sagma")),Integer.parseInt("0"));
        if (count>0) {
            hasEvents = true;
            lytExpressing.setVisibility(View.VISIBLE);
            tvExpressing.setText(getString(R.string.expressing_button) + ": " + repository.getEventCount("7",Integer.parseInt("0")) + getString(R.string.calendar_time) + "(" + repository.getEventTotal("7",Integer.parseInt("0")) + " ml)");
        }
        count=repository.getEventCount(String.valueOf(database.getTypeId("uyku")),Integer.parseInt("0"));
        if (count>0) {
            hasEvents = true;
            lytSleep.setVisibility(View.VISIBLE);
            tvSleep.setText(getString(R.string.sleeping_button) + ": " + repository.getEventCount("4",Integer.parseInt("0")) + getString(R.string.calendar_time) + "(" + repository.formatDuration(repository.getEventTotal("4",Integer.parseInt("0")) * 1000) + ")");
        }
        count=repository.getEventCount(String.valueOf(database.getTypeId("bez")),Integer.parseInt("0"));
        if (count>0) {
            hasEvents = true;
            lytDiaper.setVisibility(View.VISIBLE);
            tvDiaper.setText(getString(R.string.diaper_button) + ": " + repository.getEventCount("3",Integer.parseInt("0")) + getString(R.string.calendar_time));
            // The three diaper sub-counts come from getSubEventCount with their own type ids and
            // are shown as bare numbers next to the total.
            tvDiaperWet.setText(repository.getSubEventCount(String.valueOf(database.getTypeId("BezCisli")),Integer.parseInt("0")) + "");
            tvDiaperMixed.setText(repository.getSubEventCount(String.valueOf(database.getTypeId("BezKarisik")),Integer.parseInt("0")) + "");
            tvDiaperPoop.setText(repository.getSubEventCount(String.valueOf(database.getTypeId("BezKakali")),Integer.parseInt("0")) + "");
        }
        count=repository.getEventCount(String.valueOf(database.getTypeId("banyo")),Integer.parseInt("0"));
        if (count>0) {
            hasEvents = true;
            lytBath.setVisibility(View.VISIBLE);
            tvBath.setText(getString(R.string.bath_button) + ": " + repository.getEventCount("8",Integer.parseInt("0")) + getString(R.string.calendar_time));
        }
        count=repository.getEventCount(String.valueOf(database.getTypeId("ates")),Integer.parseInt("0"));
        if (count>0) {
            hasEvents = true;
            lytFever.setVisibility(View.VISIBLE);
            tvFever.setText(getString(R.string.fever_button) + ": " + repository.getEventCount("10",Integer.parseInt("0")) + getString(R.string.calendar_time));
        }
        count=repository.getEventCount(String.valueOf(database.getTypeId("aktivite")),Integer.parseInt("0"));
        if (count>0) {
            hasEvents = true;
            lytActivity.setVisibility(View.VISIBLE);
            // The activity row builds its count and total from getTypeId("aktivite") rather than a
            // literal id, and formats the total like the breastfeeding row.
            tvActivity.setText(getString(R.string.activity_button) + ": " + repository.getEventCount(String.valueOf(database.getTypeId("aktivite")),Integer.parseInt("0")) + getString(R.string.calendar_min) + repository.formatDuration(repository.getEventTotal(String.valueOf(database.getTypeId("aktivite")),Integer.parseInt("0")) * 1000).trim() + ")");
        }
        count=repository.getEventCount(String.valueOf(database.getTypeId("Mama")),Integer.parseInt("0"));
        if (count>0) {
            hasEvents = true;
            lytFormula.setVisibility(LinearLayout.VISIBLE);
            tvFormula.setText(getString(R.string.bmc_plugin_home_tip_eventname_formula) + ": " + repository.getEventCount(String.valueOf(database.getTypeId("Mama")),Integer.parseInt("0")) + getString(R.string.calendar_time));
        }

        // The empty-state panel is shown only when none of the nine counts above was positive.
        if (!hasEvents) {
            lytNoEvents.setVisibility(LinearLayout.VISIBLE);
        }
        else {
            lytNoEvents.setVisibility(LinearLayout.GONE);
        }
    }


    /**
     * Uygulama ana ekran buton grid'inin verilerinin dolduruldugu class
     */
    public class MenuAdapter extends BaseAdapter {
        private Context context;
        private String[][] ogeler;
        public MenuAdapter(Context context, String[][] ogeler) {
            this.context = context;
            this.ogeler = ogeler;
        }

        @Override
        public int getCount() {
            return ogeler.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView;

            // A recycled cell is reused and only its text and image are reset, so each call fully
            // rewrites the cell's visible content.
            if (view == null) {
                gridView = inflater.inflate(R.layout.grid_layout, null);
            }
            else {
                gridView = (View) view;
            }
            TextView textView = (TextView) gridView.findViewById(R.id.gridtext);
            textView.setText(ogeler[position][1].toString());

            ImageView imageView = (ImageView)gridView.findViewById(R.id.gridimage);
            // getIdentifier looks the drawable up by name at run time, so the name stored in
            // column 2 must match a drawable resource name exactly.
            imageView.setImageResource(getResources().getIdentifier(ogeler[position][2].toString(), "drawable", getActivity().getPackageName()));
            return gridView;
        }
    }

    /**
     * Ana ekran menü ayarları diyaloğundaki switch grid'inin verilerinin dolduruldugu class
     */
    public class SwitchAdapter extends BaseAdapter {
        private Context context;
        private String[][] ogeler;
        public SwitchAdapter(Context context, String[][] ogeler) {
            this.context = context;
            this.ogeler = ogeler;
        }

        @Override
        public int getCount() {
            return ogeler.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView;
            if (view == null) {
                gridView = inflater.inflate(R.layout.switch_layout, null);
            } else {
                gridView = (View) view;
            }

            Switch mSwitch = (Switch) gridView.findViewById(R.id.adswitch);
            mSwitch.setText(ogeler[position][1].toString());
            // The switch is checked when the tool's stored ana_ekran value parses to 1; this reads
            // the database once per cell each time a cell is built.
            if(Integer.parseInt(database.getVehicleColumn(Integer.parseInt(ogeler[position][0]),"ana_ekran"))==1){
                mSwitch.setChecked(true);
            }
            ImageView imageView = (ImageView)gridView.findViewById(R.id.gridimage);
            imageView.setImageResource(getResources().getIdentifier(ogeler[position][2].toString(), "drawable", getActivity().getPackageName()));
            return gridView;
        }
    }
    // Haber kaynağına erişilebiliyorsa haberleri yükler, erişilemiyorsa haber satırını gizler
    private class ConnectivityCheckTask extends AsyncTask<Void, Void, Void> {
        private View rootView;


        public ConnectivityCheckTask(Context context, View rootView) {

            this.rootView = rootView;
        }

        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                URL url = new URL(xmlUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET"); // Set the request method to "GET"
                connection.connect(); // Connect to the server

                // Written to the outer field from the background thread and read in onPostExecute;
                // any exception before this line leaves the previous value, initially 404.
                responseCode = connection.getResponseCode(); // Get the response code

            }
            catch (Exception e){
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Any code below 400, such as 200 or a redirect code, starts the loader; 400 and
            // above, including the initial 404, hide the news row.
            if(responseCode<400){
                FeedLoadTask feedLoadTask = new FeedLoadTask(getActivity(), rootView);
                feedLoadTask.execute();
            }
            else{
                TableRow haberRow = (TableRow) rootView.findViewById(R.id.haberrow);
                haberRow.setVisibility(TableRow.GONE);
            }
        }
    }
    // Haberleri yükleyip listeye bağlar
    private class FeedLoadTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private View rootView;

        public FeedLoadTask(Context context, View rootView) {
            this.context = context;
            this.rootView = rootView;
        }

        @Override
        protected void onPreExecute() {
            haberProgress.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                reader = new FeedReader(xmlUrl, context);
                reader.fetch();
                // The background thread spins until the reader clears its loading flag, so fetch
                // must eventually set it to false for this task to finish.
                while(reader.loading){
                    // Haberler çekilene kadar burada bekliyoruz
                }
                // İlk öğe atlanıyor
                haberler = reader.getItems().subList(1, reader.getItems().size());
            }
            catch (Exception e){
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Set up the RecyclerView with a LinearLayoutManager and the FeedAdapter
            rvAdapter = new FeedAdapter(getActivity(), haberler);

            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(verticalLayoutManager);
            recyclerView.setAdapter(rvAdapter);
            // Haber tıklama olayı adaptöre bağlanıyor
            rvAdapter.setOnItemClickListener(itemClickListener);
            super.onPostExecute(result);

            haberProgress.setVisibility(View.GONE);
        }
    }
    // Uygulama ana ekranındaki bilgi haberlerinin listesindeki bir haberin tıklanma olayı
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder h =(RecyclerView.ViewHolder) view.getTag();
            String haberLink = ((FeedItem) haberler.get(h.getAdapterPosition())).getLink();

            // When isAdsEnabled is true the key from app_tracker_key_premium and an extra k
            // parameter are used; otherwise the key from app_tracker_key is used.
            if(repository.isAdsEnabled()) {
                // A link containing "?show" keeps everything before "show=" and gets the ref
                // appended, so "p?show=2" becomes "p?ref=" plus the key and the rest; other links
                // get "/?ref=" added at the end.
                if(haberLink.contains("?show"))
                    haberLink = haberLink.split("show=")[0] + "ref=" + getString(R.string.app_tracker_key_premium) + "&k=teksatir&app=bebek";
                else
                    haberLink+="/?ref=" + getString(R.string.app_tracker_key_premium) + "&k=teksatir&app=bebek";
            }
            else {
                if(haberLink.contains("?show"))
                    haberLink = haberLink.split("show=")[0] + "ref=" + getString(R.string.app_tracker_key) + "&app=bebek";
                else
                    haberLink+="/?ref=" + getString(R.string.app_tracker_key) + "&app=bebek";
            }

            database.openUrl(getActivity(), haberLink);
        }
    };
}
