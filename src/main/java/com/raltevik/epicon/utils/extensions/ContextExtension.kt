/*
 * Extension functions and Java-callable wrappers for common Android chores: fetching system
 * services, reading the automatic time settings, showing and hiding the soft keyboard, building
 * preset dialogs, showing toasts and snackbars, launching activities by reified class type, and
 * loading images through Glide. Each @JvmName top-level function takes the receiver as its first
 * parameter and forwards to the matching extension. The rename keeps it from clashing with the
 * extension's identical static JVM signature, and Java gets a readable name. The dialog builders
 * return a Dialog that has not been shown, so callers must call show() and look up child views
 * themselves.
 */
package com.raltevik.epicon.utils.extensions

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.raltevik.epicon.R
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.logs.AppLog
import com.google.android.material.snackbar.Snackbar

/**
 * The non-null cast throws if getSystemService returns null for the requested service.
 */
fun Context.getConnectivityManager(): ConnectivityManager = (getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
fun Context.getNotificationManager(): NotificationManager = (getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
@JvmName("getNotificationManagerOf")
fun getNotificationManager(context: Context): NotificationManager = context.getNotificationManager()
fun Context.getPowerManager(): PowerManager = (getSystemService(Context.POWER_SERVICE)) as PowerManager
 /**
  * Returns 1 when automatic time is on and 0 otherwise, falling back to 0 if the key is absent;
  * the JellyBean-named variants read the same keys from Settings.Global, where they live from API
  * 17 on.
  */
 fun Context.getAutoTime(): Int {
    return Settings.System.getInt(contentResolver, Settings.System.AUTO_TIME, 0)
}
fun Context.getAutoTimeZone(): Int {
    return Settings.System.getInt(contentResolver, Settings.System.AUTO_TIME_ZONE, 0)
}
fun Context.getAutoTimeGreaterThanJellyBean(): Int {
    return Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME, 0)

}
fun Context.getAutoTimeZoneGreaterThanJellyBean(): Int {
    return Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME_ZONE, 0)
}
fun Context.hideKeyboard(view: View) {
    // A view that is not attached to a window has no token, and then nothing happens.
    val windowToken: IBinder? = view.windowToken
    if (windowToken != null) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }
}
fun Context.showKeyboard(view: View) {
    // Flag 0 asks for a plain show request; an unattached view is skipped, as in hideKeyboard.
    if (view.windowToken != null) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, 0)
    }
}
@JvmName("showKeyboardOf")
fun showKeyboard(context: Context, view: View) = context.showKeyboard(view)
// Disables the view for a second so repeated taps are ignored
fun Context.isDoubleClick(view:View){
    view.isEnabled = false
    view.postDelayed({
        view.isEnabled = true
    }, 1000)

}
/**
 * Builds a non-cancelable dialog 90% as wide as the physical display: on a 1080 px wide screen,
 * 1080 × 0.9 gives 972 px, with height left to wrap content.
 */
fun AppCompatActivity.createCustomMessageButtonDialog():Dialog{
    val dialog = Dialog(this)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.custom_message_button_dialog)
    val window: Window? = dialog.getWindow()
    // Resources.getSystem() gives whole-display metrics, not this activity's configuration, so
    // multi-window size is not taken into account.
    val display: DisplayMetrics = Resources.getSystem().displayMetrics
    val height = display.heightPixels
    val width: Int = display.widthPixels
    val r = Rect(0, 0, width, height)
    var frcentage = 90f
    frcentage /= 100f
    val value: Float = r.width() * frcentage
    if (window != null) {
        window.setLayout(value.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
    // A transparent window background lets only the layout's own background show instead of the
    // default dialog frame.
    window?.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT)
    )
    return dialog
}
/**
 * Same setup as the message dialog, but the window fills the screen through MATCH_PARENT.
 */
