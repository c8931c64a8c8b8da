/*
 * Shows the categories returned by UiHelper.getCategories in a grid and opens List_yazilar for the
 * tapped one. Each category is a String row: columns 0 and 1 are sent as the "kategori" and
 * "baslik" extras, column 1 is also the cell caption, and column 2 names a drawable resource. Each
 * time the view is built, the fragment also hides or shows the adView container based on
 * DatabaseHelper.isAdsEnabled.
 */
package app.evtavio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrefen.babytracker.activity.List_yazilar;

import com.calrefen.babytracker.R;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

public class CategoryGridFragment extends  Fragment {

    UiHelper contentStore;
    DatabaseHelper prefs;
    private View rootView;
    /**
     * Rows from getCategories. The click listener and the adapter both index this array by grid
     * position, so each row needs at least three columns.
     */
    String[][] categories;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override public View onCreateView(LayoutInflater inflater,
                                       final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_category_grid, container, false);

        contentStore = new UiHelper(getActivity());
        contentStore.open();
        prefs = new DatabaseHelper(getActivity());
        prefs.open();

        //Kategorileri al
        categories = contentStore.getCategories();

        //Kategorileri göstermek için adapter hazırlanıyor
        GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
        // The adapter holds the same array reference, so grid positions map directly to rows of
        // categories.
        GridItemAdapter adapter = new GridItemAdapter(getActivity(), categories);
        gridView.setAdapter(adapter);

        //Gridde seçilen kategorinin linkleri açılıyor
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                Intent i = new Intent(getActivity(), List_yazilar.class);
                // position comes from the grid, which sizes itself from getCount, equal to
                // categories.length, so it stays within the array.
                i.putExtra("kategori", categories[position][0].toString());
                i.putExtra("baslik", categories[position][1].toString());
                startActivity(i);
            }
        });

        RelativeLayout adView = (RelativeLayout) rootView.findViewById(R.id.adView);
        // With ads disabled, GONE also frees the container's layout space. With ads enabled,
        // VISIBLE is set explicitly, so the layout's default does not matter.
        if (!prefs.isAdsEnabled()) {
            adView.setVisibility(View.GONE);
        }else{
            adView.setVisibility(View.VISIBLE);
        }


        return rootView;
    }

    public class GridItemAdapter extends BaseAdapter {
        private Context context;
        private String[][] items;

        public GridItemAdapter(Context context, String[][] items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the row. The click handler reads categories
            // directly and never calls getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View gridView;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Reuses a recycled cell when the grid offers one and inflates grid_categories only
            // for new cells. Caption and image are both reset below, so no stale content from
            // another position remains.
            if (convertView == null) {

                gridView = inflater.inflate(R.layout.grid_categories, null);
            } else {
                gridView = (View) convertView;
            }

            //grid_categories dan seçilen sırada sıra yazısını göster
            TextView textView = (TextView) gridView
                    .findViewById(R.id.textview);
            textView.setText(items[position][1].toString());

            //grid_categories dan seçilen sırada resmi göster
            ImageView imageView = (ImageView) gridView
                    .findViewById(R.id.imageview);

            // Looks up the drawable by the name in column 2. getIdentifier returns 0 when no
            // drawable of that name exists in the package.
            int resourceId = getResources().getIdentifier(items[position][2].toString(), "drawable", getActivity().getPackageName());
            imageView.setImageResource(resourceId);

            return gridView;
        }
    }





}
