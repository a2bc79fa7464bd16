/*
 * Handles the positive button of a license dialog. In retry mode it reruns the license check for
 * the same activity. Otherwise it opens this package's store page through a market: link and
 * finishes the activity.
 */
package com.ds.goolo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ds.goolo.fragment.LicenseFragment;

public class LicenseDialogPositiveListener implements DialogInterface.OnClickListener {

    Activity activity;
    boolean retry;

    public LicenseDialogPositiveListener(Activity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (retry) {
            LicenseFragment.check(activity);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
            activity.finish();
        }
    }
}
