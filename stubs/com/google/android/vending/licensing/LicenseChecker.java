// Stand-in for the licence server's check: no licence server is reachable, so every check is
// refused as not licensed.
package com.google.android.vending.licensing;

import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
    public static final int NOT_LICENSED = 0;
    public static final int RETRY = 1;

    public interface Callback {
        void allow(int reason);

        void dontAllow(int reason);
    }

    public void checkAccess(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.dontAllow(NOT_LICENSED);
            }
        });
    }
}
