/*
 * A full-width popup that wraps the ClendarView from the pop_date layout. The constructor
 * registers the popup as the calendar's CallBackListener, so a tapped cell reaches callBack and is
 * then passed to the listener set through setOnItemClickListenner. addNote and setCurrentDate pass
 * data straight down to the calendar.
 */
package com.example.cem.cemview.DatePopWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.example.cem.cemview.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间自定义pop窗口
 */
public class DatePopWindow extends PopupWindow implements ClendarView.CallBackListener{
    private View mPopView;
    private ClendarView clendarView;
    private onItemClickListenner onItemClickListenner;
    public DatePopWindow(Context context) {
        super(context);
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_date, null);
        clendarView = (ClendarView) mPopView.findViewById(R.id.clendarView);
        clendarView.addCallBackListener(this);
        setContentView(mPopView);
        setPopupWindow();

    }

    /**
     * The date is formatted with the same yyyy-MM-dd pattern that ClendarView uses for its note
     * keys, so the note shows on that day's cell; itemBack is the background resource, which is
     * applied only when positive.
     */
    public void addNote(Date date,String note,boolean isAlarm,int itemBack){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        clendarView.addDataMap(format.format(date),new NoteBean(isAlarm,note,itemBack));
    }
    public interface onItemClickListenner{
        void onItemClick(Object item,int position);
    }

    public void setOnItemClickListenner(DatePopWindow.onItemClickListenner onItemClickListenner) {
        this.onItemClickListenner = onItemClickListenner;
    }

    private void setPopupWindow() {
        setContentView(mPopView);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);//获取焦点
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景
    }

    public void setCurrentDate(Date date) {
        clendarView.setCurrentDate(date);
    }

    /**
     * Toggles the popup: if hidden, it shows below parent, shifted right by half its layout-params
     * width and 18 px down; if already showing, it is dismissed. For a MATCH_PARENT width of -1,
     * integer division gives an offset of 0.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent,parent.getLayoutParams().width/2 ,18);
        } else {
            this.dismiss();
        }
    }

        @Override
    public void callBack(Object item, int position) {
        if (onItemClickListenner != null) {
            onItemClickListenner.onItemClick(item, position);
        }
    }
}
