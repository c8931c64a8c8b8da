/*
 * Names an x value by asking the given chart's current x axis formatter at call time, so a marker
 * follows whatever formatter the axis holds, even one set after this object was made.
 */
package app.stats.chart;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Names an x value the way its chart's x axis labels it (the day or month of a bar), for the marker
 * shown at a touched value.
 */
public class ChartMarkerFormatter implements IAxisValueFormatter {

    private final Chart<?> chart;

    public ChartMarkerFormatter(Chart<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The axis argument is ignored; the chart's own x axis is passed instead.
        return chart.getXAxis().getValueFormatter().getFormattedValue(value, chart.getXAxis());
    }
}
