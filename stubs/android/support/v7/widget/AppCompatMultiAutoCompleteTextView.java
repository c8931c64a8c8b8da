/*
 * Unlike the support library's class, this one subclasses the androidx widget.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's AppCompatMultiAutoCompleteTextView, which materialedittext 2.1.4 extends: its
 * androidx twin under the old name.
 */
public class AppCompatMultiAutoCompleteTextView extends androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView {

    public AppCompatMultiAutoCompleteTextView(Context context) {
        super(context);
    }

    public AppCompatMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
