// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description. The callers only switch it off; it has no text.
 */
public class Description extends ComponentBase {
}
