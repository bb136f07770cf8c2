/*
 * Turns a list of device records into RecyclerView cards, picking one of four row layouts from the
 * text of each record's device type. getItemViewType picks the type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills 8816 and 321 cards with name, id,
 * latest and highest temperature, test count and a pie chart of normal versus fever readings. The
 * list stays null, and the adapter reports zero rows, until updateData hands it a list.
 * Temperature text follows the shared TemUtils.tempUnit setting at bind time, and taps go to an
 * optional ItemClickListener.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.DensityUtils;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.view.ConnectPieView;
import com.example.cem.temyunhttp.bean.NewDataBean;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder type is the base RecyclerView.ViewHolder, so each bind branch casts to the concrete
 * holder that matches the view type it computes for the same position.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate row layouts and to read label strings; the pie colors are read through
     * the chart's own context instead.
     */
    private Context mContext;
    /**
     * These three values are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder compare against.
     */
    public static final int TYPE_8816 = 0;//8816:显示饼状图
    public static final int TYPE_321 = 1;//321
    public static final int TYPE_270 = 2;//270

    /**
     * Held by reference as passed to updateData, so changes made to that list elsewhere show up
     * only after a rebind is triggered.
     */
    private List<NewDataBean.DeviceInfo> infoList;

    public HomeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Both callbacks receive the record bound at the time of the tap, because the click handlers
     * are recreated on every bind.
     */
    public interface ItemClickListener {
        void onIconClick(NewDataBean.DeviceInfo info);

        void onItemClick(NewDataBean.DeviceInfo info);
    }

    /**
     * May stay null; every handler checks it before calling, so taps are ignored until a listener
     * is set.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inflates with no parent view, so the row root is created unattached; the view type decides
     * which of the four layouts and holder classes is used, and each holder constructor looks up
     * its child views once here rather than on every bind.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_8816) {
            View view = View.inflate(mContext, R.layout.item8816_home, null);
            return new Item8816ViewHolder(view);
        } else if (viewType == TYPE_321) {
            View view = View.inflate(mContext, R.layout.item321_home, null);
            return new Item321ViewHolder(view);
        } else if (viewType == TYPE_270) {
            View view = View.inflate(mContext, R.layout.item270_home, null);
            return new Item270ViewHolder(view);
        }
        // Reached for any view type other than the three constants.
        View view = View.inflate(mContext, R.layout.item_home, null);
        return new ViewHolder(view);
    }

    /*
     * 根据设备类型中包含的型号加载不同的布局
     * */
    @Override
    public int getItemViewType(int position) {
        // Assumes infoList is set and getDeviceType is non-null; RecyclerView asks only for
        // positions below getItemCount, which is zero while the list is null.
        NewDataBean.DeviceInfo info = infoList.get(position);
        // Checks run in this order and match by substring, so a type such as "TEM8816" gives
        // TYPE_8816, and a string containing both "8816" and "321" is still treated as 8816.
        if (info.getDeviceType().contains("8816")) {
            return TYPE_8816;
        } else if (info.getDeviceType().contains("321")) {
            return TYPE_321;
        } else if (info.getDeviceType().contains("270")) {
            return TYPE_270;
        }
        // The base adapter returns 0 here, which equals TYPE_8816, so a type containing none of
        // the three numbers is inflated and bound as an 8816 card.
        return super.getItemViewType(position);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the position argument; the null
        // checks below skip binding when there is no list or the entry is null, leaving the
        // holder's previous contents in place.
        int pos = holder.getAdapterPosition();
        if (infoList == null || infoList.get(pos) == null) {
            return;
        }
        // Final so the icon and row click handlers below can capture it after this method returns.
        final NewDataBean.DeviceInfo bean = infoList.get(pos);
        // getItemViewType is recomputed here, so the cast below relies on the device type string
        // being the same as when the holder was created.
        if (getItemViewType(pos) == TYPE_8816) {
            Item8816ViewHolder itemHolder = (Item8816ViewHolder) holder;
            itemHolder.hospital_name.setText(bean.getDeviceName());//设置医院名称
            itemHolder.device_id.setText(mContext.getResources().getText(R.string.deviceid_str) + bean.getDeviceId());//设置设备Id
            // Both values are converted with TemUtils.fToC only when the shared unit is CUnit;
            // otherwise they are shown unchanged, next to the unit name read from the same setting
            // at this bind.
            float maxTem = bean.getMaxTemperature();
            float newTem = bean.getTemperature();
            String unit = TemUtils.tempUnit.getUnitName();
            if (TemUtils.tempUnit == TemUtils.TempUnit.CUnit) {
                //摄氏度
                maxTem = TemUtils.fToC(maxTem);
                newTem = TemUtils.fToC(newTem);
            }
            // Declared final because the row click handler below reads it after this method
            // returns.
            final int totle = bean.getTotal();
            // Both branches set the same three views' visibility and the chart's enabled state, so
            // a recycled holder that last showed data does not keep it for an empty record. Labels
            // get the count and maximum appended only when there is data, e.g. the count label,
            // two spaces and 12, or the maximum label, two spaces, a float such as 37.5 and the
            // unit name.
            if (totle > 0) {
                itemHolder.no_data_tv.setVisibility(View.INVISIBLE);//代表没数据
                itemHolder.tem_layout.setVisibility(View.VISIBLE);//显示饼图以及饼图下边的信息
                itemHolder.new_tem.setVisibility(View.VISIBLE);
                itemHolder.new_time.setVisibility(View.VISIBLE);
                itemHolder.pieChart.pieEnable(true);
                itemHolder.test_num.setText(mContext.getResources().getString(R.string.deviceid_totle) + "  " + bean.getTotal());
                itemHolder.max_tem.setText(mContext.getResources().getString(R.string.deviceid_high) + "  " + maxTem + unit);
            } else {
                //当前没数据，不显示饼图以及图标下边的信息
                itemHolder.no_data_tv.setVisibility(View.VISIBLE);//代表没数据
                // The latest temperature and time views are hidden here but still receive text
                // below, so they are filled in even when not visible.
                itemHolder.new_tem.setVisibility(View.INVISIBLE);
                itemHolder.new_time.setVisibility(View.INVISIBLE);
                itemHolder.pieChart.pieEnable(false);
                itemHolder.test_num.setText(mContext.getResources().getString(R.string.deviceid_totle));
                itemHolder.max_tem.setText(mContext.getResources().getString(R.string.deviceid_high));
            }
            // Icon and type text are set on every bind, whatever the total.
            itemHolder.item_icon.setImageResource(R.mipmap.temq);//图标
            itemHolder.devicetype.setText(bean.getDeviceType());
            itemHolder.new_tem.setText(newTem + unit);
            itemHolder.new_time.setText(bean.getTime());
            // New listeners replace the previous ones on each bind, so a reused row never reports
            // the record it showed earlier.
            itemHolder.item_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onIconClick(bean);
                    }
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On 8816 cards, tapping the row does nothing while the total is zero. The
                    // icon tap and the 321 row tap have no such check.
                    if (itemClickListener != null && totle > 0) {
                        itemClickListener.onItemClick(bean);
                    }
                }
            });
            /**************饼状图数据准备*********************/
            List<PieEntry> pieEntries = new ArrayList<>();
            // Entries and colors are paired by index, so the three labels here and the three
            // colors below must stay in the same order: normal, low fever, high fever.
            pieEntries.add(new PieEntry(bean.getNormal(), mContext.getResources().getString(R.string.normal)));
            pieEntries.add(new PieEntry(bean.getLowFever(), mContext.getResources().getString(R.string.low_fever)));
            pieEntries.add(new PieEntry(bean.getHighFever(), mContext.getResources().getString(R.string.height_fever)));
            List<Integer> typeLists = new ArrayList<>();
            typeLists.add(itemHolder.pieChart.getContext().getResources().getColor(R.color.normal));//正常的哦
            typeLists.add(itemHolder.pieChart.getContext().getResources().getColor(R.color.low_fever));//低烧
            typeLists.add(itemHolder.pieChart.getContext().getResources().getColor(R.color.height_fever));//高烧
            // Hands entries and colors to the custom chart view together; the chart is still fed
            // when the total is zero, after being disabled above.
            itemHolder.pieChart.addDatas(pieEntries, typeLists);
        } else if (getItemViewType(pos) == TYPE_321) {
            Item321ViewHolder itemHolder = (Item321ViewHolder) holder;
            itemHolder.hospital_name.setText(bean.getDeviceName());//设置医院名称
            itemHolder.device_id.setText(mContext.getResources().getText(R.string.deviceid_str) + bean.getDeviceId());//设置设备Id
            float maxTem = bean.getMaxTemperature();
            float newTem = bean.getTemperature();
            String unit = TemUtils.tempUnit.getUnitName();
            if (TemUtils.tempUnit == TemUtils.TempUnit.CUnit) {
                //摄氏度
                maxTem = TemUtils.fToC(maxTem);
                newTem = TemUtils.fToC(newTem);
            }
            // Not final here because the 321 row handler does not read it.
            int totle = bean.getTotal();
            if (totle > 0) {
                itemHolder.no_data_tv.setVisibility(View.INVISIBLE);//代表没数据
                itemHolder.tem_layout.setVisibility(View.VISIBLE);//显示饼图以及饼图下边的信息
                itemHolder.new_tem.setVisibility(View.VISIBLE);
                itemHolder.new_time.setVisibility(View.VISIBLE);
                itemHolder.pieChart.pieEnable(true);
                itemHolder.test_num.setText(mContext.getResources().getString(R.string.deviceid_totle) + "  " + bean.getTotal());
                itemHolder.max_tem.setText(mContext.getResources().getString(R.string.deviceid_high) + "  " + maxTem + unit);
            } else {
                //当前没数据，不显示饼图以及图标下边的信息
                itemHolder.no_data_tv.setVisibility(View.VISIBLE);//代表没数据
                itemHolder.new_tem.setVisibility(View.INVISIBLE);
                itemHolder.new_time.setVisibility(View.INVISIBLE);
                itemHolder.pieChart.pieEnable(false);
                itemHolder.test_num.setText(mContext.getResources().getString(R.string.deviceid_totle));
                itemHolder.max_tem.setText(mContext.getResources().getString(R.string.deviceid_high));
            }
            itemHolder.item_icon.setImageResource(R.mipmap.ai321);//图标
            itemHolder.devicetype.setText(bean.getDeviceType());
            itemHolder.new_tem.setText(newTem + unit);
            itemHolder.new_time.setText(bean.getTime());
            itemHolder.item_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onIconClick(bean);
                    }
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean);
                    }
                }
            });
            /**************饼状图数据准备*********************/
            List<PieEntry> pieEntries = new ArrayList<>();
            // Uses its own normal and abnormal label strings rather than the three 8816 labels.
            pieEntries.add(new PieEntry(bean.getNormal(), mContext.getResources().getString(R.string.normal321)));
            // Low and high fever counts are merged into one abnormal slice, e.g. 3 low and 2 high
            // give a slice of 5 beside the normal count.
            pieEntries.add(new PieEntry(bean.getLowFever() + bean.getHighFever(), mContext.getResources().getString(R.string.unnormal321)));
            List<Integer> typeLists = new ArrayList<>();
            typeLists.add(itemHolder.pieChart.getContext().getResources().getColor(R.color.normal));//正常的哦
            // Two colors for the two entries; the abnormal slice takes the high fever color.
            typeLists.add(itemHolder.pieChart.getContext().getResources().getColor(R.color.height_fever));//高烧
            itemHolder.pieChart.addDatas(pieEntries, typeLists);
        } else if (getItemViewType(pos) == TYPE_270) {
            // The 270 card and the fallback card are only cast, so their views keep whatever the
            // inflated layout holds.
            Item270ViewHolder itemHolder = (Item270ViewHolder) holder;
        } else {
            ViewHolder itemHolder = (ViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // Returning zero for a null list keeps RecyclerView from calling getItemViewType or
        // binding before data arrives.
        return null == infoList ? 0 : infoList.size();
    }

    /**
     * Replaces the whole list and rebinds every visible row; no per-item change events are sent.
     */
    public void updateData(List<NewDataBean.DeviceInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }
    /**
     * Feeds a chart with fixed counts 240, 20 and 40 using the same label and color order as the
     * 8816 binding, independent of any record.
     */
    private void initPieChart(ConnectPieView pieChat) {
        //设置饼状图的数据和颜色
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(240, mContext.getResources().getString(R.string.normal)));
        pieEntries.add(new PieEntry(20, mContext.getResources().getString(R.string.low_fever)));
        pieEntries.add(new PieEntry(40, mContext.getResources().getString(R.string.height_fever)));
        List<Integer> typeLists = new ArrayList<>();
        typeLists.add(pieChat.getContext().getResources().getColor(R.color.normal));//正常的哦
        typeLists.add(pieChat.getContext().getResources().getColor(R.color.low_fever));//低烧
        typeLists.add(pieChat.getContext().getResources().getColor(R.color.height_fever));//高烧
        pieChat.addDatas(pieEntries, typeLists);
    }

    /**
     * Holder for the item_home layout; it and the 8816 and 321 holders look up the same ids, so
     * each of those layouts must contain them, and a missing pie_chat1 would fail in the
     * constructor when the chart is sized.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConnectPieView pieChart;
        private TextView device_id;//设备号
        private TextView hospital_name;//医院名称
        private TextView devicetype;//设备类型
        private TextView new_tem;//最新的温度
        private TextView new_time;//最新的时间
        private TextView test_num;//测试次数
        private TextView max_tem;//最高温度
        private RelativeLayout tem_layout;
        private TextView tv_24hour;//24小时
        private ImageView item_icon;
        private TextView no_data_tv;//前边没数据，只显示饼状图

        public ViewHolder(View view) {
            super(view);
            pieChart = view.findViewById(R.id.pie_chat1);
            // Sizes the chart to 100 dp square, converted to pixels for the current screen density
            // by DensityUtils.
            pieChart.setPieWidthAndHeight(DensityUtils.dp2px(pieChart.getContext(), 100), DensityUtils.dp2px(pieChart.getContext(), 100));//设置饼图的宽高
            devicetype = view.findViewById(R.id.devicetype);
            tem_layout = view.findViewById(R.id.tem_layout);
            item_icon = view.findViewById(R.id.item_icon);
            hospital_name = view.findViewById(R.id.hospital_name);
            device_id = view.findViewById(R.id.device_id);
            new_tem = view.findViewById(R.id.new_tem);
            new_time = view.findViewById(R.id.new_time);
            test_num = view.findViewById(R.id.test_num);
            max_tem = view.findViewById(R.id.max_tem);
            no_data_tv = view.findViewById(R.id.no_data_tv);
            tv_24hour = view.findViewById(R.id.tv_24hour);
        }
    }

    /**
     * Holder for item8816_home; its fields match ViewHolder one for one, and onBindViewHolder sets
     * its private fields directly since it is an inner class of the adapter.
     */
    public class Item8816ViewHolder extends RecyclerView.ViewHolder {
        private ConnectPieView pieChart;
        private TextView device_id;//设备号
        private TextView hospital_name;//医院名称
        private TextView devicetype;//设备类型
        private TextView new_tem;//最新的温度
        private TextView new_time;//最新的时间
        private TextView test_num;//测试次数
        private TextView max_tem;//最高温度
        private RelativeLayout tem_layout;
        private TextView tv_24hour;//24小时
        private ImageView item_icon;
        private TextView no_data_tv;//前边没数据，只显示饼状图

        public Item8816ViewHolder(View view) {
            super(view);
            pieChart = view.findViewById(R.id.pie_chat1);
            pieChart.setPieWidthAndHeight(DensityUtils.dp2px(pieChart.getContext(), 100), DensityUtils.dp2px(pieChart.getContext(), 100));//设置饼图的宽高
            devicetype = view.findViewById(R.id.devicetype);
            tem_layout = view.findViewById(R.id.tem_layout);
            item_icon = view.findViewById(R.id.item_icon);
            hospital_name = view.findViewById(R.id.hospital_name);
            device_id = view.findViewById(R.id.device_id);
            new_tem = view.findViewById(R.id.new_tem);
            new_time = view.findViewById(R.id.new_time);
            test_num = view.findViewById(R.id.test_num);
            max_tem = view.findViewById(R.id.max_tem);
            no_data_tv = view.findViewById(R.id.no_data_tv);
            tv_24hour = view.findViewById(R.id.tv_24hour);
        }
    }

    /**
     * Holder for item321_home, with the same ids and chart sizing as the 8816 holder.
     */
    public class Item321ViewHolder extends RecyclerView.ViewHolder {
        private ConnectPieView pieChart;
        private TextView device_id;//设备号
        private TextView hospital_name;//医院名称
        private TextView devicetype;//设备类型
        private TextView new_tem;//最新的温度
        private TextView new_time;//最新的时间
        private TextView test_num;//测试次数
        private TextView max_tem;//最高温度
        private RelativeLayout tem_layout;
        private TextView tv_24hour;//24小时
        private ImageView item_icon;
        private TextView no_data_tv;//前边没数据，只显示饼状图

        public Item321ViewHolder(View view) {
            super(view);
            pieChart = view.findViewById(R.id.pie_chat1);
            pieChart.setPieWidthAndHeight(DensityUtils.dp2px(pieChart.getContext(), 100), DensityUtils.dp2px(pieChart.getContext(), 100));//设置饼图的宽高
            devicetype = view.findViewById(R.id.devicetype);
            tem_layout = view.findViewById(R.id.tem_layout);
            item_icon = view.findViewById(R.id.item_icon);
            hospital_name = view.findViewById(R.id.hospital_name);
            device_id = view.findViewById(R.id.device_id);
            new_tem = view.findViewById(R.id.new_tem);
            new_time = view.findViewById(R.id.new_time);
            test_num = view.findViewById(R.id.test_num);
            max_tem = view.findViewById(R.id.max_tem);
            no_data_tv = view.findViewById(R.id.no_data_tv);
            tv_24hour = view.findViewById(R.id.tv_24hour);
        }
    }

    /**
     * Holder for item270_home, which has icon, wifi, battery, state, time and indoor and outdoor
     * temperature and humidity views in place of a chart.
     */
    public class Item270ViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_icon;//图标
        private ImageView item_wifi;//wifi
        private ImageView item_power;//电池电量
        private TextView devicetype;//设备类型
        private TextView hospital_name;//医院名称
        private TextView device_state;//设备状态
        private TextView item_time;//时间
        private RelativeLayout tem_layout;
        private TextView out_tem;//室外温度
        private TextView out_rh;//室外湿度
        private TextView in_tem;//室内温度
        private TextView in_rh;//室内湿度
        private TextView no_data_tv;//前边没数据，只显示饼状图

        public Item270ViewHolder(View view) {
            super(view);
            item_icon = view.findViewById(R.id.item_icon);
            item_wifi = view.findViewById(R.id.item_wifi);
            item_power = view.findViewById(R.id.item_power);
            hospital_name = view.findViewById(R.id.hospital_name);
            devicetype = view.findViewById(R.id.devicetype);
            tem_layout = view.findViewById(R.id.tem_layout);
            device_state = view.findViewById(R.id.device_state);
            item_time = view.findViewById(R.id.item_time);
            out_tem = view.findViewById(R.id.out_tem);
            out_rh = view.findViewById(R.id.out_rh);
            in_tem = view.findViewById(R.id.in_tem);
            in_rh = view.findViewById(R.id.in_rh);
            no_data_tv = view.findViewById(R.id.no_data_tv);

        }
    }
}
