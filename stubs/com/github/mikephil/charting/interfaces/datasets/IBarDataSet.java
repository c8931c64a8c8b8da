// Stand-in for MPAndroidChart's IBarDataSet (3.0.x API): a set of bars, maybe stacked.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IBarLineScatterCandleBubbleDataSet<BarEntry> {

    boolean isStacked();

    int getStackSize();

    String[] getStackLabels();
}
