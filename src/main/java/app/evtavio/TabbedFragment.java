/*
 * Hosts the statistics screen: a ViewPager filled by StatsPagerAdapter, with a TabLayout bound to
 * it. The seven tabs then get icons in tabIcons order, and the ad container is hidden when ads are
 * disabled. setupTabIcons must run after setupWithViewPager, because the tabs are created from the
 * adapter's pages at that point.
 */
package app.evtavio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.calrefen.babytracker.R;
import app.backup.DatabaseHelper;
import app.stats.StatsPagerAdapter;

public class TabbedFragment extends  Fragment {

    //TabLayout
    private TabLayout tabLayout;
    /**
     * One icon per tab, matched by index to the adapter's page order. setupTabIcons reads exactly
     * the first seven.
     */
    private int[] tabIcons = {
            R.drawable.ic_zamanlar,
            R.drawable.ic_list,
            R.drawable.ic_not_icon,
            R.drawable.ic_stairs,
            R.drawable.ic_list_alt,
            R.drawable.ic_height,
            R.drawable.ic_cake
    };

    private View rootView;
    DatabaseHelper prefs;

    private void setupTabIcons() {
        // Expects the adapter to supply at least seven pages, because getTabAt returns null for a
        // tab that does not exist.
        for (int i=0; i<7; i++) {
            tabLayout.getTabAt(i).setIcon(tabIcons[i]);
            // Clearing the tint list shows each icon in its own colours rather than the tab's
            // tint.
            tabLayout.getTabAt(i).getIcon().setTintList(null);
        }
    }
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new DatabaseHelper(getActivity());
        prefs.open();
    }
    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_stats, container, false);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        StatsPagerAdapter adapter = new StatsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);



        setupTabIcons();

        LinearLayout adView = (LinearLayout) rootView.findViewById(R.id.adView);
        if (!prefs.isAdsEnabled()) {
            adView.setVisibility(View.GONE);
        }


        return rootView;
    }


}
