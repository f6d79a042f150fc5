/*
 * Wraps one AnalyticsLogger, built from the given context, and forwards each call to it. Most
 * methods pass their arguments straight through under the same name. Exceptions include
 * startSession, which calls startSessionLog, setLogInterval, which widens its int argument, and
 * several error methods that funnel into logThrowable.
 */
package com.dorsanor.facade;

import android.content.Context;

import com.dorsanor.analytics.AnalyticsLogger;
import com.dorsanor.app.btexplorer.lite.BluetoothSocketFactory;

import java.io.IOException;

public class AnalyticsBridge {
    /**
     * Set once in the constructor and used by every method; each bridge instance owns its own
     * logger.
     */
    private AnalyticsLogger logger = null;

    public AnalyticsBridge(Context context) {
        logger = new AnalyticsLogger(context);
    }

    public void logScreenView(String name) {
        logger.logScreenView(name);
    }

    public void logEventName(String eventName) {
        logger.logEventName(eventName);
    }

    public void flushLog() {
        logger.flushLog();
    }

    public void logTag(String tagName) {
        logger.logTag(tagName);
    }

    public void logLabel(String label) {
        logger.logLabel(label);
    }

    public void setLogLevel(int levelId) {
        logger.setLogLevel(levelId);
    }

    public void clearLog() {
        logger.clearLog();
    }

    public void resetLog() {
        logger.resetLog();
    }

    public void enableLog() {
        logger.enableLog();
    }

    public void disableLog() {
        logger.disableLog();
    }

    public void startTimer() {
        logger.startTimer();
    }

    public void stopTimer() {
        logger.stopTimer();
    }

    public void pauseTimer() {
        logger.pauseTimer();
    }

    public void logDuration(String key, long duration) {
        logger.logDuration(key, duration);
    }

    public void logCount(String key, long count) {
        logger.logCount(key, count);
    }

    public void logMetric(String key, long metric) {
        logger.logMetric(key, metric);
    }

    /**
     * Pairs with endSessionLog, which calls the logger method of the same name.
     */
    public void startSession() {
        logger.startSessionLog();
    }

    public void endSessionLog() {
        logger.endSessionLog();
    }

    public void sendPending() {
        logger.sendPending();
    }

    public void dispatchLog() {
        logger.dispatchLog();
    }

    public void logStatus(String status) {
        logger.logStatus(status);
    }

    /**
     * The upload methods map one to one onto the logger's startUpload, finishUpload, cancelUpload
     * and retryUpload; this bridge keeps no upload state of its own.
     */
    public void startUpload() {
        logger.startUpload();
    }

    public void finishUpload() {
        logger.finishUpload();
    }

    public void cancelUpload() {
        logger.cancelUpload();
    }

    public void retryUpload() {
        logger.retryUpload();
    }

    public void logSize(String key, long size) {
        logger.logSize(key, size);
    }

    public void logRate(String key, long rate) {
        logger.logRate(key, rate);
    }

    /**
     * The int is widened to long without loss, so 500 arrives as 500L.
     */
    public void setLogInterval(int intervalMs) {
        logger.setLogInterval((long) intervalMs);
    }

    public void clearQueue(String queueName) {
        logger.clearQueue();
    }

    public void saveState() {
        logger.saveState();
    }

    /**
     * Socket creation failures go through the generic logThrowable, as logIOException and logFault
     * below do, so the logger receives them the same way as any other Throwable.
     */
    public void reportSocketError(BluetoothSocketFactory.SocketCreateException ex) {
        logger.logThrowable(ex);
    }

    public void logThrowable(Throwable ex) {
        logger.logThrowable(ex);
    }

    /**
     * Unlike logFault, this reaches the logger's separate logException method, just as logFailure
     * reaches logFailure.
     */
    public void logException(Exception ex) {
        logger.logException(ex);
    }

    public void logIOException(IOException ex) {
        logger.logThrowable(ex);
    }

    public void logFailure(Exception ex) {
        logger.logFailure(ex);
    }

    public void logFault(Exception ex) {
        logger.logThrowable(ex);
    }

    public void logMessage(String message) {
        logger.logMessage(message);
    }

    public void logDetail(String detail) {
        logger.logDetail(detail);
    }

    public void logWarning(String warning) {
        logger.logWarning(warning);
    }

    public void logInfo(String info) {
        logger.logInfo(info);
    }

    public void logDebug(String debugMessage) {
        logger.logDebug(debugMessage);
    }

    public void logTrace(String traceMessage) {
        logger.logTrace(traceMessage);
    }

    public void logTiming(String key, long timeValue) {
        logger.logTiming(key, timeValue);
    }

    public void logCategory(String category) {
        logger.logCategory(category);
    }

    /**
     * forceFlush, flushLog and dispatchLog each call a different logger method of matching name;
     * what tells them apart is up to AnalyticsLogger.
     */
    public void forceFlush() {
        logger.forceFlush();
    }

    public void trackLogViewed() {
        logger.trackLogViewed();
    }

    public void trackLogCleared() {
        logger.trackLogCleared();
    }
}
