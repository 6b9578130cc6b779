/*
 * Gathers the older screens' shared static helpers, most of them reading the StatVariables session
 * ids and the SharedPref flags. isSession and the stored subscription flag feed isSubscription,
 * which decides handleAds. showSubscribeDialog either falls back to showSignInDialog or goes on to
 * openSubscription, and each of these ends in openFromRight's slide. loadingView keeps one
 * ProgressDialog in a static field, so a show and its matching hide can come from different calls.
 * getImage routes through coverOf and urlOf, the hash helpers share hex, and the order and
 * subscription maps share putPayment for their payment keys.
 */
package com.raltevik.epicon.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.Fade;
import androidx.transition.Transition;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.Benifits;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.CoverImage;
import com.raltevik.epicon.getset.OrderData;
import com.raltevik.epicon.getset.Subscriptions;
import com.raltevik.epicon.getset.VerticalCoverImage;
import com.raltevik.epicon.login.Login;
import com.raltevik.epicon.subscription.Subscription;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers of the older screens: session and subscription state, dialogs, toasts, screen
 * transitions, image and file helpers, and the maps sent to CleverTap.
 */
public class StatMethods {

    /**
     * Picks which picture getImage returns; BANNER and VERTICALIMAGE fall back to the medium cover
     * when their own image is absent.
     */
    public enum ImageType {
        BANNER, COVERIMAGE, RECYCLEIMAGE, VERTICALIMAGE
    }

    /**
     * Shared by every activity: it holds at most one dialog and keeps the activity it was built
     * with until loadingView is called with false.
     */
    private static ProgressDialog progressDialog;

    // ---------- session ----------

    public static boolean isSession() {
        // Both ids must be non-null and non-empty; if either one is missing, the user counts as
        // signed out.
        return StatVariables.sessionId != null && !StatVariables.sessionId.isEmpty()
                && StatVariables.userId != null && !StatVariables.userId.isEmpty();
    }

    /** True while the signed-in user has a subscription (stored at sign-in and on each profile answer). */
    public static boolean isSubscription(Context context) {
        // The stored flag counts only while isSession holds, so a true flag left behind with no
        // session ids still gives false.
        return isSession() && SharedPref.getBooleanPref(context, StatVariables.SubscriptionExpire);
    }

    public static boolean isKid(Context context) {
        // False when the theme flag was never stored.
        return SharedPref.getBooleanPref(context, StatVariables.isKidTheme);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is present but not connected, gives false, and so does a
        // missing ConnectivityManager.
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry the system will report; matching uses the fully
        // qualified class name, so a class with the same simple name in another package does not
        // match.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String getDeviceTpe(Context context) {
        // Masks out the size bits of screenLayout: large and xlarge screens give Tablet, while
        // small, normal and undefined sizes give Mobile.
        boolean tablet = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return tablet ? "Tablet" : "Mobile";
    }

    // ---------- messages and dialogs ----------

