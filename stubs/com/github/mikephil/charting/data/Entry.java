// Stand-in for MPAndroidChart's Entry (3.0.x API): one data point, x and y.
package com.github.mikephil.charting.data;

/**
 * Unlike MPAndroidChart's Entry, this one holds no data object or icon and has no copy or
 * Parcelable support.
 */
public class Entry extends BaseEntry {

    private float x = 0f;

    public Entry() {
    }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }
}
