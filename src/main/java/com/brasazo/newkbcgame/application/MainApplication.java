package com.brasazo.newkbcgame.application;

import android.app.Application;

import com.brasazo.newkbcgame.AnalyticsTrackers;

/**
 * The app's Application: sets up the analytics trackers once per process.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsTrackers.initialize(this);
    }
}
