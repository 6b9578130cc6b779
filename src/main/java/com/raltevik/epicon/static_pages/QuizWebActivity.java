/*
 * Shows one web page full screen from the "redirectUrl" extra, with JavaScript, DOM storage and
 * autoplaying media enabled. Links go through WebViewClientImpl, and the WebView is destroyed
 * together with the activity.
 */
package com.raltevik.epicon.static_pages;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen web page for games, quizzes, courses and web payments. The address comes in the
 * "redirectUrl" extra; back goes back in the page's history before it closes the screen.
 */
public class QuizWebActivity extends AppCompatActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Media on the page may start playing without a tap from the user.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebChromeClient());
        String url = getIntent().getStringExtra("redirectUrl");
        // A null or empty address closes the screen at once, with nothing loaded.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here so that it does not outlive the activity that created it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
