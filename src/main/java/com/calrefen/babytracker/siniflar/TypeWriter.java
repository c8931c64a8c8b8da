/*
 * A TextView that reveals text one character at a time: animateText stores the text, resets index
 * and posts typeRunnable, which shows the first index characters and posts itself again every
 * delay milliseconds until the whole text is shown. Example: "abc" at 100 ms shows "", "a", "ab"
 * and then "abc", over about 400 ms.
 */
package com.calrefen.babytracker.siniflar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriter extends AppCompatTextView {
    private CharSequence text;
    private int index;
    private long delay = 100;
    private Handler handler = new Handler();

    private Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            setText(text.subSequence(0, index++));
            if (index <= text.length()) {
                handler.postDelayed(typeRunnable, delay);
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        this.text = text;
        index = 0;

        setText("");
        // Removing pending callbacks first keeps an earlier animation from running on alongside
        // the new text.
        handler.removeCallbacks(typeRunnable);
        handler.postDelayed(typeRunnable, delay);
    }

    public void setCharacterDelay(long millis) {
        // The new delay applies from the next post onward, including to an animation already
        // running.
        delay = millis;
    }
}
