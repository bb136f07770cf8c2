/*
 * Pager adapter that presents a fixed list of grid views as an effectively endless run of pages,
 * showing item position % size at each position, so ClendarView can start at position 1000 and
 * page in both directions.
 */
package com.example.cem.cemview.DatePopWindow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DatePagerAdapter extends PagerAdapter {
    private List<RecyclerView> list;
    private Context context;

    public DatePagerAdapter(List<RecyclerView> list,Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view may still be attached from an earlier position, and addView throws for a view
        // that already has a parent, so it is removed from the container first.
        RecyclerView item = list.get(position % list.size());
        if (item.getParent() != null) {
            container.removeView(item);

        }
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(container.getChildAt(list.size() % position));
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
