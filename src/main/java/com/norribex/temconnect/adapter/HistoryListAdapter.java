/*
 * Binds TemDataBean measurements to item_measure rows. Each row shows the temperature, converted
 * to Celsius when TemUtils.tempUnit is CUnit, and a status label and row background picked from
 * the device type and the bean's state string. It also shows the formatted date and time, and a
 * face image when the bean has a URL. The device type must be set through setList(list,
 * devicetype) before the first bind, since onBindViewHolder calls equals on it. Taps on rows with
 * an image hand the URL to the registered ItemClickListener. Neither setter notifies the
 * RecyclerView; callers do that after swapping data.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.TemDataBean;
import com.norribex.temconnect.tools.ImageLoader;
import com.norribex.temconnect.tools.TemUtils;
import com.previewlibrary.ZoomMediaLoader;

import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ListViewHolder> {

    private Context context;
    private List<TemDataBean> list;
    /**
     * Device model name that selects the labelling branch in onBindViewHolder; null until the
     * two-argument setList is called.
     */
    private String devicetype;
    /**
     * Receives image taps; rows with a face URL call it without a null check, so it must be set
     * before such a row is tapped.
     */
    private ItemClickListener itemClickListener;

    public List<TemDataBean> getList() {
        return list;
    }

    public void setList(List<TemDataBean> list) {
        this.list = list;
    }

    /**
     * Sets the model together with the data so the next bind uses the matching branch; the
     * one-argument setList keeps the previous model.
     */
    public void setList(List<TemDataBean> list,String devicetype) {
        this.devicetype = devicetype;
        this.list = list;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HistoryListAdapter(Context context,List<TemDataBean> list){
        this.context = context;
        this.list = list;

        // Gives ZoomMediaLoader an ImageLoader each time an adapter is created, before any row is
        // bound.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout parameters
        // while leaving attachment to the RecyclerView.
        return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_measure,viewGroup,false));
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base value, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final ListViewHolder viewHolder, int position) {

        final TemDataBean measureInfoBean = list.get(position);
        // The stored temperature is a string parsed to float and treated as Fahrenheit; a
        // non-numeric value throws NumberFormatException here.
        float temp = Float.valueOf(measureInfoBean.getTemperature());
        if (TemUtils.tempUnit == TemUtils.TempUnit.CUnit){
            temp = TemUtils.fToC(temp);
        }
        // Concatenation prints the float's own text, so a reading of 37 shows as 37.0, with no
        // rounding and no unit.
        viewHolder.tv_tem.setText(temp+"");
        // Each device branch maps the stored state string to a label resource (-1, an unknown
        // state, shows no label). The switch below then picks a background for the same rows;
        // any state without its own colour gets the plain one.
        if (devicetype.equals("DT-8816H")){
            // For this model every non-normal state gets its own label: the two fever states map
            // to low_fever and height_fever, and the low-temperature state maps to too_low.
            int state = R.string.normal;
            if (!measureInfoBean.getState().equals("正常")){
                if (measureInfoBean.getState().equals("低烧"))
                    state = R.string.low_fever;
                else if (measureInfoBean.getState().equals("高烧"))
                    state = R.string.height_fever;
                else if (measureInfoBean.getState().equals("低温"))
                    state = R.string.too_low;
                else
                    state = -1;
            }

            switch (measureInfoBean.getState()){
                // default sits before the first case and falls through into it, so any unlisted
                // state, including the one labelled too_low, gets the plain background.
                default:
                case "正常":
                    viewHolder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item);
                    viewHolder.tv_status.setBackgroundResource(R.drawable.bg_measure_item);
                    viewHolder.tv_date.setBackgroundResource(R.drawable.bg_measure_item);
                    viewHolder.tv_time.setBackgroundResource(R.drawable.bg_measure_item);
                    break;
                case "低烧":
                    viewHolder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item_low);
                    viewHolder.tv_status.setBackgroundResource(R.drawable.bg_measure_item_low);
                    viewHolder.tv_date.setBackgroundResource(R.drawable.bg_measure_item_low);
                    viewHolder.tv_time.setBackgroundResource(R.drawable.bg_measure_item_low);
                    break;
                case "高烧":
                    viewHolder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    viewHolder.tv_status.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    viewHolder.tv_date.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    viewHolder.tv_time.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    break;
            }

            viewHolder.tv_status.setText(state == -1 ? "" : context.getString(state));

        }else if (devicetype.equals("AI-321")){

            // This model shows one label, unnormal321, for both fever states, and below gives both
            // the high background, so it never uses the low one.
            int state = R.string.normal;
            if (!measureInfoBean.getState().equals("正常")){
                if (measureInfoBean.getState().equals("低烧") || measureInfoBean.getState().equals("高烧"))
                    state = R.string.unnormal321;
                else if (measureInfoBean.getState().equals("低温"))
                    state = R.string.too_low;
                else
                    state = -1;
            }

            switch (measureInfoBean.getState()){
                default:
                case "正常":
                    viewHolder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item);
                    viewHolder.tv_status.setBackgroundResource(R.drawable.bg_measure_item);
                    viewHolder.tv_date.setBackgroundResource(R.drawable.bg_measure_item);
                    viewHolder.tv_time.setBackgroundResource(R.drawable.bg_measure_item);
                    break;
                case "低烧":
                case "高烧":
                    viewHolder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    viewHolder.tv_status.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    viewHolder.tv_date.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    viewHolder.tv_time.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    break;
            }

            viewHolder.tv_status.setText(state == -1 ? "" : context.getString(state));
        }else if (devicetype.equals("DT-270GT")){
            // This model always shows the normal label whatever the state, and sets no background,
            // so the row keeps the one from its layout or from its previous binding.
            viewHolder.tv_status.setText(R.string.normal);
        }else {
            // Any model not named above is labelled like DT-8816H, with separate labels and
            // backgrounds for each fever state.
            int state = R.string.normal;
            if (!measureInfoBean.getState().equals("正常")){
                if (measureInfoBean.getState().equals("低烧"))
                    state = R.string.low_fever;
                else if (measureInfoBean.getState().equals("高烧"))
                    state = R.string.height_fever;
                else if (measureInfoBean.getState().equals("低温"))
                    state = R.string.too_low;
                else
                    state = -1;
            }
            switch (measureInfoBean.getState()){
                default:
                case "正常":
                    viewHolder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item);
                    viewHolder.tv_status.setBackgroundResource(R.drawable.bg_measure_item);
                    viewHolder.tv_date.setBackgroundResource(R.drawable.bg_measure_item);
                    viewHolder.tv_time.setBackgroundResource(R.drawable.bg_measure_item);
                    break;
                case "低烧":
                    viewHolder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item_low);
                    viewHolder.tv_status.setBackgroundResource(R.drawable.bg_measure_item_low);
                    viewHolder.tv_date.setBackgroundResource(R.drawable.bg_measure_item_low);
                    viewHolder.tv_time.setBackgroundResource(R.drawable.bg_measure_item_low);
                    break;
                case "高烧":
                    viewHolder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    viewHolder.tv_status.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    viewHolder.tv_date.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    viewHolder.tv_time.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                    break;
            }
            viewHolder.tv_status.setText(state == -1 ? "" : context.getString(state));
        }

        // Date and time come preformatted from the bean; this adapter does no formatting.
        viewHolder.tv_date.setText(measureInfoBean.getFormatDate());
        viewHolder.tv_time.setText(measureInfoBean.getFormatTime());

        // TextUtils.isEmpty treats null and the empty string alike, so either one sends the row to
        // the no-image branch.
        if (!TextUtils.isEmpty(measureInfoBean.getFaceUrl())){
            // Made visible again because a reused row may have been hidden by the no-image branch.
            viewHolder.icon.setVisibility(View.VISIBLE);
            // Glide loads the URL asynchronously into the icon, tied to the adapter's context.
            Glide.with(context).load(measureInfoBean.getFaceUrl()).into(viewHolder.icon);
            viewHolder.measure_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the URL from the bean captured at bind time, so the tap always opens
                    // the image this row was bound with.
                    itemClickListener.showImage(measureInfoBean.getFaceUrl());
                }
            });
        }else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout is the same
            // with or without an image. A reused row drops the image tap of the row it showed.
            viewHolder.icon.setVisibility(View.INVISIBLE);
            viewHolder.measure_item_ll.setOnClickListener(null);
        }
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each child view once per row, so binding only sets values.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout measure_item_ll;
        ImageView icon;
        RelativeLayout tv_tem_rl;
        TextView tv_tem ;
        TextView tv_status ;
        TextView tv_date  ;
        TextView tv_time  ;

        public ListViewHolder(View itemView) {
            super(itemView);

            measure_item_ll = itemView.findViewById(R.id.measure_item_ll);
            icon = itemView.findViewById(R.id.icon);
            tv_tem_rl = itemView.findViewById(R.id.tv_tem_rl);
            tv_tem = itemView.findViewById(R.id.tv_tem);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_date  = itemView.findViewById(R.id.tv_date);
            tv_time  = itemView.findViewById(R.id.tv_time);

        }
    }

    /**
     * Implemented by the host to show the face image for a tapped row; it receives the bean's face
     * URL.
     */
    public interface ItemClickListener{
        void showImage(String url);
    }

}