    public static void showToastShort(Context context, String message) {
        // A null context or message shows nothing rather than throwing.
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastLong(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /** Shows (true) or hides (false) the one loading dialog. */
    public static void loadingView(Activity activity, boolean show) {
        if (show) {
            // Nothing is shown for a missing or finishing activity, since a dialog needs a live
            // window.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Calling show again while a dialog is up keeps the existing one, so repeated calls
            // never stack dialogs.
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.loading));
            // Not cancelable, so the back key cannot close it and every show needs a matching hide
            // call.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                // Dismissing after the activity's window has been detached throws
                // IllegalArgumentException; it is swallowed so the hide still completes.
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (IllegalArgumentException ignored) {
                    // the dialog's window is already gone
                }
                // Cleared in every case, so the next show builds a new dialog on the current
                // activity.
                progressDialog = null;
            }
        }
    }

    /** Tells the user there is no connection; the positive button runs {@code retry}. */
    public static void showRetry(Activity activity, Runnable retry) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Not cancelable, so only the two buttons close it; retry runs after the dialog is
        // dismissed and may be null.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.oops_no_internet_connection)
                .setCancelable(false)
                .setPositiveButton(R.string.response_try_again, (dialog, which) -> {
                    dialog.dismiss();
                    if (retry != null) {
                        retry.run();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Asks a signed-out user to sign in; the positive button opens Login. */
    public static void showSignInDialog(Context context, String category) {
        // Needs an Activity context; an application or service context, or a finishing activity,
        // makes this return without showing anything.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Activity activity = (Activity) context;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.proceedToLogin)
                .setPositiveButton(R.string.signin, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, Login.class);
                    activity.startActivity(intent);
                    openFromRight(activity);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Asks the user to subscribe; the positive button opens the plans, carrying the content's url
     * and type so the plans screen can come back to it.
     */
    public static void showSubscribeDialog(Context context, String category, String url, Types type) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Activity activity = (Activity) context;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.subscribe_to_use_feature)
                .setPositiveButton(R.string.subscribe, (dialog, which) -> {
                    dialog.dismiss();
                    // Checked when the button is pressed, so a user who signed out after the
                    // dialog opened is sent to sign in instead of to the plans.
                    if (!isSession()) {
                        showSignInDialog(activity, category);
                    } else {
                        openSubscription(activity, url, type);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void openSubscription(Activity activity, String url, Types type) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, Subscription.class);
        // url and type are passed on only when both are present; handleAds calls this with nulls,
        // so the plans then open with no extras.
        if (url != null && !url.isEmpty() && type != null) {
            intent.putExtra("url", url);
            intent.putExtra("type", type.toString());
        }
        activity.startActivity(intent);
        openFromRight(activity);
    }

    /** The screen number MainActivity opens for a content type ("which" extra). */
    public static int returnType(String type) {
        // Case-insensitive, so listen and LISTEN both give 3; null or any other text gives 0.
        if (type == null) {
            return 0;
        }
        // Locale.ROOT keeps the upper-casing independent of the device language.
        switch (type.toUpperCase(Locale.ROOT)) {
            case "WATCH":
                return 7;
            case "LISTEN":
                return 3;
            case "READ":
                return 8;
            default:
                return 0;
        }
    }

    public static void showMore(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null text shows an empty message rather than failing.
        new AlertDialog.Builder(activity)
                .setMessage(text == null ? "" : text)
                .setPositiveButton(R.string.okay, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Lists a plan's extra benefits under its name and price. */
    public static void showBenifites(Activity activity, String title, String price, String name, List<Benifits> benefits) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Joins name and price with one space, then adds a bullet line per benefit; for example,
        // name Gold, price 499 and one benefit titled HD with description 4 screens give Gold 499,
        // then a line reading • HD: 4 screens.
        StringBuilder message = new StringBuilder();
        if (name != null) {
            message.append(name);
        }
        if (price != null) {
            message.append(message.length() > 0 ? " " : "").append(price);
        }
        if (benefits != null) {
            for (Benifits benefit : benefits) {
                // A null title still adds its bullet; the colon and description are added only
                // when the description has text.
                message.append("\n\u2022 ").append(benefit.getOffer_title() == null ? "" : benefit.getOffer_title());
                if (benefit.getOffer_description() != null && !benefit.getOffer_description().isEmpty()) {
                    message.append(": ").append(benefit.getOffer_description());
                }
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message.toString())
                .setPositiveButton(R.string.okay, (dialog, which) -> dialog.dismiss())
                .show();
    }

    // ---------- ads ----------

    /** Subscribers see no ads; the others get the banner and the "remove ads" link to the plans. */
    public static void handleAds(Activity activity, AdView adViewG, TextView tvRemoveAd, View adViewF) {
        if (activity == null) {
            return;
        }
        // One flag decides all three views, so subscribers see none of them and everyone else sees
        // every view that was passed in.
        boolean subscribed = isSubscription(activity);
        int visibility = subscribed ? View.GONE : View.VISIBLE;
        if (adViewG != null) {
            adViewG.setVisibility(visibility);
            if (!subscribed) {
                // Only non-subscribers trigger an ad request; a null AdView is skipped.
                adViewG.loadAd(new AdRequest.Builder().build());
            }
        }
        if (adViewF != null) {
            adViewF.setVisibility(visibility);
        }
        if (tvRemoveAd != null) {
            tvRemoveAd.setVisibility(visibility);
            // The click handler is attached even when the link is hidden; it checks the session at
            // click time and opens the plans without content extras.
            tvRemoveAd.setOnClickListener(v -> {
                if (isSession()) {
                    openSubscription(activity, null, null);
                } else {
                    showSignInDialog(activity, "Ads");
                }
            });
        }
    }

    /** No interstitial unit is configured for this build, so nothing is shown. */
    public static void showInterstitialAds(Activity activity) {
    }

    // ---------- screen helpers ----------

    public static void openFromRight(Activity activity) {
        if (activity != null) {
            // overridePendingTransition takes effect only right after startActivity or finish, so
            // callers run this immediately after one of those.
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public static void openFromLeft(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    public static void startNewActivity(Activity activity, Class<?> target) {
        Intent intent = new Intent(activity, target);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so the target becomes the
        // only screen and back leaves the app; finishing the caller ends it as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        openFromRight(activity);
        activity.finish();
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // The focused view supplies the window token; with no focused view the keyboard is left as
        // it is.
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Keeps the system's autofill away from the form's fields. */
    public static void formAutoFillNo(Activity activity) {
        // The autofill flags exist from API 26; NO_EXCLUDE_DESCENDANTS on the decor view covers
        // every field in the window, and older versions are left alone.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(Activity activity, String languageCode, boolean recreate) {
        if (activity == null) {
            return;
        }
        // A null or empty code falls back to English.
        String code = (languageCode == null || languageCode.isEmpty()) ? "en" : languageCode;
        Locale locale = new Locale(code);
        // Setting the default locale also changes what Locale.getDefault returns elsewhere in this
        // process, for example in toTitleCase.
        Locale.setDefault(locale);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(locale);
        // Only this activity's resources are updated; without recreate, views already built keep
        // their old text until they are inflated again.
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        if (recreate) {
            activity.recreate();
        }
    }

    /** The screen width divided by {@code factor}, in pixels. */
    public static int getWidth(Activity activity, double factor) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The cast truncates toward zero; for example, a 1080 px wide display with factor 2.5
        // gives 432. factor should be positive.
        return (int) (metrics.widthPixels / factor);
    }

    public static Transition fade() {
        Fade fade = new Fade();
        // Each call builds a new Fade, so one caller changing its copy does not affect the others.
        fade.setDuration(300);
        return fade;
    }

    // ---------- text ----------

    public static String toTitleCase(String text) {
        // null and empty text come back unchanged.
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        boolean nextUpper = true;
        // Lowercases everything first, then capitalises only after whitespace; for example, hELLO
        // wORLD-wide gives Hello World-wide.
        for (char c : text.toLowerCase(Locale.getDefault()).toCharArray()) {
            if (Character.isWhitespace(c)) {
                nextUpper = true;
                out.append(c);
            } else if (nextUpper) {
                out.append(Character.toTitleCase(c));
                nextUpper = false;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** A duration given in seconds (number or digits) as "1h 5m" or "5m 3s"; other text is kept. */
    public static String calculateDuration(Object duration) {
        if (duration == null) {
            return "";
        }
        // Accepts a Number or its text; parseDouble also takes decimals, which the cast truncates,
        // so 3725.9 counts as 3725.
        String text = String.valueOf(duration).trim();
        long seconds;
        try {
            seconds = (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as 12:30, is returned trimmed but otherwise as
            // given.
            return text;
        }
        // For example, 3725 s gives 1h 2m with the 5 s dropped, 65 s gives 1m 5s, and 42 s gives
        // 42s.
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return hours + "h " + minutes + "m";
        }
        if (minutes > 0) {
            return minutes + "m " + secs + "s";
        }
        return secs + "s";
    }

    /** A server date ("yyyy-MM-dd..." in UTC) as "dd MMM yyyy"; text that is no such date is kept. */
    public static String standardDateTime(String date) {
        if (date == null || date.isEmpty()) {
            return date;
        }
        // Tried in this order because parse(String) ignores text after a match: the bare date form
        // would also accept the longer inputs and drop their time, so it must stay last.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
                // Every form is read as UTC, including the two that carry no Z.
                in.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date parsed = in.parse(date);
                if (parsed != null) {
                    // The output formatter uses the device's default time zone, so the day shown
                    // follows local time.
                    return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(parsed);
                }
            } catch (Exception ignored) {
                // try the next form
            }
        }
        // When no pattern parses, the input comes back unchanged.
        return date;
    }

    public static String getCurrentDateTime() {
        // Formatted in the device's default time zone, with no zone marker.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // ---------- images ----------

    public static String getImage(ImageType type, ContentData data) {
        // A null ContentData gives an empty string, and every branch returns non-null text.
        if (data == null) {
            return "";
        }
        switch (type) {
            case BANNER:
                String banner = urlOf(data.getBannerImage());
                // An empty banner, whether missing or a map with none of original, large or
                // medium, falls back to the medium cover.
                return banner.isEmpty() ? coverOf(data.getCoverImage(), false) : banner;
            case VERTICALIMAGE:
                VerticalCoverImage vertical = data.getVertical_cover_image();
                if (vertical != null && vertical.getMedium() != null) {
                    return vertical.getMedium();
                }
                return coverOf(data.getCoverImage(), false);
            case RECYCLEIMAGE:
                // RECYCLEIMAGE asks coverOf for the small size.
                return coverOf(data.getCoverImage(), true);
            case COVERIMAGE:
            default:
                return coverOf(data.getCoverImage(), false);
        }
    }

    private static String coverOf(CoverImage cover, boolean small) {
        if (cover == null) {
            return "";
        }
        // Uses small or medium as asked, then original when that is null or empty, then an empty
        // string.
        String url = small ? cover.getSmall() : cover.getMedium();
        if (url == null || url.isEmpty()) {
            url = cover.getOriginal();
        }
        return url == null ? "" : url;
    }

    /** An image field that Gson left as a map ("original", "large", "medium") or as plain text. */
    private static String urlOf(Object image) {
        if (image == null) {
            return "";
        }
        if (image instanceof String) {
            return (String) image;
        }
        try {
            // Gson turns the parsed value, a map or other object, back into a JSON tree so its
            // keys can be read; the first non-null of original, large and medium wins, so a map
            // with only medium gives medium.
            JsonElement element = new Gson().toJsonTree(image);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                for (String key : new String[]{"original", "large", "medium"}) {
                    if (object.has(key) && !object.get(key).isJsonNull()) {
                        // A value there that is not plain text, such as a nested object, can
                        // throw; the exception is caught and gives an empty string.
                        return object.get(key).getAsString();
                    }
                }
            }
        } catch (Exception ignored) {
            // not an image object
        }
        return "";
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // Returns the drawable's own bitmap, not a copy, so changing it changes what the
            // drawable shows.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, are drawn into a
        // 1 by 1 bitmap so createBitmap does not get a size below 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // ---------- downloaded files ----------

    /** The folder that holds one user's downloads. */
    public static String getPath(Context context, String userId) {
        // Builds the path only and creates no folder; for example, user 42 gives the files dir
        // followed by downloads/42, and a null userId gives a folder named null.
        File dir = new File(context.getFilesDir(), "downloads" + File.separator + userId);
        return dir.getAbsolutePath();
    }

    public static String getFileName(String type, String id) {
        String kind = type == null ? "" : type.toLowerCase(Locale.ROOT);
        // For example, (Listen, 12) gives listen_12.mp3 and (watch, 12) gives watch_12.mp4; any
        // type other than listen, including null, gets .mp4.
        return kind + "_" + id + ("listen".equals(kind) ? ".mp3" : ".mp4");
    }

    /** The file's size in MB, as text ("0" when it is missing). */
    public static String getFileSize(String path) {
        if (path == null) {
            return "0";
        }
        File file = new File(path);
        if (!file.exists()) {
            return "0";
        }
        // Bytes are divided by 1024 squared and shown with up to two decimals and a dot; for
        // example, 5,767,168 bytes gives 5.5.
        return new DecimalFormat("0.##", new java.text.DecimalFormatSymbols(Locale.US))
                .format(file.length() / (1024.0 * 1024.0));
    }

    /** The media file's length in seconds, as text ("0" when it cannot be read). */
    public static String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A path that cannot be opened throws, and every failure, including metadata that
            // cannot be parsed, returns 0.
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is in milliseconds and integer division drops the remainder, so 125,900
            // ms gives 125.
            return ms == null ? "0" : String.valueOf(Long.parseLong(ms) / 1000);
        } catch (Exception e) {
            return "0";
        } finally {
            try {
                // release runs on every path and frees the native retriever; a failure in release
                // itself is ignored.
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    /** A size in MB as "12.5 MB", or in GB from 1024 MB on. */
    public static String getTotalSize(float sizeInMb) {
        // Locale.US keeps the decimal point a dot whatever the device language.
        DecimalFormat format = new DecimalFormat("0.#", new java.text.DecimalFormatSymbols(Locale.US));
        if (sizeInMb >= 1024) {
            // The unit switches from 1024 MB on; for example, 1536 gives 1.5 GB and 300 gives 300
            // MB.
            return format.format(sizeInMb / 1024f) + " GB";
        }
        return format.format(sizeInMb) + " MB";
    }

    // ---------- hashes ----------

    public static String getSHA512(String text, String salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            if (salt != null) {
                // The salt is fed first, so the hash covers the salt followed by the text; a null
                // salt hashes the text alone.
                digest.update(salt.getBytes(StandardCharsets.UTF_8));
            }
            // Gives 128 hex characters; any failure, such as a null text, returns an empty string.
            return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String sStringToHMACMD5(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            // A null key or text throws and gives an empty string; a successful result is 32 hex
            // characters.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x prints a negative byte as its unsigned value, for example -1 as ff, so each
            // byte takes exactly two characters.
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    // ---------- CleverTap maps ----------

    /**
     * The fields of a JSON object (a plan or an order) as a flat map. For an order, the payment
     * method is added.
     */
    public static HashMap<String, Object> convertToHashMap(String json, boolean isOrder, String paymentMethod) {
        HashMap<String, Object> map = new HashMap<>();
        // Null or empty json skips parsing, so the map may hold only the payment method.
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonElement element = JsonParser.parseString(json);
                if (element.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                        JsonElement value = entry.getValue();
                        if (value.isJsonPrimitive()) {
                            // Numbers stay numbers and booleans stay booleans, so the receiver
                            // gets typed values; for example, price 499, active true and name Gold
                            // are kept as a Number, a Boolean and a String.
                            map.put(entry.getKey(), value.getAsJsonPrimitive().isNumber()
                                    ? value.getAsNumber() : value.getAsJsonPrimitive().isBoolean()
                                    ? (Object) value.getAsBoolean() : value.getAsString());
                        } else if (!value.isJsonNull()) {
                            // Arrays and nested objects are stored as their JSON text; JSON nulls
                            // are left out.
                            map.put(entry.getKey(), value.toString());
                        }
                    }
                }
            } catch (Exception ignored) {
                // not JSON: the map stays as it is
            }
        }
        if (isOrder) {
            // Added even when paymentMethod is null, and it replaces any field of the same name
            // taken from the JSON.
            map.put("Payment Method", paymentMethod);
        }
        return map;
    }

    public static HashMap<String, Object> convertToOrderHashMap(OrderData orderData, String transactionId, String status,
                                                                String planName, Context context, String paymentMethod, float amount) {
        HashMap<String, Object> map = new HashMap<>();
        if (orderData != null) {
            // A null orderData leaves out the order fields, but the payment fields are still
            // added.
            map.put("Order Id", orderData.getOrderId());
            map.put("Plan Id", orderData.getPlanId());
            map.put("Validity", orderData.getValidity());
            map.put("Subscription Start Date", orderData.getSubscriptionStartDate());
            map.put("Subscription End Date", orderData.getSubscriptionEndDate());
        }
        putPayment(map, transactionId, status, planName, context, paymentMethod, amount);
        return map;
    }

    public static HashMap<String, Object> convertToSubscriptionHashMap(Subscriptions subscription, String transactionId, String status,
                                                                       String planName, Context context, String paymentMethod, float amount) {
        HashMap<String, Object> map = new HashMap<>();
        if (subscription != null) {
            map.put("Order Id", subscription.getOrderId());
            map.put("Plan Id", subscription.getPlanId());
            map.put("Subscription Start Date", subscription.getSubscriptionStartDate());
            map.put("Subscription End Date", subscription.getSubscriptionEndDate());
            // Unlike the order map, this one carries the coupon and has no validity.
            map.put("Coupon", subscription.getCoupon_used());
        }
        putPayment(map, transactionId, status, planName, context, paymentMethod, amount);
        return map;
    }

    private static void putPayment(HashMap<String, Object> map, String transactionId, String status, String planName,
                                   Context context, String paymentMethod, float amount) {
        // Every key is written even when its value is null, and amount is stored as a boxed Float.
        map.put("Transaction Id", transactionId);
        map.put("Status", status);
        map.put("Plan Name", planName);
        map.put("Payment Method", paymentMethod);
        map.put("Amount", amount);
        if (context != null) {
            // Device Type comes from getDeviceTpe and is left out when no context is given.
            map.put("Device Type", getDeviceTpe(context));
        }
    }
}
