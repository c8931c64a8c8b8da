/*
 * Lists the sounds of one category, "ninni" by default, as a grid and plays the tapped one through
 * the host act_music. onCreate opens the UiHelper, and onCreateView fetches the rows for category
 * and binds them with LullabyAdapter. It also installs a click listener that records the choice in
 * the default SharedPreferences. The three protected fields drive both the listener and the
 * adapter, so setting category, activeKey and soundType together points the same code at another
 * category. In each row, column 1 is the label, column 2 a raw resource name and column 3 a
 * drawable name.
 */
package com.calrefen.babytracker.music;

import android.content.Context;
import android.content.SharedPreferences;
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

public class LullabyFragment extends Fragment {

    View rootView;
    /**
     * Rows for category, read by the click listener and by the adapter at the same positions.
     */
    String[][] songs;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    UiHelper soundDatabase;
    // The sound category this tab lists, the pref that keeps its selected index, and its "ses_turu".
    protected String category = "ninni";
    protected String activeKey = "ninni_aktif_id";
    /**
     * Stored as ses_turu on each click; it is 1 here, where AnimalSoundsFragment stores 2.
     */
    protected int soundType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundDatabase = new UiHelper(getActivity());
        soundDatabase.open();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.music_list, container, false);

        prefs = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        // One editor is reused for every click, and nothing is saved until commit.
        prefsEditor = prefs.edit();

        songs = soundDatabase.getSoundsForCategory(category);
        ExpandableHeightGridView gridView = rootView.findViewById(R.id.gridView1);
        gridView.setExpanded(true);
        LullabyFragment.LullabyAdapter adapter = new LullabyFragment.LullabyAdapter(getActivity(), songs);

        gridView.setAdapter(adapter);

        gridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String secilen_ses_bilgi = songs[position][0]
                                .toString();
                        // Gives the tapped child view the selected background and every other
                        // child the normal one, so only one tile looks selected.
                        for (int i = 0; i < gridView.getCount(); i++) {
                            View ll = gridView.getChildAt(i);
                            ImageView imgView = ll.findViewById(R.id.ses_resim);
                            if (i == position) {
                                imgView.setBackgroundResource(R.drawable.xml_ses_icon_arka_secili);
                                // Clearing all three category keys first means only the latest
                                // choice across tabs stays stored; with the defaults, tapping
                                // position 0 leaves ninni_aktif_id at 0, the other two at -1 and
                                // ses_turu at 1.
                                prefsEditor.putInt("sesler_aktif_id", -1);
                                prefsEditor.putInt("ninni_aktif_id", -1);
                                prefsEditor.putInt("hayvan_aktif_id", -1);
                                prefsEditor.putInt("ses_turu", soundType);
                                prefsEditor.putString("ses_adi", songs[position][1]);
                                // This runs after the reset above, so activeKey ends at i even
                                // when it is one of the three keys just cleared.
                                prefsEditor.putInt(activeKey, i);
                                // commit writes synchronously, so the stored choice is in place
                                // before startSound runs.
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

    public class LullabyAdapter extends BaseAdapter {
        private Context context;
        private String[][] songs;

        public LullabyAdapter(Context context, String[][] songs) {
            this.context = context;
            this.songs = songs;
        }

        @Override
        public int getCount() {
            return songs.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the row data.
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
            // A recycled view is reused as it is, and the label, icon visibility, image and
            // background below are all set again so nothing from its earlier row remains.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.z_showaraclaranasayfa, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.textView1);
            textView.setText(songs[position][1]
                    .toString());
            ImageView firstView = (ImageView) convertView.findViewById(R.id.imageView1);
            firstView.setVisibility(View.GONE);
            ImageView secondView = (ImageView) convertView.findViewById(R.id.ses_resim);
            secondView.setVisibility(View.VISIBLE);
            // The drawable is looked up by the name in column 3, and getIdentifier returns 0 when
            // no drawable has that name.
            secondView.setImageResource(getResources().getIdentifier(
                    songs[position][3]
                            .toString(), "drawable",
                    getActivity().getPackageName()));

            // The default -2 matches no position, and the -1 left by another tab's click matches
            // none either, so with no stored choice every tile gets the normal background.
            if (position == prefs.getInt(activeKey, -2)) {
                secondView.setBackgroundResource(R.drawable.xml_ses_icon_arka_secili);
            } else {
                secondView.setBackgroundResource(R.drawable.xml_ses_icon_arka_nolmal);
            }
            return convertView;
        }

    }

}
