/*
 * Logs four kinds of analytics calls through an AnalyticsLogger built from the application context
 * of BtFileExplorerMain.instance. That static field must be set before any instance is created, or
 * construction throws NullPointerException.
 */
package com.dorsanor.facade;

import android.content.Context;

import com.dorsanor.analytics.AnalyticsLogger;
import com.dorsanor.app.btexplorer.lite.BtFileExplorerMain;

public class AnalyticsFacade {
    private AnalyticsLogger logger = null;

    public AnalyticsFacade() {
        Context ctx = BtFileExplorerMain.instance.getApplicationContext();
        logger = new AnalyticsLogger(ctx);
    }

    public void logScreen(String className) {
        logger.logScreen(className);
    }

    public void logError(String message) {
        logger.logError(message);
    }

    public void logEventWithValue(String category, String eventName) {
        logger.logEventWithValue(category, eventName);
    }

    public void logEventPair(String category, String eventName) {
        logger.logEventPair(category, eventName);
    }
}
