package com.norribex.temconnect.tools;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Puts entries on a PieChart as filled slices.
 */
public class PieChartManagger {
    private final PieChart pieChart;

    public PieChartManagger(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    /**
     * colors are matched to entries by index.
     */
    public void showSolidPieChart(List<PieEntry> entries, List<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        pieChart.setData(new PieData(dataSet));
        pieChart.invalidate();
    }
}