fun AppCompatActivity.createNoInternetDialog():Dialog{
    val dialog = Dialog(this)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.dialog_no_internet)
    val window: Window? = dialog.getWindow()
    val display: DisplayMetrics = Resources.getSystem().displayMetrics
    val height = display.heightPixels
    val width: Int = display.widthPixels
    val r = Rect(0, 0, width, height)
    var frcentage = 100f
    frcentage /= 100f
    val value: Float = r.width() * frcentage
    val value2: Float = r.height() * frcentage
    if (window != null) {
        // MATCH_PARENT in both directions is what sizes this dialog; the computed pixel values
        // above do not feed into it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
    window?.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT)
    )
    return dialog
}
fun AppCompatActivity.createNoContentAvailable():Dialog{
    val dialog = Dialog(this)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.dialog_no_content_available)
    val window: Window? = dialog.getWindow()
    val display: DisplayMetrics = Resources.getSystem().displayMetrics
    val height = display.heightPixels
    val width: Int = display.widthPixels
    val r = Rect(0, 0, width, height)
    var frcentage = 100f
    frcentage /= 100f
    val value: Float = r.width() * frcentage
    val value2: Float = r.height() * frcentage
    if (window != null) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
    window?.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT)
    )
    return dialog
}
/**
 * The !! throws if the dialog has no window; the layout supplies all visible content.
 */
fun AppCompatActivity.createProgressDialog(message: String? = "Loading Please Wait...."): Dialog {
    val dialog = Dialog(this)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.progress_dialog)
    dialog.getWindow()!!.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT)
    )
    return dialog
}
/**
 * Any value is rendered with toString(), so numbers and objects can be passed directly.
 */
fun Context.showtoast(value: Any, toastLength: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, value.toString(), toastLength).show()
}
@JvmName("showtoastOf")
fun showtoast(context: Context, value: Any, toastLength: Int = Toast.LENGTH_SHORT) = context.showtoast(value, toastLength)
fun Activity.color(resource: Int): Int = ContextCompat.getColor(this, resource)

/**
 * The !! turns a null drawable result into a NullPointerException at the call site.
 */
fun Activity.drawable(resource: Int): Drawable = ContextCompat.getDrawable(this, resource)!!

 /**
  * Uses this context's display metrics and truncates instead of rounding: 60 dp at density 2.625
  * gives 157.5, stored as 157, one less than Int.dpToPx.
  */
 fun Context.dpToPx(dp: Float): Int = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

/**
 * The same conversion for a whole number of dp with the system density, rounded to the nearest
 * pixel: 60 dp at density 2.625 gives 158 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * A requestCode of -1 makes startActivityForResult behave like a plain start with no result
 * delivered. The decorator runs on the intent before launch, so extras or flags added there are
 * carried along, as in launchActivity<X>(1) { putExtra("id", 5) }.
 */
inline fun <reified T> Activity.launchActivity(
    requestCode: Int = -1,
    bundle: Bundle? = null,
    decorator: Intent.() -> Unit = {}) {
         val intent = Intent(this, T::class.java)
         intent.decorator()
         startActivityForResult(intent, requestCode, bundle)
}

/**
 * Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which the caller can add in
 * the decorator.
 */
inline fun <reified T> Context.launchActivity(
    bundle: Bundle? = null,
    decorator: Intent.() -> Unit = {}) {
         val intent = Intent(this, T::class.java)
         intent.decorator()
         startActivity(intent, bundle)
}

/**
 * Shorthand for the verbose :
 * ```
 *      Intent(context, javaClass<Activity>())
 * ```
 */
inline fun <reified T> Context.newIntent(): Intent = Intent(this, T::class.java)


/**
 * A null receiver is a no-op. The placeholder also serves as the error image, the timeout is
 * 120000 ms (two minutes), and ALL caches both the source and the transformed image on disk.
 */
fun ImageView?.loadImage(url: String?, placeHolder: Int) {
    if (this != null) {
        // Requests go through MyApplication.context instead of the view's own context.
        Glide.with(MyApplication.context).load(url).timeout(120000).placeholder(placeHolder)
            .error(placeHolder).diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(GenericTransitionOptions.with<Drawable>(R.anim.fade_in))
            .skipMemoryCache(false).priority(Priority.HIGH).into(this!!)
    }
}

