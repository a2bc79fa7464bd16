/*
 * Carries the source image Uri as the data of a public Intent.
 */
package com.ds.goolo.wallpaper.core.crop;

import android.content.Intent;
import android.net.Uri;

public class Crop {

    public Intent intent = new Intent();

    public Crop(Uri source) {
        intent.setData(source);
    }
}
