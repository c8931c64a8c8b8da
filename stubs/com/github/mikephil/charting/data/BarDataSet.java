// Stand-in for MPAndroidChart's BarDataSet (3.0.x API): bar entries with their stack labels.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private String[] mStackLabels = new String[]{"Stack"};
    private int mHighLightColor = Color.rgb(0, 0, 0);

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** As DataSet's, except that a stack reaches from the sum of its negative values to the sum of its positive ones. */
    @Override
    public void calcMinMax() {
        super.calcMinMax();
        if (mValues == null) return;
        for (BarEntry e : mValues) {
            float[] vals = e == null ? null : e.getYVals();
            if (vals == null) continue;
            float negative = 0f;
            float positive = 0f;
            for (float v : vals) {
                if (v < 0f) negative += v;
                else positive += v;
            }
            if (negative < mYMin) mYMin = negative;
            if (positive > mYMax) mYMax = positive;
        }
    }

    /** Number of values in the largest stack, 1 if no entry is stacked. */
    @Override
    public int getStackSize() {
        // The size is counted again on each call, so entries added later count too, whereas
        // MPAndroidChart's BarDataSet works it out once, in its constructor.
        int size = 1;
        for (BarEntry e : mValues) {
            float[] vals = e == null ? null : e.getYVals();
            if (vals != null && vals.length > size) size = vals.length;
        }
        return size;
    }

    @Override
    public boolean isStacked() {
        return getStackSize() > 1;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return mStackLabels;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }
}
