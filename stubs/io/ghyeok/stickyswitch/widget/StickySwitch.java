package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import io.ghyeok.stickyswitch.R;

/**
 * Stand-in for StickySwitch (io.ghyeok.stickyswitch): a two-way switch, LEFT or RIGHT, drawn as
 * a slider with a round knob at the chosen end, an optional icon at each end and a text under
 * each end. A tap flips it and tells the OnSelectedChangeListener. Layout attributes are the
 * library's ss_* ones; the stand-in moves the knob without the library's sticky animation.
 */
public class StickySwitch extends View {

    public enum Direction {
        LEFT, RIGHT
    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    private static final int TEXT_VISIBILITY_GONE = 2;

    private String leftText = "";
    private String rightText = "";
    private Drawable leftIcon;
    private Drawable rightIcon;
    private int iconSize = 100;
    private int iconPadding = 70;
    private int textSize = 50;
    private int selectedTextSize = 50;
    private int sliderBackgroundColor = 0xFF181821;
    private int switchColor = 0xFF2371FA;
    private int textColor = 0xFFFFFFFF;
    private int textVisibility;

    private boolean switchOn; // false: LEFT, true: RIGHT
    private OnSelectedChangeListener onSelectedChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF sliderRect = new RectF();

    public StickySwitch(Context context) {
        this(context, null);
    }

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The library's animation attributes, ss_animationDuration and ss_animationType, are not
        // read by this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickySwitch);
        leftIcon = a.getDrawable(R.styleable.StickySwitch_ss_leftIcon);
        rightIcon = a.getDrawable(R.styleable.StickySwitch_ss_rightIcon);
        if (a.getString(R.styleable.StickySwitch_ss_leftText) != null) leftText = a.getString(R.styleable.StickySwitch_ss_leftText);
        if (a.getString(R.styleable.StickySwitch_ss_rightText) != null) rightText = a.getString(R.styleable.StickySwitch_ss_rightText);
        iconSize = a.getDimensionPixelSize(R.styleable.StickySwitch_ss_iconSize, iconSize);
        iconPadding = a.getDimensionPixelSize(R.styleable.StickySwitch_ss_iconPadding, iconPadding);
        textSize = a.getDimensionPixelSize(R.styleable.StickySwitch_ss_textSize, textSize);
        selectedTextSize = a.getDimensionPixelSize(R.styleable.StickySwitch_ss_selectedTextSize, selectedTextSize);
        sliderBackgroundColor = a.getColor(R.styleable.StickySwitch_ss_sliderBackgroundColor, sliderBackgroundColor);
        switchColor = a.getColor(R.styleable.StickySwitch_ss_switchColor, switchColor);
        textColor = a.getColor(R.styleable.StickySwitch_ss_textColor, textColor);
        textVisibility = a.getInt(R.styleable.StickySwitch_ss_textVisibility, 0);
        a.recycle();
    }

    /**
     * Unlike StickySwitch, this stub has no setters for texts, icons, colours or sizes, so these
     * stay as the layout attributes set them.
     */
    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.onSelectedChangeListener = listener;
    }

    /** Moves the switch to direction, telling the listener if that changes it (never animated here). */
    public void setDirection(Direction direction, boolean isAnimate) {
        // isAnimate is ignored here, so the knob jumps at once. StickySwitch animates the move
        // when isAnimate is true.
        boolean on = direction == Direction.RIGHT;
        if (on != switchOn) {
            switchOn = on;
            invalidate();
            notifySelectedChange();
        }
    }

    public Direction getDirection() {
        return switchOn ? Direction.RIGHT : Direction.LEFT;
    }

    private void notifySelectedChange() {
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(getDirection(), switchOn ? rightText : leftText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switchOn = !switchOn;
            invalidate();
            notifySelectedChange();
        }
        return super.onTouchEvent(event);
    }

    private int diameter() {
        return (iconPadding + iconSize / 2) * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(selectedTextSize);
        int textWidth = (int) (paint.measureText(leftText) + paint.measureText(rightText));
        int textHeight = textVisibility == TEXT_VISIBILITY_GONE ? 0 : selectedTextSize * 2;
        setMeasuredDimension(resolveSize(diameter() * 2 + textWidth, widthMeasureSpec),
                resolveSize(diameter() + textHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float radius = diameter() / 2f;

        paint.setColor(sliderBackgroundColor);
        sliderRect.set(0, 0, width, diameter());
        canvas.drawRoundRect(sliderRect, radius, radius, paint);

        paint.setColor(switchColor);
        canvas.drawCircle(switchOn ? width - radius : radius, radius, radius, paint);

        if (leftIcon != null) {
            leftIcon.setBounds(iconPadding, iconPadding, iconPadding + iconSize, iconPadding + iconSize);
            leftIcon.setAlpha(switchOn ? 153 : 255);
            leftIcon.draw(canvas);
        }
        if (rightIcon != null) {
            rightIcon.setBounds(width - iconPadding - iconSize, iconPadding, width - iconPadding, iconPadding + iconSize);
            rightIcon.setAlpha(switchOn ? 255 : 153);
            rightIcon.draw(canvas);
        }

        if (textVisibility == 0) {
            float textY = diameter() + (getHeight() - diameter()) / 2f + selectedTextSize / 4f;
            drawText(canvas, leftText, !switchOn, radius, textY);
            drawText(canvas, rightText, switchOn, width - radius, textY);
        }
    }

    private void drawText(Canvas canvas, String text, boolean selected, float centerX, float y) {
        paint.setColor(textColor);
        paint.setAlpha(selected ? 255 : 163);
        paint.setTextSize(selected ? selectedTextSize : textSize);
        canvas.drawText(text, centerX - paint.measureText(text) / 2f, y, paint);
    }
}
