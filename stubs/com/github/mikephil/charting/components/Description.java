// Stand-in for MPAndroidChart's Description (3.0.x API): the small text drawn in a chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
        super();
        // The 8 stays in dp here, whereas MPAndroidChart's Description converts it to pixels.
        mTextSize = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
