/*
 * Collects identifiers and build details of the running device into a DeviceInfo for coroutine
 * callers. getDeviceInfo fills each field in turn from the private helpers, which read secure
 * settings, the telephony service, the package manager, Build constants and the default locale. It
 * then replaces a blank telephony id with the Android ID. The application context is the only
 * state the helpers share.
 */
package com.raltevik.epicon.data.provider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class DeviceInfoSourceImpl implements DeviceInfoSource {
    private final Context context;

    private String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // String.valueOf on a null reference gives the four-letter text "null", so a failed
        // package lookup yields that text as the version rather than a null.
        return String.valueOf(packageInfo != null ? packageInfo.versionName : null);
    }

    public DeviceInfoSourceImpl(@NonNull Context context) {
        super();
        // Keeps the application context rather than the one passed in, so this object does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    @Nullable
    public Object getDeviceInfo(@NonNull Continuation<? super DeviceInfo> continuation) {
        // Nothing here suspends: the filled object is returned directly and the continuation is
        // not used.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAndroidId(getAndroidId(this.context));
        deviceInfo.setDeviceId(getDeviceId(this.context));
        deviceInfo.setManufacturer(this.getManufacturer());
        deviceInfo.setModel(this.getModel());
        deviceInfo.setAppVersion(this.getAppVersionName(this.context));
        deviceInfo.setSerial(getSerial());
        deviceInfo.setOsVersion(this.getOsVersion());
        deviceInfo.setLanguage(this.getLanguage2());
        // Fall back to the Android ID when no telephony device id is available
        if (deviceInfo.getDeviceId() == null || StringsKt.isBlank((CharSequence) deviceInfo.getDeviceId())) {
            // For example, without READ_PHONE_STATE getDeviceId returns "", isBlank("") is true,
            // and the Android ID is read a second time and stored as the device id.
            deviceInfo.setDeviceId(this.getAndroidId(this.context));
        }

        return deviceInfo;
    }

    @SuppressLint({"MissingPermission"})
    private String getDeviceId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the permission, the empty string is returned before the telephony call; any
            // exception thrown by that call also ends in the empty string through the catch.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            String imei = telephonyManager.getDeviceId();
            return TextUtils.isEmpty(imei) ? "" : imei;
        } catch (Exception ex) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds"})
    private String getAndroidId(Context context) {
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            // Only a thrown exception becomes the empty string; a null from the settings lookup is
            // passed through as null.
            androidId = new String();
        }
        return androidId;
    }


    private String getLanguage2() {
        // Only the language code, such as "en", without the country part.
        return Locale.getDefault().getLanguage();
    }

    private String getModel() {
        return Build.MODEL;
    }

    private String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint({"HardwareIds"})
    private String getSerial() {
        return Build.SERIAL;
    }
}
