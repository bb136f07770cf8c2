// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart: draws grid, axes, labels, the visible lines with their
 * circles, and the highlight of a tapped point, scaled to the axis ranges (fixed ones or the data's
 * plus 10 %). There is no pinch or drag; the shown x window follows the zoom limit set by
 * setVisibleXRangeMaximum and the start set by moveViewToX.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(AxisDependency.RIGHT);
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftTransformer);
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;
    private boolean mCustomOffsets;
    private float mViewStartX = Float.NaN;
    /** The x window shown by the last draw. */
    private float mShownXMin, mShownXMax;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        calculateOffsets();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(AxisDependency axis) {
        return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public LineData getLineData() {
        return mData;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(width);
    }

    public void setScaleEnabled(boolean enabled) {
        // The scale, pinch and double-tap flags are only stored, since this class has no zoom
        // gestures; in the library they decide which of those gestures zoom the chart.
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    /**
     * Zooms in, if needed, so that at most maxXRange of the current x range is shown. Later
     * growth of the data widens the window again unless this is called again.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        float[] range = xRange();
        mViewPortHandler.setMinimumScaleX((range[1] - range[0]) / maxXRange);
        invalidate();
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        // scaleY is ignored here; the library also sets the minimum y scale from it.
        mViewPortHandler.setMinimumScaleX(scaleX);
        invalidate();
    }

    /**
     * Scrolls so the shown window starts at xValue, kept inside the x range when drawn.
     */
    public void moveViewToX(float xValue) {
        mViewStartX = xValue;
        invalidate();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    private void calculateOffsets() {
        if (mCustomOffsets) {
            return;
        }
        mPaint.setTextSize(mAxisLeft.getTextSize());
        // The side offset comes from the fixed sample "0000.0" rather than the axis's widest
        // label, and the 15 used for a hidden axis and for the top is in pixels, where the
        // library's minimum offset is 15 dp; no room is left for a legend.
        float side = mPaint.measureText("0000.0") + mAxisLeft.getTextSize();
        float bottom = mXAxis.getTextSize() * 3.5f;
        mViewPortHandler.restrainViewPort(mAxisLeft.isEnabled() ? side : 15f, 15f,
                mAxisRight.isEnabled() ? side : 15f, bottom);
    }

    /**
     * @return {min, max} of the x axis: the fixed values or the data's
     */
    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getValues()) {
                    min = Math.min(min, e.getX());
                    max = Math.max(max, e.getX());
                }
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        mXAxis.calculate(min, max);
        return new float[]{mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum()};
    }

    /**
     * Sets axis's range from the entries of its data sets (10 % space above and below) unless
     * fixed. Returns false if it has no entries.
     */
    private boolean calculateY(YAxis axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getAxisDependency() != axis.getAxisDependency()) {
                continue;
            }
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (min > max) {
            return false;
        }
        float space = max == min ? 1f : (max - min) * 0.1f;
        axis.calculate(min - space, max + space);
        return true;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();
        float[] x = xRange();
        float xSpan = x[1] - x[0];
        if (xSpan <= 0f) {
            x[0] -= 0.5f;
            xSpan = 1f;
        }
        float shown = xSpan / mViewPortHandler.getScaleX();
        float start = Float.isNaN(mViewStartX) ? x[0] : Math.max(x[0], Math.min(mViewStartX, x[0] + xSpan - shown));
        mShownXMin = start;
        mShownXMax = start + shown;

        boolean hasLeft = calculateY(mAxisLeft);
        boolean hasRight = calculateY(mAxisRight);
        if (!hasLeft && hasRight) {
            mAxisLeft.calculate(mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum());
        } else if (!hasRight) {
            mAxisRight.calculate(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        }
        prepare(mLeftTransformer, mAxisLeft);
        prepare(mRightTransformer, mAxisRight);

        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, mLeftTransformer, content.left);
        drawYAxis(canvas, mAxisRight, mRightTransformer, content.right);
        float[] xLabels = mXAxis.computeLabelValues(mShownXMin, mShownXMax);
        if (mXAxis.isEnabled()) {
            axisPaint(mXAxis.getGridColor(), null);
            if (mXAxis.isDrawGridLinesEnabled()) {
                for (float v : xLabels) {
                    float px = mLeftTransformer.getPixelX(v);
                    canvas.drawLine(px, content.top, px, content.bottom, mPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
            }
            mXAxisRenderer.renderAxisLabels(canvas, xLabels);
        }
        if (mDrawBorders) {
            canvas.drawRect(content, mBorderPaint);
        }

        // Neither the legend nor the description is drawn, though the library draws both by
        // default.
        canvas.save();
        canvas.clipRect(content);
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            if (sets.get(i).isVisible()) {
                drawDataSet(canvas, sets.get(i), i);
            }
        }
        canvas.restore();
    }

    private void prepare(Transformer trans, YAxis axis) {
        float ySpan = axis.getAxisMaximum() - axis.getAxisMinimum();
        trans.prepare(mShownXMin, mShownXMax - mShownXMin, axis.getAxisMinimum(), ySpan == 0f ? 1f : ySpan);
    }

    private void axisPaint(int color, android.graphics.PathEffect effect) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(color);
        mPaint.setPathEffect(effect);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans, float edge) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float[] values = axis.computeLabelValues(axis.getAxisMinimum(), axis.getAxisMaximum());
        if (axis.isDrawGridLinesEnabled()) {
            axisPaint(axis.getGridColor(), axis.getGridDashPathEffect());
            for (float v : values) {
                float py = trans.getPixelY(v);
                canvas.drawLine(content.left, py, content.right, py, mPaint);
            }
        }
        axisPaint(axis.getGridColor(), null);
        if (axis.isDrawZeroLineEnabled()) {
            float py = trans.getPixelY(0f);
            canvas.drawLine(content.left, py, content.right, py, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(edge, content.top, edge, content.bottom, mPaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == AxisDependency.LEFT;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = axis.getTextSize() / 2;
        for (float v : values) {
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis),
                    left ? edge - gap : edge + gap, trans.getPixelY(v) + axis.getTextSize() / 3, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int index) {
        Transformer trans = getTransformer(set.getAxisDependency());
        List<Entry> values = set.getValues();
        // While animating along x only the first mPhaseX share of the entries is drawn.
        int count = (int) Math.ceil(values.size() * mPhaseX);
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = values.get(i);
            float px = trans.getPixelX(e.getX()), py = trans.getPixelY(e.getY() * mPhaseY);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        // The whole line takes the set's first colour; the library can colour each segment from
        // the set's colour list and also offers cubic and stepped modes and fills.
        mPaint.setColor(set.getColor(0));
        mPaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(path, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(set.getValueTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = values.get(i);
            if (e.getX() < mShownXMin - 1 || e.getX() > mShownXMax + 1) {
                continue;
            }
            float px = trans.getPixelX(e.getX()), py = trans.getPixelY(e.getY() * mPhaseY);
            // Circles are drawn solid here; by default the library also draws a hole in each one
            // in the circle hole colour.
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, set.getCircleRadius(), mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                // The value text is String.valueOf of y, placed two circle radii above the point;
                // the library passes it through the set's value formatter and lifts it by 1.75
                // radii, or half that when circles are off.
                canvas.drawText(String.valueOf(e.getY()), px, py - set.getCircleRadius() * 2, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);

        if (mHighlight != null && mHighlight.getDataSetIndex() == index && set.isHighlightEnabled()) {
            RectF content = mViewPortHandler.getContentRect();
            float px = trans.getPixelX(mHighlight.getX()), py = trans.getPixelY(mHighlight.getY());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getHighLightColor());
            mPaint.setStrokeWidth(set.getHighlightLineWidth());
            mPaint.setPathEffect(set.getDashPathEffectHighlight());
            canvas.drawLine(px, content.top, px, content.bottom, mPaint);
            canvas.drawLine(content.left, py, content.right, py, mPaint);
            mPaint.setPathEffect(null);
        }
    }

    /**
     * Selects the shown point nearest to the tap among the visible lines that allow highlighting.
     */
    @Override
    protected void onTap(float x, float y) {
        // The nearest point is picked by straight pixel distance with no distance limit, so any
        // tap selects a point whenever one is shown; the library first narrows to the entries
        // closest in x and drops taps farther than its maximum highlight distance.
        Entry nearest = null;
        int nearestSet = -1;
        float best = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            for (Entry e : set.getValues()) {
                if (e.getX() < mShownXMin || e.getX() > mShownXMax) {
                    continue;
                }
                float dx = trans.getPixelX(e.getX()) - x, dy = trans.getPixelY(e.getY()) - y;
                float distance = dx * dx + dy * dy;
                if (distance < best) {
                    best = distance;
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        if (nearest == null) {
            select(null, null);
        } else {
            select(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
        }
    }
}
