/*
 * Runs CEMLineChart under Robolectric in an activity, with one line per side passed in, to check
 * tap selection, time labels on the x axis and axis scaling in real-time mode. Each case builds
 * the chart through the chart helper, feeds one value per line with addDatas, calls
 * notifyDataChanged and then reads the MPAndroidChart state behind it.
 */
package com.example.cem.cemview.linechart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The line chart as a screen uses it: lines on the left or right axis, fed a value per line at a time. */
@RunWith(RobolectricTestRunner.class)
public class CEMLineChartTest {

    /**
     * Creates one LineBean per side given, named and united by its index, so addDatas must be
     * passed one value per side in the same order.
     */
    private static CEMLineChart chart(CEMLineChartEnum... sides) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CEMLineChart chart = new CEMLineChart(activity);
        List<LineBean> beans = new ArrayList<>();
        for (int i = 0; i < sides.length; i++) {
            beans.add(new LineBean("line " + i, "unit " + i, Color.BLUE, sides[i]));
        }
        chart.setLineBeanList(beans);
        // Attaching the chart to a live activity gives it a layout, so the inner LineChart has a
        // real width and height for drawing and for pixel lookups.
        activity.setContentView(chart);
        return chart;
    }

    @Test
    public void aListenerSetAfterConstructionHearsTheTappedPoint() {
        CEMLineChart chart = chart(CEMLineChartEnum.Left);
        chart.addDatas(36.5f);
        chart.addDatas(37.5f);
        chart.notifyDataChanged();
        chart.getLineChart().getLineData().getDataSets().get(0).setHighlightEnabled(true);   // as the graph screen does
        final Entry[] picked = new Entry[1];
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                picked[0] = e;
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Runs the main looper's queued work so layout and any posted chart updates finish before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();
        LineChart line = chart.getLineChart();
        // Drawing once sets up the axis transformers, without which getPixelX and getPixelY would
        // not map values to screen points.
        line.draw(new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888)));
        // Point at x index 0 and value 36.5, the first reading fed in, on the left axis the only
        // line uses.
        float x = line.getTransformer(YAxis.AxisDependency.LEFT).getPixelX(0);
        float y = line.getTransformer(YAxis.AxisDependency.LEFT).getPixelY(36.5f);
        // A down then an up at the same spot 10 ms apart is a tap, which the chart turns into a
        // highlight and passes to the listener.
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(36.5f, picked[0].getY(), 0f);
    }

    @Test
    public void dateLabelsSpanTheWholeRangeWithTwoLines() throws Exception {
        CEMLineChart chart = chart(CEMLineChartEnum.Left, CEMLineChartEnum.Right);
        // Switches the x axis to date labels, which span the range given to setDate.
        chart.setChartEnum(CEMLineChartEnum.FormatterDate);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date start = format.parse("2026/12/01 08:00:00");
        chart.setDate(start, format.parse("2026/12/01 08:05:00"));
        for (int i = 0; i < 5; i++) {
            chart.addDatas(20f + i, 50f + i);
        }
        chart.notifyDataChanged();
        // x value 5 must map to the end time set above, so with two lines the labels still reach
        // the end of the range.
        assertEquals("2026/12/01 08:05:00", chart.getxAxis().getValueFormatter().getFormattedValue(5, chart.getxAxis()));
    }

    @Test
    public void aRealTimeAxisKeepsItsFirstPointWhenTheOtherAxisStarts() {
        CEMLineChart chart = chart(CEMLineChartEnum.Left, CEMLineChartEnum.Right);
        // Real-time mode rescales each axis to the values it holds.
        chart.setLineType(CEMLineChartEnum.Real);
        // The left line starts at 50, then gets 30 to 34; the right line stays at 1 throughout, so
        // the left range must still include that first 50.
        chart.addDatas(50f, 1f);
        for (int i = 0; i < 5; i++) {
            chart.addDatas(30f + i, 1f);
        }
        chart.notifyDataChanged();
        // 30 to 50, padded by a tenth of the span on each side
        assertEquals(52f, chart.getLeftAxis().getAxisMaximum(), 0.001f);
        assertEquals(28f, chart.getLeftAxis().getAxisMinimum(), 0.001f);
    }
}
