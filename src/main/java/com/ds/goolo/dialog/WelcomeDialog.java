/*
 * Builds a titled alert dialog whose single button launches the WelcomeBase tour from the hosting
 * activity.
 */
package com.ds.goolo.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ds.goolo.welcome.WelcomeBase;

public class WelcomeDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Welcome")
                .setPositiveButton("Take the tour", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No negative button is set, so cancelling the dialog is the only way to
                        // skip the tour.
                        startActivity(new Intent(getActivity(), WelcomeBase.class));
                    }
                }).create();
    }
}
