package com.calrarex.studio.facephoto.Util;

import android.app.Application;

/**
 * The application: holds the shared instance, the splash flag and the ad switch.
 */
public class App extends Application {

    public static App instance;
    public String splashShown;
    public boolean adEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }
}
