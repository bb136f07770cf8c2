// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's ILineDataSet, reduced to what the app calls through it.
 */
public interface ILineDataSet {
    void setHighlightEnabled(boolean enabled);
}
