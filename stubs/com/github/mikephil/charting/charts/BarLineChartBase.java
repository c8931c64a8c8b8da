// Stand-in for MPAndroidChart's BarLineChartBase (3.0.x API): a chart on x/y axes (one x axis, a
// left and a right y axis). It keeps its settings so they can be read back and draws plainly: grid
// background, axis labels from the axes' formatters, bars (grouped or stacked as their x values
// and stacks say), straight lines with circles, value texts, the legend and the description.
// No zoom, drag or highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> {

    protected boolean mPinchZoomEnabled = false;
    protected boolean mDrawGridBackground = false;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    protected Paint mGridBackgroundPaint;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    private Paint mRenderPaint;
    private Paint mTextPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        invalidate();
    }

    @Override
    protected void calcMinMax() {
        if (mData == null || mData.getEntryCount() == 0) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    /** Shows the whole data again. This stand-in never zooms, so it only redraws. */
    public void fitScreen() {
        invalidate();
    }

    /** The data sets in the order they are drawn. */
    protected List<IDataSet> getDataSetsInDrawOrder() {
        return new ArrayList<IDataSet>(mData.getDataSets());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        calcMinMax();
        float dp = getResources().getDisplayMetrics().density;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float xRoom = (xLabels ? mXAxis.getTextSize() + 8f : 0f) * dp;
        List<String> legendLabels = new ArrayList<String>();
        List<Integer> legendColors = new ArrayList<Integer>();
        collectLegend(legendLabels, legendColors);
        float lineHeight = (mLegend.getTextSize() + 6f) * dp;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float legendRoom = 0f;
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() && !legendLabels.isEmpty()) {
            legendRoom = (vertical ? legendLabels.size() : 1) * lineHeight;
        }
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        // A fixed 40dp margin is kept for y labels, whatever their text. MPAndroidChart measures
        // the widest label of each axis to size these offsets, so long labels can be clipped here
        // where the library would make room.
        float left = (labelsShown(mAxisLeft) ? 40f : 8f) * dp;
        float right = (labelsShown(mAxisRight) ? 40f : 8f) * dp;
        float top = 8f * dp + (xTop ? xRoom : 0f) + (legendTop ? legendRoom : 0f);
        float bottom = 8f * dp + (xTop ? 0f : xRoom) + (legendTop ? 0f : legendRoom);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        RectF c = mViewPortHandler.getContentRect();
        if (c.width() <= 0f || c.height() <= 0f) return;

        if (mDrawGridBackground) {
            canvas.drawRect(c, mGridBackgroundPaint);
        }
        drawYAxis(canvas, c, dp, mAxisLeft, true);
        drawYAxis(canvas, c, dp, mAxisRight, false);
        drawXAxis(canvas, c, dp, xTop);

        int save = canvas.save();
        canvas.clipRect(c);
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount;
        List<IDataSet> sets = getDataSetsInDrawOrder();
        for (IDataSet set : sets) {
            if (set.getEntryCount() == 0) continue;
            YAxis axis = getAxis(set.getAxisDependency());
            if (set instanceof IBarDataSet) {
                drawBars(canvas, c, dp, (IBarDataSet) set, axis);
            } else if (set instanceof ILineDataSet) {
                drawLine(canvas, c, dp, (ILineDataSet) set, axis);
            }
            if (drawValues && set.isDrawValuesEnabled()) {
                drawValues(canvas, c, dp, set, mData.getDataSets().indexOf(set), axis);
            }
        }
        canvas.restoreToCount(save);

        if (mLegend.isEnabled()) {
            float y = legendTop ? (mLegend.isDrawInsideEnabled() ? c.top : 4f * dp) : (mLegend.isDrawInsideEnabled() ? c.bottom - legendRoomInside(legendLabels.size(), vertical, lineHeight) : getHeight() - legendRoom);
            drawLegend(canvas, c, dp, legendLabels, legendColors, y, lineHeight, vertical);
        }
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mDescPaint.setTypeface(mDescription.getTypeface());
            mDescPaint.setTextSize(mDescription.getTextSize() * dp);
            mDescPaint.setColor(mDescription.getTextColor());
            mDescPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset() * dp, getHeight() - mDescription.getYOffset() * dp, mDescPaint);
        }
    }

    private boolean labelsShown(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float legendRoomInside(int count, boolean vertical, float lineHeight) {
        return (vertical ? count : 1) * lineHeight;
    }

    private float xPx(float x, RectF c) {
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return c.left + (x - mXAxis.mAxisMinimum) / range * c.width();
    }

    private float yPx(float y, RectF c, YAxis axis) {
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        return c.bottom - (y - axis.mAxisMinimum) / range * c.height();
    }

    /** Label positions: about getLabelCount() round steps (never below the granularity). */
    private List<Float> axisValues(AxisBase axis) {
        List<Float> values = new ArrayList<Float>();
        float min = axis.mAxisMinimum;
        float max = axis.mAxisMaximum;
        float range = max - min;
        int count = axis.getLabelCount();
        if (range <= 0f || count <= 0) return values;
        if (axis.isForceLabelsEnabled()) {
            float step = range / (count - 1);
            for (int i = 0; i < count; i++) values.add(min + i * step + 0f); // + 0f turns -0 into 0
            return values;
        }
        double interval = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        interval = Math.ceil(interval / magnitude) * magnitude;
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double v = Math.ceil(min / interval) * interval;
        for (int i = 0; v <= max && i < 100; i++, v += interval) {
            values.add((float) v + 0f);
        }
        return values;
    }

    private void drawXAxis(Canvas canvas, RectF c, float dp, boolean top) {
        if (!mXAxis.isEnabled()) return;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(1f * dp);
        mRenderPaint.setPathEffect(null);
        List<Float> values = axisValues(mXAxis);
        if (mXAxis.isDrawGridLinesEnabled()) {
            mRenderPaint.setColor(mXAxis.getGridColor());
            for (float v : values) {
                canvas.drawLine(xPx(v, c), c.top, xPx(v, c), c.bottom, mRenderPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mRenderPaint.setColor(mXAxis.getAxisLineColor());
            float y = top ? c.top : c.bottom;
            canvas.drawLine(c.left, y, c.right, y, mRenderPaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) return;
        mTextPaint.setTypeface(mXAxis.getTypeface());
        mTextPaint.setTextSize(mXAxis.getTextSize() * dp);
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float y = top ? c.top - 4f * dp : c.bottom + (mXAxis.getTextSize() + 2f) * dp;
        for (float v : values) {
            // Labels only where the data is, half a step either side.
            if (v < mData.getXMin() - 0.5f || v > mData.getXMax() + 0.5f) continue;
            String label = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
            float x = xPx(v, c);
            if (mXAxis.getLabelRotationAngle() != 0f) {
                int save = canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), x, y);
                canvas.drawText(label, x, y, mTextPaint);
                canvas.restoreToCount(save);
            } else {
                canvas.drawText(label, x, y, mTextPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, RectF c, float dp, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) return;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(1f * dp);
        mRenderPaint.setPathEffect(null);
        List<Float> values = axisValues(axis);
        if (axis.isDrawGridLinesEnabled()) {
            mRenderPaint.setColor(axis.getGridColor());
            for (float v : values) {
                canvas.drawLine(c.left, yPx(v, c, axis), c.right, yPx(v, c, axis), mRenderPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mRenderPaint.setColor(axis.getAxisLineColor());
            float x = leftSide ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, mRenderPaint);
        }
        if (!axis.isDrawLabelsEnabled()) return;
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setTextSize(axis.getTextSize() * dp);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = leftSide ? c.left - 4f * dp : c.right + 4f * dp;
        for (float v : values) {
            String label = axis.getValueFormatter().getFormattedValue(v, axis);
            canvas.drawText(label, x, yPx(v, c, axis) + axis.getTextSize() * dp / 3f, mTextPaint);
        }
    }

    private void drawBars(Canvas canvas, RectF c, float dp, IBarDataSet set, YAxis axis) {
        BarData barData = mData instanceof BarData ? (BarData) mData
                : mData instanceof CombinedData ? ((CombinedData) mData).getBarData() : null;
        float half = (barData != null ? barData.getBarWidth() : 0.85f) / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setPathEffect(null);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e == null) continue;
            float l = xPx(e.getX() - half, c);
            float r = xPx(e.getX() + half, c);
            float[] vals = e.getYVals();
            if (vals == null) {
                mRenderPaint.setColor(set.getColors().size() > 1 ? set.getColor(i) : set.getColor());
                float y1 = yPx(e.getY(), c, axis);
                float y0 = yPx(0f, c, axis);
                canvas.drawRect(l, Math.min(y0, y1), r, Math.max(y0, y1), mRenderPaint);
            } else {
                // Every stack value is added to one running base, so {3, -2} draws 0..3 and then
                // 3..1 on top of it. MPAndroidChart stacks negative values separately, downward
                // from zero, so that bar would span -2..3.
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    mRenderPaint.setColor(set.getColor(k));
                    float y0 = yPx(base, c, axis);
                    float y1 = yPx(base + vals[k], c, axis);
                    canvas.drawRect(l, Math.min(y0, y1), r, Math.max(y0, y1), mRenderPaint);
                    base += vals[k];
                }
            }
        }
    }

    private void drawLine(Canvas canvas, RectF c, float dp, ILineDataSet set, YAxis axis) {
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPx(e.getX(), c);
            float y = yPx(e.getY(), c, axis);
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth() * dp);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, mRenderPaint);
        mRenderPaint.setPathEffect(null);
        if (!set.isDrawCirclesEnabled()) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPx(e.getX(), c);
            float y = yPx(e.getY(), c, axis);
            mRenderPaint.setColor(set.getCircleColor(i));
            canvas.drawCircle(x, y, set.getCircleRadius() * dp, mRenderPaint);
            if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                mRenderPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, set.getCircleHoleRadius() * dp, mRenderPaint);
            }
        }
    }

    private void drawValues(Canvas canvas, RectF c, float dp, IDataSet set, int dataSetIndex, YAxis axis) {
        mTextPaint.setTypeface(set.getValueTypeface());
        mTextPaint.setTextSize(set.getValueTextSize() * dp);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e == null) continue;
            String text = set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
            if (text == null) continue;
            mTextPaint.setColor(set.getValueTextColor(i));
            // The text always goes 4dp above the entry's value. In MPAndroidChart a negative bar's
            // value goes below the bar, and with setDrawValueAboveBar(false) values go inside the
            // bars.
            canvas.drawText(text, xPx(e.getX(), c), yPx(e.getY(), c, axis) - 4f * dp, mTextPaint);
        }
    }

    private void collectLegend(List<String> labels, List<Integer> colors) {
        for (IDataSet set : mData.getDataSets()) {
            // A stacked set gives one legend swatch per stack level, and any other set gives one
            // swatch in its first colour. MPAndroidChart also lists a stacked set's own label as
            // an entry with no form, and gives a non-stacked set with several colours one swatch
            // per colour.
            if (set instanceof IBarDataSet && ((IBarDataSet) set).isStacked()) {
                String[] stack = ((IBarDataSet) set).getStackLabels();
                int n = ((IBarDataSet) set).getStackSize();
                for (int k = 0; k < n && stack != null && stack.length > 0; k++) {
                    labels.add(stack[k % stack.length]);
                    colors.add(set.getColor(k));
                }
            } else if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
    }

    private void drawLegend(Canvas canvas, RectF c, float dp, List<String> labels, List<Integer> colors,
                            float top, float lineHeight, boolean vertical) {
        if (labels.isEmpty()) return;
        float form = mLegend.getFormSize() * dp;
        float gap = mLegend.getXEntrySpace() * dp;
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextSize(mLegend.getTextSize() * dp);
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float total = 0f;
        for (String label : labels) {
            total += form + 4f * dp + mTextPaint.measureText(label) + gap;
        }
        float startX;
        if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
            startX = vertical ? c.left : Math.max(0f, (getWidth() - total) / 2f);
        } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            startX = vertical ? c.right - form * 6f : Math.max(0f, getWidth() - total);
        } else {
            startX = (mLegend.isDrawInsideEnabled() ? c.left : 0f) + mLegend.getXOffset() * dp;
        }
        float x = startX;
        float y = top + mLegend.getYOffset() * dp;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setPathEffect(null);
        for (int i = 0; i < labels.size(); i++) {
            mRenderPaint.setColor(colors.get(i));
            float mid = y + lineHeight / 2f;
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, mid, form / 2f, mRenderPaint);
            } else if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, mid - form / 2f, x + form, mid + form / 2f, mRenderPaint);
            }
            canvas.drawText(labels.get(i), x + form + 4f * dp, mid + mLegend.getTextSize() * dp / 3f, mTextPaint);
            if (vertical) {
                y += lineHeight + mLegend.getYEntrySpace() * dp;
            } else {
                x += form + 4f * dp + mTextPaint.measureText(labels.get(i)) + gap;
            }
        }
    }
}
