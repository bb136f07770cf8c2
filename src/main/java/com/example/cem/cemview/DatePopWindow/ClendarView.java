/*
 * A month calendar widget in which a ViewPager with an effectively endless page count cycles
 * through three RecyclerView grids. Each grid shows one month as six weeks of seven days, built
 * from a Calendar. mCalendar holds the month shown, and initData picks a grid for the current
 * pager position with position % 3, then fills that grid and its two neighbours with the previous,
 * current and next month. When a page is selected, onPageSelected shifts mCalendar by one month
 * and refills only the grid that has just moved to the far side, so the three grids stay one month
 * apart. Notes in dataMap, keyed by yyyy-MM-dd strings, are attached to matching cells, and cell
 * clicks are passed out through CallBackListener.
 */
package com.example.cem.cemview.DatePopWindow;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cem.cemview.DatePopWindow.common.CommonAdapter;
import com.example.cem.cemview.DatePopWindow.common.OnItemClickListener;
import com.example.cem.cemview.DatePopWindow.common.ViewHolder;
import com.example.cem.cemview.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClendarView extends FrameLayout implements View.OnClickListener, OnItemClickListener, ViewPager.OnPageChangeListener {

    private RecyclerView recyclerView, recyclerView2, recyclerView3;
    private TextView tvDateTitle;
    private ImageView btnNext, btnPre;
    private ViewPager viewPager;
    /**
     * Cell lists for the three grids, each passed to its DateAdapter's constructor in initView;
     * initAdapterDate refills a grid 42 cells at a time through that adapter's getDatas.
     */
    private List<ClendarInfo> dateList = new ArrayList<>();
    private List<ClendarInfo> dateList2 = new ArrayList<>();
    private List<ClendarInfo> dateList3 = new ArrayList<>();
    private Calendar mCalendar = Calendar.getInstance();//当前显示的日历
    /**
     * The three grids in a fixed order; both DatePagerAdapter and the month logic pick a grid by
     * position modulo this list's size, so this order decides which grid holds which month.
     */
    private List<RecyclerView> recyclerViews;
    /**
     * Notes keyed by a yyyy-MM-dd date string; initAdapterDate looks up each cell's date here, so
     * keys written in any other format never match a cell.
     */
    private Map<String, NoteBean> dataMap = new HashMap<>();
    /**
     * Pager position seen last; it starts at -1, so the first onPageSelected only records the
     * position and does not shift any month.
     */
    private int mCurrent = -1;//上一次选中的页面
    private CallBackListener callBackListener;

    @LayoutRes
    private int getLayout() {
        return R.layout.calendarview_layout;
    }

    public ClendarView(Context context) {
        this(context, null);
    }

    public ClendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(getLayout(), this, true);
        initView(context, view, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View view = LayoutInflater.from(context).inflate(getLayout(), this, true);
        initView(context, view, attrs);
    }

    @SuppressLint("WrongViewCast")
    private void initView(Context context, View view, AttributeSet attrs) {
        tvDateTitle = view.findViewById(R.id.tv_calendar_date);
        btnNext = view.findViewById(R.id.btn_calendar_next);
        btnPre = view.findViewById(R.id.btn_calendar_pre);
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
        recyclerViews = new ArrayList<>();
        recyclerView = new RecyclerView(getContext());
        recyclerView2 = new RecyclerView(getContext());
        recyclerView3 = new RecyclerView(getContext());

        DateAdapter adapter = new DateAdapter(getContext(), R.layout.item_calendar_layout, dateList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        DateAdapter adapter2 = new DateAdapter(getContext(), R.layout.item_calendar_layout, dateList2);
        adapter2.setOnItemClickListener(this);
        recyclerView2.setAdapter(adapter2);

        DateAdapter adapter3 = new DateAdapter(getContext(), R.layout.item_calendar_layout, dateList3);
        adapter3.setOnItemClickListener(this);
        recyclerView3.setAdapter(adapter3);

        // Seven columns, one per weekday, so the 42 cells of a month form six rows.
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        GridLayoutManager manager2 = new GridLayoutManager(context, 7);
        GridLayoutManager manager3 = new GridLayoutManager(context, 7);

        recyclerView.setLayoutManager(manager);
        recyclerView2.setLayoutManager(manager2);
        recyclerView3.setLayoutManager(manager3);

        // initData fills the shown page with the current month, the page before it with the
        // previous month and the page after it with the next.
        recyclerViews.add(recyclerView);
        recyclerViews.add(recyclerView2);
        recyclerViews.add(recyclerView3);

        viewPager.setAdapter(new DatePagerAdapter(recyclerViews, getContext()));


        btnPre.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Starting at position 1000 leaves room to page backwards as well as forwards. This call
        // must come before initData, which reads the current item to decide which grid gets which
        // month.
        viewPager.setCurrentItem(1000, false);
        initData();
    }

    private void initData() {
        Log.e("mCalendar", "" + mCalendar.getTime().getMonth());
        Calendar pre = (Calendar) mCalendar.clone();
        pre.add(Calendar.MONTH, -1);
        Calendar currentCalendar = (Calendar) mCalendar.clone();
        Calendar next = (Calendar) mCalendar.clone();
        next.add(Calendar.MONTH, 1);
        // Example: at position 1000, 1000 % 3 = 1 puts the current month in recyclerView2, 1002 %
        // 3 = 0 puts the previous month in recyclerView, and 1001 % 3 = 2 puts the next month in
        // recyclerView3. These are the grids DatePagerAdapter shows at 1000, 999 and 1001.
        int current = viewPager.getCurrentItem();
        initAdapterDate((DateAdapter) recyclerViews.get((current + 2) % 3).getAdapter(), pre);
        initAdapterDate((DateAdapter) recyclerViews.get(current % 3).getAdapter(), currentCalendar);
        initAdapterDate((DateAdapter) recyclerViews.get((current + 1) % 3).getAdapter(), next);
    }

    /**
     * Jumps to the month that holds date: it refills all three grids around the current pager
     * position, asks the pager to redraw and updates the title, while the pager position itself
     * stays where it is.
     */
    public void setCurrentDate(Date date) {
        mCalendar.setTime(date);
        initData();
        viewPager.getAdapter().notifyDataSetChanged();
        setCurrentTime();
    }

    /**
     * Rebuilds one grid for the month of calendar by clearing the adapter's list and refilling it
     * with 42 consecutive days. calendar is then stored on the adapter as that grid's month, so
     * onPageSelected can later shift it in place.
     */
    private void initAdapterDate(DateAdapter adapter, Calendar calendar) {
        Log.e("initAdapterDate", "" + calendar.getTime().getMonth());
        List<ClendarInfo> list = adapter.getDatas();
        list.clear();
        Calendar cellCalendar = (Calendar) calendar.clone();
        cellCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back to the Sunday on or before the 1st, since DAY_OF_WEEK counts Sunday as 1. For
        // example, a month whose 1st is a Wednesday (4) starts 3 days earlier, and one whose 1st
        // is a Sunday starts on the 1st itself.
        cellCalendar.add(Calendar.DAY_OF_MONTH, -(cellCalendar.get(Calendar.DAY_OF_WEEK) - 1));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // With no notes stored, the per-cell map lookups are skipped.
        boolean isNeedData = dataMap.size() > 0 ? true : false;
        for (int i = 0; i < 42; i++
                ) {
            Date cellDate = cellCalendar.getTime();
            ClendarInfo info = new ClendarInfo();
            // Rebuilding the date from year, month and day drops the time of day, and using the
            // same yyyy-MM-dd pattern as the dataMap keys lets the cell be matched to its note.
            String formatDate = simpleDateFormat.format(new Date(cellDate.getYear(), cellDate.getMonth(), cellDate.getDate()));
            if (isNeedData && dataMap.containsKey(formatDate)) {
                NoteBean noteBean = dataMap.get(formatDate);
                if (noteBean != null)
                    info.setDoThing(noteBean);
            }
            info.setDate(cellDate);
            list.add(info);
            cellCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // calendar is kept by reference, so the add that onPageSelected makes on getCalendar()
        // changes this stored month before the grid is refilled.
        adapter.setCalendar(calendar);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces all notes with map's entries and rebuilds the three grids; it returns this so calls
     * can be chained.
     */
    public ClendarView setDataMap(Map<String, NoteBean> map) {
        dataMap.clear();
        dataMap.putAll(map);
        initData();
        return this;
    }

    /**
     * Adds or replaces the note for one yyyy-MM-dd key and rebuilds the three grids, so the cell
     * shows the note at once if its month is loaded.
     */
    public ClendarView addDataMap(String date, NoteBean bean) {
        dataMap.put(date, bean);
        initData();
        return this;
    }

    private void setCurrentTime() {
        // The title shows the year and two-digit month of mCalendar, with spaces around the dash.
        SimpleDateFormat format = new SimpleDateFormat("yyyy - MM");
        String time = format.format(mCalendar.getTime());
        tvDateTitle.setText(time);
    }

    @Override
    public void onClick(View v) {
        // Moving the pager one step triggers onPageSelected, which shifts the month and updates
        // the title.
        int viewId = v.getId();
        if (viewId == R.id.btn_calendar_next) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else if (viewId == R.id.btn_calendar_pre) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        // Cell clicks from all three grids arrive here and are passed on only when a listener has
        // been set.
        if (callBackListener != null)
            callBackListener.callBack(item, position);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.e("onPageScrolled", "position-- >" + position + "   positionOffset-- >" + positionOffset + "   positionOffsetPixels-- >" + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("onPageSelected", "position-- >" + position);
        // Moving forward, the grid at (position + 1) % 3 is the one two months behind the new
        // page; adding 3 months makes it the month after the new page. For example, going from
        // 1000 to 1001, grid 1002 % 3 = 0 held the previous month and becomes current + 2, the new
        // next month.
        if (mCurrent > 0 && position > mCurrent) {
            mCalendar.add(Calendar.MONTH, 1);
            RecyclerView view = recyclerViews.get((position + 1) % recyclerViews.size());
            Calendar calendar = ((DateAdapter) view.getAdapter()).getCalendar();
            calendar.add(Calendar.MONTH, recyclerViews.size());
            initAdapterDate((DateAdapter) view.getAdapter(), calendar);
        } else if (mCurrent > 0 && position < mCurrent) {
            mCalendar.add(Calendar.MONTH, -1);
            RecyclerView view = recyclerViews.get((position - 1) % recyclerViews.size());
            Calendar calendar = ((DateAdapter) view.getAdapter()).getCalendar();
            calendar.add(Calendar.MONTH, -recyclerViews.size());
            initAdapterDate((DateAdapter) view.getAdapter(), calendar);
        }
        setCurrentTime();
        // Stored after the checks, so the next selection is compared against this page.
        mCurrent = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.e("StateChanged", "state-- >" + state);
    }

    /**
     * Holds a single listener, so setting a new one replaces the old; it returns this for
     * chaining.
     */
    public ClendarView addCallBackListener(CallBackListener listener) {
        this.callBackListener = listener;
        return this;
    }

    interface CallBackListener {
        void callBack(Object item, int position);
    }

    /**
     * 该类负责把数据应用到布局
     */
    class DateAdapter extends CommonAdapter<ClendarInfo> {
        /**
         * The month this grid shows; convert compares each cell against it to grey out days from
         * neighbouring months.
         */
        private Calendar calendar;

        public DateAdapter(Context context, int layoutId, List<ClendarInfo> datas) {
            super(context, layoutId, datas);
        }


        public void setCalendar(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        @Override
        public void convert(ViewHolder holder, ClendarInfo clendarInfo) {
            Date date = clendarInfo.getDate();
            Date now = new Date();
            holder.setText(R.id.tv_item_calendar_time, String.valueOf(date.getDate()));
            NoteBean bean = clendarInfo.getDoThing();
            // The alarm icon shows only for a note with isAlarm set. A background is applied only
            // for a positive resource id; other days drop the one a reused cell may still hold.
            holder.setVisible(R.id.icon_time, bean == null ? false : bean.isAlarm());
            if (bean != null && bean.getItemBack() > 0)
                holder.setBackgroundRes(R.id.tv_item_calendar_time, bean.getItemBack());
            else
                holder.setBackgroundRes(R.id.tv_item_calendar_time, 0);
            // Only the month number is compared, which is enough because 42 consecutive days never
            // contain two months with the same number. Days of this month are black, today's date
            // is red, and leading and trailing days are gray.
            if (date.getMonth() == calendar.getTime().getMonth()) {
                holder.setTextColor(R.id.tv_item_calendar_time, Color.BLACK);
                if (now.getDate() == date.getDate() && now.getMonth() == date.getMonth() && date.getYear() == now.getYear()) {
                    holder.setTextColor(R.id.tv_item_calendar_time, Color.RED);
                }
            } else {
                holder.setTextColor(R.id.tv_item_calendar_time, Color.GRAY);
            }
        }
    }

}
