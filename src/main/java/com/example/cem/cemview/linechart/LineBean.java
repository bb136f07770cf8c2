/*
 * Holds the display settings of one chart line: its name, unit, color and which Y axis it uses.
 * CEMLineChart groups beans by side and unit, reads the color when it creates data sets, and
 * matches check boxes by line name. getYOrientation turns the stored enum into the chart library's
 * axis dependency.
 */
package com.example.cem.cemview.linechart;

import com.github.mikephil.charting.components.YAxis;

public class LineBean {
    String keyName;
    private String unit;//LINE的单位
    private int color;//LINE的颜色
    private CEMLineChartEnum yAxis;//Y轴属性，左或右
    private String lineName;//LINE的名字


    /**
     * Leaves every field unset. With no Y axis set, the bean counts as a left-side line.
     */
    public LineBean() {
    }

    /**
     * 构造函数
     *
     * @param unit     line的单位
     * @param color    line的单位颜色
     * @param lineName 线的名字
     * @param yAxis    CEMLineChartEnum dataset显示在左或右轴
     */
    public LineBean(String lineName, String unit, int color, CEMLineChartEnum yAxis) {
        this.unit = unit;
        this.color = color;
        this.yAxis = yAxis;
        this.lineName = lineName;
    }

    /**
     * keyName has no setter in this class and is readable only from within the package.
     */
    String getKeyName() {
        return keyName;
    }

    /**
     * 设置线的名字
     *
     * @param lineName 线的名字
     */
    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    /**
     * 获取线的名字
     *
     * @return 线的名字
     */
    public String getLineName() {
        return lineName;
    }

    /**
     * 获取line的单位
     */
    public String getUnit() {
        return unit;
    }

    /**
     * 设置LINE的单位
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 获取单位颜色
     */
    public int getColor() {
        return color;
    }

    /**
     * 设置单位颜色
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 获取y轴属性左或又
     */
    public CEMLineChartEnum getYAxis() {
        return yAxis;
    }

    /**
     * 设置y轴属性左或又
     */
    public void setYAxis(CEMLineChartEnum yAxis) {
        this.yAxis = yAxis;
    }

    public YAxis.AxisDependency getYOrientation() {
        // Only Right maps to the right axis. Null, Left and any other enum value all map to LEFT.
        if (yAxis == null || yAxis == CEMLineChartEnum.Left)
            return YAxis.AxisDependency.LEFT;
        else if (yAxis == CEMLineChartEnum.Right)
            return YAxis.AxisDependency.RIGHT;
        else
            return YAxis.AxisDependency.LEFT;
    }
}
