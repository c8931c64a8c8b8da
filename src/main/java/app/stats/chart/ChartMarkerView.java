/*
 * Marker view inflated from chart_marker; on each highlight its text is set from a supplied x
 * formatter and the entry's rounded y value, and it is drawn centred above the point.
 */
package app.stats.chart;

import android.content.Context;
import android.widget.TextView;

import com.calrefen.babytracker.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * The marker a chart shows at a touched value: the x value's label and the value.
 */
public class ChartMarkerView extends MarkerView {

    private final IAxisValueFormatter xFormatter;
    private final TextView text;

    public ChartMarkerView(Context context, IAxisValueFormatter xFormatter) {
        super(context, R.layout.chart_marker);
        this.xFormatter = xFormatter;
        text = findViewById(R.id.marker_text);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is the x label, then ": ", then y rounded, so y 12.6 at an x labelled Mon reads
        // "Mon: 13". The axis passed is null, so the formatter must not depend on it.
        text.setText(xFormatter.getFormattedValue(e.getX(), null) + ": " + Math.round(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Offsetting by half the width and the full height centres the marker over the point with
        // its bottom edge on it; a 100×40 view is shifted by (-50, -40).
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
