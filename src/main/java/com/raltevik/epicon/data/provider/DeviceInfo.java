/*
 * Mutable holder for one reading of device details: whoever fills it calls the setters, and other
 * code reads back deviceId, androidId, model and manufacturer. Setters store values exactly as
 * given, with no checks or defaults, and nothing is synchronized, so an instance shared across
 * threads needs outside coordination.
 */
package com.raltevik.epicon.data.provider;

import androidx.annotation.Nullable;

/**
 * Holds one snapshot of device details, and every field may be null. osVersion, language, serial
 * and appVersion have setters only, so nothing in this class reads them back.
 */
public final class DeviceInfo {
    @Nullable
    private String osVersion;
    @Nullable
    private String language;
    @Nullable
    private String androidId;
    @Nullable
    private String manufacturer;
    @Nullable
    private String model;
    @Nullable
    private String appVersion;
    @Nullable
    private String deviceId;
    @Nullable
    private String serial;

    /**
     * DeviceInfoSourceImpl fills this with the telephony id and replaces a null or blank value
     * with the Android ID, which may itself be null.
     */
    @Nullable
    public final String getDeviceId() {
        return this.deviceId;
    }

    /**
     * A null or blank value is kept as is; any fallback to androidId is the caller's job, not this
     * setter's.
     */
    public final void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    @Nullable
    public final String getAndroidId() {
        return this.androidId;
    }

    /**
     * Stored separately from deviceId, so it stays available even when deviceId holds a telephony
     * id.
     */
    public final void setAndroidId(@Nullable String androidId) {
        this.androidId = androidId;
    }

    public final void setLanguage(@Nullable String language) {
        this.language = language;
    }

    @Nullable
    public final String getModel() {
        return this.model;
    }

    public final void setModel(@Nullable String model) {
        this.model = model;
    }

    @Nullable
    public final String getManufacturer() {
        return this.manufacturer;
    }

    public final void setManufacturer(@Nullable String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public final void setOsVersion(@Nullable String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setSerial(@Nullable String serial) {
        this.serial = serial;
    }

    public final void setAppVersion(@Nullable String appVersion) {
        this.appVersion = appVersion;
    }
}
