/*
 * Receives the wallpaper categories once the manifest has been parsed.
 */
package com.ds.goolo.wallpaper.core;

import java.util.ArrayList;

public interface ManifestListener {

    void onManifestLoaded(ArrayList wallpapers);
}
