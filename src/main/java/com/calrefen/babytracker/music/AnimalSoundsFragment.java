/*
 * Shows the "hayvan" sound category as a grid of icon tiles and plays a sound when one is tapped.
 * onCreate opens the UiHelper, and onCreateView loads its rows into songs and binds them through
 * AnimalSoundAdapter. The click listener records the choice in the default SharedPreferences and
 * calls startSound on the host act_music. The adapter reads "hayvan_aktif_id" back from those
 * preferences, so the stored tile is highlighted again whenever the views are rebuilt. In each
 * row, column 1 is the label, column 2 a raw resource name and column 3 a drawable name.
 */
package com.calrefen.babytracker.music;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrefen.babytracker.R;
import app.backup.UiHelper;
import com.calrefen.babytracker.siniflar.ExpandableHeightGridView;

public class AnimalSoundsFragment extends Fragment {

    View rootView;
    /**
     * Rows from getSoundsForCategory, shared by the click listener and the adapter so a grid
     * position indexes the same row in both.
     */
    String[][] songs;
    SharedPreferences prefs;
    /**
     * One editor is reused for every click, and its values reach the preferences only on commit.
     */
    SharedPreferences.Editor prefsEditor;
    UiHelper soundDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is opened here, once per fragment instance, before onCreateView queries it.
        soundDatabase = new UiHelper(getActivity());
        soundDatabase.open();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.music_list, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        prefsEditor = prefs.edit();
        songs = soundDatabase.getSoundsForCategory("hayvan");
        ExpandableHeightGridView gridView = rootView.findViewById(R.id.gridView1);
        gridView.setExpanded(true);
        // When the query returns null no adapter is set, so the grid stays empty.
        if (songs != null) {
            AnimalSoundAdapter adapter = new AnimalSoundAdapter(getActivity(), songs);
            gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String secilen_ses_bilgi = songs[position][0]
                        .toString();
                // Walks the grid's child views, giving the tapped tile the selected background and
                // every other tile the normal one, so the highlight moves without rebinding the
                // adapter.
                for (int i = 0; i < gridView.getCount(); i++) {
                    View ll = gridView.getChildAt(i);
                    ImageView imgView = ll.findViewById(R.id.ses_resim);
                    if (i == position) {
                        imgView.setBackgroundResource(R.drawable.xml_ses_icon_arka_secili);
                        // All three category keys are cleared before this tab's key is set, so
                        // only the latest choice stays stored; tapping position 3 leaves
                        // sesler_aktif_id and ninni_aktif_id at -1, hayvan_aktif_id at 3 and
                        // ses_turu at 2.
                        prefsEditor.putInt("sesler_aktif_id", -1);
                        prefsEditor.putInt("ninni_aktif_id", -1);
                        prefsEditor.putInt("hayvan_aktif_id", -1);
                        prefsEditor.putInt("ses_turu", 2);
                        prefsEditor.putString("ses_adi", songs[position][1]);
                        prefsEditor.putInt("hayvan_aktif_id", i);
                        // commit writes synchronously, so the choice is saved before playback is
                        // started.
                        prefsEditor.commit();
                    } else {
                        imgView.setBackgroundResource(R.drawable.xml_ses_icon_arka_nolmal);
                    }
                }
                ((act_music) getActivity()).startSound(getActivity().getResources().getIdentifier(songs[position][2], "raw", getActivity().getPackageName()));
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public class AnimalSoundAdapter extends BaseAdapter {
        private Context context;
        private String[][] songs;

        public AnimalSoundAdapter(Context context, String[][] songs) {
            this.context = context;
            this.songs = songs;
        }

        @Override
        public int getCount() {
            // onCreateView builds this adapter only when songs is non-null.
            return songs.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Recycled views keep no previous background, because every position, selected or not,
            // sets one here.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.z_showaraclaranasayfa, null);
            }
            TextView textView = convertView.findViewById(R.id.textView1);
            textView.setText(songs[position][1]
                    .toString());
            ImageView firstView = convertView.findViewById(R.id.imageView1);
            firstView.setVisibility(View.GONE);
            ImageView secondView = convertView.findViewById(R.id.ses_resim);
            secondView.setVisibility(View.VISIBLE);
            // The drawable is looked up by the name in column 3, and getIdentifier yields 0 for an
            // unknown name.
            secondView.setImageResource(getResources().getIdentifier(
                    songs[position][3]
                            .toString(), "drawable",
                    getActivity().getPackageName()));
            // An opaque white filter draws the icon white over either background.
            secondView.setColorFilter(Color.argb(255, 255, 255, 255));
            // The default -2 matches no position, and neither does the -1 written when another tab
            // is tapped, so a missing or cleared key leaves every tile normal.
            if (position == prefs.getInt("hayvan_aktif_id", -2)) {
                secondView.setBackgroundResource(R.drawable.xml_ses_icon_arka_secili);
            } else {
                secondView.setBackgroundResource(R.drawable.xml_ses_icon_arka_nolmal);
            }
            return convertView;
        }
    }
}
