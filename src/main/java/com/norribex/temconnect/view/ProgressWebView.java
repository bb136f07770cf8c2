/*
 * A WebView with JavaScript and DOM storage turned on that draws its own horizontal progress bar
 * and puts an error layout into its parent when a load fails. The bar is a child view kept at the
 * visible top edge by onScrollChanged. The chrome client hides it at 100 and forwards every
 * progress value to ProgressCallBack. isSuccess and isErrorExist are shared between the two
 * clients: onReceivedError clears isSuccess and shows the error page once, and onPageFinished
 * removes the page only after a load without errors. The parent must be a RelativeLayout, since
 * both error-page methods cast to it.
 */
package com.norribex.temconnect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norribex.temconnect.R;

public class ProgressWebView extends WebView {

    private ProgressBar progressbar;  //监听webview加载进度
    private Context context;
    private ProgressCallBack progressCallback;
    private boolean isSuccess = true;//这个变量为成功加载采集默认值true
    /**
     * True while the error view sits at index 0 of the parent; it keeps the view from being added
     * twice.
     */
    private boolean isErrorExist = false;
    private View mErrorView;

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // init runs before the clients are set, so the progress bar exists before any progress
        // update can reach it.
        init();

        setWebViewClient(new MyWebViewClient());
        setWebChromeClient(new WebChromeClient());

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);//打开js支持
        settings.setDomStorageEnabled(true);//打开H5本地缓存的使用

    }

    /**
     * The error view is inflated once and reused; tapping the id_net_error area reloads the page,
     * and a later load without errors removes the view again.
     */
    protected void initErrorPage() { // 初始化自定义页面
        if (mErrorView == null) {
            mErrorView = View.inflate(context, R.layout.webview_error_layout,
                    null);
            RelativeLayout reLoadlayout = (RelativeLayout) mErrorView
                    .findViewById(R.id.id_net_error);
            reLoadlayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }

    protected void showErrorPage() { // 显示自定义错误页面
        RelativeLayout webParentView = (RelativeLayout) getParent();
        initErrorPage();


        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webParentView.addView(mErrorView, 0, lp);
        isErrorExist = true;
    }

    protected void hideErrorPage() { // 隐藏自定义错误页面
        RelativeLayout webParentView = (RelativeLayout) getParent();
        // Removes whatever child sits at index 0, so nothing may be inserted ahead of the error
        // view while it is shown.
        webParentView.removeViewAt(0);
        isErrorExist = false;
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webTextViewStyle);
    }

    public ProgressWebView(Context context) {
        this(context, null);
    }

    /**
     * 初始化
     */
    private void init() {
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView lays out children with AbsoluteLayout params: here full width, 20 px tall, at x
        // 0 and y 0.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 20, 0, 0));
        addView(progressbar);
    }

    /**
     * 获得主动滑动距离
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Child positions are in content coordinates, so the bar is moved by the scroll offset to
        // stay at the visible top; after scrolling to t = 300, it is placed at y = 300.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        params.x = l;
        params.y = t;
        progressbar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setProgressCallback(ProgressCallBack progressCallback) {
        this.progressCallback = progressCallback;
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            if (progressCallback != null) {
                progressCallback.onProgressChanged(newProgress);
            }


            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isSuccess = false;
            if (!isErrorExist) {
                showErrorPage();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This check runs before isSuccess is reset, so a finish that follows an error keeps
            // the error page, and the next load without errors removes it.
            if (isSuccess && isErrorExist) { // 页面加载完成
                hideErrorPage();
            }
            isSuccess = true; // 改回状态成功
            super.onPageFinished(view, url);
        }
    }

    public interface ProgressCallBack {

        public void onProgressChanged(int progress);
    }
}
