package com.example.cem.cemview.linechart;

/**
 * Chart options: line type (Real, History), x-axis label formatter (FormatterDate, FormatterNumber)
 * and y-axis side (Left, Right).
 */
public enum CEMLineChartEnum {
    Real, History, FormatterDate, FormatterNumber, Left, Right
}
