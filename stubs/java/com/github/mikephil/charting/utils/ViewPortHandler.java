// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Stand-in for MPAndroidChart's ViewPortHandler: the chart size, the content rectangle inside the
 * offsets, and the horizontal zoom (touch matrix) with its lower limit.
 */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private final Matrix matrixTouch = new Matrix();
    private final float[] matrixValues = new float[9];
    private float chartWidth, chartHeight;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float minScaleX = 1f;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        contentRect.set(left, top, chartWidth - right, chartHeight - bottom);
    }

    public float offsetLeft() {
        return offsetLeft;
    }

    public float offsetRight() {
        return offsetRight;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    /**
     * Takes newMatrix as the zoom, kept at or above the minimum horizontal scale.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        if (getScaleX() < minScaleX) {
            matrixTouch.postScale(minScaleX / getScaleX(), 1f);
        }
        if (invalidate) {
            chart.invalidate();
        }
        return matrixTouch;
    }

    public void setMinimumScaleX(float scaleX) {
        minScaleX = Math.max(scaleX, 1f / 1000f);
        refresh(new Matrix(matrixTouch), null, false);
    }

    public float getScaleX() {
        matrixTouch.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }
}
