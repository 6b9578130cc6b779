// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), which no registry
// serves. Keeps the fields set on it and adds them to every hit it sends.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        fields.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&aip", enabled ? null : "1");
    }

    public void enableAutoActivityTracking(boolean enabled) {
        set("autoActivityTracking", String.valueOf(enabled));
    }

    public void enableExceptionReporting(boolean enabled) {
        set("exceptionReporting", String.valueOf(enabled));
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        analytics.enqueue(hit);
    }
}
