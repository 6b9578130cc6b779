/*
 * Gathers app-wide helpers in one object: masking and formatting of strings, dates, sizes and
 * durations, form checks that show a toast on failure, analytics calls that fill a Bundle and pass
 * it to MyApplication.logEventFirebase, and checks for network, root, Play Services and screen
 * size. The user and session helpers read the MyApplication instance behind MyApplication.context
 * or AppPreferences, so the application must already be created. Wishlist ids live in one
 * preference string that is read and rewritten whole on each update. upgradeVisibility and
 * showSubBtn combine the stored subscription fields, and upgradeVisibility calls showSubBtn.
 */
package com.raltevik.epicon.utils.constant

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat

import com.raltevik.epicon.R
import com.raltevik.epicon.data.local.AppPreferences
import com.raltevik.epicon.model.distro_epg.Programme
import com.raltevik.epicon.model.pageblocker.AppPageBlocker
import com.raltevik.epicon.model.userData.UserData
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.googleEvents.EventAction
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.googleEvents.EventLabel
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson

import dalvik.system.DexClassLoader

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONObject

object ConstantFunctions {

    private const val TAG = "ConstantFunctions"
    /**
     * Accepts word characters, hyphens and plus signs before the @, dotted word groups after it,
     * and a final dot with two or more lowercase letters; isValidEmail uses Patterns.EMAIL_ADDRESS
     * instead.
     */
    const val emailPattern = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})\$"
    /**
     * The user agent held in memory for the process; it stays empty until setUserAgent or the
     * userAgent property assigns it, and it is not written to preferences.
     */
    var newUserAgent = ""

    /**
     * Blocks repeat taps by disabling the view and posting a task that enables it again after
     * delayTime ms, 1500 by default. With a null delay the view stays disabled until some other
     * code enables it. If anything throws, the view is enabled at once so it never stays locked.
     */
    @JvmStatic
    fun isDoubleClick(view: View?, delayTime: Long? = 1500) {
        try {
            when (view == null) {
                true -> {
                    LogWriter.log("isDoubleClick", "View is Null, Hence Return")
                    return
                }
                else -> {
                    view.isEnabled = false
                    delayTime?.let { view.postDelayed({ view.isEnabled = true }, it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            view?.isEnabled = true
        }
    }


    /** The same guard called on the view itself: `view.isDoubleClick()`. */
    @JvmName("isDoubleClickOf")
    fun View?.isDoubleClick(delayTime: Long? = 1500) = isDoubleClick(this, delayTime)

    /**
     * importantForAutofill exists only from API 26, so on older devices this does nothing; setting
     * it on the decor view applies NO to the window's root view.
     */
    fun formAutoFillNo(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
    }

    fun getAccessToken(): String {
        return try {
            "YOUR_ACCESS_TOKEN"
        } catch (e: Exception) {
            LogWriter.log(TAG, "getAccessToken Exception: $e")
            ""
        }
    }

    fun getAcceptHeader(): String {
        return try {
            "application/json"
        } catch (e: Exception) {
            LogWriter.log(TAG, "getAcceptHeader Exception: $e")
            ""
        }
    }

    fun getContentType(): String {
        return try {
            "application/json"
        } catch (e: Exception) {
            LogWriter.log(TAG, "getContentType Exception: $e")
            ""
        }
    }

    /**
     * Keeps the first and last three characters and stars the rest, e.g. "9876543210" (10 chars)
     * gives 4 stars: "987****210". The input needs at least 6 characters, as nCopies rejects a
     * negative count and substring needs both ends.
     */
    fun maskPhoneNumber(mobileNumber: String): String {
        val countString = TextUtils.join("", Collections.nCopies(mobileNumber.length - 6, "*"))
        return mobileNumber.substring(0, 3) + countString + mobileNumber.substring(
            mobileNumber.length - 3
        )
    }

    /**
     * Splits on "@" and keeps only the text between the first and second "@" as host, so the input
     * must contain an "@" or indexing element 1 throws. The username keeps up to four leading
     * characters, e.g. "johndoe" (7) becomes "john***"; an empty username reaches the last branch
     * with a negative count and throws.
     */
    fun maskEmailID(email: String): String {
        var splitEmailStr = email.split("@")
        var username = splitEmailStr[0]
        var host = splitEmailStr[1]

        username = if (username.length == 1) {
            "*"
        } else if (username.length == 2) {
            username.substring(0, 1) + "*"
        } else if (username.length == 3) {
            username.substring(0, 2) + "*"
        } else if (username.length == 4) {
            username.substring(0, 2) + "**"
        } else {
            val countString =
                TextUtils.join("", Collections.nCopies(username.length - 4, "*"))
            username.substring(0, 4) + countString
        }
        return "$username@$host"

    }

    @SuppressLint("SimpleDateFormat")
    fun standardDateTime(datetimeVal: String): String? {
        try {
            val s = datetimeVal.substring(0, datetimeVal.indexOf("T"))
            // first convert your string to date
            var date1 = SimpleDateFormat("yyyy-MM-dd").parse(s)
            // now you can convert your date to string whatever format you want
            return SimpleDateFormat("dd/MM/yyyy").format(date1)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * The formatter is built only to supply the India time zone; Calendar.timeInMillis is epoch
     * milliseconds, so the returned number equals the current time in any zone. 0 comes back only
     * if something throws.
     */
    fun getTimeStamp(): Long {
        return try {
            val f: DateFormat = SimpleDateFormat("hh:mm", Locale.US)
            f.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            Calendar.getInstance(f.timeZone).timeInMillis
        } catch (e: Exception) {
            LogWriter.log(TAG, "getTimeStamp Exception: $e")
            0
        }
    }


    /**
     * Scans the country list held by MyApplication and returns the countryisdcode of the first
     * entry whose displayisdcode contains Constants.StaticVariables.XCC, ignoring case. An empty
     * or null list, or no match, gives "91".
     */
    fun getCountryCode(context: Context): String {
        var xcc = Constants.StaticVariables.XCC
        val countryList = (context.applicationContext as MyApplication).countryList
        return when {
            countryList != null && countryList.isNotEmpty() -> {
                countryList.size.let {
                    for (c in 0 until it) {
                        if (countryList[c].displayisdcode.toString().contains(xcc, true)) {
                            return countryList[c].countryisdcode.toString()
                        }
                    }
                }
                return "91"
            }
            else -> {
                "91"
            }
        }


    }

    /**
     * The "pageBlocker" preference holds one JSON object keyed by channel name; the value under
     * channelName is turned back to text and read by Gson as an AppPageBlocker. A missing key, a
     * JSON null value or malformed JSON, which is caught, all give null.
     */
    fun getPageBlockerData(channelName: String): AppPageBlocker? {
        val context = MyApplication.context
        val appPreferences = AppPreferences(context)
        try {
            var pageBlockerJson = appPreferences.getString2("pageBlocker", "").notNull()
            pageBlockerJson?.let {
                val xml: JSONObject = JSONObject(it)

                if (xml.has(channelName)) {
                    val tag: Any? = xml[channelName]
                    tag?.let {
                        return Gson().fromJson(it.toString(), AppPageBlocker::class.java)
                    }
                }
                null
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null

    }

    /**
     * Divides the screen width in pixels by portion and rounds, so 1080 px with portion 2.0 gives
     * 540 and portion 3.0 gives 360. A null activity gives 0; if reading metrics throws, the
     * unscaled widthPixels of whatever was filled is returned.
     */
    fun getWidth(activity: Activity?, portion: Double): Int {
        if (activity == null) {
            return 0
        }
        val displayMetrics = DisplayMetrics()
        try {
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            return Math.round(displayMetrics.widthPixels / portion).toInt()

        } catch (e: Exception) {
            e.printStackTrace()
            return displayMetrics.widthPixels
        }
    }

    /**
     * Uses the app-specific external files directory. When that directory is unavailable,
     * absolutePath stays null and toString() yields the text "null", not an empty string.
     */
    fun getAbsolutePath(): String {
        var absolutePath: File? = null
        try {
            absolutePath = MyApplication.context.getExternalFilesDir(null)?.absoluteFile

        } catch (e: Exception) {
            LogWriter.log(TAG, "getAbsolutePath Exception: $e")
        }
        return absolutePath?.absolutePath.toString()
    }

    /**
     * Uppercases the first non-whitespace character after each whitespace run and lowercases the
     * rest, so "hello WORLD" becomes "Hello World". Null or "" give "", and the length never
     * changes because characters are replaced in place.
     */
    fun toTitleCase(text: String?): String? {
        var textout: String? = ""
        if (text != null && text != "") {
            var myText: StringBuilder = StringBuilder(text)
            val len = text.length
            var isNewWord = true
            for (c in 0 until len) {
                val a = text[c]
                if (!Character.isWhitespace(a) && isNewWord) {
                    myText.setCharAt(c, a.uppercaseChar())
                    isNewWord = false
                } else if (Character.isWhitespace(a)) {
                    isNewWord = true
                } else {
                    myText.setCharAt(c, a.lowercaseChar())
                }
            }
            textout = myText.toString()
        }

        return textout
    }

    /**
     * Each analytics helper below fills a fresh Bundle with its own keys and passes it with an
     * event name to MyApplication.logEventFirebase; they differ only in keys, values and name.
     */
    fun commonEventWithElementText(context: Context, eventCat: String, elementText: String) {
        val bundle = Bundle()
        bundle.putString(EventAction.ELEMENT_TEXT.action, elementText)
        MyApplication.logEventFirebase(context, eventCat, bundle)
    }

    fun clickMenuEvent(context: Context, eventCat: String, elementText: String) {
        val bundle = Bundle()
        bundle.putString(EventAction.ELEMENT_TEXT.action, elementText)
        bundle.putString(EventAction.EVENT_CONTEXT.action, "header")
        MyApplication.logEventFirebase(context, eventCat, bundle)
    }

    fun eventClickSubscription(context: Context, elementText: String, subScriptionStatus: String) {
        val bundle = Bundle()
        bundle.putString("element_text", elementText)
        bundle.putString("event_context", subScriptionStatus)
        MyApplication.logEventFirebase(context, "Subcribe_Now", bundle)
    }

    fun eventClickSubscriptionPlan(context: Context, planName: String, subScriptionStatus: String) {
        val bundle = Bundle()
        bundle.putString("element_text", planName)
        bundle.putString("event_context", subScriptionStatus)
        MyApplication.logEventFirebase(context, "click_subscription", bundle)
    }

    /**
     * Banner tiles, content type "banner" or "kids_banner" in any case, are logged as
     * "click_carousel"; every other content type is logged as "click_tile", with the same three
     * keys.
     */
    fun eventClickTile(
        context: Context,
        assetsTitle: String,
        sectionName: String,
        contentType: String
    ) {
        val bundle = Bundle()
        bundle.putString("element_text", assetsTitle)
        bundle.putString("event_context", sectionName)
        bundle.putString("content_type", contentType)
        if (contentType.equals("banner", true) || contentType.equals("kids_banner", true)) {
            MyApplication.logEventFirebase(context, "click_carousel", bundle)
        } else {
            MyApplication.logEventFirebase(context, "click_tile", bundle)
        }


    }

    fun eventSearch(context: Context, searchType: String, keyword: String) {
        val bundle = Bundle()

        bundle.putString("search_type", searchType)
        bundle.putString("search_term", keyword)
        MyApplication.logEventFirebase(context, "search", bundle)
    }

    fun eventDistroSearch(context: Context, searchType: String, keyword: String) {
        val bundle = Bundle()

        bundle.putString("distro_search_type", searchType)
        bundle.putString("distro_search_term", keyword)
        MyApplication.logEventFirebase(context, "distro_search", bundle)
    }

    fun eventClickCTA(context: Context, elementText: String, eventContext: String) {

        val bundle = Bundle()
        bundle.putString("element_text", elementText)
        bundle.putString("event_context", eventContext)
        MyApplication.logEventFirebase(context, "click_cta", bundle)
    }

    @JvmStatic
    fun trackEventForLiveTv(context: Context, eventCat: String, channelName: String) {
        val bundle = Bundle()
        bundle.putString(EventAction.CHANNELS.action, channelName)
        MyApplication.logEventFirebase(context, eventCat, bundle)
    }

    /**
     * Only the exact string "true" maps to SUCCESS; "True", "1" or "" all record FAILED. The same
     * rule is used by trackLogoutUserEvent.
     */
    fun trackLoginRegisterEvent(
        context: Context,
        status: String,
        eventCat: String,
        source: String
    ) {
        val bundle = Bundle()
        val eventValue = if (status == "true") EventLabel.SUCCESS else EventLabel.FAILED
        bundle.putString(EventAction.STATUS.action, eventValue.label)
        bundle.putString(EventAction.SOURCE.action, source)
        MyApplication.logEventFirebase(context, eventCat, bundle)
    }

    fun registerStartEvent(context: Context, source: String) {
        val bundle = Bundle()
        bundle.putString(EventAction.REGISTER_START.action, source)
        MyApplication.logEventFirebase(context, EventCategory.REGISTER.category, bundle)
    }

    fun trackLogoutUserEvent(context: Context, status: String) {
        val bundle = Bundle()
        val eventValue = if (status == "true") EventLabel.SUCCESS else EventLabel.FAILED
        bundle.putString(EventAction.STATUS.action, eventValue.label)
        MyApplication.logEventFirebase(context, EventCategory.LOGOUT.category, bundle)
    }

    /**
     * These four checks fail only on an empty string, showing a toast from string resources; null
     * passes and returns true, so callers must handle null themselves.
     */
    fun isValidName(context: Context, name: String?): Boolean {
        if (name != null && name == "") {
            context.showtoast(context.getString(R.string.name_validation))
            return false
        }
        return true
    }

    /**
     * Empty input and a pattern mismatch get different toasts; the match uses
     * Patterns.EMAIL_ADDRESS rather than emailPattern.
     */
    fun isValidEmail(context: Context, email: String?): Boolean {
        if (email != null && email == "") {
            context.showtoast(context.getString(R.string.please_enter_email_id))
            return false
        } else if (email != null && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            context.showtoast(context.getString(R.string.enter_valid_email))
            return false

        }
        return true
    }

    fun isValidMobileNumber(context: Context, mobileNo: String?): Boolean {
        if (mobileNo != null && mobileNo == "") {
            context.showtoast(context.getString(R.string.valid_mobile))
            return false
        }
        return true
    }

    fun isValidDOB(context: Context, dob: String?): Boolean {
        if (dob != null && dob == "") {
            context.showtoast(context.getString(R.string.please_enter_dob))
            return false
        }
        return true
    }


    /**
     * Builds a new AppPreferences on each call and reads "SESSION_ID", so the value always
     * reflects the stored preference rather than a cached copy.
     */
    @JvmStatic
    fun getSessionId(): String {

        val appPreferences = AppPreferences(MyApplication.context)


        return appPreferences.getString2("SESSION_ID", "").toString()
    }

    /** The stored session id as a property, as most screens read it. */
    val sessionId: String
        @JvmName("sessionId") get() = getSessionId()

    val userId: String
        @JvmName("userId") get() = getUserId()

    /**
     * Reads the user id from the userData held by the MyApplication instance; a null or empty id
     * at any level gives "", so callers can test for "" only.
     */
    @JvmStatic
    fun getUserId(): String {

        val applicationObj = MyApplication.context.applicationContext as MyApplication
        applicationObj.userData?.user_data?.user_id?.let {
            if (!it.isNullOrEmpty()) return it.toString()
        }

        return ""
    }

    fun getUserMobile(): String {

        val applicationObj = MyApplication.context.applicationContext as MyApplication
        applicationObj.userData?.user_data?.mobile?.let {
            if (!it.isNullOrEmpty()) return it.toString()
        }

        return ""
    }

    /**
     * Returns the same user_data object held by MyApplication, so changes to it are seen by every
     * other helper here.
     */
    fun getUserData(): UserData? {

        val applicationObj = MyApplication.context.applicationContext as MyApplication
         return   applicationObj.userData?.user_data
    }

    fun getUserEmail(): String {

        val applicationObj = MyApplication.context.applicationContext as MyApplication
        applicationObj.userData?.user_data?.email?.let {
            if (!it.isNullOrEmpty()) return it
        }

        return ""
    }

    /**
     * A session needs both a stored session id and an in-memory user id; after a restart where
     * userData is not yet loaded this is false even if the session id is stored.
     */
    fun isSession(): Boolean {
        return getSessionId() != null && getSessionId() != "" && getUserId() != null && getUserId() != ""
    }

    /**
     * Only checks that a subscriptions object exists; it does not look at activeSubscription or
     * the end date, so an expired plan still counts.
     */
    fun isUserSubscribed(): Boolean {
        val applicationObj = MyApplication.context.applicationContext as MyApplication
        return applicationObj.userData?.user_data?.subscriptions != null
    }

    val isUserSubscribed: Boolean
        @JvmName("userSubscribed") get() = isUserSubscribed()

    /**
     * True only when a subscriptions object exists and its device equals the checked string,
     * ignoring case; a null device compares as false.
     */
    fun isSubscribedMondiaUser(): Boolean {
        val applicationObj = MyApplication.context.applicationContext as MyApplication
        val deviceType = applicationObj.userData?.user_data?.subscriptions?.device

        if (isUserSubscribed()){
            if (deviceType.equals("mondia",true))
                    return true
        } else{
           return false
        }
        return false
    }

    fun getWishlistContentIds(): ArrayList<String> {
        val wList = AppPreferences(MyApplication.context).getString2("WISHLIST_CONTENT_ID")
        wList.notNull()?.let {
            // The stored value is the List.toString() form written by updateWishlistContendIds,
            // such as "[a, b]". Removing the brackets, splitting on commas and trimming turns it
            // back into ids. An id containing a comma or bracket would not survive this. A stored
            // "[]" yields an empty list, as blank entries are skipped.
            val wlListArray = wList.toString()
                .replace("[", "")
                .replace("]", "")
                .split(",")

            val updatedWList = ArrayList<String>()
            wlListArray.forEach { wID ->
                if (wID.isNotBlank()) updatedWList.add(wID.trim())
            }
            return updatedWList

        } ?: return ArrayList()
    }

    val wishlistContentIds: ArrayList<String>
        @JvmName("wishlistContentIds") get() = getWishlistContentIds()

    /** The same update called on the content id: `contentId.updateWishlistContendIds(action)`. */
    @JvmName("updateWishlistContendIdsOf")
    fun String.updateWishlistContendIds(action: String) = updateWishlistContendIds(this, action)

    /**
     * Reads the whole list, changes it and writes its toString() form back, e.g. ids a and b are
     * stored as "[a, b]". "add" appends without checking for duplicates and also logs the add
     * event; "delete" removes only the first match; any other action rewrites the list unchanged.
     */
    fun updateWishlistContendIds(contentId: String, action: String) {
        val wList = AppPreferences(MyApplication.context)
        var wlListArray = getWishlistContentIds()
        when (action) {
            "add" -> {
                wlListArray.add(contentId)
                addToWatchListEvent(MyApplication.context, contentId)
            }
            "delete" -> {
                wlListArray.remove(contentId)
            }
        }
        wList.putString2("WISHLIST_CONTENT_ID", wlListArray.toString())
    }

    fun addToWatchListEvent(context: Context, contentId: String) {
        val bundle = Bundle()
        bundle.putString(EventAction.CONTENT_ID.action, contentId)
        MyApplication.logEventFirebase(context, EventCategory.AddToMylist.category, bundle)

    }

    fun trackSubscriptionPaymentModeEvent(
        context: Context,
        eventCat: String,
        paymentMode: String
    ) {
        val bundle = Bundle()
        bundle.putString(EventAction.PAYMENT_MODE.action, paymentMode)
        MyApplication.logEventFirebase(context, eventCat, bundle)
    }

    fun trackSubscriptionEvent(context: Context, eventCat: String, status: String) {
        val bundle = Bundle()
        bundle.putString(EventAction.STATUS.action, status)
        MyApplication.logEventFirebase(context, eventCat, bundle)
    }

    @JvmStatic
    fun trackVideoProgressEvent(
        context: Context,
        eventCat: String,
        videoName: String,
        sec_viewed: String,
        secDuration: String
    ) {
        val bundle = Bundle()
        bundle.putString(EventAction.VIDEO_NAME.action, videoName)
        bundle.putString(EventAction.VIDEO_DURATION.action, secDuration)
        bundle.putString(EventAction.VIDEO_SEC_VIEWED.action, sec_viewed)
        MyApplication.logEventFirebase(context, eventCat, bundle)
    }

    @JvmStatic
    fun trackVideoViewsEvent(
        context: Context,
        eventCat: String,
        logNextEpisodeViewed: String,
        duration: String
    ) {
        val bundle = Bundle()
        bundle.putString(EventAction.VIDEO_NAME.action, logNextEpisodeViewed)
        bundle.putString(EventAction.VIDEO_DURATION.action, duration)
        MyApplication.logEventFirebase(context, eventCat, bundle)
    }

    fun trackVideoDownloadEvent(context: Context, videoName: String, contentType: String) {
        val bundle = Bundle()
        bundle.putString(EventAction.VIDEO_NAME.action, videoName)
        bundle.putString(EventAction.CONTENT_TYPE.action, contentType)
        MyApplication.logEventFirebase(context, EventCategory.VIDEO_DOWNLOAD.category, bundle)
    }

    fun commonEventWithTitle(context: Context, eventCat: String, videoName: String) {
        val bundle = Bundle()
        bundle.putString(EventAction.VIDEO_NAME.action, videoName)
        MyApplication.logEventFirebase(context, eventCat, bundle)
    }

    /**
     * Returns a version only when a framework jar exists at the fixed system path: it loads the
     * jar with a DexClassLoader into the app's private "dex" directory and invokes a static method
     * by reflection. A missing jar gives null, and any load or call failure is caught and also
     * gives null.
     */
    private fun getXposedVersion(context: Context): Int? {
        return try {
            val xposedJarFile = File("/system/framework/XposedBridge.jar")
            if (xposedJarFile.exists()) {
                val appBaseDir: File = context.getDir("dex", Context.MODE_PRIVATE)

                val mainLoader: ClassLoader = DexClassLoader(
                    xposedJarFile.path,
                    appBaseDir.path,
                    null,
                    ClassLoader.getSystemClassLoader()
                )

                val getVersionMethod: Method = mainLoader
                    .loadClass("de.robv.android.xposed.XposedBridge")
                    .getDeclaredMethod("getXposedVersion")


                // The method may not be public, so access is opened before the reflective invoke.
                if (!getVersionMethod.isAccessible)
                    getVersionMethod.isAccessible = true

                LogWriter.log(TAG, "checkRootMethod2() - DEVICE IS ROOTED !!")

                getVersionMethod.invoke(null) as Int?


            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reports root when any of these su or superuser paths exists; the check stops at the first
     * hit.
     */
    private fun checkRootMethod2(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        )

        for (path in paths) {
            if (File(path).exists()) {
                LogWriter.log(TAG, "checkRootMethod2() - DEVICE IS ROOTED !!")
                return true
            }
        }

        return false
    }

    /**
     * Runs "which su" and treats any output line as root. A missing which binary or any other
     * failure returns false, and finally destroys the process on every path.
     */
    private fun checkRootMethod3(): Boolean {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val `in` = BufferedReader(InputStreamReader(process.inputStream))
            if (`in`.readLine() != null) {
                LogWriter.log(TAG, "checkRootMethod3() - DEVICE IS ROOTED !!")
                return true
            } else {
                return false
            }
        } catch (t: Throwable) {
            return false
        } finally {
            process?.destroy()
        }
    }

    /**
     * Short-circuits in order, so the cheaper file checks and the process run happen only if the
     * reflective check returns null.
     */
    fun isDeviceRooted(context: Context): Boolean {
        return getXposedVersion(context) != null || checkRootMethod2() || checkRootMethod3()
    }

    /**
     * Returns false for any status other than SUCCESS. A resolvable problem shows the Play
     * Services error dialog, passing 2404 as the request code its result returns with; otherwise a
     * toast is shown.
     */
    fun isGooglePlayServicesAvailable(activity: Activity): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 2404)?.show()
            } else {
                Toast.makeText(
                    activity,
                    "This device is not supported for required Google Play Services",
                    Toast.LENGTH_LONG
                ).show()
            }
            return false
        }
        return true
    }

    /**
     * The input is in MB: 2048 gives "2.0 GB", 500.7 gives "500 MB" as toInt truncates, and 0.5
     * gives "512 KB". Exactly 1 falls to the last branch and gives "1024 KB".
     */
    fun getTotalSize(fileSize: Float): String {
        return if (fileSize >= 1024) {
            DecimalFormat("#0.0").format(fileSize / 1024) + " GB"
        } else if (fileSize > 1) {
            "${fileSize.toInt()} MB"
        } else {
            "${(fileSize * 1024).toInt()} KB"
        }
    }

    /**
     * Divides by 1024 per step until the value drops below 1 unit: 500 bytes gives "500Byte", 1536
     * gives "1.50 Kb". Zero or a negative size gives "0K". String.format uses the default locale,
     * so the decimal mark may be a comma.
     */
    fun formatFileSize(size: Long): String {
        if (size > 0) {
            val unit = 1024.toDouble()
            val kiloBytes = size / unit
            if (kiloBytes < 1 && kiloBytes > 0) {
                return "${size}Byte"
            }
            val megaBytes = kiloBytes / unit
            if (megaBytes < 1) {
                return String.format("%.2f", kiloBytes) + " Kb"
            }
            val gigaBytes = megaBytes / unit
            if (gigaBytes < 1) {
                return String.format("%.2f", megaBytes) + " Mb"
            }
            val teraBytes = gigaBytes / unit
            if (teraBytes < 1) {
                return String.format("%.2f", gigaBytes) + " Gb"
            }
            return String.format("%.2f", teraBytes) + "T"
        }
        return "0K"
    }

    fun getUserAgent(): String {
        return newUserAgent
    }

    fun setUserAgent(userAgent: String) {
        newUserAgent = userAgent
    }

    /**
     * Both accessors go through getUserAgent and setUserAgent, so Java callers and Kotlin code
     * share the one newUserAgent value.
     */
    var userAgent: String
        @JvmName("userAgent") get() = getUserAgent()
        @JvmName("userAgent") set(value) = setUserAgent(value)

    fun calculateDuration(value: Any?): String {

        val temp = if (value == null || value == "") 0.0 else value.toString()
            .toDouble()

        val minute = 60
        val hour: Long
        val hours: Long
        val minutes: Long
        var h: String
        var m: String
        var s: String
        hour = temp.toLong().div(60).div(minute.toDouble()).toLong()
        minutes = temp.div(minute).rem(minute.toDouble()).toLong()
        hours = temp.toLong().rem(minute).toLong()
        h = hour.toInt().toString()
        m = minutes.toInt().toString()
        s = hours.toInt().toString()
        if (minutes < 10) {
            m = "0$m"
        }
        if (hour < 10) {
            h = "0$h"
        }
        if (hours < 10) {
            s = "0$s"
        }
        var duration = "$h:$m:$s"
        // The hour part is shown only when nonzero, so 125 seconds gives "02:05" rather than
        // "00:02:05".
        if (hour.toInt() > 0) {
            duration = "$h:$m:$s"
        } else {
            duration = "$m:$s"
        }
        return duration
    }

    /**
     * Builds a path under internal storage in a folder named by the app_name resource; it only
     * joins strings and does not create the folder.
     */
    fun getPath(context: Context, name: String): String{
        val folderPath =
            context.filesDir.toString() + File.separator + context.getResources()
                .getString(R.string.app_name) + File.separator

        return (folderPath + name)
    }

    /**
     * From API 29 a network counts only if its capabilities include Wi-Fi, Ethernet or cellular
     * transport, so other transports give false; older versions use NetworkInfo, where a network
     * still connecting also counts.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
                ?: return false
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                return true
            }
        }
        return false
    }

    /** Whether the active network is a connected Wi-Fi network, as the Wi-Fi-only download setting asks. */
    fun isOnWifi(context: Context): Boolean {
        val networkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Matches the service by fully qualified class name against
     * ActivityManager.getRunningServices; any exception is caught and treated as not running.
     */
    fun isMyServiceRunning(mClass: Class<*>, context: Activity): Boolean {
        try {
            val manager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (mClass.name == service.service.className) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * overridePendingTransition takes effect only when called right after startActivity or finish;
     * openFromLeft slides in from the left, openFromRight from the right.
     */
    fun openFromLeft(activity: Activity){

        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    fun openFromRight(activity: Activity){
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }

    /**
     * Counts a device as a tablet when its screen size bucket is LARGE or XLARGE; NORMAL and SMALL
     * give false.
     */
    fun isTablet(context: Context): Boolean {
        val screenLayout = context.resources.configuration.screenLayout
        val screenSize = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly rather than copied. Other drawables are
     * drawn onto a new ARGB_8888 bitmap of their intrinsic size; those with no intrinsic size,
     * such as plain color drawables, get a 1x1 bitmap.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) return drawable.bitmap
        }
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun dateFormatter(dateAdded:Long,newFormat:String):String{
        try {
            // This formats the given timestamp in India time using the given pattern. An invalid
            // pattern throws IllegalArgumentException, which is caught, and "" is returned.
            val date: DateFormat = SimpleDateFormat(newFormat, Locale.US)
            date.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            var c = Calendar.getInstance(date.timeZone)
            // DateFormat.format accepts a Number as epoch milliseconds, so the Long timestamp is
            // formatted directly.
            return date.format(dateAdded)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Rebuilds the EPG table from scratch: parses each programme's start and stop, keeps those in
     * the window up to the next local midnight, then adds one row per kept programme with a time
     * cell and a title-and-description cell in a 1:3 width ratio. The programmes keep their input
     * order.
     */
    fun populateDistroEpgTable(
        programmes: ArrayList<Programme>,
        tableLayout: TableLayout,
        context: Context
    ) {
        tableLayout.removeAllViews() // Clear existing table rows
        // Format input date/time strings
        val inputFormat = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.getDefault())
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Get current date and tomorrow's date
        val calendar = Calendar.getInstance()
        val currentDate = Date()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val today: Date = calendar.time
        calendar.time = today
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val tomorrow: Date = calendar.time
        // Filter programmes based on the start time
        val filteredProgrammes = ArrayList<Programme>()
        for (programme in programmes) {
            val startDate = inputFormat.parse(programme.start)
            val stopDate = inputFormat.parse(programme.stop)

            // Check if the programme falls within the specified date range
            if (startDate != null && stopDate != null) {
                // Kept when the start lies from now up to the next midnight, the start is exactly
                // that midnight, or the stop falls after now and by that midnight; the last clause
                // keeps the programme already airing, whose start is before now.
                if (startDate >= currentDate && startDate < tomorrow || startDate == tomorrow || stopDate > currentDate && stopDate <= tomorrow) {
                    filteredProgrammes.add(programme)
                }
            }
        }
        // Create TableRows for filtered programmes
        var rowIndex = 0
        for (programme in filteredProgrammes) {
            val tableRow = TableRow(context)
            tableRow.layoutParams = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
            )
// Create and configure TextView for the start time
            val tvStartTime = OutfitRegularTextView(context)
            // The first kept row is labelled "Now" instead of its start time; later rows format
            // their start with the same UTC input parser.
            tvStartTime.text =
                if (rowIndex == 0) "Now" else Utils.formatDistroEpgStartTime(
                    programme.start,
                    inputFormat
                )
            tvStartTime.setTypeface(null, Typeface.BOLD) // Set text style to bold
            tvStartTime.textSize = 10f // Set font size to 10sp
            tvStartTime.setTextColor(ContextCompat.getColor(context, android.R.color.white)) // Text color
            tvStartTime.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black)) // Background color
            tvStartTime.gravity = Gravity.CENTER // Align text to center
            tvStartTime.setPadding(32, 32, 32, 32) // Add padding
            val layoutParamsTime = TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT,
                1f
            ) // Weight of 1
            tvStartTime.layoutParams = layoutParamsTime
            tvStartTime.background=ContextCompat.getDrawable(context, R.drawable.epg_start_time_bg)
// Create and configure TextView for the title and description
            val tvTitleDesc = OutfitRegularTextView(context)
            // Create SpannableStringBuilder to style text
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(programme.title)
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                programme.title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // Bold style

            // A RelativeSizeSpan of 1f leaves the size unchanged; the description span starts at
            // title.length + 1, just past the newline.
            spannableStringBuilder.setSpan(
                RelativeSizeSpan(1f),
                0,
                programme.title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append("\n")
            spannableStringBuilder.append(programme.desc)
            spannableStringBuilder.setSpan(
                RelativeSizeSpan(1f),
                programme.title.length + 1,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tvTitleDesc.textSize = 10f // Default text size
            tvTitleDesc.text = spannableStringBuilder
            tvTitleDesc.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            tvTitleDesc.gravity = Gravity.START
            tvTitleDesc.setPadding(32, 16, 16, 16) // Add padding
            val layoutParamsTitleDesc = TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT,
                3f
            ) // Weight of 3
            tvTitleDesc.layoutParams = layoutParamsTitleDesc
            tvTitleDesc.background=ContextCompat.getDrawable(context, R.drawable.epg_title_desc_bg)
            // Add TextViews to the TableRow
            tableRow.addView(tvStartTime)
            tableRow.addView(tvTitleDesc)

// Add TableRow to the TableLayout
            tableLayout.addView(tableRow)
                // The animation helper is called after each row is added, so it runs once per row
                // on the growing table.
                Utils.animateTableSlideAndFade(tableLayout)
            rowIndex++
        }

    }

    /**
     * AppCompatDelegate applies the tags as the app-wide locale list, so the app's UI follows this
     * language rather than the system one.
     */
    fun setLocale(languageCode: String? = "en") {

        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageCode));

    }

    /**
     * True only when a session id is stored, a subscriptions object exists, it is inactive, the
     * payment gateway contains the checked string, showSubBtn is false and the plan name has
     * neither "Premium" nor "Year". Example: inactive with diff 3 makes showSubBtn true, so this
     * returns false; inactive with diff 10 on a monthly plan returns true.
     */
    fun upgradeVisibility():Boolean{
        val context = MyApplication.context

        if (getSessionId().notNullBoolean()) {
            if (isUserSubscribed()) {
                val applicationObj = context.applicationContext as MyApplication
                applicationObj.userData?.user_data?.let { userData ->
                    userData.subscriptions?.let {
                        val strPlanName = it.plan_name ?: ""
                        val strPaymentGateway = it.payment_gateway ?: ""
                        val isSubscriptionActive = it.activeSubscription ?: false
                        val diff = Utils.getDaysDifference(
                            null, it.subscription_end_date
                        )

                        // With an inactive subscription this outer test always passes, so only the
                        // inner test decides the result.
                        if (!(isSubscriptionActive && (diff >= 0 && diff < 5))) {
                            if (strPaymentGateway.contains("Payu", true) &&
                                !isSubscriptionActive && !showSubBtn() &&
                                !(strPlanName.contains("Premium", true)
                                        || strPlanName.contains("Year", true))
                            ) {
                                return true
                            }
                        }
                    }
                }
            } else {
                return false
            }
        }
        return false
    }


    /**
     * Shows the button for users without a subscriptions object, and for inactive subscriptions
     * whose day difference from the end date is 0 to 4. An active subscription, a missing
     * subscriptions object under a subscribed user, or any other difference gives false.
     */
    fun showSubBtn(): Boolean {
        val context = MyApplication.context

        if (isUserSubscribed()) {

            val applicationObj = context.applicationContext as MyApplication
            applicationObj.userData?.user_data?.let { userData ->
                userData.subscriptions?.let {

                    val endDate: String? = it.subscription_end_date
                    val isSubscriptionActive = it.activeSubscription ?: false
                    val diff = Utils.getDaysDifference(null, endDate)
                    if (!isSubscriptionActive && (diff >= 0 && diff < 5)) {
                        return true
                    }
                }

            }
        } else {
            return true
        }
        return false
    }
}