/**
 * Same request as loadImage without the fade-in transition.
 */
fun ImageView?.loadGifImage(url: String?, placeHolder: Int) {
    if (this != null) {
        Glide.with(MyApplication.context).load(url).timeout(120000).placeholder(placeHolder)
            .error(placeHolder).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
            .priority(Priority.HIGH).into(this!!)
    }
}

@JvmName("loadImageOf")
fun loadImage(view: ImageView?, url: String?, placeHolder: Int) = view.loadImage(url, placeHolder)

/**
 * Loads the resource id itself as the image, with no separate placeholder.
 */
fun ImageView?.localLoadGifImage(placeHolder: Int) {
    if (this != null) {
        Glide.with(MyApplication.context).load(placeHolder).timeout(120000)
            .error(placeHolder).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
            .priority(Priority.HIGH).into(this!!)
    }
}

/**
 * The receiver is not used; the builder uses the context parameter. The dialog is returned
 * unshown, and AlertDialog dismisses it after either button's handler runs.
 */
fun AppCompatActivity.showDialogRunnable(
    context: Context,
    title: String?,
    details: String?,
    click_text: String?,
    click: Runnable,
    cancel_text: String?,
    cancel: Runnable?,
    iscancelable: Boolean
): AlertDialog {
    val dialog_builder: AlertDialog.Builder = AlertDialog.Builder(context)
    dialog_builder.setCancelable(iscancelable)
    // The title argument is shown as the message, and details becomes the title only when it is
    // non-empty.
    dialog_builder.setMessage(title)

    if (!TextUtils.isEmpty(details)) dialog_builder.setTitle(details)
    dialog_builder.setCancelable(false)

    dialog_builder.setPositiveButton(
        click_text
    ) { dialog, which -> click.run() }
    dialog_builder.setNegativeButton(
        cancel_text
    ) { dialog, which ->
        if (cancel != null) {
            cancel.run()
        } else {
            dialog.dismiss()
        }
    }
    return dialog_builder.create()
}

fun Context.getString(resource: Int): String {
    // Member functions take precedence over extensions in Kotlin, so this call resolves to
    // Context.getString, not back to this function.
    return this.getString(resource)
}

fun Context.getColorCompat(resource: Int): Int {
    return ContextCompat.getColor(this, resource)
}

fun Context.showSnackBar(message:String?,view : View,callback:Int =Snackbar.LENGTH_LONG) {
    // The !! throws on a null message.
    val snackbar: Snackbar = Snackbar.make(view, message!!, callback)
    // Looks up the snackbar's internal text view through the app's merged R class.
    val textView = snackbar.getView().findViewById(com.raltevik.epicon.R.id.snackbar_text) as TextView
    // The font is read from assets on every call, and createFromAsset throws if the file is
    // missing.
    val typeface = Typeface.createFromAsset(this.assets, "fonts/Outfit-Medium.ttf")
    textView.typeface = typeface
    textView.setTextColor(ContextCompat.getColor(this, R.color.black))
    // Raises the line limit so longer messages are not cut off.
    textView.maxLines = 5
    snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    snackbar.show()
}
@JvmName("showSnackBarOf")
fun showSnackBar(context: Context, message: String?, view: View, callback: Int = Snackbar.LENGTH_LONG) =
    context.showSnackBar(message, view, callback)

fun Context.printLog(tag: String?, value: Any?) {
    // A null value is logged as the text "null" because toString() is defined for Any?.
    AppLog.log(tag, value.toString())
}

@JvmName("printLogOf")
fun printLog(context: Context, tag: String?, value: Any?) = context.printLog(tag, value)

/**
 * The receiver is ignored in favor of the context parameter. Null or empty text shows nothing, and
 * any exception from Toast, such as one raised on a thread without a Looper, is printed instead of
 * propagated.
 */
fun Context.showToastShort(context: Context?, value: String?) {
    try {
        if (context != null && value != null && value != "") {
            Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
