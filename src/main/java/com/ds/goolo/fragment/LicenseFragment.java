/*
 * Shows a checking message while the license check runs. On success it stores a flag in
 * preferences and replaces the content frame with HomeFragment. On denial it shows dialog 1 for a
 * retryable result and dialog 0 otherwise, through the activity's managed dialogs.
 */
package com.ds.goolo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ds.goolo.MainActivity;
import com.ds.goolo.R;
import com.google.android.vending.licensing.LicenseChecker;

public class LicenseFragment extends HomeFragment {
    {
        text = R.string.license_checking;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        check(getActivity());
    }

    public static void check(final Activity activity) {
        new LicenseChecker().checkAccess(new LicenseChecker.Callback() {
            @Override
            public void allow(int reason) {
                activity.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("license_check", true).commit();
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, new HomeFragment(), "HomeFrag").commit();
            }

            @Override
            public void dontAllow(final int reason) {
                // Posted to MainActivity's handler, so showDialog runs on that handler's thread
                // rather than on the callback's thread.
                MainActivity.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        activity.showDialog(reason == LicenseChecker.RETRY ? 1 : 0);
                    }
                });
            }
        });
    }
}
