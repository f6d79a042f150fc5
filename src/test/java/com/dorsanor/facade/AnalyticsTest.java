/*
 * Checks the analytics facade under Robolectric. Events from AnalyticsTracker and AnalyticsBridge
 * must come out as INFO lines under AnalyticsLogger.TAG. The rating prompt must count launches in
 * AppPreferences and fire only when the tracker holds an Activity.
 */
package com.dorsanor.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.dorsanor.analytics.AnalyticsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void trackerEventsReachLogcatThroughTheLogger() {
        // An application context is enough for logging; each call here yields one log line, and
        // the lines are read back in call order below.
        new AnalyticsTracker(RuntimeEnvironment.getApplication()).trackEvent("pull", "a.txt");
        new AnalyticsBridge(RuntimeEnvironment.getApplication()).trackLogViewed();
        ShadowLog.LogItem event = ShadowLog.getLogsForTag(AnalyticsLogger.TAG).get(0);
        assertEquals(Log.INFO, event.type);
        // The message is the method name followed by its arguments, separated by single spaces.
        assertEquals("trackEvent pull a.txt", event.msg);
        assertEquals("trackLogViewed", ShadowLog.getLogsForTag(AnalyticsLogger.TAG).get(1).msg);
    }

    @Test
    public void ratingIsAskedForOnlyFromAnActivityAfterFiveLaunches() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Starting the stored count at 0 makes the fifth call below the one that reaches the
        // threshold, whatever an earlier test left there.
        AppPreferences.getInstance(activity).setInt("launch_count", 0);
        AnalyticsTracker tracker = new AnalyticsTracker(activity);
        // Calls one to four must all answer false while the count climbs.
        for (int launch = 1; launch < 5; launch++) {
            assertFalse(tracker.shouldPromptRating());
        }
        // The fifth call answers true, and the stored count is then 5, so each call adds one
        // launch.
        assertTrue(tracker.shouldPromptRating());
        // Through the application context the prompt is refused, and the next assertion expects
        // the count still at 5 after this call.
        assertFalse(new AnalyticsTracker(RuntimeEnvironment.getApplication()).shouldPromptRating());
        assertEquals(5, AppPreferences.getInstance(activity).getInt("launch_count", 0));
    }
}
