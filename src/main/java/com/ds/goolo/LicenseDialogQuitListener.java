/*
 * Finishes the activity on a button click, and through the inherited cancel handler also when the
 * dialog is cancelled.
 */
package com.ds.goolo;

import android.app.Activity;
import android.content.DialogInterface;

public class LicenseDialogQuitListener extends LicenseDialogCancelListener implements DialogInterface.OnClickListener {

    public LicenseDialogQuitListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
