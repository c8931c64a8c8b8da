/*
 * Supplies a view pager with seven chart pages, creating a new chart fragment for each position in
 * a fixed order from breastfeeding to activity.
 */
package app.stats;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class StatsPagerAdapter
	extends FragmentPagerAdapter
{
	private final String tabTitles[] = new String[] { "Album", "Artist", "Songs", "Genre" };

	public StatsPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public int getCount()
	{
		return 7;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// Every page title is blank, so tabs get no text from this adapter.
		return "";
	}

	@Override
	public Fragment getItem(int position)
	{
		// Positions 0 through 6 match getCount; any other position yields null.
		return position == 0 ? new BreastfeedingChartFragment() :
			position == 1 ? new BottleChartFragment() :
			position == 2 ? new DiaperChartFragment() :
			position == 3 ? new SleepChartFragment() :
			position == 4 ? new PumpingChartFragment() :
			position == 5 ? new GrowthChartFragment() :
			position == 6 ? new ActivityChartFragment() :
				null;
	}
}
