// Stand-in for the crash reporter that MainActivity starts and reports to: it logs to Logcat.
package com.a.a;

import android.content.Context;
import android.util.Log;

public class d {
    public static void a(Context context) {
        Log.i("CrashReporter", "started for " + context.getPackageName());
    }

    public static void a(Throwable throwable) {
        Log.e("CrashReporter", "reported", throwable);
    }
}
