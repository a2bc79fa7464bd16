/*
 * Ends icon picking: sets RESULT_OK with the decoded bitmap as the icon extra, clears the picker
 * flag and finishes the activity.
 */
package com.ds.goolo.icons.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.ds.goolo.fragment.icons.IconPicker;

public class IconReturner {

    public static void returnIcon(Activity activity, int iconId) {
        activity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("icon", BitmapFactory.decodeResource(activity.getResources(), iconId)));
        IconPicker.active = false;
        activity.finish();
    }
}
