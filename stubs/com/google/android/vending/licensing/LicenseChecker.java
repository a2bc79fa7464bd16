// Stand-in for the licence server's check: no licence server is reachable, so every check is
// refused as not licensed.
package com.google.android.vending.licensing;

public class LicenseChecker {
    public static final int NOT_LICENSED = 0;
    public static final int RETRY = 1;

    public interface Callback {
        void allow(int reason);

        void dontAllow(int reason);
    }

    public void checkAccess(Callback callback) {
        // This stub calls back at once, unlike the library's asynchronous check.
        callback.dontAllow(NOT_LICENSED);
    }
}
