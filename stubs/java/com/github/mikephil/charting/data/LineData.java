// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's LineData: the lines of a LineChart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }

    /**
     * Appends e to the data set at dataSetIndex; an index outside the list is ignored.
     */
    public void addEntry(Entry e, int dataSetIndex) {
        if (dataSetIndex >= 0 && dataSetIndex < mDataSets.size()) {
            mDataSets.get(dataSetIndex).addEntry(e);
        }
    }
}
