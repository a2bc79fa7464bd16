/*
 * Returns the launch count stored before this call and saves that count plus one, so the first
 * call returns 0.
 */
package com.ds.goolo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LaunchTracker {

    public static int getLaunchCount(Context context, SharedPreferences prefs) {
        int count = prefs.getInt("launch_count", 0);
        prefs.edit().putInt("launch_count", count + 1).commit();
        return count;
    }
}
