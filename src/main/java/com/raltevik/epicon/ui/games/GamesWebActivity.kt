/*
 * Hosts a full-screen WebView that loads a URL passed in the launching intent and reacts to the
 * pages it reaches. The chrome client checks each newly seen page URL during load progress.
 * Depending on that URL it closes the screen, returns to MainActivity or opens a share sheet. It
 * also answers page file-upload requests by launching an image chooser, whose result flows back
 * through onActivityResult into the stored filePathCallback. The view client keeps navigation
 * inside the WebView, except that with isGamezop set, hosts matching none of four configured names
 * go to an external app. Lifecycle callbacks pause, resume and destroy the WebView and delete the
 * temporary camera file.
 */
package com.raltevik.epicon.ui.games

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.raltevik.epicon.R
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.extensions.showToastShort

import java.io.File
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

class GamesWebActivity : Activity() {
    private var webView: WebView? = null
    private var redirectUrl: String? = null
    private var progressBar: ProgressBar? = null
    /**
     * Stays false unless the intent carries an "isGamezop" extra; when true,
     * shouldOverrideUrlLoading sends links on unlisted hosts out of the app.
     */
    private var isGamezop:Boolean = false
    /**
     * Last trimmed page URL read in onProgressChanged; keeps its previous value when the WebView
     * has no URL yet, because the null assertion throws and is caught.
     */
    var currentUrl: String? = null
    /**
     * URL whose exit, close and share rules have already run, so repeated progress callbacks for
     * one page trigger them only once per URL change.
     */
    private var handledUrl: String? = null
    /**
     * Pending upload callback from onShowFileChooser; it is cleared once onActivityResult hands it
     * a value, so each request is answered once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * "file:" URI of the camera output file, used as the upload result when the chooser returns OK
     * without a data string.
     */
    private var photoPath: String? = null
    /**
     * Most recent file made by createImageFile, deleted in onDestroy.
     */
    private var tempFile: File? = null
    /**
     * Filled from the share URL's query parameters in share and read later inside the asynchronous
     * Glide callbacks.
     */
    private var shareUrl: String?=null
    private var shareImage: String?=null
    private var shareMessage: String?=null

    @SuppressLint("SetJavaScriptEnabled", "MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quiz_webview)
        webView = findViewById(R.id.webview)
        progressBar = findViewById(R.id.progressBar)

        val extras: Intent? = intent
        if (extras != null) {
            redirectUrl = extras.getStringExtra("redirectUrl")
            // Portrait is the default; only an explicit isPortrait=false selects landscape.
            var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val isPortrait: Boolean = extras.getBooleanExtra("isPortrait", true)
            if (extras.hasExtra("isGamezop"))
            {
                isGamezop = extras.getBooleanExtra("isGamezop", false)
            }
            if (!isPortrait) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            requestedOrientation = orientation
        }
        // Hides status and navigation bars in sticky immersive mode, with content laid out behind
        // them.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        // Re-apply the immersive flags whenever the system bars come back
        val decorView: View = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            onSystemUiChanged(
                decorView, View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, visibility
            )
        }

        webView?.settings?.javaScriptEnabled = true
        webView?.isSoundEffectsEnabled = true
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        webView?.settings?.setGeolocationEnabled(true)
        webView?.settings?.useWideViewPort = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.allowContentAccess = true
        webView?.settings?.loadsImagesAutomatically = true
        CookieManager.getInstance().setAcceptCookie(true)
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.databaseEnabled = true
        // Zero is a fully transparent colour, so the layout behind shows until the page paints.
        webView?.setBackgroundColor(0)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView?.settings?.mediaPlaybackRequiresUserGesture = false
        webView?.settings?.allowFileAccessFromFileURLs = false
        webView?.settings?.allowUniversalAccessFromFileURLs = false
        WebView.setWebContentsDebuggingEnabled(false)
        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView?.settings?.allowFileAccess = true
        webView?.isHapticFeedbackEnabled = false
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.progress = newProgress
                // The bar hides only at exactly 100; any lower value shows it again, e.g. when a
                // new page starts loading.
                if (newProgress == 100) {
                    progressBar?.visibility = View.GONE
                } else {
                    progressBar?.visibility = View.VISIBLE
                }

