/*
 * Shows a list of CheckedBean entries as one check box per row, labelled with the bean's email and
 * ticked from its checked flag. The adapter keeps the caller's list by reference and taps write
 * back into its beans, so getBeanList returns the user's current choices.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.CheckedBean;

import java.util.List;

public class CheckedAdapter extends RecyclerView.Adapter<CheckedAdapter.CheckBoxViewHolder> {

    private Context mContext;
    private List<CheckedBean> beanList;

    public CheckedAdapter(Context context, List<CheckedBean> list){
        mContext = context;
        beanList = list;
    }

    public List<CheckedBean> getBeanList() {
        return beanList;
    }

    /**
     * Only swaps the reference; the RecyclerView redraws after the caller calls a notify method.
     */
    public void setBeanList(List<CheckedBean> beanList) {
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with no parent means the root layout parameters in item_checked are not
        // applied to the row.
        return new CheckBoxViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_checked,null));
    }

    @Override
    public void onBindViewHolder(@NonNull CheckBoxViewHolder checkBoxViewHolder, final int position) {
        // setChecked runs before the listener is set and does not fire an OnClickListener, so
        // binding never writes into a bean.
        checkBoxViewHolder.checkBox.setChecked(beanList.get(position).getChecked());
        checkBoxViewHolder.checkBox.setText(beanList.get(position).getEmail());
        // A tap writes the new state into the bean, so a rebound row and the caller see it.
        checkBoxViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beanList.get(position).setChecked(((CheckBox) v).isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return beanList == null ? 0 : beanList.size();
    }

    public class CheckBoxViewHolder extends RecyclerView.ViewHolder{

        CheckBox checkBox;

        public CheckBoxViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
