/*
 * Singleton wrapper that builds a Google Analytics tracker on first use and sends screen-tagged
 * events through it. The first call to sendTrackingEvent creates the GoogleAnalytics instance and
 * the tracker from the tracking-code resource. Later calls reuse both through the shared instance.
 */
package lib;

import android.content.Context;

import com.privilin.definitionsapp.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class PrivilinAnalytics {
    /**
     * Local dispatch period in seconds, so 1800 sends queued hits every 30 minutes.
     */
    private static final int DISPATCH_PERIOD = 1800;
    private GoogleAnalytics analytics;
    private Tracker tracker;
    private static final PrivilinAnalytics INSTANCE = new PrivilinAnalytics();

    private PrivilinAnalytics() {
    }

    public static PrivilinAnalytics getInstance() {
        return INSTANCE;
    }

    private Tracker getAnalyticsTracker(Context context) {
        // Only the first context passed is used to build the tracker; later contexts are ignored
        // while both fields are set.
        if (analytics == null || tracker == null) {
            analytics = GoogleAnalytics.getInstance(context);
            analytics.setLocalDispatchPeriod(DISPATCH_PERIOD);

            tracker = analytics.newTracker(context.getResources().getString(R.string.analytics_tracking_code));
            tracker.enableExceptionReporting(true);
            tracker.enableAdvertisingIdCollection(true);
            tracker.enableAutoActivityTracking(true);
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }

    public void sendTrackingEvent(Context context, String screenName, String category, String action, String label) {
        // The screen name is set on the shared tracker, so it also applies to later hits until
        // another call changes it.
        Tracker tracker = getAnalyticsTracker(context);

        // Set screen name.
        tracker.setScreenName(screenName);

        // Send an event.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
