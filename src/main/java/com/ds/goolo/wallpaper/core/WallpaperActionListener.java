/*
 * Callbacks for a save, reporting its start and the saved File, and for a download, reporting its
 * start, progress against a total, and end.
 */
package com.ds.goolo.wallpaper.core;

import java.io.File;

public interface WallpaperActionListener {

    void onWallpaperSaveStarted();

    void onWallpaperSaved(File drawable);

    void onDownloadStarted();

    void onDownloadProgress(int progress, int total);

    void onDownloadFinished();
}
