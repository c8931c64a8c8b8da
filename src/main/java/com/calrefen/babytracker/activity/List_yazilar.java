/*
 * Shows the articles of one category, named by the "kategori" extra of the launching intent, as a
 * list whose rows show each article's id and title from a database cursor. Settings read in
 * onCreate choose the theme and whether an ad is requested, before the layout is inflated. Tapping
 * a row reads the id back from that row's view and opens the detail screen. The options menu adds
 * a search field, and each query change or submit runs a fresh database search, binds a new
 * adapter and cursor to the list, and then closes the previous cursor.
 */
package com.calrefen.babytracker.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdView;
import com.calrefen.babytracker.R;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class List_yazilar extends androidx.appcompat.app.AppCompatActivity {



    UiHelper database;
    DatabaseHelper settings;

    Intent intent;

    ListView listView;
    private String kategori="", baslik;

    private SimpleCursorAdapter adapter;
    /**
     * Always the cursor behind the adapter currently on the list; each search replaces both
     * together and closes the one it replaced.
     */
    private Cursor cursor;
    /**
     * Shared by the first adapter and every search adapter; "_id" has to be present because a
     * cursor adapter needs a column of that name.
     */
    private String [] columns ;

    private SearchView searchView;

    /**
     * Reassigned on every click from the tapped row's view, so these point at whichever row was
     * tapped last.
     */
    TextView id;

    TextView baslikYazi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        database=new UiHelper(this);
        database.open();
        settings=new DatabaseHelper(this);
        settings.open();

        // Applied before setContentView, so the layout is inflated with the theme chosen in
        // settings.
        setTheme(settings.getThemeResId(this));

        setContentView(R.layout.activity_list_yazilar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView mAdView ;
        mAdView = findViewById(R.id.reklam);

        if (settings.isAdsEnabled()){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            // linearOlcumMain is made visible only when this listener's onAdLoaded() callback fires.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ((LinearLayout) findViewById(R.id.linearOlcumMain)).setVisibility(View.VISIBLE);
                }
            });

            if (settings.isAdsEnabled()) {
                database.initAds(getApplicationContext());
            }
        }

        View decor = getWindow().getDecorView();
        // Setting this flag draws the status-bar icons dark; because the call sets the whole flag
        // set, any other system UI flags are cleared.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        intent=getIntent();
        kategori=intent.getStringExtra("kategori");
        // Must be present, because the menu setup and the home handler call equals on it.
        baslik=intent.getStringExtra("baslik");
        // String.valueOf turns a missing extra into the text "null" instead of throwing.
        getSupportActionBar().setTitle(String.valueOf(intent.getStringExtra("baslik")));


        listView=findViewById(R.id.list_liste);

        // Items are mapped by position: "_id" goes to list_liste_id and "baslik" goes to
        // list_liste_baslik.
        cursor=database.getArticles(kategori);


        columns=new String[]{ "_id","baslik"   };

        int [] to= new int[]{ R.id.list_liste_id, R.id.list_liste_baslik  };

        adapter= new SimpleCursorAdapter(this, R.layout.liste_tek_sutun, cursor, columns, to) ;


        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The id is taken from the text of the row's view instead of the row-id argument,
                // and it is sent on as a String extra.
                id=view.findViewById(R.id.list_liste_id);
                baslikYazi=view.findViewById(R.id.list_liste_baslik);


                String idSon=id.getText().toString();
                String baslikson=baslikYazi.getText().toString();


                Intent intent = new Intent(List_yazilar.this, yazilar_detay.class);
                intent.putExtra("id",id.getText().toString());
                // This passes the screen's own title, not the title of the tapped row.
                intent.putExtra("baslik",baslik);
                startActivity(intent);
                // Called right after startActivity, so the custom enter and exit animations
                // replace the default transition.
                overridePendingTransition(R.anim.from_middle,R.anim.to_middle);


            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.il_menu,menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.menping).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // The text is upper-cased before the search, so typing "ab" searches for "AB". The
                // old cursor is held in shown and closed only after the new adapter is on the
                // list, so the list never reads a closed cursor.
                adapter.getFilter().filter(newText);
                System.out.println("on text chnge text: "+newText);
                Cursor shown = cursor;
                cursor=database.searchArticles(kategori,newText.toUpperCase());
                SimpleCursorAdapter adp= new SimpleCursorAdapter(List_yazilar.this, R.layout.liste_tek_sutun, cursor, columns, new int[]{ R.id.list_liste_id, R.id.list_liste_baslik  }) ;
                adapter=adp;
                listView.setAdapter(adapter);
                shown.close();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query.toUpperCase());

                Cursor shown = cursor;
                // Unlike onQueryTextChange, the query goes to the search as typed, without being
                // upper-cased.
                cursor=database.searchArticles(kategori,query);
                SimpleCursorAdapter adp= new SimpleCursorAdapter(List_yazilar.this, R.layout.liste_tek_sutun, cursor, columns, new int[]{ R.id.list_liste_id, R.id.list_liste_baslik  }) ;
                adapter=adp;
                listView.setAdapter(adapter);
                shown.close();
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);

        // When opened as "Arama" (search), the field is expanded and focused straight away.
        if (baslik.equals("Arama")) {
            menu.findItem(R.id.menping).expandActionView();
            searchView.onActionViewExpanded();
            searchView.setQuery("", true);
            searchView.setFocusable(true);
            searchView.setIconified(false);
            searchView.requestFocusFromTouch();
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == android.R.id.home) {
            // The Up arrow acts like Back, closing this screen.
            onBackPressed();
            // For "Arama" (search), back is pressed three times in all.
            if (baslik.equals("Arama")){
                onBackPressed();
                onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

}
