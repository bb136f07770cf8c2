// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart's Transformer: maps chart values to pixels in the content rectangle
 * for one y axis (the x mapping is shared by both axes).
 */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange;
        this.yMin = yMin;
        this.yRange = yRange;
    }

    public float getPixelX(float x) {
        RectF r = viewPortHandler.getContentRect();
        return r.left + (x - xMin) / xRange * r.width();
    }

    public float getPixelY(float y) {
        RectF r = viewPortHandler.getContentRect();
        return r.bottom - (y - yMin) / yRange * r.height();
    }
}
