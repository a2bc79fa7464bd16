/*
 * Shows a progress dialog that cannot be cancelled, using the message field as its text.
 * Subclasses change that field in an initializer, which runs before onCreateDialog reads it.
 */
package com.ds.goolo.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class CropProgressDialog extends DialogFragment {

    public ProgressDialog progressDialog;
    String message = "Preparing the crop";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
