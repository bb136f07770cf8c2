/*
 * Wraps a line chart that plots several named lines, fed one value per line on each call, against
 * either a time or a numeric X axis. setLineBeanList stores the line descriptions and groups them
 * by Y-axis side and unit. addDatas then creates one data set per description the first time it
 * finds none, named "line0", "line1" and so on, and appends one point to each. In date mode an X
 * value is mapped onto the start–end window in proportion to the first data set's entry count. The
 * custom renderer then splits each label at its spaces so that date and time draw on separate
 * rows. Touch and scaling depend on the line type, real-time or history.
 */
package com.example.cem.cemview.linechart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CEMLineChart extends CEMBaseLineChart {

    private OnChartValueSelectedListener onChartValueSelectedListener;

    private Date startDate, endDate;

    public CEMLineChart(Context context) {
        super(context);
        // Each constructor opens a default ten-second window starting now. The dates are set
        // before initCemLine runs because setXToDate returns early when either date is null, and
        // then no date formatter would be installed.
        startDate = new Date();
        endDate = new Date(startDate.getTime() + 10 * 1000);
        initCemLine();
    }

    public CEMLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        startDate = new Date();
        endDate = new Date(startDate.getTime() + 10 * 1000);
        initCemLine();
    }

    public CEMLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startDate = new Date();
        endDate = new Date(startDate.getTime() + 10 * 1000);
        initCemLine();
    }

    /**
     * 设置LineChart的chart点击监听
     *
     * @param onChartValueSelectedListener 监听事件
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener onChartValueSelectedListener) {
        // The listener is forwarded straight to the wrapped LineChart. The field copy is what
        // initCemLine checks before it reapplies a listener.
        this.onChartValueSelectedListener = onChartValueSelectedListener;
        getLineChart().setOnChartValueSelectedListener(onChartValueSelectedListener);
    }

    /**
     * 获取CEMLineChart存储的LineBean数据
     */
    public List<LineBean> getLineBeanList() {
        // Returns the stored reference itself. Changes made through it are not regrouped into the
        // left and right maps until setLineBeanList is called again.
        return lineBeanList;
    }

    /**
     * 设置CEMLineChart存储的LineBean数据
     *
     * @param lineBeanList 数据集合
     */
    public void setLineBeanList(List<LineBean> lineBeanList) {
        // The groups are rebuilt before initLine, initSpinner and setUnitWidth run, in that order.
        // Data sets that addDatas already created stay in place, so after switching to a list of a
        // different size, addDatas returns without adding points.
        this.lineBeanList = lineBeanList;
        initLineBean();
        initLine();
        initSpinner();
        setUnitWidth();
    }

    /**
     * 初始化LineBean数据
     */
    private void initLineBean() {
        // Both maps are created on first use and emptied on every call, so each call regroups from
        // scratch. A null bean list leaves both maps empty.
        if (leftBeanList == null) {
            leftBeanList = new HashMap<>();
        }
        if (rightBeanList == null) {
            rightBeanList = new HashMap<>();
        }
        leftBeanList.clear();
        rightBeanList.clear();
        if (lineBeanList != null) {
            for (LineBean lineBean :
                    lineBeanList) {
                // The key is the unit string, and the side comes from getYOrientation, which sends
                // every bean not marked Right to the left map. For example, beans A (V, Left), B
                // (%, Right) and C (V, no axis) give left {V: [A, C]} and right {%: [B]}, keeping
                // list order inside each group.
                if (lineBean.getYOrientation() == YAxis.AxisDependency.LEFT) {
                    if (!leftBeanList.containsKey(lineBean.getUnit())) {
                        ArrayList<LineBean> lineBeen = new ArrayList<>();
                        lineBeen.add(lineBean);
                        leftBeanList.put(lineBean.getUnit(), lineBeen);
                    } else {
                        leftBeanList.get(lineBean.getUnit()).add(lineBean);
                    }
                } else {
                    if (!rightBeanList.containsKey(lineBean.getUnit())) {
                        ArrayList<LineBean> lineBeen = new ArrayList<>();
                        lineBeen.add(lineBean);
                        rightBeanList.put(lineBean.getUnit(), lineBeen);
                    } else {
                        rightBeanList.get(lineBean.getUnit()).add(lineBean);
                    }
                }
            }
        }

    }

    /**
     * 初始化CEMLine比较特别的地方
     */
    private void initCemLine() {
        // Real disables touch and scaling, and every other value, including null, enables both.
        // setLineType, by contrast, changes nothing for values other than Real and History.
        if (lineType == CEMLineChartEnum.Real) {
            setTouchEnabled(false);
            setScaleEnabled(false);
        } else {
            setTouchEnabled(true);
            setScaleEnabled(true);
        }
        if (chartEnum == CEMLineChartEnum.FormatterDate) {
            setXToDate();
        } else if (chartEnum == CEMLineChartEnum.FormatterNumber) {
            setXToNumber();
        }
        // The right axis and the grid background are switched on for every instance, whatever its
        // type.
        rightYEnable(true);
        setDrawGridBackground(true);
        if (onChartValueSelectedListener != null)
            getLineChart().setOnChartValueSelectedListener(onChartValueSelectedListener);
    }

    /**
     * 设置x轴的格式化方式，时间或数字
     *
     * @param xFormat 枚举类型
     */
    public void setChartEnum(CEMLineChartEnum xFormat) {
        chartEnum = xFormat;
        // xFormat must not be null, because a switch on a null enum throws NullPointerException.
        switch (chartEnum) {
            // Any enum value other than the two formatter values is stored, but the current X
            // formatter stays as it is.
            case FormatterDate:
                setXToDate();
                break;
            case FormatterNumber:
                setXToNumber();
                break;
        }
    }

    /**
     * 设置线的类型，实时或历史，决定是否可触摸和缩放
     */
    public void setLineType(CEMLineChartEnum type) {
        lineType = type;
        switch (lineType) {
            // Only Real and History change touch and scaling. Any other value is stored here but
            // has no effect.
            case Real:
                setTouchEnabled(false);
                setScaleEnabled(false);
                break;
            case History:
                setTouchEnabled(true);
                setScaleEnabled(true);
                break;
        }
    }

    /**
     * 设置右Y轴精度
     *
     * @param precision 精度
     */
    public void setRightPrecision(final int precision) {
        getRightAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The pattern is built from the precision, so precision 2 gives "%.2f" and 3.14159
                // shows as "3.14". String.format uses the default locale, so the decimal separator
                // follows the device. A negative precision gives a pattern that String.format
                // rejects with an exception when the label is drawn.
                return String.format("%." + precision + "f", value);
            }
        });
    }

    /**
     * 设置左Y轴精度
     *
     * @param precision 精度
     */
    public void setLeftPrecision(final int precision) {
        getLeftAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.format("%." + precision + "f", value);
            }
        });
    }

    /**
     * 将X轴转换成时间
     */
    private void setXToDate() {
        // The splitting renderer is installed even when a date is missing. In that case the
        // previous X formatter stays in use.
        setDrawX();
        if (startDate == null || endDate == null)
            return;
        getxAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Negative X values are clamped to 0, so they show the start date.
                if (value >= 0) {
                    return getFormattedDate(value, getLineChart());
                } else {
                    return getFormattedDate(0, getLineChart());
                }
            }
        });
    }

    /**
     * 获取格式化的时间
     *
     * @param value          点的位置索引
     * @param lineChart        LineChart
     * @return 返回String的格式时间
     */
    private String getFormattedDate(float value, LineChart lineChart) {
        // A new formatter with the default time zone is made on each call. The single space in the
        // pattern is where CustomXAxisRenderer breaks each label into a date row and a time row.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            if (startDate != null && endDate != null && value > 0) {
                // Spreads the range evenly over one line's entry count (addDatas gives every line
                // one point per call), with integer division. For example, 10,000 ms and 5 entries
                // give 2,000 ms per index, so value 3 shows start + 6,000 ms. Any exception, such
                // as a zero entry count, yields "".
                long datePoints = (endDate.getTime() - startDate.getTime()) / lineChart.getLineData().getDataSets().get(0).getEntryCount();
                // The fractional part of value is kept until the final cast. For example, with
                // 2,000 ms per index, value 2.5 gives start + 5,000 ms.
                long lastTime = startDate.getTime() + (long) (value * datePoints);
                Date date = new Date(lastTime);
                return simpleDateFormat.format(date);
            } else if (value == 0 && startDate != null) {
                // Value 0 skips the division and shows startDate directly. A negative value, or a
                // positive one with a missing date, falls through to an empty label.
                return simpleDateFormat.format(startDate);
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * 设置X轴
     */
    private void setDrawX() {
        // The renderer gets the chart's viewport and the left-axis transformer, which it uses to
        // map X values to pixel positions.
        getLineChart().setXAxisRenderer(new CustomXAxisRenderer(getLineChart().getViewPortHandler(), getxAxis(), getLineChart().getTransformer(YAxis.AxisDependency.LEFT)));
    }

    /**
     * 设置结束开始时间
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    public void setDate(Date startDate, Date endDate) {
        // Both dates are stored before setXToDate runs, and that call installs the date formatter
        // even when the chart was in number mode. A null date still installs the renderer but
        // leaves the old formatter.
        this.startDate = startDate;
        this.endDate = endDate;
        setXToDate();
    }

    /**
     * 将X轴转换成数字
     */
    private void setXToNumber() {

        getxAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Concatenation uses Float.toString, so 3 shows as "3.0", and very large or very
                // small values switch to exponent form.
                return value + "";
            }
        });
    }


    /**
     * 清空所有数据
     */
    public void clearAllData() {
        // After clearAllDatas runs, the wrapped chart is told its data changed so that it can
        // redraw.
        clearAllDatas();
        getLineChart().notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data 添加数据
     */
    public void addDatas(float... data) {

        // A call is dropped without error when there is no bean list or when the number of values
        // differs from the number of beans.
        if (lineBeanList == null || data.length != lineBeanList.size())
            return;
        // Sets are created only when no local sets exist. Line i takes the color and axis side of
        // bean i, so three beans produce line0, line1 and line2.
        if (getLocalSets().size() == 0) {
            for (int i = 0; i < data.length; i++) {
                createNewLine("line" + i, lineBeanList.get(i).getColor());
                setAxisDependency("line" + i, lineBeanList.get(i).getYOrientation());
            }
        }
        // Sets may already exist from an earlier bean list of another size, so values are added
        // only when the set count matches the value count.
        if (getLocalSets().size() != data.length)
            return;
        for (int i = 0; i < data.length; i++) {
            // Value i goes to the set named "line" + i. With two beans, addDatas(20f, 55f) appends
            // 20 to line0 and 55 to line1.
            addData("line" + i, data[i]);
        }
    }

    /**
     * 设置Spinner view的背景
     *
     * @param id 背景资源id
     */
    public void setSpinnerBackgroundResource(int id) {
        // Neither spinner is null-checked, so both must already exist.
        leftSpinner.setBackgroundResource(id);
        rightSpinner.setBackgroundResource(id);
    }

    /**
     * 设置选项view的布局 background
     *
     * @param id 布局资源id
     */
    public void setDropDownViewResource(int id) {
        ((ArrayAdapter) leftSpinner.getAdapter()).setDropDownViewResource(id);
        ((ArrayAdapter) rightSpinner.getAdapter()).setDropDownViewResource(id);

    }

    /**
     * 获取左视图
     *
     * @return 左侧线选择视图
     */
    public LinearLayout getLeftShowLineView() {
        return left_show;
    }

    public void checkLine(String lineName, boolean isCheck) {
        // The left panel is searched first, and the method returns at the first CheckBox whose
        // tagged bean has this name, so a name used on both sides only affects the left line.
        // Every child must be a CheckBox, and untagged children are skipped. If no name matches,
        // nothing changes.
        int count = left_show.getChildCount();
        for (int i = 0; i < count; i++) {
            CheckBox checkBox = (CheckBox) left_show.getChildAt(i);
            Object object = checkBox.getTag();
            if (object != null) {
                LineBean lineBean = (LineBean) object;
                if (lineBean.getLineName().equals(lineName)) {
                    checkBox.setChecked(isCheck);
                    return;
                }
            }

        }
        // The right panel is reached only when no left child matched.
        count = right_show.getChildCount();
        for (int i = 0; i < count; i++) {
            CheckBox checkBox = (CheckBox) right_show.getChildAt(i);
            Object object = checkBox.getTag();
            if (object != null) {
                LineBean lineBean = (LineBean) object;
                if (lineBean.getLineName().equals(lineName)) {
                    checkBox.setChecked(isCheck);
                    return;
                }
            }

        }

    }

    /**
     * 获取右视图
     *
     * @return 右侧线选择视图
     */
    public LinearLayout getRightShowLineView() {
        return right_show;
    }

    /**
     * 获取左 Spinner
     *
     * @return 左 Spinner
     */
    public Spinner getLeftSpinnerView() {
        return leftSpinner;
    }

    /**
     * 获取右 Spinner
     *
     * @return 右 Spinner
     */
    public Spinner getRightSpinnerView() {
        return rightSpinner;
    }

    /**
     * X轴标签按空格分行绘制
     */
    class CustomXAxisRenderer extends XAxisRenderer {
        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            // Each space-separated piece becomes its own row, drawn one text size lower than the
            // row before. With a 30 px text size, the label "A B C" draws rows at y, y + 30 and y
            // + 60. Numeric labels contain no space, so they draw on a single row.
            String date[] = formattedLabel.split(" ");
            for (int i = 0; i < date.length; i++) {
                float lineHeight = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, date[i], x, y + lineHeight, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }

}
