/*
 * Turns a float into a label according to the unit: grams divided by 1000 with one decimal for
 * "kg", a bare rounded number for "zaman", and otherwise a rounded number followed by the unit.
 */
package app.stats.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels a chart axis with its values and their unit. Weights ("kg") are plotted in grams and shown in
 * kilograms; durations ("zaman") are shown as plain numbers, their unit being given beside the chart.
 */
public class UnitAxisFormatter implements IAxisValueFormatter {

    protected final String unit;

    public UnitAxisFormatter(String unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format(value);
    }

    protected String format(float value) {
        if ("kg".equals(unit)) {
            // 1500 grams reads 1.5 kg; the default locale picks the decimal separator.
            return String.format("%.1f kg", value / 1000f);
        }
        if ("zaman".equals(unit)) {
            return String.valueOf(Math.round(value));
        }
        // Any other unit, such as ml, rounds half up: 249.5 reads 250 ml.
        return Math.round(value) + " " + unit;
    }
}
