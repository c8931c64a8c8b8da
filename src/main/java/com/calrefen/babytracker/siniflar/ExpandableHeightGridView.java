/*
 * A GridView that, once setExpanded(true) has been called, measures itself tall enough to show
 * every row and writes that height into its layout params; otherwise it measures like a plain
 * GridView.
 */
package com.calrefen.babytracker.siniflar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {

    boolean expanded = false;
    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public boolean isExpanded()
    {
        return expanded;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (isExpanded())
        {
            // Measure with the largest height so every row fits, then keep that height
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
            ViewGroup.LayoutParams params = getLayoutParams();
            // Storing the measured height in the layout params makes the parent treat it as a
            // fixed height; getLayoutParams must not be null, so the view needs params from its
            // parent first.
            params.height = getMeasuredHeight();
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void setExpanded(boolean expanded)
    {
        // The setter does not request a layout, so a change only shows on the next measure pass.
        this.expanded = expanded;
    }
}
