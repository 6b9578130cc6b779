/*
 * Shows the FAQ page in a WebView with JavaScript on. The URL is built by joining the base web URL
 * resource and the FAQ path resource. Like the other support pages, it sets the toolbar title,
 * calls enableViews(true) on the hosting MainActivity, turns that off again in onDestroyView, and
 * records a screen view on each resume.
 */
package com.raltevik.epicon.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.static_pages.WebViewClientImpl;

public class FragFAQ extends Fragment {

        private WebView webView = null;



        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.activity_webview, container, false);
            webView = view.findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);

            if (getActivity() != null) {
                // The custom client is given the activity. When there is no activity, no client is
                // set and no page is loaded, which leaves an empty WebView.
                WebViewClientImpl webViewClient = new WebViewClientImpl(getActivity());
                webView.setWebViewClient(webViewClient);
                // The URL is just the two strings joined, so any separator between base and path
                // has to be part of one of them.
                webView.loadUrl(getString(R.string.web_url) + getActivity().getString(R.string.faq_url));
                CleverTapManager.getInstance().pushScreenView(ScreenNames.FAQ,"");
            }
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            MyApplication.getInstance().trackScreenView( "FAQ");
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            try {
                // The title uses the feedback string, not the support string used by the
                // contact-us and support fragments.
                if (getActivity() != null) {
                    ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(R.string.feedback);
                    ((MainActivity) getActivity()).enableViews(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            try {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).enableViews(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
