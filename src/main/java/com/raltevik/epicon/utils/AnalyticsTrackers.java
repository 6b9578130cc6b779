/*
 * Lazily creates and caches Google Analytics trackers behind one process-wide instance. Every call
 * to initialize replaces the instance and with it the cache. get builds the APP tracker from the
 * ga_tracking_id string the first time and returns that same tracker afterwards.
 */
package com.raltevik.epicon.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.raltevik.epicon.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one Google Analytics tracker per target. getInstance is null until initialize runs (from
 * the Application); each tracker is created on its first get.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    private static AnalyticsTrackers sInstance;

    private final Map<Target, Tracker> mTrackers = new HashMap<>();
    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        // Keeps the application context, so passing an activity does not hold on to it beyond its
        // life.
        mContext = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        sInstance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so that two threads asking for the same target at once share one tracker.
     */
    public synchronized Tracker get(Target target) {
        Tracker tracker = mTrackers.get(target);
        if (tracker == null) {
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(mContext)
                            .newTracker(mContext.getString(R.string.ga_tracking_id));
                    break;
                default:
                    // A target without a case throws instead of caching null.
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
            mTrackers.put(target, tracker);
        }
        return tracker;
    }
}
