/*
 * Charts durations for the chosen range as one line plus three grouped bar sets for the Oyun,
 * Emekleme and Gezinti type ids, with one x slot per day or per month. onCreate opens the two
 * helpers that every rebuild queries, and onDestroy closes them. Each range change rebuilds the
 * labels and then the chart, which also rewrites the average game and exercise times. Every set
 * gets exactly one entry per slot, with 0 for a period that has no row.
 */
package app.stats;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.calrefen.babytracker.R;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.stats.chart.UnitAxisFormatter;
import app.stats.chart.UnitValueFormatter;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Charts activity over 7, 30 or 360 days; ranges under 170 days are plotted per day, longer ones
 * as twelve months.
 */
public class ActivityChartFragment extends Fragment implements OnChartValueSelectedListener
{

	/**
	 * Type id of "aktivite" as text; every duration query takes it as its first argument.
	 */
	String activityKey;
	/**
	 * Current range in days, changed only by the radio listener.
	 */
	int dayRange = 7;

	/**
	 * Source of the durations behind every line and bar entry.
	 */
	DatabaseHelper statsDatabase;
	/**
	 * Turns the Oyun, Emekleme, Gezinti and aktivite keys into type ids for the duration queries.
	 */
	UiHelper prefsHelper;
	Typeface chartTypeface;

	RadioGroup periodGroup;
	RadioButton sevenDayButton, thirtyDayButton, halfYearButton;
	CardView gameCard, walkCard;


	/**
	 * Sums of the sure values read in one rebuild; the game and exercise sums are then divided in
	 * place into minutes or hours for display.
	 */
	private float gameTotalSeconds = 0, exerciseTotalSeconds = 0, walkTotalSeconds = 0;
	/**
	 * Filled by buildDateLabels: dayLabels has dayRange entries and monthLabels always has twelve.
	 */
	private String[] dayLabels, monthLabels;

	private View rootView;

