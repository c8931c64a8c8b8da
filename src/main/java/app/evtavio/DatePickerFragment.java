/*
 * Builds a day-by-day view from the stored birth date ("dogum_tarihi", dd.MM.yyyy) up to today. A
 * ViewPager of DailySummaryFragment pages is kept in step with a DatePickerTimeline. Page index i
 * stands for the day i days after birth, so the last page is today. The page listener converts an
 * index to a calendar date, and the timeline listener converts a date back to an index. Timeline
 * labels show a marker on days for which DatabaseHelper.countEvents reports events, keyed by days
 * before today. Both helpers are opened in onCreate and closed in onDestroy.
 */
package app.evtavio;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.github.pridedor.datepicker.DatePickerTimeline;
import com.github.pridedor.datepicker.MonthView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import com.calrefen.babytracker.R;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

public class DatePickerFragment extends  Fragment {
    UiHelper contentStore;
    DatabaseHelper prefs;

    public String[] dayLabels;
    /**
     * Replaced in onCreateView by an array sized to the number of pages.
     */
    int[] dayColors = new int[10000];

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentStore = new UiHelper(getActivity());
        contentStore.open();
        prefs = new DatabaseHelper(getActivity());
        prefs.open();

    }
    @Override public void onDestroy() {
        contentStore.close();
        prefs.close();
        super.onDestroy();
    }
    @Override public View onCreateView(LayoutInflater inflater,
                                       final ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_datepicker, container, false);


        final ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        final DatePickerTimeline timeline = (DatePickerTimeline) view.findViewById(R.id.timeline);


        final DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
        final LocalDate today = LocalDate.now();
        // Parsing throws if the stored setting is not in dd.MM.yyyy form. The same setting is
        // split on dots again below to set the timeline's first date.
        final LocalDate dob = formatter.parseLocalDate(prefs.getSetting("dogum_tarihi"));

        // Number of days from the birth date until today
        final int totalDays = Days.daysBetween(dob, today).getDays();
        // totalDays + 1 pages cover the birth day and today inclusive. For example, a birth date
        // 10 days ago gives 11 pages, indexes 0 to 10.
        dayLabels = new String[totalDays + 1];
        dayColors = new int[totalDays + 1];
        for (int i = 0; i < totalDays + 1; i++) {
            Random random = new Random();

            int randomColor = android.graphics.Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            dayColors[i] = randomColor;
            // Page i is labelled with the number of days before today. With totalDays 10, page 0
            // is "10" and page 10 is "0". DailySummaryFragment receives this string.
            dayLabels[i] = String.valueOf(totalDays - i);
        }

        DayPagerAdapter adapter = new DayPagerAdapter(getChildFragmentManager());
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.day_pager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(5);
        viewPager.setAdapter(adapter);

        //Select the matching date on the timeline when the page changes
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                Calendar calendar = Calendar.getInstance();
                // Adds i - totalDays days to today. With totalDays 10, page 7 moves the calendar
                // back 3 days. Calendar.MONTH is zero-based, matching what setSelectedDate
                // receives elsewhere in this method.
                calendar.add(Calendar.DATE, i-totalDays);
                timeline.setSelectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });



        timeline.setDateLabelAdapter(new MonthView.DateLabelAdapter() {
            @Override
            public CharSequence getLabel(Calendar calendar, int index) {
                SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                String date = df.format(calendar.getTime());
                LocalDate labelDate = formatter.parseLocalDate(date);
                // The Calendar is formatted and reparsed to get a LocalDate. celebday then counts
                // days from that date to today, the same key the page labels use, so 0 means
                // today.
                int celebday = Days.daysBetween(labelDate, today).getDays();

                SpannableString ss=  new SpannableString("");
                // Days without events get an empty label. Otherwise a marker string is returned,
                // coloured blue over its full length.
                if (prefs.countEvents(celebday) > 0) {
                    ss=  new SpannableString("\uD83D\uDEA9");

                    ss.setSpan(new ForegroundColorSpan(Color.BLUE), 0,ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                return ss;
            }
        });

        // When selection change this listener will notify you
        timeline.setOnDateSelectedListener(new DatePickerTimeline.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, int index) {
                // The timeline reports month zero-based, hence month + 1 before building the
                // dd.MM.yyyy text.
                String newDate = String.valueOf(day)+"."+String.valueOf(month + 1)+"."+String.valueOf(year);
                LocalDate selectedDate = formatter.parseLocalDate(newDate);
                int celebday = Days.daysBetween(selectedDate, today).getDays();

                // Inverts the page mapping: a day celebday days before today is page totalDays -
                // celebday. For example, 3 days ago with totalDays 10 goes to page 7.
                viewPager.setCurrentItem(totalDays - celebday);

            }
        });

        // Initialize timeline with some parameters:

        // First date selectable

        timeline.setFirstVisibleDate(
                Integer.parseInt(  prefs.getSetting("dogum_tarihi").split("\\.")[2]),
                Integer.parseInt(  prefs.getSetting("dogum_tarihi").split("\\.")[1])-1,
                Integer.parseInt(  prefs.getSetting("dogum_tarihi").split("\\.")[0]));

        // Last date always corresponds to the current date
        timeline.setLastVisibleDate( Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // Set date to highlight
        timeline.setSelectedDate( Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        return view;
    }

    /**
     * Supplies one DailySummaryFragment per day label. FragmentStatePagerAdapter discards and
     * restores page fragments as the user swipes.
     */
    class DayPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public DayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return dayLabels.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager asks only for positions below getCount, so the modulo leaves them
            // unchanged.
            return dayLabels[position % dayLabels.length];
        }

        @Override
        public Fragment getItem(int position) {
            return DailySummaryFragment.newInstance(dayLabels[position % dayLabels.length]);
        }
    }



}
