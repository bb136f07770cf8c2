// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend. It keeps its settings; the stand-in charts draw no legend.
 */
public class Legend extends ComponentBase {
    private LegendForm mShape = LegendForm.NONE;
    private float mFormLineWidth = 3f;

    public enum LegendForm {
        NONE
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setFormLineWidth(float size) {
        mFormLineWidth = size;
    }
}
