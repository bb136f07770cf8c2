/*
 * Compound view that inflates a layout holding a PieChart and a LinearLayout legend, then fills
 * both from one call. All constructors funnel into the three-argument one, which inflates the
 * layout into this view, looks up both children and hands the chart to a PieChartManagger for
 * drawing. Legend text size, swatch width and the visibility flags are set beforehand. addDatas
 * then clears the chart and legend and rebuilds them, pairing each entry with the color at the
 * same index.
 */
package com.norribex.temconnect.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.PieChartManagger;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class ConnectPieView extends FrameLayout{
    private PieChart pieChart;
    private LinearLayout legend;
    /**
     * Read only when addDatas builds the legend labels, so a change takes effect at the next
     * addDatas call. The int is widened for TextView.setTextSize, which treats it as scaled
     * pixels.
     */
    private int legendTextSize = 12;
    /**
     * Side length in pixels of each square color swatch. Like the text size, it applies only from
     * the next addDatas call.
     */
    private int legendWidth = 30;
    private PieChartManagger pieChartManagger;

    public ConnectPieView(@NonNull Context context) {
        this(context, null);
    }

    public ConnectPieView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectPieView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.pieview, this);
        pieChart = view.findViewById(R.id.pie_chat);
        legend = view.findViewById(R.id.legend_layout);
        pieChartManagger = new PieChartManagger(pieChart);
    }

    public void setLegendTextSize(int legendTextSize) {
        this.legendTextSize = legendTextSize;
    }

    public void setLegendWidth(int legendWidth) {
        this.legendWidth = legendWidth;
    }

    public void legendEnable(boolean enable){
        legend.setVisibility(enable ? View.VISIBLE:View.GONE);
    }

    public void pieEnable(boolean enable){
        // INVISIBLE keeps the chart's space in the layout, whereas legendEnable uses GONE, which
        // removes the legend's space entirely.
        pieChart.setVisibility(enable ?View.VISIBLE : View.INVISIBLE);
    }

    public void setPieWidthAndHeight(int width,int height){
        // Edits the chart's existing layout params in place. setLayoutParams is still called so
        // that the change triggers a new layout pass. Values are pixels or the
        // MATCH_PARENT/WRAP_CONTENT constants.
        ViewGroup.LayoutParams layoutParams = pieChart.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        pieChart.setLayoutParams(layoutParams);
    }

    public void addDatas(List<PieEntry> entries,List<Integer> colors){
        // Clearing both first makes repeated calls replace the previous chart and legend instead
        // of appending to them.
        pieChart.clear();
        legend.removeAllViews();
        pieChartManagger.showSolidPieChart(entries,colors);
        // colors must hold at least entries.size() values, since colors.get(i) is read for each
        // entry. Each entry adds two legend children in order: a colored square, then its label.
        for (int i = 0; i < entries.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(legendWidth,legendWidth);
            params.setMargins(20,0,0,0);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(params);
            layout.setBackgroundColor(colors.get(i));
            legend.addView(layout);
            TextView textView = new TextView(getContext());
            PieEntry pieEntry = entries.get(i);
            // The value is cast to int, which truncates it: an entry labelled "A" with value 12.7
            // shows "A: 12".
            textView.setText(pieEntry.getLabel() + ": " + (int)pieEntry.getValue());
            textView.setTextSize(legendTextSize);
            textView.setTextColor(getResources().getColor(R.color.home_blue));
            legend.addView(textView);
            // addView gave the TextView default LinearLayout params, so this cast holds, and the
            // margins are set on the params the legend uses when it lays out.
            LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            textParams.setMargins(10,0,20,0);
        }
    }
}
