/*
 * Collects stateless helpers for the app: converting timestamps and second counts into display
 * strings, formatting counts and amounts, sizing and animating views, reading device and network
 * details, pulling logo URLs out of JSON kept in AppPreferences, and turning a DownloadItem into a
 * Content. Most date helpers parse with SimpleDateFormat and print either in the default zone or
 * in Asia/Kolkata. convertToDateT passes its result on to standardDateTime, and calculateDays
 * hands its parsed date to getDays. The only shared state is the dialog field, which loadingView
 * uses across calls, so each show request should be paired with a hide. Many helpers catch
 * failures and return an empty or fixed string, while getTime, getTimeWithoutIST,
 * calculateDuration and calculateDurationNew let parse errors reach the caller.
 */
package com.raltevik.epicon.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TableLayout
import android.widget.Toast
import com.raltevik.epicon.R
import com.raltevik.epicon.data.local.AppPreferences
import com.raltevik.epicon.download.new_download.manager.DownloadItem
import com.raltevik.epicon.model.content.BannerImage
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import java.io.File
import java.net.NetworkInterface
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.pow
import kotlin.math.roundToInt
import okhttp3.internal.and
import org.json.JSONObject

object Utils {

    /**
     * Holds the one progress dialog that loadingView creates and dismisses; because this is an
     * object, every caller in the process shares this reference.
     */
    private var dialog: Dialog? = null
    private const val TAG = "Utils"

    /**
     * Slides each row of the table in from the left while fading it in, one after another.
     */
    fun animateTableSlideAndFade(layout: TableLayout?) {
        // A null layout throws here because of the non-null assertion.
        val childCount = layout!!.childCount
        for (i in 0 until childCount) {
            val child = layout.getChildAt(i)
            child.translationX = -100f
            child.alpha = 0f
            // Each row's start is delayed by its index times 150 ms, so row 3 begins at 450 ms and
            // finishes at 850 ms, giving a cascading entrance.
            child.animate().translationX(0f).alpha(1f).setDuration(400L)
                .setInterpolator(AccelerateDecelerateInterpolator()).setStartDelay((i * 150).toLong()).start()
        }
    }

    fun bytesToHex(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (b in bytes) {
            // Masking with 255 turns a signed byte into 0..255, so -1 becomes 255 and prints "FF",
            // not a negative value.
            val value = b and 255
            // Pads single-digit values so every byte takes two characters, for example 10 becomes
            // "0A".
            if (value < 16) builder.append("0")
            builder.append(Integer.toHexString(value).uppercase())
        }
        return builder.toString()
    }

    /**
     * The trailing Z is matched as literal text and no zone is set on the format, so the time is
     * read in the device's default zone; a parse failure yields an empty string.
     */
    @SuppressLint("SimpleDateFormat")
    fun calculateDays(expDate: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        return try {
            getDays(dateFormat.parse(expDate))
        } catch (e: ParseException) {
            e.printStackTrace()
            ""

        }
    }

    /**
     * Accepts any value whose toString is numeric; a null or empty string counts as zero, and
     * other non-numeric text throws NumberFormatException. Example: 3725 gives hours 1, minutes 2,
     * seconds 5 and returns "01:02:05 hr", while 125 returns "02:05 mins".
     */
    fun calculateDuration(duration: Any?): String {
        val durationSeconds: Double = if (duration != null && duration != "") {
            duration.toString().toDouble()
        } else {
            0.0
        }
        val hours: Long = durationSeconds.toLong() / 3600
        val minutes = (durationSeconds / 60 % 60).toLong()
        val seconds = (durationSeconds % 60).toLong()
        var strHr = hours.toInt().toString()
        var strMin = minutes.toInt().toString()
        var strSec = seconds.toInt().toString()
        if (minutes < 10) strMin = "0$strMin"
        if (hours < 10) strHr = "0$strHr"
        if (seconds < 10) strSec = "0$strSec"
        return if (hours > 0) ("$strHr:$strMin:$strSec"+
                " hr") else ("$strMin:$strSec"+
                " mins")
    }

