/*
 * Wraps an MPAndroidChart LineChart in a FrameLayout, together with two axis unit labels, two unit
 * spinners and two rows of line checkboxes, all inflated from one layout. A subclass fills
 * lineBeanList, leftBeanList and rightBeanList, then calls initLine to build one data set per line
 * under the key "line"+index, and initSpinner to offer the units. Spinner and checkbox choices go
 * into showLineBeanLeft and showLineBeanRight, and setLineVisibility turns those into data-set
 * visibility. addData appends points and keeps running Y extremes for each axis, and
 * notifyDataChanged uses those extremes to pad the axes and scroll the view. In move mode the view
 * follows the newest XRangeMaximum+1 points.
 */
package com.example.cem.cemview.linechart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.cem.cemview.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet.Mode;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 折线图
 *
 */
public class CEMBaseLineChart extends FrameLayout implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * 可视化最大范围
     */
    private int XRangeMaximum = 10;
    /**
     * 显示x轴坐标文字数量
     */
    private int lableCount = 5;
    /**
     * 模式，默认移动模式
     */
    private int showMode = SHOW_MOVE;
    /**
     * 移动模式
     */
    public final static int SHOW_MOVE = 1;
    /**
     * 示波器模式
     */
    public final static int SHOW_SCANNER = 2;

    /**
     * Maps each right-axis unit name to the lines shown when that unit is picked; the spinner
     * position, initUnit and getListBeanUnit all turn back into a key by rebuilding an array from
     * keySet, so the map must not change between those calls.
     */
    protected HashMap<String, List<LineBean>> rightBeanList; // 右边的
    protected HashMap<String, List<LineBean>> leftBeanList;//左边的
    /**
     * Every line of the chart; the bean at index i gets data-set key "line"+i, and initLine writes
     * that key back into its keyName.
     */
    protected List<LineBean> lineBeanList;
    protected TextView leftUnit;
    protected TextView rightUnit;
    protected LinearLayout left_show;
    protected LinearLayout right_show;
    protected Spinner leftSpinner;
    protected Spinner rightSpinner;
    /**
     * 曲线类型,参考点名枚举
     */
    protected CEMLineChartEnum lineType = CEMLineChartEnum.History;
    private LineChart lineChart;
    /**
     * Data sets by key; createNewLine adds each one to the chart's LineData at the same time, so
     * both must be reset together, as clearAllDatas does.
     */
    private HashMap<String, LineDataSet> localSets = new HashMap<>();
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    /**
     * 左边y轴单位颜色
     */
    private int leftUnitColor = Color.RED;
    /**
     * 右边y轴单位颜色
     */
    private int rightUnitColor = Color.GRAY;
    /**
     * 是否显示坐标点
     */
    private boolean isDrawCircles = true;
    /**
     * 是否显示值
     */
    private boolean isDrawValues = false;
    /**
     * 曲线最大点
     */
    protected Entry leftMax = null;
    /**
     * Running Y extremes of the visible lines on each axis; null means not known yet, and the axis
     * padding code then leaves that axis alone.
     */
    protected Entry leftMin = null;
    protected Entry rightMax = null;
    protected Entry rightMin = null;

    protected CEMLineChartEnum chartEnum = CEMLineChartEnum.FormatterNumber;

    private View rootView;
    /**
     * One shared placeholder at x = -1, put into every new data set so an empty line still has a
     * point; addData finds it by identity and removes it before the first real value.
     */
    private Entry firstEntry;
    /**
     * Lines picked on the left side; a line is visible if it is in this list or in the right one.
     */
    private List<LineBean> showLineBeanLeft; //显示的线
    private List<LineBean> showLineBeanRight; //显示的线

    /**
     * The layout is inflated without a parent and then added as the only child; initLineChart runs
     * first so the axes exist and the unit labels can copy their style.
     */
    public CEMBaseLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must exist before any data set is built, because initLineDataSet adds it to each new
        // set.
        firstEntry = new Entry(-1, 0);
        rootView = LayoutInflater.from(context).inflate(R.layout.cem_linechart, null);
        lineChart = (LineChart) rootView.findViewById(R.id.line_chart);
        left_show = (LinearLayout) rootView.findViewById(R.id.left_show);
        right_show = (LinearLayout) rootView.findViewById(R.id.right_show);
        leftUnit = (TextView) rootView.findViewById(R.id.left_unit);
        rightUnit = (TextView) rootView.findViewById(R.id.right_unit);
        leftSpinner = (Spinner) rootView.findViewById(R.id.leftSpinner);
        rightSpinner = (Spinner) rootView.findViewById(R.id.rightSpinner);
        showLineBeanLeft = new ArrayList<>();
        showLineBeanRight = new ArrayList<>();
        initLineChart();
        addView(rootView);
    }

    public CEMBaseLineChart(Context context) {
        this(context, null);
    }

    public CEMBaseLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colors both the inflated root and the chart, while the public setBackgroundColor override
     * colors only the chart.
     */
    protected void setBackgroudColor(int color){
        rootView.setBackgroundColor(color);
        lineChart.setBackgroundColor(color);
    }

    /**
     * 获取图表显示模式
     * @return
     */
    public int getShowMode() {
        return showMode;
    }

    /**
     * 设置图表显示模式
     * @param showMode
     */
    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public LineChart getLineChart() {
        return lineChart;
    }

    public void setAnimateXY(int durationMillisX, int durationMillisY) {
        getLineChart().animateXY(durationMillisX, durationMillisY);
    }

    /**
     * Returns the live map, so changes made by a caller also change what the chart code sees.
     */
    public HashMap<String, LineDataSet> getLocalSets() {
        return localSets;
    }

    /**
     * Runs once from the constructor; setYAxis needs the unit TextViews already found, and the
     * empty LineData set here lets createNewLine add data sets without a null check.
     */
    protected void initLineChart() {
        lineChart.setNoDataText("no data");
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setNoDataTextColor(Color.BLACK);
        lineChart.setDrawGridBackground(true); //控件后面背景颜色开关
        lineChart.setDrawBorders(true);//上下框
        lineChart.setBorderColor(Color.GRAY);
        lineChart.setBorderWidth(1f);
        lineChart.setLogEnabled(false);
        lineChart.setScaleEnabled(true);//缩放
        lineChart.setTouchEnabled(true);
        lineChart.setVisibleXRangeMaximum(XRangeMaximum);
        lineChart.setPinchZoom(true);//默认 允许XY轴同时缩放

        setXAxis();
        setYAxis();
        setLegend();
        lineChart.animateXY(1000, 1000);

        lineChart.setData(new LineData());

        setBackgroudColor(Color.WHITE);

        lineChart.moveViewToX(0);
        lineChart.setScaleMinima(1f, 1f);
        // Refreshing with an identity matrix drops any zoom or pan, so the chart starts unscaled
        // at x = 0.
        lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
    }

    @Override
    public void setBackgroundColor(int color) {
        lineChart.setBackgroundColor(color);
    }

    public void rightYEnable(boolean enable) {
        rightAxis.setEnabled(enable);
    }

    public void setDrawGridBackground(boolean flag) {
        lineChart.setDrawGridBackground(flag);
    }

    protected void setScaleEnabled(boolean flag) {
        lineChart.setScaleEnabled(flag);
    }

    protected void setTouchEnabled(boolean flag) {
        lineChart.setTouchEnabled(flag);
    }

    /**
     * Expects leftBeanList and rightBeanList to be filled and initLine to have run; each spinner
     * lists its map's keys in keySet order, and a side with no units hides its spinner.
     */
    protected void initSpinner() {
        if (leftBeanList != null && leftBeanList.size() > 0) {
            leftSpinner.setVisibility(VISIBLE);

            Set<String> leftSet = leftBeanList.keySet();
            String[] array = leftSet.toArray(new String[leftSet.size()]);
            ArrayAdapter<String> leftAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, array);
            leftAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            leftSpinner.setAdapter(leftAdapter);
            leftSpinner.setOnItemSelectedListener(this);
            // Posted so it runs after layout, when the spinner's measured height is known; the
            // bottom offset then leaves room for the spinner plus 100 px under the plot, with 80
            // px on each side.
            leftSpinner.post(new Runnable() {

                @Override
                public void run() {
                    getLineChart().setViewPortOffsets(80, 10, 80, leftSpinner.getMeasuredHeight() + 100);

                }
            });
        } else {
            leftSpinner.setVisibility(View.GONE);
        }

        if (rightBeanList != null && rightBeanList.size() > 0) {
            rightSpinner.setVisibility(VISIBLE);
            Set<String> rightSet = rightBeanList.keySet();
            String[] array = rightSet.toArray(new String[rightSet.size()]);
            ArrayAdapter<String> rightAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, array);
            rightAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            rightSpinner.setAdapter(rightAdapter);
            rightSpinner.setOnItemSelectedListener(this);
            rightSpinner.post(new Runnable() {

                @Override
                public void run() {
                    getLineChart().setViewPortOffsets(80, 10, 80, rightSpinner.getMeasuredHeight() + 100);

                }
            });
        } else {
            rightSpinner.setVisibility(View.GONE);
        }
        //至少有一个可以选中
        if (leftBeanList != null && leftBeanList.size() > 0) {
            leftSpinner.setSelection(0);
        }
        if (rightBeanList != null && rightBeanList.size() > 0) {
            rightSpinner.setSelection(0);
        }
    }

    public int getLeftUnitColor() {
        return leftUnitColor;
    }

    public void setLeftUnitColor(int leftUnitColor) {
        this.leftUnitColor = leftUnitColor;
    }

    public int getRightUnitColor() {
        return rightUnitColor;
    }

    public void setRightUnitColor(int rightUnitColor) {
        this.rightUnitColor = rightUnitColor;
    }

    /**
     * Turns the current spinner position back into a unit name through the same keySet order that
     * built the adapter, and shows it in the configured color.
     */
    private void initUnit() {
        if (leftBeanList != null && leftBeanList.size() > 0) {
            int index = leftSpinner.getSelectedItemPosition();
            Set<String> leftSet = leftBeanList.keySet();
            String[] array = leftSet.toArray(new String[leftSet.size()]);
            setLeftUnit(array[index], leftUnitColor);
        }
        if (rightBeanList != null && rightBeanList.size() > 0) {
            int index = rightSpinner.getSelectedItemPosition();
            Set<String> rightSet = rightBeanList.keySet();
            String[] array = rightSet.toArray(new String[rightSet.size()]);
            setRightUnit(array[index], rightUnitColor);
        }
    }

    /**
     * 导入线
     * <p>
     * 调用顺序：
     * 1.初始化线图表{@link #initLineChart()}
     * 2.创建曲线{@link #initLine()}
     * 3.添加数据
     */
    protected void initLine() {
        localSets.clear();
        if (lineBeanList != null) {
            for (int i = 0; i < lineBeanList.size(); i++) {
                String keyName = "line" + i;
                createNewLine(keyName, lineBeanList.get(i).getColor());
                setAxisDependency(keyName, lineBeanList.get(i).getYOrientation());
                lineBeanList.get(i).keyName = keyName;
            }
        }
    }

    /**
     * The axis maximum starts at 1 and only grows in addData as lines get longer; five labels are
     * forced at even spacing, and granularity 1 keeps labels from repeating on integer x values.
     */
    protected void setXAxis() {
        xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setGridColor(Color.GRAY);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);//图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘
        xAxis.setLabelRotationAngle(0f);
        xAxis.setLabelCount(this.lableCount, true);
        xAxis.setGranularity(1f);//避免重复坐标轴问题
        // This later call wins, so the setting stays off.
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setAxisMaximum(1.0f);
    }

    protected void setXAxisValueFormatter(IAxisValueFormatter formatter) {
        xAxis.setValueFormatter(formatter);
    }

    protected void setLeftAxisValueFormatter(IAxisValueFormatter formatter) {
        leftAxis.setValueFormatter(formatter);
    }

    /**
     * Both axes get ten labels; only the left one draws grid lines, which are dashed 5 on and 5
     * off.
     */
    private void setYAxis() {
        //Y 轴左右各设置一个
        rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setTextColor(Color.GRAY);
        rightAxis.setGridColor(Color.GRAY);
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(10);

        leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.GRAY);
        leftAxis.setLabelCount(10);
        leftAxis.enableGridDashedLine(5, 5, 0);
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setDrawZeroLine(false);

        // The unit labels copy the axis text color and size, and the size is applied in raw pixels
        // so it matches the axis text; setLeftUnit and setRightUnit later replace the color.
        leftUnit.setTextColor(leftAxis.getTextColor());
        rightUnit.setTextColor(rightAxis.getTextColor());
        leftUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftAxis.getTextSize());
        rightUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightAxis.getTextSize());
    }

    public void setLeftUnit(String unit, int color) {
        leftUnit.setText(unit);
        leftUnit.setTextColor(color);
    }

    public void setRightUnit(String unit, int color) {
        rightUnit.setText(unit);
        rightUnit.setTextColor(color);
    }

    /**
     * Legend entries draw no color form, and the chart description is switched off.
     */
    private void setLegend() {
        Legend legend = lineChart.getLegend();
        legend.setTextSize(10);
        legend.setForm(Legend.LegendForm.NONE);
        legend.setFormLineWidth(10f);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
    }

    public XAxis getxAxis() {
        return xAxis;
    }

    public YAxis getRightAxis() {
        return rightAxis;
    }

    public YAxis getLeftAxis() {
        return leftAxis;
    }

    /**
     * 是否显示曲线点
     *
     * @param isDrawCircles
     */
    public void setDrawCircles(boolean isDrawCircles) {
        this.isDrawCircles = isDrawCircles;
    }


    public void setDrawValues(boolean isDrawValues) {
        this.isDrawValues = isDrawValues;
    }

    /**
     * 初始化折线数据集
     * @param color
     * @return
     */
    private LineDataSet initLineDataSet(int color) {
        LineDataSet set = new LineDataSet(new ArrayList<Entry>(), "");
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(2f);
        set.setDrawCircles(isDrawCircles);
        set.setCircleRadius(2f);
        set.enableDashedHighlightLine(10, 5, 0);
        set.setMode(Mode.LINEAR);
        set.setHighlightEnabled(false);
        set.setHighlightLineWidth(1f);
        set.setHighLightColor(Color.GRAY);
        set.setDrawValues(isDrawValues);
        set.setValueTextColor(Color.BLACK);
        set.setValueTextSize(9f);
        set.setFillColor(Color.BLACK);
        set.addEntry(firstEntry);
        return set;
    }

    /**
     * If the key already exists, the new set is dropped and the existing one is kept, so the chart
     * data and localSets stay in step.
     */
    protected void createNewLine(String key, int color) {
        LineDataSet set = initLineDataSet(color);
        LineData data = lineChart.getData();
        if (!localSets.containsKey(key)) {
            data.addDataSet(set);
            localSets.put(key, set);
        }
    }

    /**
     * Keeps lineBeanList and the selected-line lists, and rebuilds empty sets under the same keys,
     * so keyName values and spinner choices stay valid; visibility is applied again on the next
     * notifyDataChanged.
     */
    public void clearAllDatas() {
        getLineChart().clear();
        getLocalSets().clear();
        leftMax = null;
        leftMin = null;
        rightMax = null;
        rightMin = null;
        lineChart.setData(new LineData());
        initLine();

    }

    /**
     * An unknown key is ignored.
     */
    protected void setAxisDependency(String key, AxisDependency dependency) {
        if (localSets != null && localSets.get(key) != null) {
            localSets.get(key).setAxisDependency(dependency);
        }
    }

    /**
     * Each unit label is made at least as wide as the chart offset on its side minus 10 px, so it
     * lines up with the axis labels.
     */
    protected void setUnitWidth() {
        leftUnit.setMinWidth((int) lineChart.getViewPortHandler()
                .offsetLeft() - 10);
        rightUnit.setMinWidth((int) lineChart.getViewPortHandler()
                .offsetRight() - 10);

    }

    /**
     * 求Y的最大最小，在add the point 时使用
     *
     * @param entry 点
     */
    private void calcYMinMax(Entry entry, String key) {
        if (!isShowLine(key)) {
            return;
        }
        if (localSets.get(key).getAxisDependency() == AxisDependency.LEFT) {
            if (leftMax == null || leftMax.getY() < entry.getY() || leftMax.getY() == entry.getY()) {
                leftMax = entry.copy();
            }
            if (leftMin == null || leftMin.getY() > entry.getY() || leftMin.getY() == entry.getY()) {
                leftMin = entry.copy();
            }
        } else {
            if (rightMax == null || rightMax.getY() < entry.getY() || rightMax.getY() == entry.getY()) {
                rightMax = entry.copy();
            }
            if (rightMin == null || rightMin.getY() > entry.getY() || rightMin.getY() == entry.getY()) {
                rightMin = entry.copy();
            }
        }
    }

    /**
     * Compares by value because the stored extremes are copies and never the same object as the
     * chart's entries.
     */
    private boolean equalsEntry(Entry entry1, Entry entry2) {
        return entry1.getX() == entry2.getX() && entry1.getY() == entry2.getY();
    }


    /**
     * 获取可见线最大值
     *
     * @param axisDependency 左/右
     * @param isAdd          是否是添加
     * @return
     */
    private Entry getLineScreenMax(AxisDependency axisDependency, boolean isAdd) {

        Entry entry = null;
        for (String key : localSets.keySet()) {
            LineDataSet dataSet = localSets.get(key);
            if (dataSet.getAxisDependency() == axisDependency && dataSet.isVisible()) {
                List<Entry> list = dataSet.getValues();
                int start = dataSet.getEntryCount() - XRangeMaximum - 1;
                if (isAdd) {
                    start++;
                }
                if (start < 0) {
                    start = 0;
                }
                for (int i = start; i < list.size(); i++) {
                    if (entry == null) {
                        entry = list.get(i);
                    } else {
                        if (entry.getY() < list.get(i).getY()) {
                            entry = list.get(i).copy();
                        }
                    }
                }
            }
        }
        if (entry != null) {
            if (axisDependency == AxisDependency.LEFT) {
                leftMax = entry;
            } else {
                rightMax = entry;
            }
        }
        return entry;
    }

    /**
     * 获取可见线最小值
     *
     * @param axisDependency 左/右
     * @param isAdd          是否是添加
     * @return
     */
    private Entry getLineScreenMin(AxisDependency axisDependency, boolean isAdd) {
        Entry entry = null;
        for (String key : localSets.keySet()) {
            LineDataSet dataSet = localSets.get(key);
            if (dataSet.getAxisDependency() == axisDependency && dataSet.isVisible()) {
                List<Entry> list = dataSet.getValues();
                int start = dataSet.getEntryCount() - XRangeMaximum - 1;
                if (isAdd) {
                    start++;
                }
                if (start < 0) {
                    start = 0;
                }
                for (int i = start; i < list.size(); i++) {
                    if (entry == null) {
                        entry = list.get(i);
                    } else {
                        if (entry.getY() > list.get(i).getY()) {
                            entry = list.get(i).copy();
                        }
                    }
                }
            }
        }
        if (entry != null) {
            if (axisDependency == AxisDependency.LEFT) {
                leftMin = entry;
            } else {
                rightMin = entry;
            }
        }
        return entry;
    }


    /**
     * Gets the point that is about to leave the view; only when that point is the stored extreme
     * of its axis is the window scanned again, so most additions skip the full scan.
     */
    private void calcOutYMinMax(Entry entry, String key) {
        if (!isShowLine(key)) {
            return;
        }
        AxisDependency axisDependency = localSets.get(key).getAxisDependency();
        if (axisDependency == AxisDependency.LEFT) {
            if (equalsEntry(entry, leftMax)) {
                getLineScreenMax(axisDependency, true);
            }
            if (equalsEntry(entry, leftMin)) {
                getLineScreenMin(axisDependency, true);
            }
        } else {
            if (equalsEntry(entry, rightMax)) {
                getLineScreenMax(axisDependency, true);
            }
            if (equalsEntry(entry, rightMin)) {
                getLineScreenMin(axisDependency, true);
            }
        }

    }


    protected void addData(String key, float addValue) {
        LineDataSet set = localSets.get(key);
        if (set != null) {
            // The set still holds only the placeholder added by initLineDataSet, matched by
            // identity, so it is dropped before the first real point. The extremes of this line's
            // axis are cleared, so the next calcYMinMax starts fresh; the other axis keeps its own.
            if (set.getValues().size() == 1 && set.getValues().get(0) == firstEntry) {
                set.removeEntry(firstEntry);
                if (set.getAxisDependency() == AxisDependency.LEFT) {
                    leftMin = null;
                    leftMax = null;
                } else {
                    rightMin = null;
                    rightMax = null;
                }
            }
            // With a range of 10 and 11 entries, index 0 is the point about to leave view; the
            // rescan then covers indices 1 to 10, and calcYMinMax below adds the new point at x =
            // 11.
            if (set.getEntryCount() > XRangeMaximum && showMode == SHOW_MOVE) {
                Entry entry = set.getValues().get(set.getEntryCount() - XRangeMaximum - 1);
                calcOutYMinMax(entry, key);
            }
            LineData data = lineChart.getLineData();
            // The x value is the current entry count, so after the placeholder is removed, points
            // sit at x = 0, 1, 2 and so on.
            Entry entry = new Entry(set.getValues().size(), addValue);
            data.addEntry(entry, data.getIndexOfDataSet(set));
            if (showMode == SHOW_MOVE || showMode == SHOW_SCANNER) {
                calcYMinMax(entry, key);
            }
        }

        // The X axis is shared by all lines, so the latest addData call decides it: the maximum
        // grows to the entry count, and the minimum is −1 while a set has at most one point, so a
        // lone point at x = 0 stays clear of the edge.
        if (set != null) {
            if (set.getEntryCount() >= xAxis.getAxisMaximum()) {
                xAxis.setAxisMaximum(set.getEntryCount());
            }
            if (set.getEntryCount() > 1) {
                xAxis.setAxisMinimum(0);
            } else {
                xAxis.setAxisMinimum(-1);
            }
        }

    }

    /**
     * 根据最大最小值为Y轴预留上下边距
     */
    private void setReservedDegrees() {
        if (localSets != null) {
            if (lineChart.getLineData().getEntryCount() > XRangeMaximum) {
                if (leftMax != null && leftMin != null) {
                    float leftReserved = (leftMax.getY() - leftMin.getY()) / 10;
                    leftAxis.setAxisMaximum(leftMax.getY() + leftReserved);
                    leftAxis.setAxisMinimum(leftMin.getY() - leftReserved);
                }

                if (rightMax != null && rightMin != null) {
                    float rightReserved = (rightMax.getY() - rightMin.getY()) / 10;
                    rightAxis.setAxisMaximum(rightMax.getY() + rightReserved);
                    rightAxis.setAxisMinimum(rightMin.getY() - rightReserved);
                }

            }
        }
    }

    /**
     * Reapplies line visibility before the chart recalculates its data, then handles each set
     * under the keys "line0" up to "line"+(size−1), which initLine creates.
     */
    public void notifyDataChanged() {
        if (showMode == SHOW_MOVE) {
            if (lineType == CEMLineChartEnum.Real) {
                setReservedDegrees();
            }
        }
        //设置曲线可见性
        setLineVisibility();
        lineChart.notifyDataSetChanged();
        for (int i = 0; i < localSets.size(); i++) {
            LineDataSet dataSet = localSets.get("line" + i);
            if (showMode == SHOW_MOVE) {
                lineChart.setVisibleXRangeMaximum(XRangeMaximum);
                // Moves the left edge to count − XRangeMaximum − 1, so 25 points with a range of
                // 10 show x = 14 to 24.
                lineChart.moveViewToX(dataSet.getValues().size() - XRangeMaximum - 1);
            } else {
                // Outside move mode the same tenth-of-span padding is applied on every call; the
                // left axis waits until the set has more than two entries.
                if (leftMax != null && leftMin != null && dataSet.getEntryCount() > 2) {
                    float leftReserved = (leftMax.getY() - leftMin.getY()) / 10;
                    leftAxis.setAxisMaximum(leftMax.getY() + leftReserved);
                    leftAxis.setAxisMinimum(leftMin.getY() - leftReserved);
                }
                if (rightMax != null && rightMin != null) {
                    float reserved = (rightMax.getY() - rightMin.getY()) / 10;
                    rightAxis.setAxisMaximum(rightMax.getY() + reserved);
                    rightAxis.setAxisMinimum(rightMin.getY() - reserved);
                }
                lineChart.invalidate();
            }
            lineChart.invalidate();
        }
    }

    /**
     * @param chartEnum Left Right
     * @param position
     * @return
     */
    private List<LineBean> getListBeanUnit(CEMLineChartEnum chartEnum, int position) {
        if (chartEnum == CEMLineChartEnum.Left) {
            Set<String> set = leftBeanList.keySet();
            String[] units = set.toArray(new String[set.size()]);
            return leftBeanList.get(units[position]);
        } else if (chartEnum == CEMLineChartEnum.Right) {
            Set<String> set = rightBeanList.keySet();
            String[] units = set.toArray(new String[set.size()]);
            return rightBeanList.get(units[position]);
        }
        return null;
    }


    /**
     * 曲线是否可见
     */
    private boolean isShowLine(String key) {
        return localSets.get(key).isVisible();
    }

    /**
     * 设置曲线可见性
     */
    private void setLineVisibility() {
        if (localSets != null) {
            if (localSets.size() == 0) {
                return;
            }
            if (lineBeanList != null) {

                for (LineBean lineBean : lineBeanList) {
                    boolean visible;
                    if (showLineBeanLeft.contains(lineBean) || showLineBeanRight.contains(lineBean)) {
                        //包含其中即显示
                        visible = true;
                    } else {
                        //都不包含 不显示
                        visible = false;
                    }
                    localSets.get(lineBean.keyName).setVisible(visible);
                }
            }
        }
    }

    /**
     * The spinner is identified by view id; the side's selected lines are replaced by the picked
     * unit's lines. Visibility is set before the move-mode rescan, which skips hidden sets and
     * uses the full window because nothing is being added.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("onItemSelected", (parent.getId() == leftSpinner.getId()) + "   position" + position);
        if (parent.getId() == leftSpinner.getId()) {
            List<LineBean> listBeanUnit = getListBeanUnit(CEMLineChartEnum.Left, position);
            showLineBeanLeft.clear();
            showLineBeanLeft.addAll(listBeanUnit);
            setLineVisibility();
            if (showMode == SHOW_MOVE) {
                getLineScreenMax(AxisDependency.LEFT, false);
                getLineScreenMin(AxisDependency.LEFT, false);
            }
        } else {
            List<LineBean> listBeanUnit = getListBeanUnit(CEMLineChartEnum.Right, position);
            showLineBeanRight.clear();
            showLineBeanRight.addAll(listBeanUnit);
            setLineVisibility();
            if (showMode == SHOW_MOVE) {
                getLineScreenMax(AxisDependency.RIGHT, false);
                getLineScreenMin(AxisDependency.RIGHT, false);
            }
        }
        initUnit();
        initLineView();
        notifyDataChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * 初始化选择项
     */
    private void initLineView() {
        left_show.removeAllViews();
        right_show.removeAllViews();
        if (localSets != null) {
            for (int i = 0; i < showLineBeanLeft.size(); i++) {
                // 取到线对象
                LineDataSet set = localSets
                        .get(showLineBeanLeft.get(i).keyName);
                if (set != null) {
                    left_show
                            .addView(createCheckBox(showLineBeanLeft.get(i)));
                }
            }

            for (int i = 0; i < showLineBeanRight.size(); i++) {
                // 取到线对象
                LineDataSet set = localSets
                        .get(showLineBeanRight.get(i).keyName);
                if (set != null) {
                    right_show
                            .addView(createCheckBox(showLineBeanRight.get(i)));
                }
            }
        }
    }

    /**
     * The box is checked before the listener is attached, so building it does not fire
     * onCheckedChanged.
     */
    private CheckBox createCheckBox(LineBean lineBean) {
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setText(lineBean.getLineName());
        checkBox.setTextColor(lineBean.getColor());
        checkBox.setTag(lineBean);
        checkBox.setChecked(true);
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setPadding(0, 0, 10, 0);
        return checkBox;
    }

    /**
     * The side is chosen by the bean's own Y-axis value, not by which row holds the box; checking
     * adds the bean back to that side's list and unchecking removes it. Visibility, a move-mode
     * rescan of that axis and a redraw follow.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LineBean lineBean = (LineBean) buttonView.getTag();
        if (localSets != null && localSets.get(lineBean.keyName) != null) {
            if (lineBean.getYAxis() == CEMLineChartEnum.Left) {
                if (isChecked) {
                    showLineBeanLeft.add(lineBean);
                } else {
                    showLineBeanLeft.remove(lineBean);
                }
                setLineVisibility();
                if (showMode == SHOW_MOVE) {
                    getLineScreenMax(AxisDependency.LEFT, false);
                    getLineScreenMin(AxisDependency.LEFT, false);
                }
            } else {
                if (isChecked) {
                    showLineBeanRight.add(lineBean);
                } else {
                    showLineBeanRight.remove(lineBean);
                }
                setLineVisibility();
                if (showMode == SHOW_MOVE) {
                    getLineScreenMax(AxisDependency.RIGHT, false);
                    getLineScreenMin(AxisDependency.RIGHT, false);
                }
            }
            notifyDataChanged();
        }
    }

}
