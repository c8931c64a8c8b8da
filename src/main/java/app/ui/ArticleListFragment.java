/*
 * Lists articles for one entry in a ListView and opens a detail activity when a row is tapped.
 * onCreate opens both stores, restores contentKey and passedWeek from saved state, reads the
 * numeric "tur" and "kacinci" extras from the host activity's intent and picks the query sub type
 * from "tur". onCreateView queries articles by sub type and contentKey and binds the cursor to the
 * list. onDestroyView closes that cursor and onDestroy closes the stores, so each new view gets a
 * fresh cursor.
 */
package app.ui;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import com.calrefen.babytracker.R;
import com.calrefen.babytracker.activity.yazilar_detay;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class ArticleListFragment extends Fragment {

    String defaultText = "";
    int weekIndex = 0;
    int fragmentType = 0;
    UiHelper contentRepository;
    DatabaseHelper reminderStore;
    ListView listView;
    TextView selectedIdText;
    TextView selectedTitleText;
    private SimpleCursorAdapter cursorAdapter;
    private String[] columnNames;
    private Cursor articleCursor;
    private String unitLabel = "hafta";
    private String emptyText = "";
    /**
     * Key for the article query, set by newInstance or restored under "mContent"; for type 5 it
     * must parse as an integer.
     */
    private String contentKey = "???";
    private int passedWeek;
    private View rootView;
    // sub type passed to the article query
    int contentSubType = 1;

    /**
     * The key is kept in a field, not in fragment arguments, so after recreation it comes back
     * only through onSaveInstanceState. Concatenating with "" turns a null content into the string
     * "null".
     */
    public static ArticleListFragment newInstance(String content) {
        ArticleListFragment fragment = new ArticleListFragment();

        fragment.contentKey = content + "";

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the same keys that onCreate reads back.
        outState.putString("mContent", contentKey);
        outState.putInt("gecenHafta", passedWeek);
    }




    public ArticleListFragment() {
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
        contentRepository = new UiHelper(getActivity());
        contentRepository.open();
        reminderStore = new DatabaseHelper(getActivity());
        reminderStore.open();


        if (savedInstanceState != null) {
            passedWeek = savedInstanceState.getInt("gecenHafta");
            contentKey = savedInstanceState.getString("mContent");
        }


        Intent intent = getActivity().getIntent();


        // Both extras must be present as strings holding integers; a missing or non-numeric value
        // throws here.
        fragmentType = Integer.parseInt(intent.getExtras().getString("tur"));
        weekIndex = Integer.parseInt(intent.getExtras().getString("kacinci"));


        // Type 1 queries sub type 2 and looks the week up from contentKey. Type 5 queries sub type
        // 5 and parses contentKey, overwriting any restored value. Any other type keeps sub type 1
        // and the default unit label.
        if (fragmentType== 1)
        {
            unitLabel = getString(R.string.wk);
            contentSubType = 2;
            passedWeek = contentRepository.getWeekIndex(contentKey);

        }else if ((fragmentType== 5))
        {
            unitLabel = getString(R.string.mon);
            contentSubType = 5;
            passedWeek =Integer.parseInt(contentKey);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.fragment_articles, container, false);
        rootView = root;

        listView = rootView.findViewById(R.id.fragment_articles_listView);


        articleCursor = contentRepository.getArticles(String.valueOf(contentSubType),contentKey);

        // SimpleCursorAdapter needs an "_id" column. Columns map to views by position, so "_id"
        // fills the id view and "baslik" fills the title view.
        columnNames =new String[]{"_id", "baslik"};
        int[] ids =new int[]{R.id.yazilar_list_item_id,
                R.id.yazilar_list_item_title};

        cursorAdapter = new SimpleCursorAdapter(getActivity(), R.layout.yazilar_list_item, articleCursor, columnNames, ids);

        listView.setAdapter(cursorAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the id and title from the tapped row's own text views, so the extras carry
                // the displayed strings.
                selectedIdText = view.findViewById(R.id.yazilar_list_item_id);
                selectedTitleText = view.findViewById(R.id.yazilar_list_item_title);

                Intent i = new Intent(getActivity(), yazilar_detay.class);
                i.putExtra("id", selectedIdText.getText().toString());
                i.putExtra("baslik", selectedTitleText.getText().toString());
                startActivity(i);
                // Called right after startActivity so the custom enter and exit animations replace
                // the default transition.
                getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });


        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The cursor lives only as long as the view, because onCreateView queries a new one each
        // time.
        articleCursor.close();
    }

    @Override
    public void onDestroy() {
        contentRepository.close();
        reminderStore.close();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
