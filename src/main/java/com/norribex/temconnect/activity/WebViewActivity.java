package com.norribex.temconnect.activity;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.R;
import com.norribex.temconnect.view.ProgressWebView;

/**
 * User agreement, opened from the login screen's protocol link. The page ships in the app's
 * assets; the top bar's back closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    private static final String AGREEMENT_URL = "file:///android_asset/agreement.html";

    @Override
    protected int createLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setPresenter() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.user_agreement_title);
        ProgressWebView webView = findViewById(R.id.agreement_webview);
        webView.loadUrl(AGREEMENT_URL);
    }
}
