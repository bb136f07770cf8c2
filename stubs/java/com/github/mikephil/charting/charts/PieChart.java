// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart: draws a filled slice per entry clockwise from the top in
 * the data set's colours, with the values on the slices when the data set draws values, and
 * reports a tapped slice (Highlight x = slice index). The labels are left to the app's own legend.
 */
public class PieChart extends Chart<PieData> {
    private static final float START_ANGLE = 270f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float total(List<PieEntry> entries) {
        float sum = 0f;
        for (PieEntry e : entries) {
            sum += e.getValue();
        }
        return sum;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getValues();
        float total = total(entries);
        if (total <= 0f) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        float angle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getValue() / total * mPhaseY;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mCircleBox, angle, sweep, true, mPaint);
            angle += sweep;
        }
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        // Values sit halfway out along each slice's middle.
        float textRadius = radius / 2;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(set.getValueTextSize());
        angle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = 360f * e.getValue() / total * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            if (e.getValue() <= 0f) {
                continue;
            }
            float value = e.getValue();
            String text = value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
            mPaint.setColor(set.getValueTextColor());
            canvas.drawText(text, cx + (float) (textRadius * Math.cos(mid)), cy + (float) (textRadius * Math.sin(mid)), mPaint);
        }
    }

    /**
     * Selects the slice under the tap, or nothing if the tap is outside the pie.
     */
    @Override
    protected void onTap(float x, float y) {
        float dx = x - mCircleBox.centerX(), dy = y - mCircleBox.centerY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        List<PieEntry> entries = mData.getDataSet().getValues();
        float total = total(entries);
        if (total <= 0f || distance > mCircleBox.width() / 2) {
            select(null, null);
            return;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += 360f * entries.get(i).getValue() / total;
            if (fromStart < end) {
                select(entries.get(i), new Highlight(i, entries.get(i).getValue(), 0));
                return;
            }
        }
        select(null, null);
    }
}
