/*
 * Reuses the crop progress dialog with the icon-request message text.
 */
package com.ds.goolo.dialog;

public class IconRequestProgressDialog extends CropProgressDialog {
    {
        message = "Building the icon request";
    }
}
