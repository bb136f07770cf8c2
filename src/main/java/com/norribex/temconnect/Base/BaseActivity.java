package com.norribex.temconnect.Base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norribex.temconnect.BaseView;
import com.norribex.temconnect.Presenter.BasePresenter;
import com.norribex.temconnect.R;

/**
 * Every screen sits under a top bar (R.layout.activity_base): back arrow, title, an optional date
 * label and an optional right image. The screen's own layout (createLayout(), skipped when 0) is
 * inflated into base_content; then setPresenter() and initViews() run, in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends BaseView {
    protected P presenter;
    /**
     * The top bar's back arrow; a click calls onBack(). A subclass may point it at its own view.
     */
    protected View leftBack;
    /**
     * The top bar's date label, hidden until setTopSelectDate shows it.
     */
    protected TextView select_date;
    private View topView;
    private TextView titleText;
    private ImageView rightImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        topView = findViewById(R.id.top_view);
        leftBack = findViewById(R.id.top_back);
        titleText = findViewById(R.id.top_title);
        select_date = findViewById(R.id.top_select_date);
        rightImage = findViewById(R.id.top_right_image);
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        int layout = createLayout();
        if (layout != 0) {
            ViewGroup content = findViewById(R.id.base_content);
            LayoutInflater.from(this).inflate(layout, content, true);
        }
        setPresenter();
        initViews();
    }

    protected abstract void setPresenter();

    protected abstract int createLayout();

    /**
     * Runs at the end of onCreate, after the layout and the presenter are in place.
     */
    protected void initViews() {
    }

    /**
     * The top bar's back action. onBackPressed does not come here.
     */
    protected void onBack() {
        finish();
    }

    public void showTopView(boolean show) {
        topView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public View getTopView() {
        return topView;
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTilteVisable(boolean visible) {
        titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTopImageRight(int visibility, View.OnClickListener listener, int imageRes) {
        rightImage.setImageResource(imageRes);
        rightImage.setOnClickListener(listener);
        rightImage.setVisibility(visibility);
    }

    public void setTopSelectDate(int visibility, View.OnClickListener listener) {
        select_date.setOnClickListener(listener);
        select_date.setVisibility(visibility);
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The bundle becomes the started activity's intent extras.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