    /**
     * Shows only the largest units: 3725 returns "01hr 02m", 125 returns "02m" and 45 returns
     * "45s". Non-integer text throws NumberFormatException.
     */
    fun calculateDurationNew(duration: String = "0"): String {
        val totalSeconds = duration.toInt()
        val hours = totalSeconds.toLong() / 3600
        val minutes = (totalSeconds / 60).toLong() % 60
        val seconds = totalSeconds.toLong() % 60
        return if (hours > 0) {
            String.format("%02dhr %02dm", hours, minutes)
        } else if (minutes > 0) {
            String.format("%02dm", minutes)
        } else {
            String.format("%02ds", seconds)
        }
    }

    /**
     * Returns the total number of whole minutes as text; a fractional input is truncated first and
     * null counts as zero. Example: 5400 seconds gives hours 1 and minutes 30, so the first branch
     * returns "90".
     */
    fun calculateMin(value: Double?): String {
        var value1: Double? = value
        value1 = if (value1 == null) 0.0 else value1.toInt().toDouble()
        val hours = value1.toLong() / 3600
        val minutes = (value1 / 60).toLong() % 60
        val seconds = value1.toLong() % 60
        return if (hours > 0.toLong()) {
            if (1.toLong() <= hours && hours < 2.toLong()) {
                (minutes.toInt() + 60).toString()
            } else if (2.toLong() <= hours && hours < 3.toLong()) {
                (minutes.toInt() + 120).toString()
            } else if (3.toLong() <= hours && hours < 4.toLong()) {
                (minutes.toInt() + 180).toString()
            } else if (4.toLong() <= hours && hours < 5.toLong()) {
                (minutes.toInt() + 240).toString()
            } else if (5.toLong() <= hours && hours < 6.toLong()) {
                (minutes.toInt() + 300).toString()
            } else (minutes.toInt() + 60).toString()
        } else minutes.toString()
    }

    @SuppressLint("SimpleDateFormat")
    fun convertToDateT(standardDateTime: String, viewType: String): String {
        try {
            // Input with a T separator is first normalised to "yyyy-MM-dd HH:mm:ss" in the default
            // zone, because standardDateTime only parses that layout.
            if (standardDateTime.contains("T", true)) {
                var inputFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
                inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                // Replacing the literal Z with +0000 lets the Z pattern letter read it as a
                // numeric UTC offset.
                var convertedText = inputFormat.parse(standardDateTime.replace("Z", "+0000", false))
                var outputText = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(convertedText)
                return standardDateTime(outputText, viewType)
            } else {
                return standardDateTime(standardDateTime, viewType)
            }
        } catch (e: Exception) {
            LogWriter.log(TAG, "convertToDateT Exception: $e")
        }
        return ""
    }

