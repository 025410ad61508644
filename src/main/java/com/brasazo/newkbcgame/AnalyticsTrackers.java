/*
 * Holds one process-wide instance that keeps an application context. initialize must be called
 * exactly once before getInstance; calling getInstance first, or initialize twice, throws
 * IllegalStateException.
 */
package com.brasazo.newkbcgame;

import android.content.Context;

public final class AnalyticsTrackers {

    public enum Target {
        APP,
    }

    private static AnalyticsTrackers sInstance;

    public static synchronized void initialize(Context context) {
        if (sInstance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        sInstance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return sInstance;
    }

    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        // Stores the application context rather than the one passed in, so this static instance
        // never keeps an Activity alive.
        mContext = context.getApplicationContext();
    }


}
