/*
 * A TextView that loads its typeface from an asset file whose name is the first attribute of the
 * TextViewFont styleable, as set in layout XML. setFontFromAsset returns false and keeps the
 * current typeface when the asset cannot be loaded, and it can be called later to switch fonts.
 */
package com.calrefen.babytracker.siniflar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.calrefen.babytracker.R;

public class TextViewFont extends AppCompatTextView {
    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TextViewFont);

        // Index 0 is the first attribute in the styleable; getString gives null when the layout
        // does not set it.
        String fontName = attributeArray.getString(0);
        setFontFromAsset(context,fontName);
        // The TypedArray is recycled only after its value has been read.
        attributeArray.recycle();
    }

    public boolean setFontFromAsset(Context context, String fontName) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(tf);
        return true;
    }
}
