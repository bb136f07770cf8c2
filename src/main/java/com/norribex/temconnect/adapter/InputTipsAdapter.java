/*
 * Binds a list of Tip objects to RecyclerView rows, each showing the tip's name and address from
 * item_input_tips. A tap hands the row's tip to the ItemClickListener, if one has been set.
 * Neither setter refreshes the view.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.norribex.temconnect.R;

import java.util.List;

/**
 * Place suggestions of InputTipsActivity: name and address of each tip; a tap hands the tip to the
 * ItemClickListener. The list may be null (no rows).
 */
public class InputTipsAdapter extends RecyclerView.Adapter<InputTipsAdapter.TipViewHolder> {

    /**
     * Used only to get a LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;
    private List<Tip> mListTips;
    private ItemClickListener itemClickListener;

    public InputTipsAdapter(Context context, List<Tip> tipList) {
        mContext = context;
        mListTips = tipList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only swaps the reference, without copying the list or notifying. The caller must call
     * notifyDataSetChanged or a similar method afterwards; a null list then shows no rows.
     */
    public void setmListTips(List<Tip> listTips) {
        mListTips = listTips;
    }

    @NonNull
    @Override
    public TipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_input_tips, parent, false);
        return new TipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TipViewHolder holder, int position) {
        // tip is final so the anonymous listener can capture it. A new listener is set on every
        // bind, so a recycled row reports the tip it shows now, not the one it first showed.
        final Tip tip = mListTips.get(position);
        holder.tip_name.setText(tip.getName());
        holder.tip_address.setText(tip.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the rows were bound still
                // receives the taps.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(tip);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so a null list gets no bind calls.
        return mListTips == null ? 0 : mListTips.size();
    }

    /**
     * Caches both TextViews, so findViewById runs once per inflated row instead of on every bind.
     */
    static class TipViewHolder extends RecyclerView.ViewHolder {
        TextView tip_name;
        TextView tip_address;

        TipViewHolder(View itemView) {
            super(itemView);
            tip_name = itemView.findViewById(R.id.tip_name);
            tip_address = itemView.findViewById(R.id.tip_address);
        }
    }

    public interface ItemClickListener {
        void onItemClick(Tip tip);
    }
}
