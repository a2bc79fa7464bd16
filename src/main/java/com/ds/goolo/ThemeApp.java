package com.ds.goolo;

import android.app.Application;
import android.util.DisplayMetrics;

import com.ds.goolo.wallpaper.core.DisplayInfo;
import com.google.a.a.a.Tracker;

public class ThemeApp extends Application {

    static Tracker tracker = new Tracker();

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        DisplayInfo.screenWidth = metrics.widthPixels;
        DisplayInfo.screenHeight = metrics.heightPixels;
    }

    public static Tracker getTracker() {
        return tracker;
    }
}
