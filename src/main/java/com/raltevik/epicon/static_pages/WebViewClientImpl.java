/*
 * Decides, for each link a page opens, whether the WebView loads it or an outside app does. Both
 * shouldOverrideUrlLoading overloads, the request-based one and the older string one, turn the
 * link into a Uri and pass it to handle, so every Android version takes the same path.
 */
package com.raltevik.epicon.static_pages;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web pages inside the WebView; links of other schemes (mail, phone, market, app links) are
 * handed to the app that handles them.
 */
public class WebViewClientImpl extends WebViewClient {

    private final Activity activity;

    public WebViewClientImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(view, request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(view, Uri.parse(url));
    }

    private boolean handle(WebView view, Uri uri) {
        String scheme = uri.getScheme();
        // Returning false lets the WebView load http and https itself. The check ignores case, so
        // "HTTPS" also stays inside.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        // Any other scheme, or a missing one, goes to an app through ACTION_VIEW. True is returned
        // even when no app takes the link, so the WebView never tries to load it.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // no app for this link: stay on the page
        }
        return true;
    }
}
