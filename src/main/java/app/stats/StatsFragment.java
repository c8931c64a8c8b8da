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

import app.R;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.chart.UnitAxisFormatter;
import app.chart.UnitValueFormatter;

import b1.b_2;
import b1.c_2;
import b1.k_2;
import b1.m_2;
import b1.n_2;
import b1.o_2;

import com.github.mikephil.charting.charts.CombinedChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Charts activity over 7, 30 or 180 days; ranges under 170 days are plotted per day, longer ones
 * as twelve months.
 */
public class StatsFragment extends Fragment implements g1.d_2
{

	String activityKey;
	int dayRange = 7;

	DatabaseHelper statsDatabase;
	UiHelper prefsHelper;
	Typeface chartTypeface;

	RadioGroup periodGroup;
	RadioButton sevenDayButton, thirtyDayButton, halfYearButton;
	CardView gameCard, walkCard;


	private float gameTotalSeconds = 0, exerciseTotalSeconds = 0, walkTotalSeconds = 0;
	private String[] dayLabels, monthLabels;

	private View rootView;

	private CombinedChart combinedChart;
	private TextView gameTotalView, exerciseTotalView, walkTotalView,
		gameTimeValue, exerciseTimeValue,
		summaryLabel;

	@Override
	public void i0(Bundle savedInstanceState)
	{
		super.i0(savedInstanceState);
		prefsHelper = new UiHelper(l());
		prefsHelper.E();
		statsDatabase = new DatabaseHelper(l());
		statsDatabase.b0();
		activityKey = String.valueOf(prefsHelper.k("aktivite"));
		// A font file missing from the assets makes this throw when the fragment is created.
		chartTypeface = Typeface.createFromAsset(l().getAssets(), "OpenSans-Regular.ttf");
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
		periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (i == R.id.toggle_default) {
					dayRange = 7;
				} else if (i == R.id.toggle2) {
					dayRange = 30;
				} else {
					// Any other checked id, including the third toggle, means 180 days.
					dayRange = 180;
				}
				gameTotalView.setText(getString(R.string.statistics_title, String.valueOf(dayRange)));
				// Labels are rebuilt before setupChart because the axis formatters capture the
				// label arrays as they are at that moment.
				buildDateLabels();
				setupChart();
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
			dayLabels[dayRange - 1 - i] = statsDatabase.w(l(), calendar.getTimeInMillis());
			calendar.add(Calendar.DATE, -1);
		}
		//month labels for the last twelve months
		monthLabels = new String[12];
		Calendar mCalendar = new GregorianCalendar();
		mCalendar.setTime(new Date());
		// monthLabels[11] is the current month and monthLabels[0] is eleven months back.
		for (int i = 0; i < 12; i++)
		{
			// Uses the default locale, so the abbreviations follow the device language.
			SimpleDateFormat month_date = new SimpleDateFormat("MMM");
			//insert current month
			monthLabels[11 - i] = month_date.format(mCalendar.getTime());
			mCalendar.add(Calendar.MONTH, -1);
		}
	}

	private void setupChart()
	{
		combinedChart.getDescription().g(false);
		combinedChart.setBackgroundColor(Color.WHITE);
		combinedChart.setDrawGridBackground(false);
		combinedChart.setDrawBarShadow(false);
		combinedChart.setHighlightFullBarEnabled(false);
		// With touch off, the selection callbacks at the end of this class are not expected to
		// fire.
		combinedChart.setTouchEnabled(false);
		CombinedChart.a_2[] drawOrder = new CombinedChart.a_2[]{
			CombinedChart.a_2.BAR, CombinedChart.a_2.BUBBLE,
			CombinedChart.a_2.CANDLE, CombinedChart.a_2.LINE, CombinedChart.a_2.SCATTER
		};
		// Bars come first in the order, so the line set is drawn over them.
		combinedChart.setDrawOrder(drawOrder);
		a1.e_2 l = combinedChart.getLegend();
		l.P(true);
		l.O(a1.e_2.g_2.BOTTOM);
		l.M(a1.e_2.d_2.CENTER);
		l.N(a1.e_2.e_3.HORIZONTAL);
		l.I(false);
		a1.i_2 right = combinedChart.getAxisRight();
		right.g(false);
		a1.a_2 left = combinedChart.getAxisLeft();
		left.H(false);
		left.N(new UnitAxisFormatter("zaman"));
		left.G(0f);
		a1.h_2 xAxis = combinedChart.getXAxis();
		xAxis.S(a1.h_2.a_2.BOTTOM);
		xAxis.G(0f);
		xAxis.I(1f);
		// The two builders below set this formatter again, picking day or month labels to match
		// the range.
		xAxis.N(new ArrayAxisFormatter(dayLabels));
		k_2 data = new k_2();
		data.H(buildLineData(dayRange));
		data.G(buildBarData(dayRange));
		data.x(chartTypeface);
		data.u(new UnitValueFormatter("zaman"));
		// Adds half a unit to data.n() for this bound; for example 6 becomes 6.5.
		xAxis.F(data.n() + 0.5f);
		combinedChart.setData(data);
		combinedChart.invalidate();
	}

	private b1.a_2 buildBarData(int dayRange)
	{
		// Game and exercise totals restart at zero on every rebuild.
		gameTotalSeconds = 0;
		exerciseTotalSeconds = 0;
		ArrayList<c_2> c1 = new ArrayList<>();
		ArrayList<c_2> c2 = new ArrayList<>();
		ArrayList<c_2> c3 = new ArrayList<>();
		//periods less than half a year
		if (this.dayRange < 170)
		{
			// Runs from the oldest day to today; x = dayRange - 1 - i, so with 7 days i = 6 gives
			// x = 0 and today sits at x = 6.
			for (int i = this.dayRange - 1; i >= 0; i--)
			{
				Cursor cursor = statsDatabase.D(activityKey, -i, prefsHelper.k("Oyun"));
				// A day with no row still gets a zero entry, so every x slot has exactly one
				// entry.
				if (cursor.moveToFirst())
				{
					float duration = cursor.getLong(cursor
						.getColumnIndex("sure"));
					c_2 entry = new c_2(
						this.dayRange - 1 - i, duration);
					c1.add(entry);
					gameTotalSeconds += duration;
				}
				else
				{
					c_2 entry = new c_2(this.dayRange - 1 - i, 0);
					c1.add(entry);
				}
				// Each cursor is closed before the next query opens another.
				cursor.close();
				Cursor exCursor = statsDatabase.D(activityKey, -i, prefsHelper.k("Emekleme"));
				if (exCursor.moveToFirst())
				{
					float duration = exCursor.getLong(exCursor
						.getColumnIndex("sure"));
					c_2 entry = new c_2(
						this.dayRange - 1 - i, duration);
					c2.add(entry);
					exerciseTotalSeconds += duration;
				}
				else
				{
					c_2 entry = new c_2(this.dayRange - 1 - i, 0);
					c2.add(entry);
				}
				exCursor.close();

				Cursor wCursor = statsDatabase.D(activityKey, -i, prefsHelper.k("Gezinti"));
				if (wCursor.moveToFirst()) {
					float duration = wCursor.getLong(wCursor.getColumnIndex("sure"));
					c_2 entry = new c_2(this.dayRange - 1 - i, duration);
					c3.add(entry);
					walkTotalSeconds+=duration;
				} else {
					c_2 entry = new c_2(this.dayRange - 1 - i, 0);
					c3.add(entry);
				}
				wCursor.close();
			}
			combinedChart.getXAxis().N(new ArrayAxisFormatter(dayLabels));
		}
		else
		{
			//data grouped by month
			for (int i = 11; i >= 0; i--)
			{
				// Month offsets run from -11 to 0; game entries sit at x 0 to 11.
				Cursor cursor = statsDatabase.E(activityKey, -i, prefsHelper.k("Oyun"));
				if (cursor.moveToFirst())
				{
					float duration = cursor.getLong(cursor.getColumnIndex("sure"));
					c_2 entry = new c_2(
						11 - i, duration);
					c1.add(entry);
					gameTotalSeconds += duration;
				}
				else
				{
					c_2 entry = new c_2(11 - i, 0);
					c1.add(entry);
				}

				cursor.close();
				Cursor exCursor = statsDatabase.E(activityKey, -i, prefsHelper.k("Emekleme"));
				if (exCursor.moveToFirst()) {
					float duration = exCursor.getLong(exCursor.getColumnIndex("sure"));
					c_2 entry = new c_2(10 - i, duration);
					c2.add(entry);
					exerciseTotalSeconds += duration;
				} else {
					c_2 entry = new c_2(10 - i, 0);
					c2.add(entry);
				}

				exCursor.close();
				Cursor wCursor = statsDatabase.E(activityKey, -i, prefsHelper.k("Gezinti"));
				if (wCursor.moveToFirst()) {
					float duration = wCursor.getLong(wCursor.getColumnIndex("sure"));
					c_2 entry = new c_2(10 - i, duration);
					c3.add(entry);
					walkTotalSeconds+=duration;
				} else {
					c_2 entry = new c_2(10 - i, 0);
					c3.add(entry);
				}

				wCursor.close();
			}
			combinedChart.getXAxis().N(new ArrayAxisFormatter(monthLabels));
		}
		//set appropriate unit
		String baseUnit = " " + getString(R.string.units_second_plural);
		// Over five hours (18000 s) the total is shown in hours, over 60 s in minutes, otherwise
		// in seconds; 7200 s becomes 120 minutes.
		if (gameTotalSeconds > (60 * 60 * 5))
		{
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

		exerciseTimeValue.setText(String.format("%.1f", exerciseTotalSeconds / this.dayRange) + exercisesUnit);


		b_2 d1 = new b_2(c1, getString(R.string.units_game));
		d1.p0(Color
			.rgb(60, 220, 78));
		d1.Q(Color
			.rgb(60, 220, 78));
		d1.n(11);
		d1.o0(a1.i_2.a_2.LEFT);
		b_2 d2 = new b_2(c2, getString(R.string.units_exercise));
		d2.q0(Color
			.rgb(61, 165, 255));
		d2.Q(Color
			.rgb(61, 165, 255));
		d2.n(11);
		d2.o0(a1.i_2.a_2.LEFT);
		b_2 d3 = new b_2(c3, getString(R.string.units_outsideplay));//outside play
		d3.q0(Color.rgb(0, 105, 255));
		d3.Q(Color.rgb(61, 165, 255));
		d3.n(11);
		d3.o0(a1.i_2.a_2.LEFT);
		//group the three bar data sets
		b1.a_2 d = new b1.a_2(d1, d2, d3);
		d.B(0.26f);
		d.A(-0.5f, 0.16f, 0.02f);
		return d;
	}

	private n_2 buildLineData(int dayRange)
	{
		n_2 lineData = new n_2();

		ArrayList<m_2> e = new ArrayList<>();
		// Same 170-day cutoff as buildBarData, so the line and the bars share one x layout.
		if (dayRange < 170)
		{
			for (int i = dayRange - 1; i >= 0; i--)
			{
				Cursor cursor = statsDatabase.F(activityKey, -i);
				if (cursor.moveToFirst())
				{
					float samples = cursor.getLong(cursor.getColumnIndex("sure"));
					// x uses the field while the loop uses the parameter; setupChart passes the
					// field, so both hold the same value.
					m_2 entry = new m_2(this.dayRange - 1 - i, samples);
					e.add(entry);
				}
				else
				{
					m_2 entry = new m_2(this.dayRange - 1 - i, 0);
					e.add(entry);
				}
				cursor.close();
			}
			combinedChart.getXAxis().N(new ArrayAxisFormatter(dayLabels));
		}
		else
		{
			for (int i = 11; i >= 0; i--)
			{
				Cursor cursor = statsDatabase.L(activityKey, -i);
				if (cursor.moveToFirst())
				{
					float samples = cursor.getLong(cursor.getColumnIndex("sure"));
					m_2 entry = new m_2(11 - i, samples);
					e.add(entry);
				}
				else
				{
					m_2 entry = new m_2(11 - i, 0);
					e.add(entry);
				}
				cursor.close();
			}
			combinedChart.getXAxis().N(new ArrayAxisFormatter(monthLabels));
		}
		int colorLine = H().getColor(R.color.yellow_normal);
		int circleColor = H().getColor(R.color.yellow_normal);
		int fillColor = H().getColor(R.color.grey_dark);
		//create line chart data set
		o_2 s1 = new o_2(e, getString(R.string.units_sleep));
		s1.p0(colorLine);
		s1.A0(2.5f);
		s1.D0(circleColor);
		s1.E0(2f);
		s1.J0(o_2.a_2.CUBIC_BEZIER);
		s1.s0(true);
		s1.n(10f);
		s1.Q(fillColor);
		s1.o0(a1.i_2.a_2.LEFT);

		lineData.a(s1);
		return lineData;
	}

	/**
	 * Required by g1.d_2; a selected entry is ignored.
	 */
	@Override
	public void a(m_2 entry, d1.d_2 highlight)
	{

	}

	/**
	 * Required by g1.d_2; clearing the selection does nothing.
	 */
	@Override
	public void c()
	{

	}
}
