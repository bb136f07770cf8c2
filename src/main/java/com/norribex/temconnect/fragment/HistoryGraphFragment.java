/*
 * Shows temperature history as a single left-axis line chart, beside a readout of one reading's
 * temperature, unit, status and time. Callers either replace all data with notifyData or append to
 * it with notifyAddData. Both keep the readings in tempValues, set the chart's date span from the
 * first and last reading's time, plot each temperature in the unit held in TemUtils.tempUnit, and
 * fill the readout from the newest reading. Tapping a point goes to onValueSelected, which uses
 * the entry's x value as an index into tempValues. onInitView must run before either update
 * method, since they use the chart and text views it finds.
 */
package com.norribex.temconnect.fragment;

import android.view.View;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.TemDataBean;
import com.norribex.temconnect.tools.TemUtils;
import com.example.cem.cemview.linechart.CEMLineChart;
import com.example.cem.cemview.linechart.CEMLineChartEnum;
import com.example.cem.cemview.linechart.LineBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tjy.Tools.log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryGraphFragment extends BaseFragment implements OnChartValueSelectedListener {

  private  CEMLineChart cemLineChart;
  private  TextView select_tem, tem_unit, tem_status;

  private TextView select_date;
  /**
   * Every reading currently held, in the order it arrived; onValueSelected indexes into it by
   * chart x value, so it must stay in step with the chart's points.
   */
  private List<TemDataBean> tempValues = new ArrayList<>();
  /**
   * Parses each reading's time string; a time not in this pattern throws, and the catch in the
   * update methods then ends that update with only the steps before the failure applied.
   */
  private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

  @Override
  public void onInitView() {
    select_tem = findViewById(R.id.select_tem);
    tem_unit = findViewById(R.id.tem_unit);
    tem_status = findViewById(R.id.tem_status);
    select_date = findViewById(R.id.select_date);
    cemLineChart = findViewById(R.id.cem_line_chart);
    cemLineChart.setBackgroundColor(getResources().getColor(R.color.white));
    cemLineChart.getLineChart().setGridBackgroundColor(getResources().getColor(R.color.white));
    cemLineChart.setDrawValues(false);
    cemLineChart.setDrawCircles(true);
    cemLineChart.setShowMode(CEMLineChart.SHOW_SCANNER);
    cemLineChart.setLineType(CEMLineChartEnum.History);
    // The x axis is set up for dates, which is why both update methods pass the first and last
    // reading times to setDate.
    cemLineChart.setChartEnum(CEMLineChartEnum.FormatterDate);
    cemLineChart.setLeftPrecision(1);
    cemLineChart.getLineChart().setDoubleTapToZoomEnabled(false);//设置双击不能缩放
    List<LineBean> list = new ArrayList<>();
    // One series only, on the left axis; the update methods' setHighlightEnabled call on data set
    // 0 relies on it being the only data set.
    list.add(new LineBean("tem", "", getResources().getColor(R.color.home_blue), CEMLineChartEnum.Left));
    cemLineChart.setLineBeanList(list);
    cemLineChart.getLineChart().setOnChartValueSelectedListener(this);
    cemLineChart.getLeftShowLineView().setVisibility(View.GONE);
    cemLineChart.getLineChart().getAxis(YAxis.AxisDependency.LEFT);
    cemLineChart.rightYEnable(false);
    cemLineChart.notifyDataChanged();
  }

  @Override
  public int setContentView() {
    return R.layout.fragment_historygraph;
  }

  /**
   * Appends list to tempValues and plots only the new readings, so earlier points stay on the
   * chart while the date span runs from the first stored reading to the newest. Example: with 10
   * readings held and 5 passed in, tempValues holds 15, 5 points are added, and the readout shows
   * the 15th.
   */
  public void notifyAddData(List<TemDataBean> list, String devicetype ){
    tempValues.addAll(list);
    log.e("==========" +tempValues.size());
    onNothingSelected();
    // Any exception inside, such as an unparseable time or temperature string, is caught below and
    // stops the update at that point without a message.
    try {

      if (tempValues != null && tempValues.size() > 0) {
        cemLineChart.rightYEnable(false);
        // The span uses list positions rather than the earliest and latest times, so it matches
        // the data only when readings arrive in time order.
        Date firstDate = formatter.parse(tempValues.get(0).getTime());
        Date lastDate = formatter.parse(tempValues.get(tempValues.size()-1).getTime());
        cemLineChart.setDate(firstDate, lastDate);
        if (tempValues == null || tempValues.size() == 0) {
          return;
        }
        cemLineChart.setLeftUnit(TemUtils.tempUnit.getUnitName() , getResources().getColor(R.color.home_blue));
        for (int i = 0; i < list.size(); i++) {
          // Temperature strings are parsed as floats and passed through fToC only when the Celsius
          // unit is selected, so stored readings are handled as Fahrenheit.
          float y = Float.valueOf(list.get(i).getTemperature());
          if (TemUtils.tempUnit == TemUtils.TempUnit.CUnit) {
            y = TemUtils.fToC(y);
          }
          cemLineChart.addDatas(y);
        }
        // The chart is redrawn once after all points are added, not after each point.
        cemLineChart.notifyDataChanged();
        cemLineChart.getLineChart().getLineData().getDataSets().get(0).setHighlightEnabled(true);
        String firstTemp = tempValues.get(0).getTemperature();
        String lastTemp = tempValues.get(tempValues.size()-1).getTemperature();
        if (TemUtils.tempUnit == TemUtils.TempUnit.CUnit) {
          firstTemp = "" + TemUtils.fToC(Double.valueOf(firstTemp));
          lastTemp = "" + TemUtils.fToC(Double.valueOf(lastTemp));
        }
        // The readout shows the newest reading, converted the same way as the chart.
        select_tem.setText(lastTemp);
        tem_unit.setText(TemUtils.tempUnit.getUnitName());
        // status holds a string resource id, or -1 when no label applies; the newest reading's
        // state text is matched against four fixed values, and which labels they map to depends on
        // the device type.
        int status = -1;
        if (devicetype.equals("DT-8816H")){
          if (tempValues.get(tempValues.size()-1).getState().equals("正常")){
            status = R.string.normal;
          }else if (tempValues.get(tempValues.size()-1).getState().equals("低烧")){
            status = R.string.low_fever;
          }else if (tempValues.get(tempValues.size()-1).getState().equals("高烧")){
            status =R.string.height_fever;
          } else if (tempValues.get(tempValues.size()-1).getState().equals("低温")){
            status = R.string.too_low;
          }
        }else {
          // For this device type both fever states share one label: a newest state of 低烧 or of 高烧
          // both give unnormal321.
          if (devicetype.equals("AI-321")){
            if (tempValues.get(tempValues.size()-1).getState().equals("正常")){
              status = R.string.normal;
            }else if (tempValues.get(tempValues.size()-1).getState().equals("低烧")||tempValues.get(tempValues.size()-1).getState().equals("高烧")){
              status = R.string.unnormal321;
            }else if (tempValues.get(tempValues.size()-1).getState().equals("低温")){
              status = R.string.too_low;
            }
          }else if (devicetype.equals("DT-270GT")){
            status = -1;
          } else {
            if (tempValues.get(tempValues.size()-1).getState().equals("正常")){
              status = R.string.normal;
            }else if (tempValues.get(tempValues.size()-1).getState().equals("低烧")){
              status = R.string.low_fever;
            }else if (tempValues.get(tempValues.size()-1).getState().equals("高烧")){
              status =R.string.height_fever;
            } else if (tempValues.get(tempValues.size()-1).getState().equals("低温")){
              status = R.string.too_low;
            }
          }
        }
        // -1 clears the status text instead of leaving the previous label in place.
        tem_status.setText(status == -1 ? "" : getString(status));
        select_date.setText(tempValues.get(tempValues.size()-1).getTime());
      }
    } catch (Exception e) {
    }
  }



  /**
   * Replaces all readings with list and rebuilds the chart through clearAllData, so tempValues and
   * the chart points again match one to one. Unlike notifyAddData, no device type here leaves the
   * status empty; every type other than the two named ones uses the four-label mapping.
   */
  public void notifyData(List<TemDataBean> list,String devicetype) {
    log.e("======刷新全部的数据====" + list.size());
    // Clearing first keeps tempValues indexes aligned with the chart's x values after the rebuild.
    tempValues.clear();
    tempValues.addAll(list);
    try {

      // With an empty list the chart is neither cleared nor redrawn, so it keeps its old points
      // while tempValues is empty.
      if (tempValues != null && tempValues.size() > 0) {
        cemLineChart.clearAllData();
        cemLineChart.rightYEnable(false);
        Date firstDate = formatter.parse(list.get(0).getTime());
        Date lastDate = formatter.parse(list.get(list.size() - 1).getTime());
        cemLineChart.setDate(firstDate, lastDate);
        log.e("---152---" + System.currentTimeMillis());
        if (list == null || list.size() < 0) {
          return;
        }
        cemLineChart.setLeftUnit(TemUtils.tempUnit.getUnitName() , getResources().getColor(R.color.home_blue));
        for (int i = 0; i < list.size(); i++) {
          float y = Float.valueOf(list.get(i).getTemperature());
          if (TemUtils.tempUnit == TemUtils.TempUnit.CUnit) {
            y = TemUtils.fToC(y);
          }
          cemLineChart.addDatas(y);
        }
        cemLineChart.notifyDataChanged();
        log.e("---175---" + System.currentTimeMillis());
        cemLineChart.getLineChart().getLineData().getDataSets().get(0).setHighlightEnabled(true);
        String firstTemp = tempValues.get(0).getTemperature();
        String lastTemp = tempValues.get(tempValues.size()-1).getTemperature();
        if (TemUtils.tempUnit == TemUtils.TempUnit.CUnit) {
          firstTemp = "" + TemUtils.fToC(Double.valueOf(firstTemp));
          lastTemp = "" + TemUtils.fToC(Double.valueOf(lastTemp));
        }
        select_tem.setText(lastTemp);
        tem_unit.setText(TemUtils.tempUnit.getUnitName());
        int status = -1;
        if (devicetype.equals("DT-8816H")){
          if (tempValues.get(tempValues.size()-1).getState().equals("正常")){
            status = R.string.normal;
          }else if (tempValues.get(tempValues.size()-1).getState().equals("低烧")){
            status = R.string.low_fever;
          }else if (tempValues.get(tempValues.size()-1).getState().equals("高烧")){
            status =R.string.height_fever;
          } else if (tempValues.get(tempValues.size()-1).getState().equals("低温")){
            status = R.string.too_low;
          }
        }else {
          if (devicetype.equals("AI-321")){
            if (tempValues.get(tempValues.size()-1).getState().equals("正常")){
              status = R.string.normal;
            }else if (tempValues.get(tempValues.size()-1).getState().equals("低烧")||tempValues.get(tempValues.size()-1).getState().equals("高烧")){
              status = R.string.unnormal321;
            }else if (tempValues.get(tempValues.size()-1).getState().equals("低温")){
              status = R.string.too_low;
            }
          }else {
            if (tempValues.get(tempValues.size()-1).getState().equals("正常")){
              status = R.string.normal;
            }else if (tempValues.get(tempValues.size()-1).getState().equals("低烧")){
              status = R.string.low_fever;
            }else if (tempValues.get(tempValues.size()-1).getState().equals("高烧")){
              status =R.string.height_fever;
            } else if (tempValues.get(tempValues.size()-1).getState().equals("低温")){
              status = R.string.too_low;
            }
          }
        }
        tem_status.setText(status == -1 ? "" : getString(status));
        // tempValues was just filled from list, so both have the same size and this is the newest
        // reading's time.
        select_date.setText(list.get(tempValues.size()-1).getTime());
      }
    } catch (Exception e) {
    }
  }

  /**
   * Shows the tapped point in the readout. The entry's x value is cast to int and used as the
   * index into tempValues, and its y value is shown as-is because the chart already holds it in
   * the selected unit. The status mapping here ignores device type and always uses the four-label
   * set.
   */
  @Override
  public void onValueSelected(Entry e, Highlight h) {
    int position = (int) e.getX();
    String tem = String.valueOf(e.getY());
    select_tem.setText(tem);
    tem_unit.setText(TemUtils.tempUnit.getUnitName());
    int status = -1;
    if (tempValues.get(position).getState().equals("正常")){
      status = R.string.normal;
    }else if (tempValues.get(position).getState().equals("低烧")){
      status = R.string.low_fever;
    }else if (tempValues.get(position).getState().equals("高烧")){
      status =R.string.height_fever;
    } else if (tempValues.get(position).getState().equals("低温")){
      status = R.string.too_low;
    }
    tem_status.setText(status == -1 ? "" : getString(status));
    select_date.setText(tempValues.get(position).getTime());
  }

  @Override
  public void onNothingSelected() {

  }

}
