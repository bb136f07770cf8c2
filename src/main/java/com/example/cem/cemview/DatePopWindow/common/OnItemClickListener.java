package com.example.cem.cemview.DatePopWindow.common;

import android.view.View;
import android.view.ViewGroup;

/**
 * Clicks on a CommonAdapter row: the RecyclerView, the row view, the row's item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
