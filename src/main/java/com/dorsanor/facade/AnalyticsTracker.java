/*
 * Implements AnalyticsSink by forwarding each tracking call to an AnalyticsLogger built from the
 * stored context. shouldPromptRating is the one method with its own logic: it reports the activity
 * and asks ActivityEligibility whether to prompt, but only when the context is an Activity.
 */
package com.dorsanor.facade;

import android.app.Activity;
import android.content.Context;

import com.dorsanor.analytics.ActivityEligibility;
import com.dorsanor.analytics.ActivityReporter;
import com.dorsanor.analytics.AnalyticsLogger;
import com.dorsanor.common.AnalyticsSink;

public class AnalyticsTracker implements AnalyticsSink {
    /**
     * Kept so shouldPromptRating can test whether the caller passed an Activity rather than an
     * application or service context.
     */
    private Context context = null;
    private AnalyticsLogger logger = null;

    public AnalyticsTracker(Context ctx) {
        context = ctx;
        logger = new AnalyticsLogger(context);
    }

    @Override
    public boolean shouldPromptRating() {
        // Defaults to false, which is the result for any non-Activity context.
        boolean showPrompt = false;

        ActivityEligibility helper = new ActivityEligibility();

        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            // The report is sent on every call with an Activity, whatever the eligibility answer
            // turns out to be.
            ActivityReporter reporter = new ActivityReporter(context);
            reporter.report();

            // The eligibility check receives the Activity itself, not the plain Context.
            showPrompt = helper.shouldPrompt(activity);
        }

        return showPrompt;
    }

    /**
     * endSession and startSession map straight to the logger; this class keeps no session state.
     */
    @Override
    public void endSession() {
        logger.endSession();
    }

    @Override
    public void trackScreen(String screenName) {
        logger.trackScreen(screenName);
    }

    @Override
    public void trackAction(String actionName) {
        logger.trackAction(actionName);
    }

    @Override
    public void trackEvent(String eventName, String value) {
        logger.trackEvent(eventName, value);
    }

    @Override
    public void trackFeature(String featureName) {
        logger.trackFeature(featureName);
    }

    @Override
    public void startSession() {
        logger.startSession();
    }

    @Override
    public void trackError(String message) {
        logger.trackError(message);
    }

    @Override
    public void trackInfo(String message) {
        logger.trackInfo(message);
    }

    @Override
    public void trackDebug(String message) {
        logger.trackDebug(message);
    }

    @Override
    public void trackNotice(String message) {
        logger.trackNotice(message);
    }

    @Override
    public void pauseTracking() {
        logger.pauseTracking();
    }

    @Override
    public void resumeTracking() {
        logger.resumeTracking();
    }

    @Override
    public void stopTracking() {
        logger.stopTracking();
    }

    @Override
    public void reportLaunch() {
        logger.reportLaunch();
    }

    @Override
    public void trackSource(String key) {
        logger.trackSource(key);
    }

    @Override
    public void reportDismiss() {
        logger.reportDismiss();
    }

    @Override
    public void reportShare() {
        logger.reportShare();
    }

    @Override
    public void reportRating() {
        logger.reportRating();
    }

    @Override
    public void reportCrash() {
        logger.reportCrash();
    }

    /**
     * trackCount and trackValue pass int values unchanged to the logger.
     */
    @Override
    public void trackCount(int count) {
        logger.trackCount(count);
    }

    @Override
    public void trackValue(int value) {
        logger.trackValue(value);
    }
}
