/*
 * At application start, copies the screen's pixel width and height into the shared DisplayInfo
 * fields and keeps one static Tracker for the whole process.
 */
package com.ds.goolo;

import android.app.Application;

import com.ds.goolo.wallpaper.core.DisplayInfo;
import com.google.a.a.a.Tracker;

public class ThemeApp extends Application {

    static Tracker tracker = new Tracker();

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayInfo.screenWidth = getResources().getDisplayMetrics().widthPixels;
        DisplayInfo.screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    public static Tracker getTracker() {
        return tracker;
    }
}
