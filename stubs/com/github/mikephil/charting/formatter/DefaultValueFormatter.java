// Stand-in for MPAndroidChart's DefaultValueFormatter (3.0.x API): the value texts used when a data
// set has no formatter, the number with a fixed count of decimal digits.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Keeps no digit count, while MPAndroidChart's class also reports the count through
 * getDecimalDigits.
 */
public class DefaultValueFormatter implements IValueFormatter {

    protected DecimalFormat mFormat;

    public DefaultValueFormatter(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            if (i == 0) b.append(".");
            b.append("0");
        }
        mFormat = new DecimalFormat("###,###,###,##0" + b);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