	private CombinedChart combinedChart;
	private TextView gameTotalView, exerciseTotalView, walkTotalView,
		gameTimeValue, exerciseTimeValue,
		summaryLabel;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both helpers stay open from here to onDestroy, across any number of view rebuilds.
		prefsHelper = new UiHelper(getActivity());
		prefsHelper.open();
		statsDatabase = new DatabaseHelper(getActivity());
		statsDatabase.open();
		// getTypeId gives 0 for a missing key, which becomes "0" here.
		activityKey = String.valueOf(prefsHelper.getTypeId("aktivite"));
		// A font file missing from the assets makes this throw when the fragment is created.
		chartTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
	}

	@Override
	public void onDestroy()
	{
		prefsHelper.close();
		statsDatabase.close();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_stats, container, false);
		periodGroup = (RadioGroup) rootView.findViewById(R.id.period_toggle);
		sevenDayButton = (RadioButton) rootView.findViewById(R.id.toggle_default);
		thirtyDayButton = (RadioButton) rootView.findViewById(R.id.toggle2);
		halfYearButton = (RadioButton) rootView.findViewById(R.id.toggle3);
		gameTotalView = (TextView) rootView.findViewById(R.id.game_title_label);
		exerciseTotalView = (TextView) rootView.findViewById(R.id.exercise_title);
		gameTimeValue = (TextView) rootView.findViewById(R.id.game_time_value);
		walkTotalView = (TextView) rootView.findViewById(R.id.walk_title);
		exerciseTimeValue = (TextView) rootView.findViewById(R.id.exercise_time_value);
		summaryLabel = (TextView) rootView.findViewById(R.id.baby_insights_label);
		gameCard = (CardView) rootView.findViewById(R.id.game_cardview);
		walkCard = (CardView) rootView.findViewById(R.id.walk_cardview);
		// The walk card is made visible in code, whatever the layout sets.
		walkCard.setVisibility(View.VISIBLE);
		combinedChart = (CombinedChart) rootView.findViewById(R.id.chart);

		sevenDayButton.setText("7 " + getString(R.string.insights_day_count));
		thirtyDayButton.setText("1 " + getString(R.string.insights_month_count));
		halfYearButton.setText("1 " + getString(R.string.insights_half_year_count));
		summaryLabel.setText(getString(R.string.insights_summary_title));
		// Shows the starting range of 7; the listener below rewrites it when the range changes.
		gameTotalView.setText(getString(R.string.statistics_title, String.valueOf(dayRange)));
		exerciseTotalView.setText(getString(R.string.fixed_goals_title));
		walkTotalView.setText(getString(R.string.outsideplay_title));
		// Registering the listener does not fire it, so the first build below is still needed.
		periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (i == R.id.toggle_default) {
					dayRange = 7;
				} else if (i == R.id.toggle2) {
					dayRange = 30;
				} else {
					// Any other checked id, including the third toggle (one year), means 360 days.
					dayRange = 360;
				}
				gameTotalView.setText(getString(R.string.statistics_title, String.valueOf(dayRange)));
				// Labels are rebuilt before setupChart because the axis formatters capture the
				// label arrays as they are at that moment.
				buildDateLabels();
				setupChart();
				// setupChart already invalidates, so this call only repeats the redraw request.
				combinedChart.invalidate();
			}
		});
		// dayLabels must exist before setupChart hands them to the formatter.
		buildDateLabels();
		setupChart();
		return rootView;
	}

	private void buildDateLabels()
	{
		// Today goes in the last slot; with 7 days, dayLabels[6] is today and dayLabels[0] is six
		// days back.
		dayLabels = new String[dayRange];
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 0);
		for (int i = 0; i < dayRange; i++)
		{
			//insert current day
			dayLabels[dayRange - 1 - i] = statsDatabase.formatDate(getActivity(), calendar.getTimeInMillis());
			calendar.add(Calendar.DATE, -1);
		}
		//month labels for the last twelve months
		monthLabels = new String[12];
		Calendar mCalendar = new GregorianCalendar();
		// Starts at the current moment, so the loop walks back from this month.
		mCalendar.setTime(new Date());
		// monthLabels[11] is the current month and monthLabels[0] is eleven months back.
		for (int i = 0; i < 12; i++)
		{
			// Uses the default locale, so the abbreviations follow the device language.
			SimpleDateFormat month_date = new SimpleDateFormat("MMM");
			//insert current month
			monthLabels[11 - i] = month_date.format(mCalendar.getTime());
			// Calendar.add rolls the year, so January steps back to December of the year before.
			mCalendar.add(Calendar.MONTH, -1);
		}
	}

	private void setupChart()
	{
		combinedChart.getDescription().setEnabled(false);
		combinedChart.setBackgroundColor(Color.WHITE);
		combinedChart.setDrawGridBackground(false);
		combinedChart.setDrawBarShadow(false);
		combinedChart.setHighlightFullBarEnabled(false);
		// With touch off, the selection callbacks at the end of this class are not expected to
		// fire.
		combinedChart.setTouchEnabled(false);
		CombinedChart.DrawOrder[] drawOrder = new CombinedChart.DrawOrder[]{
			CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
			CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
		};
		// Bars come first in the order, so the line set is drawn over them.
		combinedChart.setDrawOrder(drawOrder);
		Legend l = combinedChart.getLegend();
		l.setWordWrapEnabled(true);
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
		l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		l.setDrawInside(false);
		YAxis right = combinedChart.getAxisRight();
		right.setEnabled(false);
		// Only the left axis carries values, and every set below depends on it.
		AxisBase left = combinedChart.getAxisLeft();
		left.setDrawGridLines(false);
		left.setValueFormatter(new UnitAxisFormatter("zaman"));
		// Starting at 0 keeps the bars anchored on a zero baseline.
		left.setAxisMinimum(0f);
		XAxis xAxis = combinedChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// Half a unit of room before x = 0 keeps the first group of bars inside the axis.
		xAxis.setAxisMinimum(-0.5f);
		// Granularity 1 keeps the axis labels on whole slots, one per day or month.
		xAxis.setGranularity(1f);
		// The two builders below set this formatter again, picking day or month labels to match
		// the range.
		xAxis.setValueFormatter(new ArrayAxisFormatter(dayLabels));
		CombinedData data = new CombinedData();
		// Line first, then bars; each builder sets the x formatter again, so the one set by
		// buildBarData is the one that stays.
		data.setData(buildLineData(dayRange));
		data.setData(buildBarData(dayRange));
		data.setValueTypeface(chartTypeface);
		data.setValueFormatter(new UnitValueFormatter("zaman"));
		// Adds half a unit to data.getXMax() for this bound; for example 6 becomes 6.5.
		xAxis.setAxisMaximum(data.getXMax() + 0.5f);
		combinedChart.setData(data);
		combinedChart.invalidate();
	}

	private BarData buildBarData(int dayRange)
	{
		// Game and exercise totals restart at zero on every rebuild.
		gameTotalSeconds = 0;
		exerciseTotalSeconds = 0;
		ArrayList<BarEntry> c1 = new ArrayList<>();
		ArrayList<BarEntry> c2 = new ArrayList<>();
		ArrayList<BarEntry> c3 = new ArrayList<>();
		//periods less than half a year
		if (this.dayRange < 170)
		{
			// Runs from the oldest day to today; x = dayRange - 1 - i, so with 7 days i = 6 gives
			// x = 0 and today sits at x = 6.
			for (int i = this.dayRange - 1; i >= 0; i--)
			{
				// The offset -i goes with slot dayRange - 1 - i, so the query for i = 0 fills
				// today's slot.
				Cursor cursor = statsDatabase.getDailyDuration(activityKey, -i, prefsHelper.getTypeId("Oyun"));
				// A day with no row still gets a zero entry, so every x slot has exactly one
				// entry.
				if (cursor.moveToFirst())
				{
					// Only the first row's sure is read, as a long widened to float.
					float duration = cursor.getLong(cursor
						.getColumnIndex("sure"));
					BarEntry entry = new BarEntry(
						this.dayRange - 1 - i, duration);
					c1.add(entry);
					// Kept in seconds during the loop; the unit conversion comes after it.
					gameTotalSeconds += duration;
				}
				else
				{
					BarEntry entry = new BarEntry(this.dayRange - 1 - i, 0);
					c1.add(entry);
				}
				// Each cursor is closed before the next query opens another.
				cursor.close();
				Cursor exCursor = statsDatabase.getDailyDuration(activityKey, -i, prefsHelper.getTypeId("Emekleme"));
				if (exCursor.moveToFirst())
				{
					float duration = exCursor.getLong(exCursor
						.getColumnIndex("sure"));
					BarEntry entry = new BarEntry(
						this.dayRange - 1 - i, duration);
					c2.add(entry);
					exerciseTotalSeconds += duration;
				}
				else
				{
					BarEntry entry = new BarEntry(this.dayRange - 1 - i, 0);
					c2.add(entry);
				}
				exCursor.close();

				Cursor wCursor = statsDatabase.getDailyDuration(activityKey, -i, prefsHelper.getTypeId("Gezinti"));
				if (wCursor.moveToFirst()) {
					float duration = wCursor.getLong(wCursor.getColumnIndex("sure"));
					BarEntry entry = new BarEntry(this.dayRange - 1 - i, duration);
					c3.add(entry);
					walkTotalSeconds+=duration;
				} else {
					BarEntry entry = new BarEntry(this.dayRange - 1 - i, 0);
					c3.add(entry);
				}
				wCursor.close();
			}
			// Day labels for a per-day range.
			combinedChart.getXAxis().setValueFormatter(new ArrayAxisFormatter(dayLabels));
		}
		else
		{
			//data grouped by month
			for (int i = 11; i >= 0; i--)
			{
				// Month offsets run from -11 to 0; game entries sit at x 0 to 11.
				Cursor cursor = statsDatabase.getMonthlyDuration(activityKey, -i, prefsHelper.getTypeId("Oyun"));
				if (cursor.moveToFirst())
				{
					float duration = cursor.getLong(cursor.getColumnIndex("sure"));
					BarEntry entry = new BarEntry(
						11 - i, duration);
					c1.add(entry);
					gameTotalSeconds += duration;
				}
				else
				{
					BarEntry entry = new BarEntry(11 - i, 0);
					c1.add(entry);
				}

				cursor.close();
				Cursor exCursor = statsDatabase.getMonthlyDuration(activityKey, -i, prefsHelper.getTypeId("Emekleme"));
				if (exCursor.moveToFirst()) {
					float duration = exCursor.getLong(exCursor.getColumnIndex("sure"));
					BarEntry entry = new BarEntry(10 - i, duration);
					c2.add(entry);
					exerciseTotalSeconds += duration;
				} else {
					BarEntry entry = new BarEntry(10 - i, 0);
					c2.add(entry);
				}

				exCursor.close();
				Cursor wCursor = statsDatabase.getMonthlyDuration(activityKey, -i, prefsHelper.getTypeId("Gezinti"));
				if (wCursor.moveToFirst()) {
					float duration = wCursor.getLong(wCursor.getColumnIndex("sure"));
					BarEntry entry = new BarEntry(10 - i, duration);
					c3.add(entry);
					walkTotalSeconds+=duration;
				} else {
					BarEntry entry = new BarEntry(10 - i, 0);
					c3.add(entry);
				}

				wCursor.close();
			}
			// Month labels for the per-month range.
			combinedChart.getXAxis().setValueFormatter(new ArrayAxisFormatter(monthLabels));
		}
		//set appropriate unit
		String baseUnit = " " + getString(R.string.units_second_plural);
		// Over five hours (18000 s) the total is shown in hours, over 60 s in minutes, otherwise
		// in seconds; 7200 s becomes 120 minutes.
		if (gameTotalSeconds > (60 * 60 * 5))
		{
			// Divided in place, so the field holds hours until the next rebuild resets it.
			gameTotalSeconds /= 3600;
			baseUnit = " " + getString(R.string.units_hour_plural);
		}
		else if (gameTotalSeconds > 60)
		{
			gameTotalSeconds /= 60;
			baseUnit = " " + getString(R.string.units_minute_plural);
		}
		// Prints the converted total divided by the range; 120 minutes over 7 days prints 17.1,
		// with the locale's decimal separator.
		gameTimeValue.setText(String.format("%.1f", gameTotalSeconds / this.dayRange) + baseUnit);
		//set appropriate unit
		String exercisesUnit = " " + getString(R.string.units_second_plural);
		// Same thresholds as the game total above.
		if (exerciseTotalSeconds > (60 * 60 * 5))
		{
			exerciseTotalSeconds /= 3600;
			exercisesUnit = " " + getString(R.string.units_hour_plural);
		}
		else if (exerciseTotalSeconds > 60)
		{
			exerciseTotalSeconds /= 60;
			exercisesUnit = " " + getString(R.string.units_minute_plural);
		}

		// Divides by dayRange in the month view too, so a 360-day total becomes a per-day average.
		exerciseTimeValue.setText(String.format("%.1f", exerciseTotalSeconds / this.dayRange) + exercisesUnit);


		// The set labels come from string resources and appear in the legend.
		BarDataSet d1 = new BarDataSet(c1, getString(R.string.units_game));
		d1.setColor(Color
			.rgb(60, 220, 78));
		d1.setValueTextColor(Color
			.rgb(60, 220, 78));
		d1.setValueTextSize(11);
		d1.setAxisDependency(YAxis.AxisDependency.LEFT);
		BarDataSet d2 = new BarDataSet(c2, getString(R.string.units_exercise));
		d2.setColors(Color
			.rgb(61, 165, 255));
		d2.setValueTextColor(Color
			.rgb(61, 165, 255));
		d2.setValueTextSize(11);
		d2.setAxisDependency(YAxis.AxisDependency.LEFT);
		BarDataSet d3 = new BarDataSet(c3, getString(R.string.units_outsideplay));//outside play
		d3.setColors(Color.rgb(0, 105, 255));
		d3.setValueTextColor(Color.rgb(61, 165, 255));
		d3.setValueTextSize(11);
		d3.setAxisDependency(YAxis.AxisDependency.LEFT);
		//group the three bar data sets
		BarData d = new BarData(d1, d2, d3);
		// Each group takes three bars of 0.26 plus three spaces of 0.02 plus 0.16 of group space,
		// which adds up to 1.0, so a group fills exactly one x unit.
		d.setBarWidth(0.26f);
		// Places the first group from -0.5, so group n spans n - 0.5 to n + 0.5 and is centred on
		// the label at n.
		d.groupBars(-0.5f, 0.16f, 0.02f);
		return d;
	}

	private LineData buildLineData(int dayRange)
	{
		// Holds the single line set, drawn over the bars.
		LineData lineData = new LineData();

		ArrayList<Entry> e = new ArrayList<>();
		// Same 170-day cutoff as buildBarData, so the line and the bars share one x layout.
		if (dayRange < 170)
		{
			for (int i = dayRange - 1; i >= 0; i--)
			{
				// The two-argument query passes no subtype id, unlike the three bar queries.
				Cursor cursor = statsDatabase.getDailyDuration(activityKey, -i);
				if (cursor.moveToFirst())
				{
					float samples = cursor.getLong(cursor.getColumnIndex("sure"));
					// x uses the field while the loop uses the parameter; setupChart passes the
					// field, so both hold the same value.
					Entry entry = new Entry(this.dayRange - 1 - i, samples);
					e.add(entry);
				}
				else
				{
					Entry entry = new Entry(this.dayRange - 1 - i, 0);
					e.add(entry);
				}
				cursor.close();
			}
			// Sets the day formatter again; buildBarData runs afterwards and sets it once more.
			combinedChart.getXAxis().setValueFormatter(new ArrayAxisFormatter(dayLabels));
		}
		else
		{
			for (int i = 11; i >= 0; i--)
			{
				Cursor cursor = statsDatabase.getMonthlyDuration(activityKey, -i);
				if (cursor.moveToFirst())
				{
					float samples = cursor.getLong(cursor.getColumnIndex("sure"));
					Entry entry = new Entry(11 - i, samples);
					e.add(entry);
				}
				else
				{
					Entry entry = new Entry(11 - i, 0);
					e.add(entry);
				}
				cursor.close();
			}
			combinedChart.getXAxis().setValueFormatter(new ArrayAxisFormatter(monthLabels));
		}
		//create line chart data set
		LineDataSet s1 = new LineDataSet(e, getString(R.string.units_sleep));
		s1.setColor(getResources().getColor(R.color.yellow_normal));
		s1.setLineWidth(2.5f);
		s1.setCircleColor(getResources().getColor(R.color.yellow_normal));
		s1.setCircleRadius(2f);
		// Draws a smoothed curve through the points instead of straight segments.
		s1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
		s1.setDrawValues(true);
		s1.setValueTextSize(10f);
		s1.setValueTextColor(getResources().getColor(R.color.grey_dark));
		s1.setAxisDependency(YAxis.AxisDependency.LEFT);

		lineData.addDataSet(s1);
		return lineData;
	}

	/**
	 * Required by OnChartValueSelectedListener; a selected entry is ignored.
	 */
	@Override
	public void onValueSelected(Entry entry, Highlight highlight)
	{

	}

	/**
	 * Required by OnChartValueSelectedListener; clearing the selection does nothing.
	 */
	@Override
	public void onNothingSelected()
	{

	}
}
