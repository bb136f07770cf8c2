/*
 * A countdown text button. A click posts TIME_START to a Handler, which tags the view as running
 * and then posts TIME_REDUCE once a second to show the remaining seconds. When the count reaches
 * zero, TIME_END restores subText, resets the count and calls onBtnEnd. The view tag marks a
 * countdown in progress, so clicks made during it do not start another.
 */
package com.norribex.temconnect.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norribex.temconnect.R;

public class TimeButton extends TextView{
    private String subText;
    private int time = 120;
    public TimeButtonCallback callback;
    public final String GONING_TAG = "TAG_GONGING";
    public final String END_TAG = "TAG_END";

    public final int TIME_START = 0x10;
    public final int TIME_REDUCE = 0x11;
    public final int TIME_END = 0x12;

    private int tempTime;

    public TimeButton(Context context) {
        this(context,null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new TimeOnclickListener());
        // tempTime is the live counter and time is the value it resets to; setTime sets both.
        tempTime = time;
        subText = context.getString(R.string.get_verification_code);
    }
    public void setCallback(TimeButtonCallback callback){
        this.callback = callback;
    }

    public void setTime(int time) {
        this.time = time;
        tempTime = time;
    }
    public void setSubText(String subText){
        this.subText = subText;
    }

    public interface TimeButtonCallback{
        void onBtnEnd();
        void onBtnStart();
    }

    private class TimeOnclickListener implements OnClickListener{
        /**
         * Inside this listener, this boolean field shadows the button's END_TAG String.
         */
        public boolean END_TAG = true;
        @Override
        public void onClick(View v) {
            // A null tag or any tag other than GONING_TAG means no countdown is running, so this
            // click starts one.
            if(v.getTag() == null || !v.getTag().equals(GONING_TAG)){
                handler.sendEmptyMessage(TIME_START);
            }else{
                END_TAG = false;
            }
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending TIME_REDUCE and TIME_END messages, so the countdown stops once the view
        // leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_START:
                    setTag(GONING_TAG);
                    handler.sendEmptyMessage(TIME_REDUCE);
                    if(callback != null)callback.onBtnStart();
                    break;
                case TIME_REDUCE:
                    if (tempTime > 0) {
                        // The current value is shown and then decremented. With time = 3, the text
                        // reads 3, 2 and 1 one second apart, and the next message, at 0, posts
                        // TIME_END.
                        setText("     " + tempTime-- + "S      ");
                        handler.sendEmptyMessageDelayed(TIME_REDUCE, 1000);
                    }else {
                        handler.sendEmptyMessage(TIME_END);
                    }

                    break;
                case TIME_END:
                    // Here END_TAG is the button's String constant, so later clicks start a new
                    // countdown.
                    setTag(END_TAG);
                    setText(subText);
                    tempTime = time;
                    if(callback != null)callback.onBtnEnd();
                    break;
            }
        }
    };

}
