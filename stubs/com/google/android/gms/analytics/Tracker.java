/*
 * The three enable switches have empty bodies, unlike the real Tracker, and the screen name only
 * feeds the log line.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in tracker: send() writes the hit to the log under the tag "Analytics" and sends nothing.
 */
public class Tracker {
    public static final String TAG = "Analytics";
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, trackingId + " screen=" + screenName + " category=" + hit.get("category")
                + " action=" + hit.get("action") + " label=" + hit.get("label"));
    }
}
