package com.com.wechat.special.lib;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.ActivityNavigator;
import unnamed.ApiConfig;

/**
 * Shows the user agreement (extra true) or the privacy policy (extra false) in a WebView.
 */
public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean agreement = getIntent().getBooleanExtra(ActivityNavigator.decode(""), false);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(agreement ? ApiConfig.agreementUrl : ApiConfig.privacyUrl);
    }
}
