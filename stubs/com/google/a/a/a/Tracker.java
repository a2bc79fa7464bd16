// Stand-in for the analytics tracker: logs each hit to Logcat instead of sending it.
package com.google.a.a.a;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public void a(Map<String, String> hit) {
        Log.i("Tracker", hit.toString());
    }
}
