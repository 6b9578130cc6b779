/*
 * Shows a URL in a WebView built in code and writes a title into the hosting activity's toolbar
 * text view. newInstance stores both values as fragment arguments. onCreateView reads the URL and
 * loads it, and onResume reads the title, so the title is set again each time the fragment comes
 * back to the front.
 */
package com.raltevik.epicon.static_pages;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltevik.epicon.R;

/** A static page (terms, privacy policy, about) shown in a WebView under the screen's title. */
public class FragStaticWebview extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";

    /**
     * The values go into the arguments bundle, which the framework keeps across recreation, so a
     * restored fragment still has its URL and title.
     */
    public static FragStaticWebview newInstance(String title, String url) {
        FragStaticWebview fragment = new FragStaticWebview();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // WebViewClientImpl needs an activity to start intents for non-web links, so it is set
        // only while one is attached.
        if (getActivity() != null) {
            webView.setWebViewClient(new WebViewClientImpl(getActivity()));
        }
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        // A missing URL leaves an empty WebView rather than failing.
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
        if (getActivity() != null && title != null) {
            // The title view is looked up in the activity. If the activity has no tvToolTitle
            // view, or no title was given, the toolbar is left as it was.
            TextView toolbarTitle = getActivity().findViewById(R.id.tvToolTitle);
            if (toolbarTitle != null) {
                toolbarTitle.setText(title);
            }
        }
    }
}
