/*
 * Extends GridView so that, during measurement, the height limit is replaced by a very large
 * AT_MOST bound; the grid then sizes itself to all of its rows, which suits placing it inside a
 * scrolling parent.
 */
package com.norribex.temconnect.City;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Function:重写GridView调整其高度以显示它的所有条目
 */
public class ScrollWithGridView extends GridView {


    public ScrollWithGridView(Context context) {
        super(context);
    }

    public ScrollWithGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollWithGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits
        // store the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
