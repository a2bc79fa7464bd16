/*
 * Hands loaded wallpaper categories to the listener on the main thread by posting through a
 * main-looper handler, so the loader's worker thread never calls the listener directly.
 */
package com.ds.goolo.wallpaper.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class ManifestLoadCallback {

    ManifestListener listener;

    public ManifestLoadCallback(ManifestListener listener) {
        this.listener = listener;
    }

    void onLoaded(final ArrayList<WallpaperCategory> categories) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onManifestLoaded(categories);
            }
        });
    }
}
