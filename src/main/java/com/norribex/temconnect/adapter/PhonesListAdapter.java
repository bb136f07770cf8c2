/*
 * Shows each string of a list as one item_phone row in a RecyclerView. setList only swaps the
 * reference, so the caller must notify the adapter for the rows to redraw. A null list gives zero
 * rows.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.temconnect.R;

import java.util.List;

/**
 * Contact phone numbers of PhoneActivity, one row each.
 */
public class PhonesListAdapter extends RecyclerView.Adapter<PhonesListAdapter.PhoneViewHolder> {

    /**
     * Used only for the LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;
    private List<String> mList;

    public PhonesListAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setList(List<String> list) {
        mList = list;
    }

    @NonNull
    @Override
    public PhoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_phone, parent, false);
        return new PhoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneViewHolder holder, int position) {
        // The string is shown as is; a null entry gives an empty row.
        holder.phone_tv.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the row's single TextView, so the lookup happens once per inflated view rather than on
     * every bind.
     */
    static class PhoneViewHolder extends RecyclerView.ViewHolder {
        TextView phone_tv;

        PhoneViewHolder(View itemView) {
            super(itemView);
            phone_tv = itemView.findViewById(R.id.phone_tv);
        }
    }
}
