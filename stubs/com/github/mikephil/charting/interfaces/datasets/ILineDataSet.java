// Stand-in for MPAndroidChart's ILineDataSet (3.0.x API): a line with its width, mode and circles.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Extends IBarLineScatterCandleBubbleDataSet directly here; the library's ILineDataSet extends
 * ILineRadarDataSet.
 */
public interface ILineDataSet extends IBarLineScatterCandleBubbleDataSet<Entry> {

    LineDataSet.Mode getMode();

    float getLineWidth();

    float getCubicIntensity();

    float getCircleRadius();

    int getCircleColor(int index);

    float getCircleHoleRadius();

    int getCircleHoleColor();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    boolean isDashedLineEnabled();

    DashPathEffect getDashPathEffect();

    int getFillAlpha();
}
