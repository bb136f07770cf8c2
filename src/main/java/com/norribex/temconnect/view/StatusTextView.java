/*
 * A status indicator made of a background view and a label. The constructor inflates
 * status_textview, adds it as the only child and paints the running state; setStatus stores a new
 * value and repaints.
 */
package com.norribex.temconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norribex.temconnect.R;

public class StatusTextView extends FrameLayout {
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_STOP = 2;
    private int status = STATUS_RUNNING;//default is running
    private TextView statusText;
    private  View status_bg;

    public StatusTextView(Context context) {
        this(context,null);
    }

    public StatusTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.status_textview,null);
        status_bg = view.findViewById(R.id.statu_view);
        statusText = (TextView) view.findViewById(R.id.status_tv);
        this.addView(view);
        invalidateForStatus();
    }
    public void setStatus(int sta){
        status = sta;
        invalidateForStatus();
    }

    /**
     * Only STATUS_RUNNING and STATUS_STOP are handled; any other value leaves the previous
     * background and text in place, while status still holds the new value.
     */
    private void invalidateForStatus() {
        switch (status){
            case STATUS_RUNNING:
                status_bg.setBackgroundResource(R.drawable.bg_running_circle);
                statusText.setText("工作");
                break;
            case STATUS_STOP:
                status_bg.setBackgroundResource(R.drawable.bg_stop_circle);
                statusText.setText("停止");

                break;
        }
    }
}
