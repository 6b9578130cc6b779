/*
 * Fills an ad request URL template by replacing placeholder macros with values about the app,
 * device and session. resolveMacros chains literal replacements over the URL. The private helpers
 * supply the dynamic values: a random cache buster, fresh UUIDs, the app version, screen size and
 * country code. The other macros get fixed strings or are emptied. The Context supplies the
 * package name, the version lookup and the country code.
 */
package com.raltevik.epicon.ui.distro_tv.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import com.raltevik.epicon.utils.constant.ConstantFunctions;

import java.util.UUID;

import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class AdUrlBuilder {
  private final Context context;

  /**
   * Holds reserved characters such as ':' '/' and '?', so it is URL-encoded before it is
   * substituted.
   */
  private final String playStoreUrl;

  public AdUrlBuilder(Context context) {
    this.context = context;
    this.playStoreUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE_ID";
  }

  /**
   * Joins versionName and versionCode with a slash: name "2.1" with code 15 gives "2.1/15", and a
   * null name gives "/15".
   */
  private final String getAppVersion() {
    String appVersion = "";
    try {
      PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
      StringBuilder stringBuilder = new StringBuilder();
      String versionName = packageInfo.versionName;
      appVersion = stringBuilder.append(versionName == null ? "" : versionName).append('/').append(packageInfo.versionCode).toString();
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      // The version stays empty when the package can't be looked up
    }
    return appVersion;
  }

  /**
   * Replaces the ad-tag macros in the given URL with device and app values, URL-encoded where a
   * value can hold reserved characters (spaces, slashes, "&"...).
   */
  public final String resolveMacros(String url, String palnValue, String deviceId) {
    // Returns null for a null URL. Replacements run innermost first and are case-sensitive, and
    // each value is computed once per macro, so every occurrence of one macro gets the same value.
    // Each call to generateUuid is a separate call, so __env.i__, __env.u__, __ADVERTISING_ID__
    // and __PLAYBACK_ID__ each get a different UUID. A null deviceId or palnValue becomes an empty
    // string. __LIMIT_AD_TRACKING__ is fixed at "0" and __IS_GDPR__ and __IS_CCPA__ at "1". Macros
    // not listed are left in place.
    return (url == null) ? null : StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(url, "__CACHE_BUSTER__", getCacheBuster(), false), "__env.i__", generateUuid(), false), "__env.u__", generateUuid(), false), "__APP_BUNDLE__", this.context.getPackageName(), false), "__STORE_URL__", Uri.encode(this.playStoreUrl), false), "__APP_CATEGORY__", "Entertainment", false), "__DEVICE_CATEGORY__", "mobileapp", false), "__APP_VERSION__", Uri.encode(getAppVersion()), false), "__APP_NAME__", "streamapp", false), "__APP_DOMAIN__", Uri.encode("https://api.streaming.example/"), false), "__WIDTH__", getScreenWidth(), false), "__HEIGHT__", getScreenHeight(), false), "__DEVICE_ID__", (deviceId == null) ? "" : Uri.encode(deviceId), false), "__LIMIT_AD_TRACKING__", "0", false), "__IS_GDPR__", "1", false), "__IS_CCPA__", "1", false), "__ADVERTISING_ID__", generateUuid(), false), "__USER_AGENT__", Uri.encode(ConstantFunctions.INSTANCE.getUserAgent()), false), "__DEVICE__", Uri.encode(Build.MODEL), false), "__DEVICE_MAKE__", "Android", false), "__AID_TYPE__", "", false), "__DEVICE_ID_TYPE__", "", false), "__DEVICE_CONNECTION_TYPE__", "", false), "__CONNECTION_TYPE__", "", false), "__CLIENT_IP__", "", false), "__GEO_COUNTRY__", Uri.encode(getCountryCode()), false), "__LATITUDE__", "", false), "__LONGITUDE__", "", false), "__GEO_DMA__", "", false), "__GEO_TYPE__", "", false), "__PALN__", (palnValue == null) ? "" : Uri.encode(palnValue), false), "__GDPR_CONSENT__", "", false), "__PAGEURL_ESC__", "", false), "__PAGEURL__", "", false), "__PLAYBACK_ID__", generateUuid(), false);
  }

  private final String getCacheBuster() {
    // until(1, 1000) is the range 1 to 999, so the buster has one to three digits, for example
    // "437".
    return String.valueOf(RangesKt.random(RangesKt.until(1, 1000), Random.Default));
  }

  private final String generateUuid() {
    return UUID.randomUUID().toString();
  }

  private final String getCountryCode() {
    String str = ConstantFunctions.INSTANCE.getCountryCode(this.context);
    // A null code becomes an empty string, so __GEO_COUNTRY__ is removed instead of filled.
    return (str == null) ? "" : str;
  }

  private final String getScreenHeight() {
    // Reads the system-wide display metrics rather than those of any particular window.
    return String.valueOf((Resources.getSystem().getDisplayMetrics()).heightPixels);
  }

  private final String getScreenWidth() {
    return String.valueOf((Resources.getSystem().getDisplayMetrics()).widthPixels);
  }
}