    @SuppressLint("SimpleDateFormat")
    fun dateDifference(targetMilliSeconds: Long): String {
        var timeDifference: String
        try {
            val formatter: DateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
            val targetStartTime = Calendar.getInstance()
            targetStartTime.timeInMillis = targetMilliSeconds
            // Formatting and reparsing both instants through a pattern without milliseconds drops
            // the sub-second part before they are subtracted.
            val currentDate = formatter.parse(formatter.format(Date()))
            val targetDate = formatter.parse(formatter.format(targetStartTime.time))

            val currentDates = currentDate.time
            val targetDates = targetDate.time
            var timeDiff = targetDates - currentDates
            // The result is "days:hour:minute" with days wrapped at 365. Example: a difference of
            // 90061000 ms (1 day, 1 h, 1 min, 1 s) gives "1:1:1". A past target gives negative
            // parts, and any exception gives "00:00:00".
            val days = timeDiff / (1000 * 60 * 60 * 24) % 365
            val years = timeDiff / (1000L * 60 * 60 * 24 * 365)
            val second = timeDiff / 1000 % 60
            val minute = timeDiff / (1000 * 60) % 60
            val hour = timeDiff / (1000 * 60 * 60) % 24
            timeDifference = "$days:$hour:$minute"
        } catch (e: Exception) {
            e.printStackTrace()
            timeDifference = "00:00:00"
        }
        return timeDifference
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable's existing bitmap is returned as-is instead of being redrawn, so
        // callers receive that same Bitmap object.
        if (drawable is BitmapDrawable) {
            if ((drawable as BitmapDrawable).bitmap != null) {
                return (drawable as BitmapDrawable).bitmap
            }
        }

        val bitmap: Bitmap
        // Drawables with no intrinsic size, which report zero or a negative value, are drawn into
        // a 1x1 bitmap.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            bitmap = Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            ) // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(bitmap)
        // Setting the bounds changes the passed drawable itself, not a copy.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Reads the JSON stored under "teamConfigJson", takes the nested JSON string stored under
     * type, and returns its "iplSelfie" value. A missing key makes getString throw JSONException,
     * which is caught and gives an empty string.
     */
    fun fetchLogoUrl(context: Context, type: String, packageName: Context): String {
        return try {
            val pref = AppPreferences(context)
            var logoUrl = ""
            val response = pref.getString("teamConfigJson").notNull()
            if (response != null) {
                val jsonObj = JSONObject(response)
                if (jsonObj.length() > 0) {
                    val iplJsonObj = jsonObj.getString(type).notNull()
                    if (iplJsonObj != null) {
                        val logoObj = JSONObject(iplJsonObj)
                        if (logoObj.length() > 0) {
                            logoUrl = logoObj.getString("iplSelfie")
                        }
                    }
                }
            }
            logoUrl
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun formatDistroEpgStartTime(isoDate: String, sdf: SimpleDateFormat): String {
        return try {
            val formatter = SimpleDateFormat("hh:mm a", Locale.getDefault())
            // If the caller's format returns null from parse, the current time is shown instead;
            // the output looks like "09:05 PM".
            formatter.format(sdf.parse(isoDate) ?: Date()).uppercase()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * @desc to get date with proper suffix
     **/
    fun getDateWithTH(stringDate: String): String {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val date = sdf.parse(stringDate)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val dateOfMonth = calendar.get(Calendar.DATE)
            // Date output format will be 1st Jan, 15, 2nd Feb, 15 etc.
            val dateTimeFormat: DateFormat
            // Days 11 to 13 are checked before the last digit, so the 12th gets "th" and not "nd",
            // while the 22nd gets "nd" and the 23rd gets "rd".
            dateTimeFormat = if (dateOfMonth in 11..13) {
                SimpleDateFormat("d'th' MMM, yy")
            } else when (dateOfMonth % 10) {
                1 -> SimpleDateFormat("d'st' MMM, yy")
                2 -> SimpleDateFormat("d'nd' MMM, yy")
                3 -> SimpleDateFormat("d'rd' MMM, yy")
                else -> SimpleDateFormat("d'th' MMM, yy")
            }
            return dateTimeFormat.format(date)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return ""
        }
    }

    /**
     * A null start means now. The result is the whole days between the two instants, truncated
     * toward zero, plus one, so a 36-hour gap returns 2. A null or unparsable end date returns 0.
     */
    fun getDaysDifference(startDate: String?, endDate: String?): Int {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val startDate10 = if (startDate == null) Date() else sdf.parse(startDate)
            val endDate10: Date = sdf.parse(endDate)
            val difference: Long = endDate10.time - startDate10.time
            val daysInMilli = (1000 * 60 * 60 * 24).toLong()
            val yearsInMilli = daysInMilli * 365
            val elapsedYears = difference / yearsInMilli
            val elapsedDays = (difference / daysInMilli).toInt()
            val elapsedHours = difference / (1000 * 60 * 60)
            val elapsedMinutes = difference / (1000 * 60)
            val elapsedSeconds = difference / 1000
            return elapsedDays + 1
        } catch (ex: Exception) {
        }
        return 0
    }

    /**
     * Collects only the manufacturer, brand and model from Build, keyed by those uppercase names.
     */
    fun getDeviceInfo(context: Context): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        val model = Build.MODEL
        hashMap["MANUFACTURER"] = manufacturer
        hashMap["BRAND"] = brand
        hashMap["MODEL"] = model
        return hashMap
    }

    fun getDeviceType(context: Context?): String {
        return "Android"
    }

    /**
     * The exponent picks the suffix: 1500 gives exponent 3 and base 1, so it prints "1.5k+", and
     * 1234567 gives base 2, so it prints "1.2M+". Values below 1000 print with thousands grouping,
     * for example 999 stays "999". Zero makes log10 return negative infinity, so it also takes the
     * grouping branch and prints "0".
     */
    fun getFormattedNumberForViews(number: Number): String {
        val suffix = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
        val numValue: Long = number.toLong()
        val value = Math.floor(Math.log10(numValue.toDouble())).toInt()
        val base = value / 3
        return if (value >= 3 && base < suffix.size) {
            DecimalFormat("#.#").format(
                numValue / 10.0.pow((base * 3).toDouble())
            ) + suffix[base] + "+"
        } else {
            DecimalFormat("#,###").format(numValue)
        }
    }

    fun getGMT(milliSeconds: Long): String {
        var matcher: Matcher?
        var gmt = "00:00"
        try {
            val calSch = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            calSch.timeInMillis = milliSeconds
            // The scanned text comes from Date.toString, which renders in the default time zone,
            // so the offset found reflects that zone and not the Calendar's GMT zone.
            val time: String = calSch.time.toString()
            matcher = Pattern.compile("GMT").matcher(time)
            while (matcher!!.find()) {
                // Takes the five characters that follow the one right after "GMT", such as
                // "05:30". With no match, the value stays "00:00"; text that is too short throws,
                // which is caught, leaving the earlier value.
                gmt = time.substring(matcher.end() + 1, matcher.end() + 6)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return "$gmt GMT"
    }

    /**
     * Works like fetchLogoUrl but returns the "logo_medium" value from the same nested JSON.
     */
    fun getLogoMediumUrl(context: Context, type: String): String {
        return try {
            val pref = AppPreferences(context)
            var logoUrl = ""
            val response: String? = pref.getString("teamConfigJson").notNull()
            if (response != null) {
                val jsonObj = JSONObject(response)
                if (jsonObj.length() > 0) {
                    val iplJsonObj = jsonObj.getString(type).notNull()
                    if (iplJsonObj != null) {
                        val logoObj = JSONObject(iplJsonObj)
                        if (logoObj.length() > 0) {
                            logoUrl = logoObj.getString("logo_medium")
                        }
                    }
                }
            }
            logoUrl
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getMACAddress(interfaceName: String?): String {
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                // When interfaceName is null, the first interface listed decides the result, even
                // when it has no hardware address.
                if (interfaceName != null) {
                    if (!intf.name.equals(interfaceName, true)) continue
                }
                val mac: ByteArray = intf.hardwareAddress ?: return ""
                val buf = StringBuilder()
                // %02X applied to a Byte prints negative values as their unsigned form, so -86
                // becomes "AA:"; the trailing colon is removed below.
                for (aMac in mac) buf.append(String.format("%02X:", aMac))
                if (buf.isNotEmpty()) buf.deleteCharAt(buf.length - 1)
                return buf.toString()
            }
        } catch (ex: Exception) {
            LogWriter.log(TAG, "getMACAddress Exception: $ex")
        }
        return "" // for now eat exceptions
    }

    internal fun getPixels(context: Context, dipValue: Int): Int {
        // Converts dp to pixels using the display's logical density and truncates, so 10 dp at
        // density 2.75 gives 27.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dipValue.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    internal fun getPixels(context: Context, dipValue: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dipValue,
            context.resources.displayMetrics
        ).toInt()
    }

    fun getStyledFont(description: String): String {
        var description = description
        // These flags are true when the tag is absent, so a body tag is added only where the input
        // lacks one. The closing check omits ">", so any "</body" prefix counts.
        val isBody = !description.lowercase(Locale.ROOT).contains("<body>")

        val isEndBody = !description.lowercase(Locale.ROOT).contains("</body")

        description = "<style type=\"text/css\">@font-face {font-family: CustomFont;" +
                "src: url(\"file:///android_asset/fonts/SourceSansPro-Regular.ttf\")}body {" +
                "font-family: CustomFont;" +
                "font-size: medium;" +
                "text-align: justify;}</style>" +
                (if (!isBody) "" else "<body>") + description + if (!isEndBody) "" else "</body>"

        return description
    }

    @SuppressLint("SimpleDateFormat")
    fun getTime(dateString: String, receivedFormat: String?): String {

        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // Parsed as UTC since the input ends in a literal Z, then printed in
        // Asia/Kolkata.
        val date = sdf.parse(dateString)

        // A null receivedFormat makes this constructor throw, and parse errors above are not
        // caught either.
        val destFormat: DateFormat = SimpleDateFormat(receivedFormat)
        destFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")

        return destFormat.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun getTime(time: String): String {
        // The pattern letter Z expects a numeric offset such as +0530. Any offset is converted to
        // Asia/Kolkata and printed as hours and minutes followed by " IST".
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val parsed = sourceFormat.parse(time)
        val destFormat = SimpleDateFormat("HH:mm")
        destFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        return destFormat.format(parsed) + " IST"
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun getTimeWithoutIST(time: String): String {
        // Same conversion as the single-argument getTime, without the " IST" suffix.
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val it = sourceFormat.parse(time)
        val destFormat = SimpleDateFormat("HH:mm")
        destFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        val time = destFormat.format(it)
        return time

    }

    fun getURLForResource(context: Context, resourceId: Int): Uri {
        // Builds an android.resource URI of the form package/resourceId that URI-based loaders can
        // open.
        return Uri.parse("android.resource://" + context.packageName + File.separator + resourceId)
    }

    fun getUTF8Bytes(str: String): ByteArray? {
        return try {
            str.toByteArray(charset("UTF-8"))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * getWidth method
     */
    fun getWidth(activity: Activity?, dividerValue: Double): Int {
        if (activity == null) return 0
        val displaymetrics = DisplayMetrics()
        var width = 0L
        try {
            activity.windowManager.defaultDisplay.getMetrics(displaymetrics)
            // Divides the screen width in pixels by dividerValue and rounds, so a 1080-pixel width
            // with 3.0 gives 360.
            width =
                Math.round((displaymetrics.widthPixels.toDouble()) / dividerValue)
        } catch (ex: Exception) {
            ex.printStackTrace()
              // If reading the metrics fails, the undivided width is returned, which is 0 when the
              // metrics were never filled.
              return displaymetrics.widthPixels
        }

        return width.toInt()
    }

    fun isSubscription(activity: Activity?): Boolean{
        return true
    }

    /**
     * loadingView method
     */
    fun loadingView(context: Context?, isLoading: Boolean) {
        if (isLoading) {
            // A single shared dialog is kept; while one is showing for a live activity a new show
            // request is ignored.
            val owner = dialog?.ownerActivity
            // A reference that is no longer showing, or whose owner activity is finishing or
            // destroyed, is dropped so that a new dialog can be created below.
            if (dialog?.isShowing != true || owner?.isFinishing == true || owner?.isDestroyed == true) {
                dialog = null
            }
            if (dialog == null && context != null) {
                dialog = ProgressDialog(context, R.style.MyProgressDialogTheme)
                (context as? Activity)?.let { dialog!!.setOwnerActivity(it) }
                dialog!!.setCanceledOnTouchOutside(false)
                dialog!!.setCancelable(false)
                if (!dialog!!.isShowing) {
                    dialog!!.show()
                }
            }
        } else {
            // Hiding dismisses the dialog if it is showing and always clears the reference.
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                dialog = null
            }
        }
    }

    /**
     * Wraps a download as a Content whose episode list holds one entry with the same id, title and
     * url, so code reading either the item or its episodes gets the downloaded video. age_limit is
     * fixed to "UA".
     */
    fun mapDownloadsInfoToContent(downloadItem: DownloadItem): Content {
        return Content(
            ID = downloadItem.id(),
            title = downloadItem.title(),
            cover_image = BannerImage(
                original = downloadItem.imageUrl()
            ),
            episodes = arrayListOf(
                Content(
                    ID = downloadItem.id(),
                    title = downloadItem.title(),
                    video_url = downloadItem.url()
                )
            ),
            age_limit = "UA",
            video_url = downloadItem.url()
        )
    }

    /**
     * Gives a reduced Content with only the id, title and the fixed age_limit, without image,
     * episodes or video url.
     */
    fun mapDownloadsInfoToContentDetails(downloadItem: DownloadItem): Content {
        return Content(
            ID = downloadItem.id(),
            title = downloadItem.title(),
            age_limit = "UA"
        )
    }

    fun showToastShort(context: Context?, message: String?) {
        try {
            // Null or empty messages are skipped, so no blank toast appears.
            if (context != null && message != null && message != "") {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun standardDateTime(standardDateTime: String, viewType: String): String {
        try {
            // The input must be "yyyy-MM-dd HH:mm:ss" in the default zone; every output format
            // below prints in Asia/Kolkata, so the same instant can fall on a different day. An
            // unknown viewType falls back to the "yyyy/MM/dd" form, and a parse failure returns an
            // empty string.
            val parser: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            val formatDateDob: DateFormat = SimpleDateFormat("yyyy/MM/dd")
            formatDateDob.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            val formatYear: DateFormat = SimpleDateFormat("yyyy")
            formatYear.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            val formatDateFull: DateFormat = SimpleDateFormat("dd MMMM yyyy")
            formatDateFull.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            val formatMonth: DateFormat = SimpleDateFormat("MMM")
            formatMonth.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            val formatDate: DateFormat = SimpleDateFormat("dd")
            formatDate.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            val epgFormat: DateFormat = SimpleDateFormat("dd MMM yyyy")
            epgFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            val parsed = parser.parse(standardDateTime)
            return when (viewType) {
                "DATE" -> formatDate.format(parsed)
                "DATE_OF_BIRTH" -> formatDateDob.format(parsed)
                "YEAR" -> formatYear.format(parsed)
                "VALIDITY" -> formatDateFull.format(parsed)
                "MONTH" -> formatMonth.format(parsed)
                "EPISODE_DATE" -> epgFormat.format(parsed)
                else -> formatDateDob.format(parsed)
            }
        } catch (ex: Exception) {
            LogWriter.log(TAG, "standardDateTime Exception: $ex")
        }
        return ""
    }

    private fun getDays(date: Date): String {
        var result = ""

        // calculate the number of days
        // from today to the given date
        val currentDate = Date()
        val diff = date.time - currentDate.time
        // toDays truncates toward zero, so anything less than 24 hours away on either side gives
        // "0" and reads "Expires today". 36 hours ahead gives "Expires in 1 Day(s)", 30 or more
        // days shows the date, and a full day or more in the past gives "Expired".
        val days = TimeUnit.MILLISECONDS.toDays(diff).toString()

        val timeLeft: String = when {
            days == "0" -> {
                "Expires today"
            }

            days.toLong() < 0 -> {
                "Expired"
            }

            days.toLong() < 30 -> "Expires in $days Day(s)"

            else -> {
                val df: DateFormat = SimpleDateFormat("dd MMM yyyy")
                "Expires on ${df.format(date)}"
            }
        }
        result = timeLeft

        return result
    }

    fun addCommas(str: String): String? {
        var formatted: String? = ""
        formatted = try {
            val decimalFormat =
                DecimalFormat("##,###,##,##,###")
            decimalFormat.format(Integer.parseInt(str))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            "0"
        }
        return formatted
    }

    fun addToPostParams(paramKey: String, paramValue: String?): String {
        // A null value adds nothing, so that key is left out of the joined string entirely.
        return if (paramValue != null) {
            paramKey + AvenuesParams.PARAMETER_EQUALS + paramValue + AvenuesParams.PARAMETER_SEP
        } else {
            ""
        }
    }

    fun capitalizeWords(name: String): String {
        // Splitting on single spaces keeps empty pieces, so repeated inner spaces survive, while
        // trim removes the extra space at the end. Only a lowercase first letter changes: "hello
        // wORLD" becomes "Hello WORLD".
        val words: List<String> = name.split(" ")
        var result = ""

        for (word in words) {
            var data: String = word
            if (data.length > 0) {
                data = data.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            result += "$data "
        }
        return result.trim()
    }

    fun chkNull(value: Any?): Any {
        return value ?: ""
    }

    fun returnType(type: String): Int {
        // The match ignores case; any other type, including empty text, maps to 2.
        return when (type.lowercase(Locale.ROOT)) {
            "watch" -> {
                7
            }
            "listen" -> {
                3
            }
            "read" -> {
                8
            }
            else -> {
                2 //ANY OTHER ARTICLE
            }
        }
    }

    fun dpToPx(dp: Int): Int {
        // Scales by the screen's physical horizontal dpi over 160 rather than the logical density,
        // so it can differ from getPixels: at 320 xdpi, 10 dp gives 20. It uses system resources
        // and needs no Context.
        return (dp * (Resources.getSystem().displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }
}
