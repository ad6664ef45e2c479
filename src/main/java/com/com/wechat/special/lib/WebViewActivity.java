package com.com.wechat.special.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrolor.lib.OrderInfoJsonBuilder;
import com.solrolor.lib.bean.GetVerificationCodeRequest;

import unnamed.ResourceIds;

/**
 * Generic embedded web browser as an Activity
 *
 * 通用网页载入
 */
public class WebViewActivity extends Activity {
    private WebView webView;
    private ProgressBar progressBar;

    //utils
    public static void start(Context mContext, String title, String url) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(OrderInfoJsonBuilder.decode(""), title);
        intent.putExtra(GetVerificationCodeRequest.decodeString(""), url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_webview);
        setupViews();
    }

    //UI
    protected void setupViews() {
        String title = getIntent().getStringExtra(OrderInfoJsonBuilder.decode(""));
        String url = getIntent().getStringExtra(GetVerificationCodeRequest.decodeString(""));

        ((TextView) findViewById(ResourceIds.ViewIds.tv_title)).setText(title);
        findViewById(ResourceIds.ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(ResourceIds.ViewIds.webview);
        progressBar = (ProgressBar) findViewById(ResourceIds.ViewIds.myProgressBar);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBlockNetworkImage(true);//阻塞图片的加载
        webView.getSettings().setBlockNetworkImage(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        webView.loadUrl(url);
    }


    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (i == 100) {
                progressBar.setVisibility(ProgressBar.GONE);
            } else {
                if (ProgressBar.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(i);
            }
            super.onProgressChanged(webView, i);
        }
    }

    private class UrlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }
    }
}
