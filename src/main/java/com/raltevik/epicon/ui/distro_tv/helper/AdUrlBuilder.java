package com.raltevik.epicon.ui.distro_tv.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.raltevik.epicon.utils.constant.ConstantFunctions;

import java.util.UUID;

import kotlin.random.c;
import kotlin.ranges.l;
import kotlin.text.m;

public final class AdUrlBuilder {
  private final Context context;

  private final String playStoreUrl;

  public AdUrlBuilder(Context context) {
    this.context = context;
    this.playStoreUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE_ID";
  }

  /**
   * Format is versionName/versionCode, e.g. "2.3.1/45"; a null name gives "/45", and a package
   * that can't be found gives an empty string.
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
   * Replaces the ad-tag macros in the given URL with device and app values.
   */
  public final String resolveMacros(String url, String palnValue, String deviceId) {
    // A null url yields null. Each generateUuid call makes a fresh UUID, so __env.i__, __env.u__,
    // __ADVERTISING_ID__ and __PLAYBACK_ID__ all differ; a null deviceId or palnValue becomes an
    // empty string.
    return (url == null) ? null : m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(m.E(url, "__CACHE_BUSTER__", getCacheBuster(), false, 4, null), "__env.i__", generateUuid(), false, 4, null), "__env.u__", generateUuid(), false, 4, null), "__APP_BUNDLE__", this.context.getPackageName(), false, 4, null), "__STORE_URL__", this.playStoreUrl, false, 4, null), "__APP_CATEGORY__", "Entertainment", false, 4, null), "__DEVICE_CATEGORY__", "mobileapp", false, 4, null), "__APP_VERSION__", getAppVersion(), false, 4, null), "__APP_NAME__", "streamapp", false, 4, null), "__APP_DOMAIN__", "https://api.streaming.example/", false, 4, null), "__WIDTH__", getScreenWidth(), false, 4, null), "__HEIGHT__", getScreenHeight(), false, 4, null), "__DEVICE_ID__", (deviceId == null) ? "" : deviceId, false, 4, null), "__LIMIT_AD_TRACKING__", "0", false, 4, null), "__IS_GDPR__", "1", false, 4, null), "__IS_CCPA__", "1", false, 4, null), "__ADVERTISING_ID__", generateUuid(), false, 4, null), "__USER_AGENT__", ConstantFunctions.INSTANCE.getUserAgent(), false, 4, null), "__DEVICE__", Build.MODEL, false, 4, null), "__DEVICE_MAKE__", "Android", false, 4, null), "__AID_TYPE__", "", false, 4, null), "__DEVICE_ID_TYPE__", "", false, 4, null), "__DEVICE_CONNECTION_TYPE__", "", false, 4, null), "__CONNECTION_TYPE__", "", false, 4, null), "__CLIENT_IP__", "", false, 4, null), "__GEO_COUNTRY__", getCountryCode(), false, 4, null), "__LATITUDE__", "", false, 4, null), "__LONGITUDE__", "", false, 4, null), "__GEO_DMA__", "", false, 4, null), "__GEO_TYPE__", "", false, 4, null), "__PALN__", (palnValue == null) ? "" : palnValue, false, 4, null), "__GDPR_CONSENT__", "", false, 4, null), "__PAGEURL_ESC__", "", false, 4, null), "__PAGEURL__", "", false, 4, null), "__PLAYBACK_ID__", generateUuid(), false, 4, null);
  }

  private final String getCacheBuster() {
    return String.valueOf(l.l(l.n(1, 1000), c.a));
  }

  private final String generateUuid() {
    return UUID.randomUUID().toString();
  }

  private final String getCountryCode() {
    String str = ConstantFunctions.INSTANCE.getCountryCode(this.context);
    // A null country code becomes an empty string, so a string, never null, is passed on.
    return (str == null) ? "" : str;
  }

  private final String getScreenHeight() {
    // System resources give the full display size in pixels rather than the app window, e.g.
    // "2340" on a tall phone.
    return String.valueOf((Resources.getSystem().getDisplayMetrics()).heightPixels);
  }

  private final String getScreenWidth() {
    return String.valueOf((Resources.getSystem().getDisplayMetrics()).widthPixels);
  }
}
