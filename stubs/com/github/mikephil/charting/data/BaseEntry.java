// Stand-in for MPAndroidChart's BaseEntry (3.0.x API): a y value with optional attached data.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {

    private float y = 0f;

    public BaseEntry() {
    }

    public BaseEntry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
