// Stand-in for Google Analytics for Android (com.google.android.gms.analytics), which no registry
// serves. Written from the app's calls only: hits are kept in memory and dropped on dispatch.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final List<Map<String, String>> pendingHits = new ArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    synchronized void enqueue(Map<String, String> hit) {
        pendingHits.add(hit);
    }

    /** There is no collection server: dispatching empties the queue. */
    public synchronized void dispatchLocalHits() {
        pendingHits.clear();
    }
}
