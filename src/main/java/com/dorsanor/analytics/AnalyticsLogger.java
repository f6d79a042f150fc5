/*
 * Turns each analytics call into one Logcat info line. Every public method passes its own name as
 * the event word, plus its arguments, and the private log method joins them. Nothing is kept,
 * queued or sent, so the methods named after flushing, timers, sessions or uploads only write
 * their name. The order of calls changes nothing but the order of the lines.
 */
package com.dorsanor.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records each analytics event, with its values, to Logcat under one tag.
 */
public class AnalyticsLogger {
    /**
     * Every line goes under this one tag, so a single Logcat filter on it shows all events.
     */
    public static final String TAG = "BtExplorerAnalytics";

    private Context context = null;

    public AnalyticsLogger(Context context) {
        this.context = context;
    }

    /**
     * Builds the event word followed by each value, with one space between them;
     * StringBuilder.append prints a null value as the word null. For example, logDuration("load",
     * 120) gives "logDuration load 120".
     */
    private void log(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        // With no values the loop adds nothing, and the line is the event word alone, as for
        // flushLog.
        for (Object value : values) {
            line.append(' ').append(value);
        }
        // Written at info priority; nothing is returned to the caller or thrown back.
        Log.i(TAG, line.toString());
    }

    public void logScreenView(String name) {
        // A null name is logged as null rather than rejected.
        log("logScreenView", name);
    }

    public void logEventName(String eventName) {
        log("logEventName", eventName);
    }

    public void flushLog() {
        log("flushLog");
    }

    public void logTag(String tagName) {
        log("logTag", tagName);
    }

    public void logLabel(String label) {
        log("logLabel", label);
    }

    public void setLogLevel(int levelId) {
        // Only the number is logged; no level changes, so every later call still reaches Logcat.
        log("setLogLevel", levelId);
    }

    public void clearLog() {
        log("clearLog");
    }

    public void resetLog() {
        log("resetLog");
    }

    public void enableLog() {
        // No switch is set here; later calls still log.
        log("enableLog");
    }

    public void disableLog() {
        // Logging goes on after this call, because only the event word is written.
        log("disableLog");
    }

    public void startTimer() {
        // No time is recorded, so stopTimer and pauseTimer compute nothing; a duration comes only
        // from the argument the caller passes to logDuration.
        log("startTimer");
    }

    public void stopTimer() {
        log("stopTimer");
    }

    public void pauseTimer() {
        log("pauseTimer");
    }

    public void logDuration(String key, long duration) {
        // The key comes before the duration. The value is printed as given, in whatever unit the
        // caller used.
        log("logDuration", key, duration);
    }

    public void logCount(String key, long count) {
        log("logCount", key, count);
    }

    public void logMetric(String key, long metric) {
        log("logMetric", key, metric);
    }

    public void startSessionLog() {
        log("startSessionLog");
    }

    public void endSessionLog() {
        log("endSessionLog");
    }

    public void sendPending() {
        log("sendPending");
    }

    public void dispatchLog() {
        log("dispatchLog");
    }

    public void logStatus(String status) {
        log("logStatus", status);
    }

    public void startUpload() {
        log("startUpload");
    }

    public void finishUpload() {
        log("finishUpload");
    }

    public void cancelUpload() {
        log("cancelUpload");
    }

    public void retryUpload() {
        log("retryUpload");
    }

    public void logSize(String key, long size) {
        log("logSize", key, size);
    }

    public void logRate(String key, long rate) {
        log("logRate", key, rate);
    }

    public void setLogInterval(long intervalMs) {
        log("setLogInterval", intervalMs);
    }

    public void clearQueue() {
        log("clearQueue");
    }

    public void saveState() {
        log("saveState");
    }

    public void logThrowable(Throwable ex) {
        // The throwable is printed through its toString, which gives the class name and message
        // but no stack trace.
        log("logThrowable", ex);
    }

    public void logException(Exception ex) {
        log("logException", ex);
    }

    public void logFailure(Exception ex) {
        log("logFailure", ex);
    }

    public void logMessage(String message) {
        log("logMessage", message);
    }

    public void logDetail(String detail) {
        log("logDetail", detail);
    }

    public void logWarning(String warning) {
        log("logWarning", warning);
    }

    public void logInfo(String info) {
        log("logInfo", info);
    }

    public void logDebug(String debugMessage) {
        log("logDebug", debugMessage);
    }

    public void logTrace(String traceMessage) {
        log("logTrace", traceMessage);
    }

    public void logTiming(String key, long timeValue) {
        log("logTiming", key, timeValue);
    }

    public void logCategory(String category) {
        log("logCategory", category);
    }

    public void forceFlush() {
        log("forceFlush");
    }

    public void logScreen(String className) {
        log("logScreen", className);
    }

    public void logError(String message) {
        log("logError", message);
    }

    public void logEventWithValue(String category, String eventName) {
        // Logs category then eventName; this method and logEventPair differ only in the event
        // word.
        log("logEventWithValue", category, eventName);
    }

    public void logEventPair(String category, String eventName) {
        log("logEventPair", category, eventName);
    }

    public void endSession() {
        log("endSession");
    }

    public void trackScreen(String screenName) {
        log("trackScreen", screenName);
    }

    public void trackAction(String actionName) {
        log("trackAction", actionName);
    }

    public void trackEvent(String eventName, String value) {
        log("trackEvent", eventName, value);
    }

    public void trackFeature(String featureName) {
        log("trackFeature", featureName);
    }

    public void startSession() {
        log("startSession");
    }

    public void trackError(String message) {
        log("trackError", message);
    }

    public void trackInfo(String message) {
        log("trackInfo", message);
    }

    public void trackDebug(String message) {
        log("trackDebug", message);
    }

    public void trackNotice(String message) {
        log("trackNotice", message);
    }

    public void pauseTracking() {
        log("pauseTracking");
    }

    public void resumeTracking() {
        log("resumeTracking");
    }

    public void stopTracking() {
        log("stopTracking");
    }

    public void reportLaunch() {
        log("reportLaunch");
    }

    public void trackSource(String key) {
        log("trackSource", key);
    }

    public void reportDismiss() {
        log("reportDismiss");
    }

    public void reportShare() {
        log("reportShare");
    }

    public void reportRating() {
        log("reportRating");
    }

    public void reportCrash() {
        log("reportCrash");
    }

    public void trackCount(int count) {
        // The int is boxed and printed in decimal: trackCount(3) gives "trackCount 3".
        log("trackCount", count);
    }

    public void trackValue(int value) {
        log("trackValue", value);
    }

    public void trackLogViewed() {
        log("trackLogViewed");
    }

    public void trackLogCleared() {
        log("trackLogCleared");
    }
}
