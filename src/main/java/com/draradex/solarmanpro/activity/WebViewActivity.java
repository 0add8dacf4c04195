/*
 * Shows the page at the "url" extra in a WebView, with the "title" extra above it and a progress
 * bar that is visible only while loading. Taps on links load in the same WebView. The back key
 * steps back through page history before closing, while the on-screen back button closes at once.
 * The WebView is destroyed when the activity is.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

/**
 * Shows one web page under the given title. Links open inside the page; back goes back in the
 * page history first.
 */
public class WebViewActivity extends AbstractActivity {

    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    public static void startFrom(Activity ctx, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        AppUtil.startActivity_(ctx, WebViewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Pages get JavaScript, which the WebView has off by default.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every followed link in this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar disappears at 100 and shows again when a later load reports less.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // A missing url leaves a blank page under the title.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackKey() {
        // The null check covers a back press when webView is not bound.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            AppUtil.finish_(mPActivity);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy so the WebView is released while the activity still
            // holds it.
            webView.destroy();
        }
        super.onDestroy();
    }
}
