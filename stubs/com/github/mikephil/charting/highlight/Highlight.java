// Stand-in for MPAndroidChart's Highlight (3.0.x API): which value of which data set is selected.
package com.github.mikephil.charting.highlight;

/**
 * Keeps no pixel position, stack index or data index, unlike MPAndroidChart's Highlight.
 */
public class Highlight {

    private float mX = Float.NaN;
    private float mY = Float.NaN;
    private int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.mX = x;
        this.mY = y;
        this.mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
