/*
 * Declares the contract a screen uses to report analytics: starting and ending a session, pausing,
 * resuming and stopping tracking, recording screens, actions, events and messages, and reporting
 * one-off occurrences such as a launch or a share.
 */
package com.dorsanor.common;

/**
 * Where the app's analytics events go.
 */
public interface AnalyticsSink {
    boolean shouldPromptRating();

    void endSession();

    void trackScreen(String screenName);

    void trackAction(String actionName);

    void trackEvent(String eventName, String value);

    void trackFeature(String featureName);

    void startSession();

    void trackError(String message);

    void trackInfo(String message);

    void trackDebug(String message);

    void trackNotice(String message);

    void pauseTracking();

    void resumeTracking();

    void stopTracking();

    void reportLaunch();

    void trackSource(String key);

    void reportDismiss();

    void reportShare();

    void reportRating();

    void reportCrash();

    void trackCount(int count);

    void trackValue(int value);
}
