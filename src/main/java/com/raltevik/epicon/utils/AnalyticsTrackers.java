package com.raltevik.epicon.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's Google Analytics trackers, one per {@link Target}, created on first use. The
 * application calls {@link #initialize} once at start; until then {@link #getInstance} is null.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    private static AnalyticsTrackers sInstance;

    private final Context context;
    private final Map<Target, Tracker> trackers = new EnumMap<>(Target.class);

    private AnalyticsTrackers(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Later calls keep the first instance. */
    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new AnalyticsTrackers(context);
        }
    }

    public static synchronized AnalyticsTrackers getInstance() {
        return sInstance;
    }

    /** The tracker for the target, named after the app's package, made once and then reused. */
    public synchronized Tracker get(Target target) {
        Tracker tracker = trackers.get(target);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(context.getPackageName());
            trackers.put(target, tracker);
        }
        return tracker;
    }
}
