/*
 * Reuses the format method of UnitAxisFormatter for values drawn on the data, so a value reads the
 * same on a bar as on the axis.
 */
package app.stats.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Labels the values drawn on a chart's bars and points as UnitAxisFormatter labels its axis.
 */
public class UnitValueFormatter extends UnitAxisFormatter implements IValueFormatter {

    public UnitValueFormatter(String unit) {
        super(unit);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Entry, data set index and viewport are ignored; only the value and the unit decide the
        // text.
        return format(value);
    }
}
