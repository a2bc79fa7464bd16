/*
 * Closes the given activity when a license dialog is cancelled, so backing out of the dialog also
 * ends the screen behind it.
 */
package com.ds.goolo;

import android.app.Activity;
import android.content.DialogInterface;

public class LicenseDialogCancelListener implements DialogInterface.OnCancelListener {

    Activity activity;

    public LicenseDialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
