/*
 * Builds three percentile tables when the view is created: weight, height and head circumference.
 * The rows are read from the catalogue database through UiHelper. For each kind it adds a title, a
 * header row and one row per cursor row, with every percentile formatted to one decimal. The
 * gender field is the only per-instance state. Subclasses set it in their constructor, which runs
 * before onCreateView reads it.
 */
package percentiles;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.backup.UiHelper;

import com.calrefen.babytracker.R;

/**
 * The girls' tab of the percentile screen: for weight, height and head circumference, one table of
 * the catalogue's percentile rows (month, then P3 to P95).
 */
public class GirlsPercentileFragment extends Fragment {

    /**
     * KINDS and TITLES are parallel by index: entry k of each describes the same table, so they
     * must keep the same length and order.
     */
    private static final String[] KINDS = {"kilo", "boy", "kafa"};
    private static final int[] TITLES = {R.string.percentile_kilo, R.string.percentile_boy, R.string.percentile_kafa};
    /**
     * These are cursor column names in display order. The header shows them upper-cased, so each
     * table has one column per entry plus the month column.
     */
    private static final String[] COLUMNS = {"p3", "p5", "p15", "p25", "p50", "p75", "p85", "p95"};

    /**
     * Gender key passed to queryPercentiles; a subclass overwrites it in its constructor to switch
     * every table to its own rows.
     */
    protected String gender = "kiz";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_percentile, container, false);
        LinearLayout tables = rootView.findViewById(R.id.percentile_tables);
        UiHelper catalogue = new UiHelper(getActivity());
        catalogue.open();
        for (int k = 0; k < KINDS.length; k++) {
            TextView title = new TextView(getActivity());
            title.setText(TITLES[k]);
            title.setTextSize(18);
            title.setPadding(0, 24, 0, 8);
            tables.addView(title);
            TableLayout table = new TableLayout(getActivity());
            table.setStretchAllColumns(true);
            String[] header = new String[COLUMNS.length + 1];
            header[0] = getString(R.string.percentile_ay);
            for (int c = 0; c < COLUMNS.length; c++) {
                header[c + 1] = COLUMNS[c].toUpperCase();
            }
            table.addView(row(header));
            // UiHelperTest shows that a first argument of 7 gives months 0 through 7, so 60 asks
            // for every month up to 60.
            Cursor cursor = catalogue.queryPercentiles(60, gender, KINDS[k]);
            while (cursor.moveToNext()) {
                String[] cells = new String[COLUMNS.length + 1];
                cells[0] = cursor.getString(cursor.getColumnIndex("ay"));
                for (int c = 0; c < COLUMNS.length; c++) {
                    // String.format without a locale uses the default format locale, so the
                    // decimal separator follows the device; a P3 of 2.5 reads "2.5" where that
                    // separator is a dot.
                    cells[c + 1] = String.format("%.1f", cursor.getFloat(cursor.getColumnIndex(COLUMNS[c])));
                }
                table.addView(row(cells));
            }
            cursor.close();
            tables.addView(table);
        }
        return rootView;
    }

    /**
     * Builds one row of centred TextViews, one per cell; the same builder serves both the header
     * and the data rows, so their columns line up.
     */
    private TableRow row(String[] cells) {
        TableRow row = new TableRow(getActivity());
        for (String cell : cells) {
            TextView text = new TextView(getActivity());
            text.setText(cell);
            text.setGravity(Gravity.CENTER);
            row.addView(text);
        }
        return row;
    }
}