                try {
                    currentUrl = view.url!!.trim()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Example: callbacks at 10, 50 and 100 for the same URL pass this check only on
                // the first, since handledUrl then equals currentUrl.
                if (currentUrl != null && currentUrl != handledUrl) {
                    handledUrl = currentUrl

                    //region Back press
                    if (currentUrl!!.contains("pages/exit")) {
                        // Leaves through the same teardown as the hardware back key.
                        onBackPressed()
                    }
                    else if (currentUrl!!.contains("/_b2bpayments/stepapp/close")) {
                        // Unlike the renew-close branch in the view client, this branch does not
                        // call finish, so this activity stays on the back stack.
                        val intent = Intent(this@GamesWebActivity, MainActivity::class.java)
                        intent.putExtra("which", 2)
                        startActivity(intent)
                    }
                    //endregion
                    else if(currentUrl!!.contains("/share"))
                    {
                        try {
                            // Any exception from parsing or sharing is caught so it cannot escape
                            // the progress callback.
                            share(currentUrl!!)
                        }catch (e :Exception)
                        {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onShowFileChooser(
                view: WebView,
                filePath: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // A new request while one is pending first answers the old callback with null,
                // cancelling it, so the WebView is not left waiting.
                if (filePathCallback != null) {
                    filePathCallback?.onReceiveValue(null)
                }
                filePathCallback = filePath

                // The camera is offered only when an app can handle image capture and the output
                // file was created.
                var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (takePictureIntent?.resolveActivity(packageManager) != null) {
                    // Create the File where the photo should go
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                        takePictureIntent?.putExtra("PhotoPath", photoPath)
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera writes through a FileProvider content URI with authority
                        // "<packageName>.provider", while photoPath keeps the plain file URI for
                        // the upload result.
                        photoPath = "file:" + photoFile.absolutePath
                        takePictureIntent?.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(this@GamesWebActivity, "$packageName.provider", photoFile)
                        )
                    } else {
                        // Dropping the intent removes the camera option from the chooser below.
                        takePictureIntent = null
                    }
                }

                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "image/*"

                // The camera intent, if any, is listed as an extra option beside the image picker.
                val intentArray: Array<Intent> = if (takePictureIntent != null) {
                    arrayOf(takePictureIntent)
                } else {
                    arrayOf()
                }

                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

                // Request code 1 is what onActivityResult matches to route the result back to
                // filePathCallback.
                startActivityForResult(chooserIntent, 1)
                // Returning true tells the WebView the app will invoke filePathCallback itself.
                return true
            }
        }

        webView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                val uri: URL
                // Stays empty when the URL cannot be parsed; the stack trace is printed and the
                // host rules below still run.
                var host = ""
                try {
                    uri = URL(url)
                    host = uri.host
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // Matched against the whole URL before any host rule; returns to MainActivity with
                // which=2 and finishes this screen.
                if (url.contains("renew-close")) {
                    val intent = Intent(this@GamesWebActivity, MainActivity::class.java)
                    intent.putExtra("which", 2)
                    startActivity(intent)
                    finish()
                } else {

                    // Host rules apply only with isGamezop true: a host containing any of the four
                    // resource strings stays in the WebView, all others open externally. With
                    // isGamezop false every URL loads here.
                    if (isGamezop &&  !host.contains(view.context.resources.getString(R.string.gamezop_host_name))
                        && !host.contains(view.context.resources.getString(R.string.paytm_transaction_url))
                        && !host.contains(view.context.resources.getString(R.string.hdfcbank_url))
                        && !host.contains(view.context.resources.getString(R.string.gamepix_url)))
                    {
                        openExternalUrl(view, url)
                    }
                    else {
                        view.loadUrl(url)
                    }
                }

                // Always true, so the WebView never navigates by itself; each navigation goes
                // through loadUrl or openExternalUrl above.
                return true
            }
        }
        // Both clients are installed before this call, so the first page's progress and link
        // events already reach them.
        webView!!.loadUrl(redirectUrl)

    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.onPause()
        webView?.destroy()
        tempFile?.delete()
    }

    /**
     * Default handling finishes the activity; the WebView is then paused and destroyed. Also
     * reached when a page URL contains "pages/exit".
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (webView != null) {
            webView?.onPause()
            webView?.destroy()
            finish()
        }
    }

    /**
     * Example: when the bars reappear the reported visibility lacks SYSTEM_UI_FLAG_FULLSCREEN, the
     * AND yields 0 and the full flag set is reapplied; if the bit is still set nothing changes.
     */
    private fun onSystemUiChanged(decorView: View, systemUiFull: Int, visibility: Int) {
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            decorView.systemUiVisibility = systemUiFull
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    public override fun onResume() {
        super.onResume()
        webView?.onResume()
        // Records an analytics screen view each time the screen returns to the foreground.
        MyApplication.trackScreenView("Win Web View")
    }

    /**
     * Names the file "JPEG_<yyyyMMdd_HHmmss>_" plus random digits and ".jpg" from createTempFile,
     * in the public Pictures directory, and remembers it in tempFile. An IOException propagates to
     * onShowFileChooser, which then leaves out the camera option.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {

            tempFile = this
        }
    }

    /**
     * On OK, a picked item's data string wins; otherwise photoPath from a camera capture is used.
     * Any other result passes null, cancelling the upload. Other request codes, or no pending
     * callback, go to the default handling.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && filePathCallback != null) {
            var filePath: Uri? = null
            if (resultCode == Activity.RESULT_OK) {
                filePath = data?.dataString?.let { Uri.parse(it) } ?: photoPath?.let { Uri.parse(it) }
            }

            filePathCallback?.onReceiveValue(
                filePath?.let { arrayOf(it) }
            )
            // Clearing here keeps onShowFileChooser from answering an already finished request
            // again.
            filePathCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only URLs with a query string are handled. Example: "/share?message=Hi&url=u&image=i" gives
     * message "Hi", url "u" and image "i". Missing message or url become empty strings; image
     * stays nullable.
     */
    private fun share(url:String){
        if(url.contains("?")) {
            val link = Uri.parse(url)
            shareMessage = link.getQueryParameter("message")
            shareUrl = link.getQueryParameter("url")
            shareImage = link.getQueryParameter("image")

            shareMessage = if(shareMessage == null){""}else{shareMessage}
            shareUrl = if(shareUrl == null){""}else{shareUrl}

            // Glide loads the image asynchronously; success shares image plus text, failure shares
            // text only.
            Glide.with(this)
                .asBitmap()
                .load(shareImage)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // insertImage returns null when saving fails; the elvis falls through to
                        // onLoadFailed, so a text-only share still happens.
                        val pathOfBmp: String = MediaStore.Images.Media.insertImage(
                            contentResolver,
                            resource, "", null
                        ) ?: return onLoadFailed(null)
                        val bmpUri: Uri = Uri.parse(pathOfBmp)
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        // trimIndent strips the leading and trailing blank lines and common
                        // indent, giving "<url>\n<message>".
                        val extraString = """
     ${shareUrl}
     ${shareMessage}
     """.trimIndent()
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "StreamHub")
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            extraString
                        )
                        shareIntent.type = "image/*"
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
                        startActivity(
                            Intent.createChooser(
                                shareIntent,
                                getString(
                                    R.string.share_link
                                )
                            )
                        )
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        val extraString = """
     ${shareUrl}
     ${shareMessage}
     """.trimIndent()
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "StreamHub")
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            extraString
                        )
                        startActivity(
                            Intent.createChooser(
                                shareIntent,
                                getString(
                                    R.string.share_link
                                )
                            )
                        )
                    }
                })
        }
    }

    /**
     * Starts an ACTION_VIEW intent only when at least one activity can handle it; otherwise shows
     * a short toast instead of risking an unhandled-intent crash.
     */
    private fun openExternalUrl(view: WebView, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        val pm: PackageManager = view.context.packageManager
        val packageInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        if (packageInfo.size > 0) {
            view.context.startActivity(intent)
        } else {
            showToastShort(
                this,
                view.context.resources.getString(R.string.no_application_error)
            )
        }
    }

}
