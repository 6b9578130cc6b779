/*
 * Shows a WebView screen whose title and page come from the launching intent. setData reads
 * IS_FROM as the toolbar title and REDIRECT_URL as the page address. When a URL is present, it
 * configures the WebView and attaches StaticWebViewClient, which shows the progress indicator
 * while a page loads and hides it when loading finishes or fails. The toolbar action button closes
 * the screen through onClick.
 */
package com.raltevik.epicon.ui.staticWebView

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.WebViewBinding
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import dagger.hilt.android.AndroidEntryPoint
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

@AndroidEntryPoint
class StaticWebViewActivity : HiltStaticWebViewActivity<WebViewBinding>() {

    /**
     * Both fields start as empty strings but become null when the intent lacks the extra, because
     * getStringExtra returns null for a missing key.
     */
    private var isFrom:String?=""
    private var redirectUrl:String?=""

    override val TAG: String
        get() = "StaticWebViewActivity"

    override val layoutResId: Int
        get() = R.layout.activity_static_webview
    override val viewDataBinding: WebViewBinding
        get() = binding
    override val viewModel: WebViewViewModel
        by viewModels()
    override val fragmentResId: Int
        get() = throw NotImplementedError()

    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        // Only the toolbar action button has an effect, finishing the activity; any other view
        // gets only the keyboard hide and the isDoubleClick call above.
        when(v){
            viewDataBinding.toolbar.actionButton -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first creation, so coming back to this screen
        // reports it again.
        MyApplication.trackScreenView(TAG)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setData(){
        if (intent != null) {
            isFrom = intent.getStringExtra("IS_FROM")
            redirectUrl = intent.getStringExtra("REDIRECT_URL")
        }
        // A null IS_FROM extra gives the toolbar an empty title, since a TextView shows a null
        // text as empty.
        viewDataBinding.toolbar.titleText.text = isFrom
        // Without a URL the WebView keeps its default settings and loads nothing.
        redirectUrl.notNull()?.let {
            viewDataBinding.webView.settings.javaScriptEnabled = true
            viewDataBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
            viewDataBinding.webView.settings.loadWithOverviewMode = true
            viewDataBinding.webView.settings.domStorageEnabled = true
            viewDataBinding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            // Stops an HTTPS page from loading HTTP subresources.
            viewDataBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            viewDataBinding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            // The client is set before loadUrl, so the first load already triggers onPageStarted
            // and shows the indicator.
            viewDataBinding.webView.webViewClient = StaticWebViewClient(viewDataBinding)
            viewDataBinding.webView.loadUrl(it)
        }
        viewDataBinding.toolbar.actionButton.setOnClickListener(this)
    }

    override fun service(it: Pair<Intent, Boolean>) {

    }

    override fun openDialog(data: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun handleNetworkException(it: Result.NetworkException) {

    }

    override fun handleNetworkSuccess(it: Result.Success) {

    }

    /**
     * Holds the activity's binding so page events can show or hide progressIndicator directly.
     */
    class StaticWebViewClient(private val binding: WebViewBinding) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressIndicator.makeGone()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressIndicator.makeVisible()
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            try {
                // Hiding the indicator first keeps a failed load from leaving it visible; an
                // exception here is printed and swallowed, so the superclass call still runs.
                binding.progressIndicator.makeGone()
            } catch (e: Exception){
                e.printStackTrace()
            }
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        // Keeps every navigation inside this WebView
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url.notNull()?.let { view?.loadUrl(it) }
            // Returning true cancels WebView's own handling of the URL. The explicit loadUrl above
            // then performs the navigation. When notNull() yields null, nothing is loaded, and the
            // navigation is still cancelled.
            return true
        }
    }

}
